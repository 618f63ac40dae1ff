/*
 * Holds one attention flag per segment and per sentence; both arrays start empty until sized.
 */
package source.TextData;

public class Attention {
	boolean[] attentionSegments = new boolean[0];
	boolean[] attentionSentences = new boolean[0];

	public boolean[] getAttentionSegments() {
		return attentionSegments;
	}

	public boolean[] getAttentionSentences() {
		return attentionSentences;
	}
}
