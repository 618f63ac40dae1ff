package source;

import javax.swing.JPanel;

/*
 * Chooses the mining and visualization module of one panel, by name or by image.
 */
public class SetToolPanel2 extends JPanel {
	boolean cancel = true;

	SetToolPanel2(Control control, PopUpForModuleSelect frame, Select select, String[] moduleNames, int ppID) {
	}

	public void setMenu() {}
	public void closeWindows() {}
}
