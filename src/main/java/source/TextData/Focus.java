package source.TextData;

public class Focus {
	public int shrinkCount;
	public int shrinkCurrentMax;
	boolean[] focusSegments = new boolean[0];
	boolean[] focusSentences = new boolean[0];

	public boolean[] getFocusSegments() {
		return focusSegments;
	}

	public void setCondition() {
	}

	public void setInvertionCondition() {
	}
}
