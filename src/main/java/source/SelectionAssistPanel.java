/*
 * Lays out one item per stored panel combination in a left-aligned flow, each with a header, a
 * thumbnail button and its mining module names. Recommended combinations appear when their mode is
 * at most the current mode, prepared ones when the mode is above 0 and saved ones when it is above
 * 1. For each shown item, kind and index record which list it came from and its position there.
 * actionPerformed uses them to set that combination's panels or to delete it, after which the
 * frame rebuilds.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Draws the stored panel combinations (thumbnail and modules), about 220 px each, and sets the
 * panels on a click. Combinations of the teacher (mode 1 on) and of the user (mode 2 on) can be
 * deleted.
 */
public class SelectionAssistPanel extends JPanel implements ActionListener {
	PopUpForSelectionAssist frame;
	Control control;
	SelectionAssistData data;
	JButton[] item;
	JButton[] delete;
	// per shown item: 0 original, 1 man, 2 user; and its index in that list
	int[] kind;
	int[] index;
	int shown;

	SelectionAssistPanel(PopUpForSelectionAssist frame, Control control) {
		this.frame = frame;
		this.control = control;
		data = control.selectionAssistData;
		setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
		// These arrays are sized by data.dataNumber; addItem fills them from slot 0 upward and
		// counts the filled slots in shown.
		item = new JButton[data.dataNumber];
		delete = new JButton[data.dataNumber];
		kind = new int[data.dataNumber];
		index = new int[data.dataNumber];
		for (int i = 0; i < data.originalSelectionNumber; i++) {
			// originalMode[i] is the lowest mode at which recommended item i appears.
			if (data.originalMode[i] <= control.sp1.mode)
				addItem(0, i, data.originalSmallIcon[i], data.originalMiningIDs[i], data.originalVisualizationIDs[i]);
		}
		for (int i = 0; control.sp1.mode > 0 && i < data.manSelectionNumber; i++) {
			addItem(1, i, data.manSmallIcon[i], data.manMiningIDs[i], data.manVisualizationIDs[i]);
		}
		for (int i = 0; control.sp1.mode > 1 && i < data.selectionNumber; i++) {
			addItem(2, i, data.smallIcon[i], data.miningIDs[i], data.visualizationIDs[i]);
		}
		frame.panelCreated = true;
	}

	// one combination: header (kind, number, delete), thumbnail, module names
	void addItem(int k, int i, ImageIcon icon, int[] miningIDs, int[] visualizationIDs) {
		boolean jp = control.sp1.inJapanese;
		// Label positions: 0 to 2 name the kind, 3 is the delete button and 4 is the panel prefix
		// in the tooltip. The Japanese list is read at the same positions.
		String[] label = jp ? data.inJapanese : new String[] {"RECOMMENDED", "PREPARED", "SAVED", "DELETE", "PANEL"};
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(206, 140));
		JPanel header = new JPanel(new BorderLayout());
		JLabel title = new JLabel(label[k] + " " + (i + 1));
		title.setForeground(Color.white);
		header.setOpaque(false);
		header.add(title);
		// Recommended items get no delete button, so delete[shown] stays null for them and never
		// matches an event source.
		if (k > 0) {
			delete[shown] = new JButton(label[3]);
			delete[shown].setFont(new Font(control.sp1.fontName, Font.PLAIN, 10));
			delete[shown].setMargin(new Insets(0, 2, 0, 2));
			delete[shown].addActionListener(this);
			header.add(delete[shown], BorderLayout.EAST);
		}
		String tip = "<html>";
		String names = "";
		// The tooltip holds one HTML line per panel, like "PANEL1: mining + visualization", while
		// the caption joins only the mining names with " / ".
		for (int j = 0; j < miningIDs.length; j++) {
			String m = control.moduleName(miningIDs[j], false);
			tip += label[4] + (j + 1) + ": " + m + " + " + control.moduleName(visualizationIDs[j], true) + "<br>";
			names += (j == 0 ? "" : " / ") + m;
		}
		item[shown] = new JButton(icon);
		item[shown].setToolTipText(tip);
		item[shown].addActionListener(this);
		JLabel modules = new JLabel(names);
		modules.setFont(new Font(control.sp1.fontName, Font.PLAIN, 10));
		modules.setForeground(Color.white);
		p.setOpaque(false);
		p.add(header, BorderLayout.NORTH);
		p.add(item[shown]);
		p.add(modules, BorderLayout.SOUTH);
		add(p);
		kind[shown] = k;
		// shown advances only after the item's button, kind and index are stored, so each slot
		// below shown is complete.
		index[shown++] = i;
	}

	public void actionPerformed(ActionEvent e) {
		for (int n = 0; n < shown; n++) {
			// i is a position within the list that kind[n] selects, not within the shown items.
			int i = index[n];
			if (e.getSource() == item[n]) {
				ACTIONLOG.writeActionLog("COMBINATION*SELECT*" + kind[n] + "*" + i);
				// Experience is counted by shown position, capped at 19, so every item from the
				// twentieth on shares slot 19.
				control.ex1.addExpBySelectionAssistButton(Math.min(n, 19));
				if (kind[n] == 0)
					control.panelSet(data.originalMiningIDs[i], data.originalVisualizationIDs[i], data.originalTextIDs[i],
							data.originalSizeX[i]);
				else if (kind[n] == 1)
					control.panelSet(data.manMiningIDs[i], data.manVisualizationIDs[i], data.manTextIDs[i], data.manSizeX[i]);
				else
					control.panelSet(data.miningIDs[i], data.visualizationIDs[i], data.textIDs[i], data.sizeX[i]);
				// The choice is counted after panelSet, so it counts the panels just set.
				control.countModuleChoice(control.panel);
			}
			if (e.getSource() == delete[n]) {
				ACTIONLOG.writeActionLog("COMBINATION*DELETE*" + kind[n] + "*" + i);
				// Prepared items go to manDataDelete and saved items to dataDelete. Recommended
				// items never reach here because they have no delete button.
				if (kind[n] == 1)
					data.manDataDelete(i);
				else
					data.dataDelete(i);
				// The frame is rebuilt after each delete, since the stored index values were taken
				// from the lists before the removal.
				frame.reConstruction();
			}
		}
	}
}
