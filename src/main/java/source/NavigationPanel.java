package source;

import javax.swing.JPanel;

/*
 * Shows the guidance of the current navigation step.
 */
public class NavigationPanel extends JPanel {
	NavigationPanel(Control control) {
	}

	public void closeWindow() {}
}
