package source;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import source.TextData.TextData;

/*
 * Base class of the mining modules (module/MiningModules/<Name>/<Name>).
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
	public int[] defaultSetPanelTextID;
	public int[] defaultBalancedPanelSizeX;
	public boolean[] attentionSegments;
	public boolean[] attentionSentences;
	public boolean[] focusSegments;
	public boolean[] focusSentences;

	int moduleID;
	int categoryID;
	int useMode;
	int toolType;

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
	public int getMainFocusInteger() { return 0; }
	public void setMainFocusInteger(int n) {}
	public int getMainFocusSegment() { return -1; }
	public int getMainFocusSentence() { return -1; }
	public void panelSetFromModule(int[] mining, int[] visualization, int[] sizes) {}
	public void displayOperations(int operation) {}
	public void resetData() {}
	public void setDataString(String data) {}
	public void setDataStringArray(int index, String[] data) {}
	public void setDataIntegerArray(int index, int[] data) {}
	public void setDataBooleanArray(int index, boolean[] data) {}
	public void setDataBooleanArray2(int index, boolean[][] data) {}
	public void setDataBoolean(int index, boolean data) {}
	public boolean[] getNewDataBooleanArray(int moduleID, int operationID, int dataIndex) { return null; }
	public void initializeAttentionSegments() {}
	public void initializeAttentionSentences() {}
	public void setAttentionSegments() {}
	public void setAttentionSentences() {}
	public void initializeFocusSegments() {}
	public void initializeFocusSentences() {}
	public void setFocusSegments(String statement, String kind) {}
	public void setFocusSentences(String statement, String kind) {}
	public void repaintOthersByFocus() {}
	public void writeButtonLog(ActionEvent e) {}
	public void writeSelectionButtonLog(ActionEvent e) {}
}
