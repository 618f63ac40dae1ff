package source;

import javax.swing.JPanel;

/*
 * Draws the stored panel combinations and sets the panels on a click.
 */
public class SelectionAssistPanel extends JPanel {
	SelectionAssistPanel(PopUpForSelectionAssist frame, Control control) {
	}
}
