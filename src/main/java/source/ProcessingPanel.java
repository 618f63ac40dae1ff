package source;

import java.awt.Color;

import javax.swing.JPanel;

/*
 * A progress bar with a comment and an advice.
 */
public class ProcessingPanel extends JPanel {
	ProcessingPanel(int x, int y, int w, int h, String buttonType, Color color, String comment, String advice) {
	}

	public void setPercent() {}
	public void setPercent(int trigger) {}
}
