package source.TextData;

import source.Control;

/*
 * A loaded text and its analysis.
 */
public class TextData {
	public Control control;
	public String sourceFilename;
	public int textLength;
	public int segmentNumber;
	public int sentenceNumber;
	public int keywordNumber;
	public Segment[] segment = new Segment[0];
	public Sentence[] sentence = new Sentence[0];
	public Keyword[] keyword = new Keyword[0];
	public SegmentRelation segmentRelation = new SegmentRelation();
	public Attention attention = new Attention();
	public Focus focus = new Focus();

	public String getFontName() {
		return control.sp1.fontName;
	}
}
