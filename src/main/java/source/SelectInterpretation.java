/*
 * Builds the interpretation-list panel: a row with move, load and delete buttons and a folder-name
 * field, and a row of five toggles that set a minimum importance. Each click reaches
 * actionPerformed. A toggle passes a threshold to the parent window and asks it to refresh. A list
 * button first asks for a yes/no confirmation, then copies, loads or deletes the interpretation
 * folder under the application path. Load and delete then make the controller reread the list and
 * the parent reapply its threshold. Captions come from a Japanese text table when the settings ask
 * for Japanese.
 */
package source;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

class SelectInterpretation extends JPanel implements ActionListener {
	JButton[] listButton;
	JLabel folderSelect;
	JTextField folderName;
	JToggleButton[] importanceButton;
	ButtonGroup group;

	String[] inJapanese;

	PopUpForInterpretationList parent;

	SelectInterpretation(PopUpForInterpretationList parent) {
		this.parent = parent;

		// Two rows of five: the three list buttons, the label and the text field fill the first
		// row, and the five importance toggles fill the second.
		setLayout(new GridLayout(2, 5));
		// Japanese Language support
		String[] inENG = { "Move List", "Load List", "Delete List", "Move-To or Load-From :" };
		// The Japanese table is read once and reused in actionPerformed for captions and dialog
		// texts; in English mode only the captions use inENG, and the dialog texts are written
		// inline.
		inJapanese = FILEIO.TextFileAllReadCodeArray(
				new File(parent.control.absolutePath + "source" + File.separator + "japaneseText" + File.separator + "JapaneseList.txt"));

		listButton = new JButton[3];
		for (int i = 0; i < 3; i++) {
			if (parent.control.sp1.inJapanese)
				listButton[i] = new JButton(inJapanese[6 + i]);
			else
				listButton[i] = new JButton(inENG[i]);
			listButton[i].setOpaque(true);
			listButton[i].setBackground(Color.green);
			listButton[i].addActionListener(this);
			add(listButton[i]);
		}
		if (parent.control.sp1.inJapanese)
			folderSelect = new JLabel(inJapanese[9]);
		else
			folderSelect = new JLabel(inENG[3]);
		folderSelect.setFont(new Font(parent.control.sp1.fontName, Font.BOLD, 12));
		folderSelect.setOpaque(true);
		folderSelect.setBackground(Color.green);
		add(folderSelect);
		folderName = new JTextField();
		folderName.addActionListener(this);
		add(folderName);

		importanceButton = new JToggleButton[5];
		// The button group keeps only one importance toggle selected at a time; ALL starts
		// selected.
		group = new ButtonGroup();
		String[] importanceTexts = { "ALL", "2+", "3+", "4+", "5" };
		for (int i = 0; i < 5; i++) {
			importanceButton[i] = new JToggleButton(importanceTexts[i]);
			importanceButton[i].setOpaque(true);
			importanceButton[i].setBackground(Color.yellow);
			importanceButton[i].addActionListener(this);
			add(importanceButton[i]);
			group.add(importanceButton[i]);
		}
		importanceButton[0].setSelected(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Toggle index i maps to threshold i + 1, so ALL gives 1 and 3+ gives 3; the early return
		// keeps the list-button checks from running.
		for (int i = 0; i < 5; i++) {
			if (e.getSource() == importanceButton[i]) {
				parent.threshold = i + 1;
				System.out.println("THRESHOLD: " + parent.threshold);
				parent.changeThreshold();
				return;
			}
		}
		if (e.getSource() == listButton[0]) {
			String srcPath = parent.control.absolutePath + "interpretation";
			String tmpDstPath = folderName.getText();
			// An empty field does nothing. The typed name is taken relative to the application
			// path, so typing backup copies the list into absolutePath + backup.
			if (tmpDstPath.equals(""))
				return;
			String dstPath = parent.control.absolutePath + tmpDstPath;
			int n = 0;
			if (parent.control.sp1.inJapanese)
				n = JOptionPane.showConfirmDialog(parent.control, inJapanese[16] + dstPath + inJapanese[17], inJapanese[15],
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			else
				n = JOptionPane.showConfirmDialog(parent.control, "COPY", "Confirmation", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
			parent.toFront(); // 著実に前面に
			// Any answer other than Yes, including closing the dialog, cancels the action.
			if(n!=JOptionPane.YES_OPTION)return;
			System.out.println("From: " + srcPath + " To: " + dstPath);
			boolean bCopy = FILEIO.copyFolder(srcPath, dstPath);

			// The field then shows the outcome in place of the folder name, so the name must be
			// typed again before the next action.
			if (bCopy) {
				if (parent.control.sp1.inJapanese)
					folderName.setText(inJapanese[10]);
				else
					folderName.setText("List Copied");
			} else {
				if (parent.control.sp1.inJapanese)
					folderName.setText(inJapanese[12]);
				else
					folderName.setText("List NOT Copied");
			}

		} else if (e.getSource() == listButton[1]) {
			String dstPath = parent.control.absolutePath + "interpretation";
			String tmpSrcPath = folderName.getText();
			if (tmpSrcPath.equals(""))
				return;
			String srcPath = parent.control.absolutePath + tmpSrcPath;

			int n = 0;
			if (parent.control.sp1.inJapanese)
				n = JOptionPane.showConfirmDialog(parent.control, inJapanese[18] + srcPath + inJapanese[19], inJapanese[15],
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			else
				n = JOptionPane.showConfirmDialog(parent.control, "LOAD", "Confirmation", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
			parent.toFront(); // 著実に前面に
			if(n!=JOptionPane.YES_OPTION)return;

			// the list is replaced only once a whole copy of the source stands beside it
			String tmpPath = dstPath + "_load";
			boolean bComplete = FILEIO.copyFolder(srcPath, tmpPath);
			if (bComplete) {
				// The current list is removed only after the copy has succeeded; if the rename
				// then fails, the failure branch below recreates an empty folder.
				FILEIO.deleteFolder(dstPath, true);
				bComplete = new File(tmpPath).renameTo(new File(dstPath));
			} else
				FILEIO.deleteFolder(tmpPath, true);
			if (bComplete) { // OK
				if (parent.control.sp1.inJapanese)
					folderName.setText(inJapanese[11]);
				else
					folderName.setText("List Loaded");
			} else { // NG
				if (parent.control.sp1.inJapanese)
					folderName.setText(inJapanese[13]);
				else
					folderName.setText("List NOT Loaded");
				FILEIO.createFolder(dstPath);
			}
			// The reread and the threshold refresh run after success and failure alike, so the
			// shown list follows what is on disk.
			parent.control.readInterpretation();
			parent.changeThreshold();
		} else if (e.getSource() == listButton[2]) {
			String srcPath = parent.control.absolutePath + "interpretation";

			int n = 0;
			if (parent.control.sp1.inJapanese)
				n = JOptionPane.showConfirmDialog(parent.control, inJapanese[20], inJapanese[15], JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
			else
				n = JOptionPane.showConfirmDialog(parent.control, "DELETE", "Confirmation", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
			parent.toFront(); // 著実に前面に
			if(n!=JOptionPane.YES_OPTION)return;

			// Delete needs no folder name: it removes the whole interpretation folder and clears
			// the field.
			FILEIO.deleteFolder(srcPath, true);
			folderName.setText("");
			parent.control.readInterpretation();
			parent.changeThreshold();
		}

	}

}
