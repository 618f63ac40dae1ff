package source;

import javax.swing.JPanel;

/*
 * Changes the settings the program reads.
 */
public class SettingPanel extends JPanel {
	SettingPanel(SettingData sData, Control control) {
	}

	public void closeWindow() {}
}
