/*
 * Runs a two-step chooser. setMenu draws one button per entry of shownIDs, highlighting the module
 * the Select currently uses. The first click stores its index in chosen and redraws with that
 * module's pairing visualizations. The second click applies both IDs to the Select and closes the
 * frame. cancel turns false only when the second step completes.
 */
package source;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/*
 * Chooses the mining and visualization module of one panel, by name (ppID 0) or by image (1):
 * first the mining modules, then the visualizations that pair with the chosen one.
 */
public class SetToolPanel2 extends JPanel implements ActionListener {
	/**
	 * Stays true if the frame is closed before a visualization is picked.
	 */
	boolean cancel = true;
	Control control;
	PopUpForModuleSelect frame;
	Select select;
	String[] moduleNames;
	int ppID;
	// index of the chosen mining module in select.miningIDs, -1 before the choice
	int chosen = -1;
	/**
	 * Holds the mining IDs in step one and the pairing visualization IDs in step two; button[i]
	 * stands for shownIDs[i].
	 */
	int[] shownIDs;
	JButton[] button;

	SetToolPanel2(Control control, PopUpForModuleSelect frame, Select select, String[] moduleNames, int ppID) {
		this.control = control;
		this.frame = frame;
		this.select = select;
		this.moduleNames = moduleNames;
		this.ppID = ppID;
		setBackground(Color.white);
		setMenu();
	}

	public void setMenu() {
		removeAll();
		boolean visualization = chosen >= 0;
		// In step one, moduleNames is indexed in step with select.miningIDs, so button i shows the
		// name of miningIDs[i].
		shownIDs = visualization ? control.pairingVisualizationIDs(select.miningIDs[chosen]) : select.miningIDs;
		int current = visualization ? select.visualizationIDs[select.pair_visu[select.selected_module]]
				: select.miningIDs[select.selected_module];
		// Names alone fit three columns; with images there are four.
		setLayout(new GridLayout(0, ppID == 0 ? 3 : 4, 10, 10));
		button = new JButton[shownIDs.length];
		for (int i = 0; i < shownIDs.length; i++) {
			button[i] = new JButton(visualization ? control.moduleName(shownIDs[i], true) : moduleNames[i]);
			if (ppID == 1) {
				button[i].setIcon(control.moduleIcon(shownIDs[i], visualization));
				button[i].setVerticalTextPosition(SwingConstants.BOTTOM);
				button[i].setHorizontalTextPosition(SwingConstants.CENTER);
			}
			button[i].setBackground(shownIDs[i] == current ? Color.yellow : Color.white);
			button[i].addActionListener(this);
			add(button[i]);
		}
		validate();
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < button.length; i++) {
			if (e.getSource() != button[i])
				continue;
			ACTIONLOG.writeActionLog(frame.windowName + "*" + (chosen < 0 ? "MINING*" : "VISUALIZATION*") + shownIDs[i]);
			// The first click only records the mining index and redraws; nothing is applied to the
			// Select yet.
			if (chosen < 0) {
				chosen = i;
				setMenu();
			} else {
				cancel = false;
				// Both the mining ID and the visualization ID come from this chooser, not from the
				// Select's previous choice.
				select.setModule(select.miningIDs[chosen], shownIDs[i]);
				control.countModuleChoice(select);
				closeWindows();
			}
			// At most one button matches, so the search stops after handling it.
			return;
		}
	}

	public void closeWindows() {
		frame.dispose();
	}
}
