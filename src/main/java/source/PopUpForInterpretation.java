/*
 * Collects one interpretation in a window with a result field, an interpretation field, five
 * exclusive importance toggles and star windows that the user drags over panels. Pressing SAVE
 * builds an InterpretationData from the fields, the selected importance, the panels under a star's
 * centre and the current panel combination. It stores that with a 200 px wide picture of the
 * panels, rereads the interpretations and opens a fresh knowledge-creation window, then disposes
 * this frame. Disposing the frame, by SAVE or by closing, disposes every star it made.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/*
 * Records an interpretation: result, meaning, importance and the noticed panels, which the user
 * marks by dragging stars onto them.
 */
public class PopUpForInterpretation extends JFrame implements ActionListener {
	Control control;
	JTextField resultText, meaningText;
	JToggleButton[] importanceButton = new JToggleButton[5];
	JButton starButton, saveButton;
	List<PopUpForStar> star = new ArrayList<PopUpForStar>();
	Image starImage;

	PopUpForInterpretation(Control control, String title) {
		super(title);
		this.control = control;
		// English labels by position: result, interpretation, importance, star button, save
		// button.
		String[] label = {"RESULT: ", "INTERPRETATION: ", "IMPORTANCE: ", "ADD A STAR", "SAVE"};
		if (control.sp1.inJapanese) {
			String[] inJapanese = FILEIO.TextFileAllReadCodeArray(new File(
					control.absolutePath + "source" + File.separator + "japaneseText" + File.separator + "JapaneseList.txt"));
			// In Japanese mode, entries 21 to 25 (counting from 0) of JapaneseList.txt replace the
			// five labels in the same order, so the list needs at least 26 entries or arraycopy
			// throws.
			System.arraycopy(inJapanese, 21, label, 0, label.length);
		}
		starImage = new ImageIcon(control.absolutePath + "source" + File.separator + "star.png").getImage();

		WINDOWACTIONLOG windowActionLog = new WINDOWACTIONLOG(this, "INTERPRETATION");
		addComponentListener(windowActionLog.componentListener);
		addWindowListener(windowActionLog.windowListener);
		// Stars are kept in the star list and disposed here, so they do not stay on screen after
		// the frame closes.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				for (PopUpForStar s : star) {
					s.dispose();
				}
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		getContentPane().setLayout(new GridLayout(4, 1));
		resultText = new JTextField();
		meaningText = new JTextField();
		JPanel importancePanel = new JPanel(new GridLayout(1, 6));
		importancePanel.add(label(label[2]));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < 5; i++) {
			importanceButton[i] = new JToggleButton("" + (i + 1));
			importanceButton[i].setBackground(Color.yellow);
			group.add(importanceButton[i]);
			importancePanel.add(importanceButton[i]);
		}
		// Preselecting 3 means save always finds a selected importance, because a ButtonGroup
		// never returns to having no toggle selected once one is.
		importanceButton[2].setSelected(true);
		starButton = new JButton(label[3]);
		saveButton = new JButton(label[4]);
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2));
		for (JButton b : new JButton[] {starButton, saveButton}) {
			b.setBackground(Color.green);
			b.addActionListener(this);
			buttonPanel.add(b);
		}
		getContentPane().add(row(label[0], resultText));
		getContentPane().add(row(label[1], meaningText));
		getContentPane().add(importancePanel);
		getContentPane().add(buttonPanel);
		for (Component c : new Component[] {resultText, meaningText, starButton, saveButton}) {
			c.setFont(new Font(control.sp1.fontName, Font.BOLD, control.sp1.fontSize));
		}

		// Sits a quarter of the way across the main window and 260 px above its bottom edge, at
		// 640 by 200.
		setBounds(control.getX() + control.getWidth() / 4, control.getY() + control.getHeight() - 260, 640, 200);
		setAlwaysOnTop(true);
		setVisible(true);
	}

	JLabel label(String name) {
		JLabel l = new JLabel(name);
		l.setFont(new Font(control.sp1.fontName, Font.BOLD, control.sp1.fontSize));
		return l;
	}

	JPanel row(String name, JTextField field) {
		JPanel p = new JPanel(new BorderLayout());
		p.add(label(name), BorderLayout.WEST);
		p.add(field);
		return p;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == starButton) {
			// Each new star appears 10 px right of this frame and 60 px below the previous one,
			// numbered from one. For example, the third star is placed at y + 120 and carries
			// number 3.
			star.add(new PopUpForStar(getX() + getWidth() + 10, getY() + 60 * star.size(), 50, 50, starImage, true,
					control, star.size() + 1));
			// Logged after the add, so the logged count equals the new star's number.
			ACTIONLOG.writeActionLog("INTERPRETATION*STAR*" + star.size());
		} else if (e.getSource() == saveButton) {
			save();
			// dispose also fires windowClosed, which disposes the stars.
			dispose();
		}
	}

	// the panels a star lies over (its centre)
	boolean[] noticedPanels() {
		// Holds one flag per panel. A panel counts as noticed when any star's centre lies in its
		// on-screen bounds; for example, a 50 by 50 star at (300, 400) is tested at (325, 425).
		boolean[] noticed = new boolean[control.panelNumber];
		for (PopUpForStar s : star) {
			s.getPosition();
			s.getLocalSize();
			for (int i = 0; i < control.panelNumber; i++) {
				// getLocationOnScreen throws when the panel is not showing, so every panel must be
				// on screen when saving.
				Rectangle r = new Rectangle(control.panel[i].getLocationOnScreen(), control.panel[i].getSize());
				// With |=, a panel stays marked once any star has matched it.
				noticed[i] |= r.contains(s.posX + s.sizeX / 2, s.posY + s.sizeY / 2);
			}
		}
		return noticed;
	}

	// stores the interpretation with a picture of the panels and adds it to the knowledge scenes
	void save() {
		InterpretationData d = new InterpretationData();
		// The selected toggle's position plus one becomes the importance, so the first button
		// gives 1.
		for (int i = 0; i < 5; i++) {
			if (importanceButton[i].isSelected()) {
				d.importance = i + 1;
			}
		}
		d.result = resultText.getText();
		d.meaning = meaningText.getText();
		d.sourceFilename = new File(control.text.sourceFilename).getName();
		d.allPanelNumber = control.panelNumber;
		d.noticedPanelNumber = noticedPanels();
		// The four rows are, per panel, the mining IDs, visualization IDs, text IDs and widths.
		int[][] c = control.getPanelCombination();
		d.allMiningIDs = c[0];
		d.allVisualizationIDs = c[1];
		d.allTextIDs = c[2];
		d.allSizeX = c[3];

		BufferedImage picture = control.paintPanels();
		// Keeps the aspect ratio at 200 px wide: a 1600 by 900 picture gives 900 * 200 / 1600 =
		// 112 rows. The max with 1 keeps a very wide picture from giving a zero height, which
		// BufferedImage rejects.
		int height = Math.max(1, picture.getHeight() * 200 / picture.getWidth());
		BufferedImage small = new BufferedImage(200, height, BufferedImage.TYPE_INT_RGB);
		small.getGraphics().drawImage(picture, 0, 0, 200, height, null);

		// Stored under interpretation/ with the current interpretationNumber; the log names the
		// same record interpretationNumber + 1.
		d.save(control.absolutePath + "interpretation" + File.separator, control.interpretationNumber, small);
		ACTIONLOG.writeActionLog("INTERPRETATION*SAVE*" + (control.interpretationNumber + 1) + "*" + d.importance);
		// The reread comes after the save and before the knowledge window is rebuilt, so that
		// window is built after the new record is on disk.
		control.readInterpretation();
		control.ex1.addExpByinterpretation();
		control.repaintExpPanel();
		// an open knowledge window would write its old scenes back over the new ones
		control.closePopForKnowledgeCreation();
		new PopUpForKnowledgeCreation(control);
	}
}
