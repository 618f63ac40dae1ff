/*
 * Shows a row of combos for each of Control's current panels and, on SET, writes the chosen IDs
 * into the combination from getPanelCombination and passes it to panelSet. setMenu rebuilds all
 * rows from scratch, so it must run again whenever panelNumber or the panels change. The autoSet
 * flag makes actionPerformed ignore the events fired while the code itself fills or selects combo
 * items. Row i's visualization names map back to IDs through shownVisualizationIDs[i], which
 * setVisualizations refreshes each time that row's mining choice changes. Each handled click also
 * gives game experience, writes the action log and repaints the experience panel.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 * Shows every panel's mining and visualization module and changes them all: a row per panel
 * with the installed mining modules and the visualizations its mining module pairs with, SET
 * rebuilds the panels, INFORMATION lists the installed modules. Control calls setMenu() through
 * the window whenever the panels change.
 */
public class SetModulePanel extends JPanel implements ActionListener {
	Control control;
	/**
	 * Either 0 or 1, added to 2 for the select-button experience on SET.
	 */
	int ppID;
	/**
	 * One combo per panel, with items in moduleData order, so a selected index is also an index
	 * into md.moduleIDs.
	 */
	JComboBox<String>[] mining;
	JComboBox<String>[] visualization;
	// the IDs that row i's visualization combo offers
	int[][] shownVisualizationIDs;
	JButton set;
	JButton information;
	/**
	 * Only the latest information window is kept, because closeInformationWindow disposes the
	 * previous one before a new one opens.
	 */
	JFrame informationWindow;
	boolean autoSet;

	/**
	 * The panel is built at once, so control.sp1, control.moduleData and control.panel must
	 * already be set.
	 */
	SetModulePanel(Control control, int ppID) {
		this.control = control;
		this.ppID = ppID;
		setMenu();
	}

	/**
	 * The annotation is needed because arrays of the generic JComboBox<String> can only be created
	 * unchecked.
	 */
	@SuppressWarnings("unchecked")
	public void setMenu() {
		// Clearing first keeps repeated calls from stacking a second set of rows and buttons.
		removeAll();
		setLayout(new BorderLayout());
		boolean jp = control.sp1.inJapanese;
		ReadModuleData md = control.moduleData;
		// Zero rows lets the grid grow to any panel count, with three columns per row: label,
		// mining combo, visualization combo.
		JPanel rows = new JPanel(new GridLayout(0, 3, 5, 5));
		rows.setBackground(Color.white);
		mining = new JComboBox[control.panelNumber];
		visualization = new JComboBox[control.panelNumber];
		shownVisualizationIDs = new int[control.panelNumber][];
		autoSet = true;
		for (int i = 0; i < control.panelNumber; i++) {
			Select s = control.panel[i];
			rows.add(new JLabel((jp ? "パネル" : "PANEL") + (i + 1)));
			mining[i] = new JComboBox<String>(jp ? md.miningModuleNamesInJapanese : md.module_names);
			// The panel's current mining ID is turned back into a combo index, which relies on the
			// name array and moduleIDs sharing one order.
			mining[i].setSelectedIndex(md.findModule(s.miningIDs[s.selected_module]));
			visualization[i] = new JComboBox<String>();
			// If the panel's current visualization is not in the pairing list, the first item that
			// addItem selected stays selected.
			setVisualizations(i, s.visualizationIDs[s.pair_visu[s.selected_module]]);
			mining[i].addActionListener(this);
			visualization[i].addActionListener(this);
			rows.add(mining[i]);
			rows.add(visualization[i]);
		}
		// From here on, user changes reach actionPerformed.
		autoSet = false;
		set = new JButton(jp ? "設定" : "SET");
		information = new JButton(jp ? "モジュール一覧" : "INFORMATION");
		set.addActionListener(this);
		information.addActionListener(this);
		JPanel south = new JPanel(new GridLayout(1, 2));
		south.add(set);
		south.add(information);
		add(new JScrollPane(rows));
		add(south, BorderLayout.SOUTH);
		// Components are replaced after the panel may already be showing, so the layout is redone
		// and repainted.
		validate();
		repaint();
	}

