/*
 * Drives the typing games of its panel (TypingColor 20002, TypingCalculation 20003): its buttons
 * start, skip, reset and reset the ranking, sending displayOperations(1) to (4).
 */
package module.MiningModules.TypingOperation;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import source.MiningModule;

public class TypingOperation extends MiningModule implements ActionListener {

	public TypingOperation() {
		super();
		setModuleID(20003);
		setCategoryID(8);
		setUseMode(1);
		pairingVisualizationID = new int[]{20002, 20003};
		setToolType(1);
	}

	// inJapanese 0-3: the labels of the four buttons
	public void initializePanel() {
		String[] me = {"START", "SKIP", "RESET", "RESET RANKING"};
		operationPanel.setLayout(new GridLayout(1, me.length));
		button = new JButton[me.length];
		for (int i = 0; i < me.length; i++) {
			button[i] = new JButton(isMenuInJapanese() ? inJapanese[i] : me[i]);
			button[i].addActionListener(this);
			operationPanel.add(button[i]);
		}
	}

	public void actionPerformed(ActionEvent e) {
		writeButtonLog(e);
		for (int i = 0; i < button.length; i++) {
			if (e.getSource() == button[i]) {
				displayOperations(i + 1);
			}
		}
	}
}
