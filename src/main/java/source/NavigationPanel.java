/*
 * Shows the guidance text of the current navigation step in a read-only, wrapping text area. The
 * constructor registers the panel with navigationControl, so each later setSoundNumber refreshes
 * it through showStep.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/*
 * Shows the guidance of the current navigation step and follows each new step.
 */
public class NavigationPanel extends JPanel {
	Control control;
	JTextArea guidance = new JTextArea();

	NavigationPanel(Control control) {
		super(new BorderLayout());
		this.control = control;
		guidance.setEditable(false);
		guidance.setLineWrap(true);
		guidance.setFont(new Font(control.sp1.fontName, Font.BOLD, control.sp1.fontSize));
		add(new JScrollPane(guidance));
		control.navigationControl.navigationPanel = this;
		showStep();
	}

	void showStep() {
		guidance.setText(control.navigationControl.getGuidance());
	}

	public void closeWindow() {
		// Unregistering comes first so later steps stop refreshing this panel, and the navigation
		// button is shown off again.
		control.navigationControl.navigationPanel = null;
		control.btNavigation.setSelected(false);
		SwingUtilities.getWindowAncestor(this).dispose();
	}
}
