/*
 * One keyword's total occurrences, its listed polarity value and its occurrences per sentence ID.
 */
package source.TextData;

public class Keyword {
	public int frequency;
	public int posiNega;
	public int[] appearingSentenceTable;
}
