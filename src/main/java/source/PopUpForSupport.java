package source;

import javax.swing.JFrame;

/*
 * Hosts the lessons window: ver 0 the user lessons (btxx), ver 1 the developer lessons (btxxx).
 */
public class PopUpForSupport extends JFrame {
	Support support;

	public PopUpForSupport(Control control, int ver) {
		support = new Support(control, this, ver);
		setTitle(ver == 0 ? support.label(0, "SUPPORT FOR USERS") : support.label(1, "SUPPORT FOR DEVELOPERS"));
		WINDOWACTIONLOG log = new WINDOWACTIONLOG(this, ver == 0 ? "SUPPORT_USER" : "SUPPORT_DEVELOPER");
		addComponentListener(log.componentListener);
		addWindowListener(log.windowListener);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().add(support);
		setBounds(120, 80, 1000, 700);
		setVisible(true);
	}
}
