/*
 * Holds one row of text fields plus a count and renders them as a single fixed-width line in
 * message. The full constructor and createInvertionData both rebuild message after setting fields.
 * The no-argument constructor leaves message empty and originalFocusSegments null until
 * createInvertionData is called.
 */
package source;

public class ShrinkData {
	String toolName;
	String condition;
	String objectWord;
	String example;
	
	int shrunkNumber;
	
	boolean originalFocusSegments[];
	
	String message;
	
	ShrinkData() {
		toolName = "";
		condition = "";
		objectWord = "";
		example = "";
		shrunkNumber = 0;
		message = "";
	}
	
	ShrinkData(String toolName, String condition, String objectWord, String example, int shrunkNumber, boolean originalFocusSegments[]) {
		this.toolName = toolName;
		this.condition = condition;
		this.objectWord = objectWord;
		this.example = example;
		this.shrunkNumber = shrunkNumber;
		this.originalFocusSegments = originalFocusSegments;
		createMessage(true);
	}
	
	void createInvertionData(int shrunkNumber, boolean originalFocusSegments[]) {
		String toolNameArray[] = this.toolName.split(" ");
		// Toggles a leading "[NOT]" token: "cut" becomes "[NOT] cut", and calling again restores
		// "cut" by dropping the token and its following space.
		if (toolNameArray[0].equals("[NOT]"))
			this.toolName = this.toolName.substring(toolNameArray[0].length() + 1);
		else
			this.toolName = "[NOT] " + this.toolName;
		
		this.shrunkNumber = shrunkNumber;
		this.originalFocusSegments = originalFocusSegments;
		createMessage(true);
	}
	
	/**
	 * Passing false doubles every text width, so each field keeps twice as many characters; the
	 * count width stays 4.
	 */
	void createMessage(boolean normal) {
		int toolNameCharactersNumber = 15;
		int conditionCharactersNumber = 20;
		int objectWordCharactersNumber = 5;
		int exampleCharactersNumber = 12;
		
		int shrunkNumberCharactersNumber = 4;
		
		String toolNameShrunk = toolName;
		String conditionShrunk = condition;
		String objectWordShrunk = objectWord;
		String exampleShrunk = example;
		
		if (!normal) {
			toolNameCharactersNumber *= 2;
			conditionCharactersNumber *= 2;
			objectWordCharactersNumber *= 2;
			exampleCharactersNumber *= 2;
		}
		
		if (toolNameShrunk.length() > toolNameCharactersNumber)
			toolNameShrunk = toolNameShrunk.substring(0, toolNameCharactersNumber);
		
		if (conditionShrunk.length() > conditionCharactersNumber)
			conditionShrunk = conditionShrunk.substring(0, conditionCharactersNumber);
		
		if (objectWordShrunk.length() > objectWordCharactersNumber)
			objectWordShrunk = objectWordShrunk.substring(0, objectWordCharactersNumber);
		
		if (exampleShrunk.length() > exampleCharactersNumber)
			exampleShrunk = exampleShrunk.substring(0, exampleCharactersNumber);
		
		// With normal widths this builds the pattern "%-40s %4d %-12s": the joined name, condition
		// and word are left-aligned in 40 columns, the count is right-aligned in 4, and the
		// example is left-aligned in 12.
		message = String.format("%-" + (toolNameCharactersNumber + conditionCharactersNumber + objectWordCharactersNumber) + 
				"s %" + shrunkNumberCharactersNumber + 
				"d %-" + exampleCharactersNumber + 
				"s", toolNameShrunk + " " + conditionShrunk + " " + objectWordShrunk, shrunkNumber, exampleShrunk);
	}
		
}