	// row i offers the visualizations its mining module pairs with; shown is selected if offered
	void setVisualizations(int i, int shown) {
		// The IDs are stored per row so that a selected visualization index can later be mapped
		// back to its module ID.
		int[] ids = shownVisualizationIDs[i] = control.pairingVisualizationIDs(control.moduleData.moduleIDs[mining[i].getSelectedIndex()]);
		visualization[i].removeAllItems();
		for (int k = 0; k < ids.length; k++) {
			visualization[i].addItem(control.moduleName(ids[k], true));
			// Passing -1, as actionPerformed does, matches no ID, so the first offered
			// visualization is left selected.
			if (ids[k] == shown)
				visualization[i].setSelectedIndex(k);
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (autoSet)
			return;
		ReadModuleData md = control.moduleData;
		for (int i = 0; i < control.panelNumber; i++) {
			// a new mining module brings the visualization it pairs with
			if (e.getSource() == mining[i]) {
				// The set-module experience codes are 0 for a mining change, 1 for a visualization
				// change, 2 for SET and 3 for INFORMATION.
				control.ex1.addExpBySetModuleButton(0);
				ACTIONLOG.writeActionLog("ALLSET*MINING*" + i + "*" + md.moduleIDs[mining[i].getSelectedIndex()]);
				// Refilling the visualization combo fires its own events, so autoSet is raised to
				// keep them from being logged as user choices.
				autoSet = true;
				setVisualizations(i, -1);
				autoSet = false;
			}
			if (e.getSource() == visualization[i]) {
				control.ex1.addExpBySetModuleButton(1);
				ACTIONLOG.writeActionLog("ALLSET*VISUALIZATION*" + i + "*"
						+ shownVisualizationIDs[i][visualization[i].getSelectedIndex()]);
			}
		}
		if (e.getSource() == set) {
			control.ex1.addExpBySetModuleButton(2);
			// choosing the modules of all panels, by name (2) or by image (3)
			control.ex1.addExpBySelectButton(2 + ppID);
			ACTIONLOG.writeActionLog("ALLSET*SET");
			// Only rows 0 (mining) and 1 (visualization) are overwritten; rows 2 and 3 go to
			// panelSet exactly as Control returned them.
			int[][] c = control.getPanelCombination();
			for (int i = 0; i < control.panelNumber; i++) {
				c[0][i] = md.moduleIDs[mining[i].getSelectedIndex()];
				c[1][i] = shownVisualizationIDs[i][visualization[i].getSelectedIndex()];
			}
			control.panelSet(c[0], c[1], c[2], c[3]);
			control.countModuleChoice(control.panel);
		}
		if (e.getSource() == information) {
			control.ex1.addExpBySetModuleButton(3);
			ACTIONLOG.writeActionLog("ALLSET*INFORMATION");
			// Any earlier list window is closed first, so repeated clicks do not pile up windows.
			closeInformationWindow();
			String s = "";
			// The text has one line per mining module prefixed M, then one per visualization
			// module prefixed V, each with its ID, English name and Japanese name.
			for (int i = 0; i < md.moduleIDs.length; i++)
				s += "M " + md.moduleIDs[i] + "  " + md.module_names[i] + "  " + md.miningModuleNamesInJapanese[i] + "\n";
			for (int i = 0; i < md.visualizationModuleIDs.length; i++)
				s += "V " + md.visualizationModuleIDs[i] + "  " + md.visu_module_names[i] + "  "
						+ md.visualizationModuleNamesInJapanese[i] + "\n";
			informationWindow = new JFrame(information.getText());
			informationWindow.add(new JScrollPane(new JTextArea(s)));
			// The window opens just right of this panel, top-aligned, at 400 by 300;
			// getLocationOnScreen needs the panel to be on screen.
			informationWindow.setBounds(getLocationOnScreen().x + getWidth(), getLocationOnScreen().y, 400, 300);
			informationWindow.setAlwaysOnTop(true);
			informationWindow.setVisible(true);
		}
		// This runs after every event that autoSet did not filter out, even when the source
		// matched nothing above.
		control.repaintExpPanel();
	}

	/**
	 * Calling this before any window has been opened does nothing.
	 */
	public void closeInformationWindow() {
		if (informationWindow != null)
			informationWindow.dispose();
	}
}
