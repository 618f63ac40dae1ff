package source.TextData;

public class Focus {
	public int shrinkCount;
	public int shrinkCurrentMax;
	boolean[] focusSegments = new boolean[0];
	boolean[] focusSentences = new boolean[0];
	// the main focus: a segment or a sentence (-1 when none), an integer (-1 at first; kept while
	// the panels are rebuilt) and a double
	public int mainFocusSegment = -1;
	public int mainFocusSentence = -1;
	public int mainFocusInteger = -1;
	public double mainFocusDouble;

	public boolean[] getFocusSegments() {
		return focusSegments;
	}

	public boolean[] getFocusSentences() {
		return focusSentences;
	}

	// a narrowing step of module moduleID: statement and kind tell what it did
	public void setFocusSegments(boolean[] focus, int moduleID, String statement, String kind) {
		focusSegments = focus;
	}

	public void setFocusSentences(boolean[] focus, int moduleID, String statement, String kind) {
		focusSentences = focus;
	}

	public void setCondition() {
	}

	public void setInvertionCondition() {
	}
}
