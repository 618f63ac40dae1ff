package source;

import javax.swing.JFrame;

/*
 * Lists the recorded interpretations.
 */
public class PopUpForInterpretationList extends JFrame {
	Control control;
	int dataNumber;
	int threshold = 1;

	public void changeThreshold() {}
}
