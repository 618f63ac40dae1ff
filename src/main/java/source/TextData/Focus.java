package source.TextData;

import java.util.ArrayList;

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
		boolean[] before = focusSegments;
		focusSegments = focus;
		keepStep(before, focusSentences, text.control.moduleName(moduleID, false), statement, kind, 1, false);
	}

	public void setFocusSentences(boolean[] focus, int moduleID, String statement, String kind) {
		boolean[] before = focusSentences;
		focusSentences = focus;
		keepStep(focusSegments, before, text.control.moduleName(moduleID, false), statement, kind, 2, false);
	}

	/*---- the shrink history: each narrowing step, with the focus before and after it ----*/
	// the text this focus belongs to: its control redisplays the panels and the history window
	TextData text;
	public ArrayList<ShrinkStep> shrinkStep = new ArrayList<ShrinkStep>();

	// type 1 narrows segments, 2 sentences; count of focused units out of total
	public static class ShrinkStep {
		public boolean[] segmentsBefore, sentencesBefore, segments, sentences;
		public String tool, statement, kind;
		public int type, count, total;
	}

	Focus(TextData text) {
		this.text = text;
	}

	// keeps the current focus as the step after shrinkCount (dropping the undone ones) and shows it
	void keepStep(boolean[] segmentsBefore, boolean[] sentencesBefore, String tool, String statement, String kind,
			int type, boolean invertion) {
		ShrinkStep s = new ShrinkStep();
		s.segmentsBefore = segmentsBefore.clone();
		s.sentencesBefore = sentencesBefore.clone();
		s.segments = focusSegments.clone();
		s.sentences = focusSentences.clone();
		s.tool = tool;
		s.statement = statement;
		s.kind = kind;
		s.type = type;
		boolean[] unit = type == 1 ? focusSegments : focusSentences;
		s.total = unit.length;
		for (boolean b : unit) {
			if (b)
				s.count++;
		}
		int n = shrinkStep.isEmpty() ? 0 : shrinkCount + 1;
		shrinkStep.subList(n, shrinkStep.size()).clear();
		shrinkStep.add(s);
		shrinkCount = shrinkCurrentMax = n;
		text.control.reviseShrinkInformation(n, true, invertion);
	}

	// restores the focus of step shrinkCount and redisplays the panels
	public void setCondition() {
		focusSegments = shrinkStep.get(shrinkCount).segments.clone();
		focusSentences = shrinkStep.get(shrinkCount).sentences.clone();
		text.control.setDisplayAllByFocus();
		text.control.resetSelectPanelDataByFocusAll();
		text.control.reviseShrinkInformation(shrinkCount, false, false);
	}

	// a new step whose focus is the complement of the current one, in the unit of the current step
	public void setInvertionCondition() {
		ShrinkStep s = shrinkStep.get(shrinkCount);
		boolean[] segmentsBefore = focusSegments.clone();
		boolean[] sentencesBefore = focusSentences.clone();
		boolean[] unit = s.type == 1 ? focusSegments : focusSentences;
		for (int i = 0; i < unit.length; i++)
			unit[i] = !unit[i];
		String tool = s.tool.startsWith("[NOT] ") ? s.tool.substring(6) : "[NOT] " + s.tool;
		keepStep(segmentsBefore, sentencesBefore, tool, s.statement, s.kind, s.type, true);
	}
}
