package source;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;

import source.TextData.TextData;

/*
 * Base class of the visualization modules (module/VisualizationModules/<Name>/<Name>).
 */
public class VisualizationModule extends JPanel implements MouseListener, MouseWheelListener, AdjustmentListener {
	public TextData text;
	public Control control;
	public String myModulePath;
	public String[] inJapanese;
	public int sizeX;
	public int sizeY;
	public boolean[] attentionSegments;
	public boolean[] attentionSentences;
	public int[] dataNumbers;

	int moduleID;
	int categoryID;
	int useMode;
	int toolType;

	public VisualizationModule() {
		super(new BorderLayout());
		setFocusable(true);
	}

	public void setModuleID(int id) { moduleID = id; }
	public void setCategoryID(int id) { categoryID = id; }
	public void setUseMode(int mode) { useMode = mode; }
	public void setToolType(int type) { toolType = type; }

	public void initializePanel() {}
	public void initializeData() {}
	public void displayOperations(int operation) {}
	public void setFont() {}
	public boolean setData(int index, String data) { return false; }
	public boolean setData(int index, String[] data) { return false; }
	public boolean setData(int index, int[] data) { return false; }
	public boolean setData(int index, boolean[][] data) { return false; }
	public boolean setData(int index, boolean[] data) { return false; }
	public boolean setData(int index, boolean data) { return false; }

	public int getFontSize() { return control.sp1.fontSize; }
	public boolean isMenuInJapanese() { return control.sp1.inJapanese; }
	public void getPanelSize() {}
	public String[] fileReadArray(String filename) { return new String[0]; }
	public void fileWriteArray(String filename, String[] lines, int n) {}
	public void writeActionLog(String action) {}
	public void writeButtonLog(ActionEvent e) {}
	public void writeClickLog() {}
	public void setMainFocusDouble(double value) {}
	public void setMainFocusSegment(int id, boolean on) {}
	public void setMainFocusSentence(int id, boolean on) {}
	public void resetMainSub() {}
	public void repaintOthersByFocus() {}
	public void executeOthersByFocus() {}

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseWheelMoved(MouseWheelEvent e) {}
	public void adjustmentValueChanged(AdjustmentEvent e) {}
}
