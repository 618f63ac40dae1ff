/*
 * One sentence: its ID, its text, its keyword IDs in order, occurrence and distinct-keyword
 * counts, and its polarity sum.
 */
package source.TextData;

public class Sentence {
	public int sentenceID;
	public String sentenceText;
	public int posiNega;
	public int keywordNumber;
	public int[] keywordIDList;
	public int kindKeywordNumber;
}
