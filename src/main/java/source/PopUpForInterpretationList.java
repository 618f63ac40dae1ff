package source;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/*
 * Lists the recorded interpretations: SelectInterpretation (importance filter, move/load/delete
 * the list) above InterpretationListPanel (the interpretations of at least the threshold).
 */
public class PopUpForInterpretationList extends JFrame {
	Control control;
	int dataNumber;
	int threshold = 1;
	SelectInterpretation selectInterpretation;
	JScrollPane listPane;

	PopUpForInterpretationList(int x, int y, int w, int h, Control control, String title) {
		super(title);
		this.control = control;
		WINDOWACTIONLOG windowActionLog = new WINDOWACTIONLOG(this, "INTERPRETATIONLIST");
		addComponentListener(windowActionLog.componentListener);
		addWindowListener(windowActionLog.windowListener);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				control.closePopForInterpretationList();
			}
		});
		selectInterpretation = new SelectInterpretation(this);
		add(selectInterpretation, BorderLayout.NORTH);
		changeThreshold();
		setBounds(x, y, w, h);
		setVisible(true);
	}

	// rebuilds the list with the interpretations of importance threshold and more
	public void changeThreshold() {
		if (listPane != null) {
			remove(listPane);
		}
		listPane = new JScrollPane(new InterpretationListPanel(this, control, threshold));
		add(listPane, BorderLayout.CENTER);
		validate();
		repaint();
	}
}
