package source;

import javax.swing.JPanel;

/*
 * Shows every panel's mining and visualization module and changes them all.
 */
public class SetModulePanel extends JPanel {
	SetModulePanel(Control control, int ppID) {
	}

	public void setMenu() {}
	public void closeInformationWindow() {}
}
