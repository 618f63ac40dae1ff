package source;

/*
 * Runs outside commands: speech through the machine's espeak-ng; where none is installed the
 * words are printed.
 */
public class EXECUTE {

	// speaks the words and returns when they are spoken
	public static void sayJapaneseWords(String words) {
		try {
			new ProcessBuilder("espeak-ng", "-v", "ja", words).inheritIO().start().waitFor();
		} catch (Exception e) {
			System.out.println(words);
		}
	}
}
