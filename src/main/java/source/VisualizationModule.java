/*
 * Gives each visualization panel the shared text and control, its module identity, and hooks that
 * subclasses override. Here every setData overload refuses its data by returning false, so a
 * subclass overrides only the overloads it accepts. Clicks, button presses, settled scrollbar
 * moves and wheel turns are logged through ACTIONLOG, tagged with the module ID. Clicks and button
 * presses also call control.ex1.addExpByOperatedVisualizationModule and repaint control's Exp
 * panel. The main-focus setters write into text.focus, so text must be set before they are called.
 */
package source;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import source.TextData.TextData;

/*
 * Base class of the visualization modules (module/VisualizationModules/<Name>/<Name>): a panel that
 * shows what the mining module of its panel hands it through setData.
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

	/**
	 * Appears in every log entry and in the operated-module call; it is set through setModuleID.
	 */
	int moduleID;
	int categoryID;
	int useMode;
	int toolType;
	// the panel that shows this module
	Select select;

	public VisualizationModule() {
		// BorderLayout lets a subclass fill the panel with one central component, and setFocusable
		// lets the panel take keyboard focus.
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
	/**
	 * Returning false means the data was not taken.
	 */
	public boolean setData(int index, String data) { return false; }
	public boolean setData(int index, String[] data) { return false; }
	public boolean setData(int index, int[] data) { return false; }
	public boolean setData(int index, boolean[][] data) { return false; }
	public boolean setData(int index, boolean[] data) { return false; }
	public boolean setData(int index, boolean data) { return false; }

	public int getFontSize() { return control.sp1.fontSize; }
	public boolean isMenuInJapanese() { return control.sp1.inJapanese; }

	public void getPanelSize() {
		// Before the panel is laid out, both sizes are 0.
		sizeX = getWidth();
		sizeY = getHeight();
	}

	public String[] fileReadArray(String filename) {
		return FILEIO.TextFileAllReadCodeArray(new File(filename));
	}

	// writes the first n lines
	public void fileWriteArray(String filename, String[] lines, int n) {
		StringBuilder sb = new StringBuilder();
		// A separator follows every line, the last one included; an n larger than lines.length
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < n; i++) {
			sb.append(lines[i]).append(System.lineSeparator());
		}
		// The file is always written as UTF-8, whatever encoding it was read in.
		FILEIO.TextFileWriteCode(new File(filename), sb.toString(), "UTF-8");
	}

	public void writeActionLog(String action) {
		// With moduleID 3, a click is logged as VISUALIZATION*3*CLICK.
		ACTIONLOG.writeActionLog("VISUALIZATION*" + moduleID + "*" + action);
	}

	// a press of one of this module's own buttons, or a click on it, counts as an operation
	public void writeButtonLog(ActionEvent e) {
		// The event source must be an AbstractButton or the cast throws; its label becomes the
		// last field, as in VISUALIZATION*2*BUTTON*Reset.
		writeActionLog("BUTTON*" + ((AbstractButton) e.getSource()).getText());
		control.ex1.addExpByOperatedVisualizationModule(moduleID);
		control.repaintExpPanel();
	}

	public void writeClickLog() {
		writeActionLog("CLICK");
		control.ex1.addExpByOperatedVisualizationModule(moduleID);
		control.repaintExpPanel();
	}

	public void setMainFocusDouble(double value) { text.focus.mainFocusDouble = value; }

	// one main focus at a time: a segment or a sentence
	public void setMainFocusSegment(int id, boolean on) {
		// Passing on=false clears the segment focus even when id is not the current one, and the
		// sentence focus is cleared either way.
		text.focus.mainFocusSegment = on ? id : -1;
		text.focus.mainFocusSentence = -1;
	}

	public void setMainFocusSentence(int id, boolean on) {
		text.focus.mainFocusSentence = on ? id : -1;
		text.focus.mainFocusSegment = -1;
	}

	public void resetMainSub() {
		// mainFocusInteger and mainFocusDouble are left untouched.
		text.focus.mainFocusSegment = -1;
		text.focus.mainFocusSentence = -1;
	}

	public void repaintOthersByFocus() { control.repaintPanelsByFocus(select); }
	public void executeOthersByFocus() { control.executePanelsByFocus(select); }

	/**
	 * These are empty, so a subclass overrides only the events it needs and must call
	 * writeClickLog itself for a click to count.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// Wheel turns go through a separate log call, with the module ID joined to VISUALIZATION
		// without a * separator.
		ACTIONLOG.writeMouseWheelLog("VISUALIZATION" + moduleID, e.getWheelRotation());
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only the settled value is logged, so one drag writes a single SCROLL entry rather than
		// one entry per step.
		if (!e.getValueIsAdjusting()) {
			writeActionLog("SCROLL*" + e.getValue());
		}
	}
}
