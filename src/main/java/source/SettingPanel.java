/*
 * Each control is set from SettingData before any listener is added, so the initial selections
 * trigger no handler. A mode button stores the mode, saves, and recounts selection assist data,
 * then returns. Any other control stores its value, saves, rebuilds the game status bar, and
 * rebuilds the panels through panelSet with Control's current IDs. When Japanese is on, labels
 * come from settingJapanese.txt in the same nine-entry order as the English array.
 */
package source;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import source.GameMode.ExpPanel;

/*
 * Changes the settings the program reads: menu language, font name, font size and game mode
 * (setting buttons 0-3 of the game data) and the mode 0-3 (mode buttons). Each change is saved
 * and applied to the main window at once; other windows read it when they open.
 */
public class SettingPanel extends JPanel implements ActionListener {
	SettingData sData;
	Control control;
	/**
	 * Index 0 means Japanese and index 1 English; the constructor and the handler both rely on
	 * this.
	 */
	JComboBox<String> language = new JComboBox<String>(new String[] {"日本語", "English"});
	/**
	 * Lists the font families installed on this machine; a stored name that is not among them
	 * leaves the combo on its first entry.
	 */
	JComboBox<String> fontName = new JComboBox<String>(
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	/**
	 * A stored size outside this list is not selectable, so the combo keeps its first entry.
	 */
	JComboBox<Integer> fontSize = new JComboBox<Integer>(new Integer[] {10, 12, 14, 16, 18, 20, 24});
	JCheckBox gameMode = new JCheckBox();
	JRadioButton[] mode = new JRadioButton[4];

	SettingPanel(SettingData sData, Control control) {
		// Five rows, each a label beside its control.
		super(new GridLayout(5, 2));
		this.sData = sData;
		this.control = control;
		// labels: 0-4 row names, 5-8 names of modes 0-3
		String[] label = {"MENU LANGUAGE", "FONT", "FONT SIZE", "GAME MODE", "MODE",
				"BEGINNER", "INTERMEDIATE", "ADVANCED", "DEVELOPER"};
		// The file replaces the whole English array and must hold at least nine lines.
		if (sData.inJapanese) {
			label = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath + "source" + File.separator
					+ "japaneseText" + File.separator + "settingJapanese.txt"));
		}
		language.setSelectedIndex(sData.inJapanese ? 0 : 1);
		fontName.setSelectedItem(sData.fontName);
		fontSize.setSelectedItem(sData.fontSize);
		gameMode.setSelected(sData.gameMode);
		JPanel modePanel = new JPanel(new GridLayout(2, 2));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < mode.length; i++) {
			// Only the button for the stored mode starts selected; the ButtonGroup keeps exactly
			// one selected afterwards.
			mode[i] = new JRadioButton(label[5 + i], sData.mode == i);
			group.add(mode[i]);
			modePanel.add(mode[i]);
			mode[i].addActionListener(this);
		}
		// The order here must match label entries 0 to 4.
		JPanel[] item = {wrap(language), wrap(fontName), wrap(fontSize), wrap(gameMode), modePanel};
		for (int i = 0; i < item.length; i++) {
			add(wrap(new JLabel(label[i])));
			add(item[i]);
		}
		// Listeners are added last so that the selections made above fire no handler.
		language.addActionListener(this);
		fontName.addActionListener(this);
		fontSize.addActionListener(this);
		gameMode.addActionListener(this);
	}

	/**
	 * Placing the component at NORTH keeps it at its preferred height instead of stretched to fill
	 * the grid cell.
	 */
	static JPanel wrap(java.awt.Component c) {
		JPanel p = new JPanel(new BorderLayout());
		p.add(c, BorderLayout.NORTH);
		return p;
	}

	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		// A mode change returns early and does not rebuild the panels or the status bar.
		for (int i = 0; i < mode.length; i++) {
			if (s == mode[i]) {
				sData.mode = i;
				control.ex1.addExpByModeButton(i);
				control.repaintExpPanel();
				ACTIONLOG.writeActionLog("SETTING*MODE*" + i);
				sData.save();
				control.selectionAssistData.countNumber();
				return;
			}
		}
		// n is the setting button index 0 to 3 used for experience and the log.
		int n;
		if (s == language) {
			n = 0;
			sData.inJapanese = language.getSelectedIndex() == 0;
		} else if (s == fontName) {
			n = 1;
			sData.fontName = (String) fontName.getSelectedItem();
		} else if (s == fontSize) {
			n = 2;
			sData.fontSize = (Integer) fontSize.getSelectedItem();
		} else {
			n = 3;
			sData.gameMode = gameMode.isSelected();
		}
		control.ex1.addExpBySettingButton(n);
		ACTIONLOG.writeActionLog("SETTING*" + n + "*" + sData.inJapanese + "*" + sData.fontName + "*"
				+ sData.fontSize + "*" + sData.gameMode);
		sData.save();
		resetExpPanel();
		// the modules read labels and fonts when their panels are built
		control.panelSet(control.panelMiningIDs, control.panelVisualizationIDs, control.panelTextIDs, control.panelSizeX);
	}

	// shows the game status bar again with the new settings, or hides it
	void resetExpPanel() {
		// The old bar is removed first, so toggling the setting never leaves two bars in topPanel.
		if (control.expPanel != null) {
			ExpPanel.closeAllPanel();
			control.topPanel.remove(control.expPanel);
			control.expPanel = null;
		}
		if (sData.gameMode) {
			control.expPanel = new ExpPanel(control);
			control.topPanel.add(control.expPanel, BorderLayout.NORTH);
		}
		control.topPanel.revalidate();
		control.repaint();
	}

	public void closeWindow() {
		// The main window's setting toggle is cleared before the window holding this panel is
		// disposed.
		control.btSetting.setSelected(false);
		SwingUtilities.getWindowAncestor(this).dispose();
	}
}
