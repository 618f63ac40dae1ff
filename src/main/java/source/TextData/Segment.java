/*
 * One non-blank line of the text, its index and the polarity summed over its sentences.
 */
package source.TextData;

public class Segment {
	public int segmentID;
	public String segmentText;
	public int posiNega;
}
