/*
 * Pairwise cosines of segments' keyword-frequency vectors, indexed by segment ID; empty until a
 * text fills them.
 */
package source.TextData;

public class SegmentRelation {
	public double[][] cos = new double[0][0];
}
