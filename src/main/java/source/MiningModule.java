package source;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import source.TextData.TextData;

/*
 * Base class of the mining modules (module/MiningModules/<Name>/<Name>). A module computes from
 * `text`, stores its results by type and index (setData*) and hands them to the visualization of
 * its panel on displayOperations.
 */
public class MiningModule {
	public TextData text;
	public Control control;
	public String myModulePath;
	public String[] inJapanese;
	public JPanel operationPanel;
	public JToggleButton[] toggleButton;
	public JButton[] button;
	public int[] pairingVisualizationID;
	public boolean focusExecute;
	public int[] defaultSetPanelModuleID;
	public int[] defaultSetPanelVisualizationID;
	public int[] defaultSetPanelTextID = {0};
	public int[] defaultBalancedPanelSizeX = {1};
	public boolean[] attentionSegments;
	public boolean[] attentionSentences;
	public boolean[] focusSegments;
	public boolean[] focusSentences;

	int moduleID;
	int categoryID;
	int useMode;
	int toolType;
	// the panel that shows this module (null for a module built by getNewDataBooleanArray)
	Select select;
	// stored data, keyed "<type>:<index>"; the type digit orders the handing (String, String[],
	// int[], boolean[][], boolean[], boolean) so that a visualization gets sizes before contents
	TreeMap<String, Object> data = new TreeMap<String, Object>();

	public MiningModule() {
	}

	public void setModuleID(int id) { moduleID = id; }
	public void setCategoryID(int id) { categoryID = id; }
	public void setUseMode(int mode) { useMode = mode; }
	public void setToolType(int type) { toolType = type; }

	public void initializePanel() {}
	public void initializeData() {}
	public void miningOperations(int operationID) {}

	public boolean isMenuInJapanese() { return control.sp1.inJapanese; }
	public int getMainFocusInteger() { return text.focus.mainFocusInteger; }
	public void setMainFocusInteger(int n) { text.focus.mainFocusInteger = n; }
	public int getMainFocusSegment() { return text.focus.mainFocusSegment; }
	public int getMainFocusSentence() { return text.focus.mainFocusSentence; }

	public void panelSetFromModule(int[] mining, int[] visualization, int[] sizes) {
		control.panelSet(mining, visualization, new int[mining.length], sizes);
		control.countModuleChoice(control.panel);
	}

	// hands the stored data to the panel's visualization, then runs its operation
	public void displayOperations(int operation) {
		handData();
		select.visualizationModule.displayOperations(operation);
	}

	void handData() {
		VisualizationModule v = select.visualizationModule;
		for (Map.Entry<String, Object> d : data.entrySet()) {
			int index = Integer.parseInt(d.getKey().substring(2));
			Object o = d.getValue();
			if (o instanceof String) v.setData(index, (String) o);
			else if (o instanceof String[]) v.setData(index, (String[]) o);
			else if (o instanceof int[]) v.setData(index, (int[]) o);
			else if (o instanceof boolean[][]) v.setData(index, (boolean[][]) o);
			else if (o instanceof boolean[]) v.setData(index, (boolean[]) o);
			else v.setData(index, (Boolean) o);
		}
	}

	public void resetData() { data.clear(); }
	public void setDataString(String d) { data.put("0:0", d); }
	public void setDataStringArray(int index, String[] d) { data.put("1:" + index, d); }
	public void setDataIntegerArray(int index, int[] d) { data.put("2:" + index, d); }
	public void setDataBooleanArray2(int index, boolean[][] d) { data.put("3:" + index, d); }
	public void setDataBooleanArray(int index, boolean[] d) { data.put("4:" + index, d); }
	public void setDataBoolean(int index, boolean d) { data.put("5:" + index, d); }

	// builds module moduleID on this text, runs one operation and returns its boolean[] dataIndex;
	// a module not installed gives all false for each segment (4501) or sentence (4502)
	public boolean[] getNewDataBooleanArray(int moduleID, int operationID, int dataIndex) {
		MiningModule m = control.moduleData.newMiningModule(moduleID, control);
		if (m == null) {
			return new boolean[operationID == 4501 ? text.segmentNumber : text.sentenceNumber];
		}
		m.initializePanel();
		m.initializeData();
		m.miningOperations(operationID);
		return (boolean[]) m.data.get("4:" + dataIndex);
	}

	public void initializeAttentionSegments() { attentionSegments = new boolean[text.segmentNumber]; }
	public void initializeAttentionSentences() { attentionSentences = new boolean[text.sentenceNumber]; }

	public void setAttentionSegments() {
		System.arraycopy(attentionSegments, 0, text.attention.getAttentionSegments(), 0, text.segmentNumber);
	}

	public void setAttentionSentences() {
		System.arraycopy(attentionSentences, 0, text.attention.getAttentionSentences(), 0, text.sentenceNumber);
	}

	public void initializeFocusSegments() { focusSegments = new boolean[text.segmentNumber]; }
	public void initializeFocusSentences() { focusSentences = new boolean[text.sentenceNumber]; }

	public void setFocusSegments(String statement, String kind) {
		text.focus.setFocusSegments(focusSegments, moduleID, statement, kind);
	}

	public void setFocusSentences(String statement, String kind) {
		text.focus.setFocusSentences(focusSentences, moduleID, statement, kind);
	}

	public void repaintOthersByFocus() { control.repaintPanelsByFocus(select); }

	public void writeButtonLog(ActionEvent e) { writeLog("BUTTON", e); }
	public void writeSelectionButtonLog(ActionEvent e) { writeLog("SELECTIONBUTTON", e); }

	// logs a press of one of this module's buttons and counts it in the game data
	void writeLog(String kind, ActionEvent e) {
		AbstractButton b = (AbstractButton) e.getSource();
		ACTIONLOG.writeActionLog("MINING*" + moduleID + "*" + kind + "*" + b.getText());
		int index = toggleButton == null ? -1 : Arrays.asList(toggleButton).indexOf(b);
		if (index < 0 && button != null) index = Arrays.asList(button).indexOf(b);
		if (index >= 0 && index < 8) control.ex1.addExpByMiningButton(index);
		control.ex1.addExpByOperatedMiningModule(moduleID);
		control.repaintExpPanel();
	}
}
