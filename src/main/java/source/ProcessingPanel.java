package source;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/*
 * A progress bar with a comment above it and an advice below it.
 */
public class ProcessingPanel extends JPanel {
	JProgressBar bar = new JProgressBar(0, 100);

	ProcessingPanel(int x, int y, int w, int h, String buttonType, Color color, String comment, String advice) {
		super(new BorderLayout());
		setBackground(Color.white);
		setBorder(BorderFactory.createTitledBorder(buttonType));
		bar.setForeground(color);
		bar.setStringPainted(true);
		add(new JLabel(comment), BorderLayout.NORTH);
		add(bar, BorderLayout.CENTER);
		add(new JLabel(advice), BorderLayout.SOUTH);
	}

	// one step of a tenth
	public void setPercent() {
		setPercent(bar.getValue() + 10);
	}

	public void setPercent(int trigger) {
		bar.setValue(trigger);
	}
}
