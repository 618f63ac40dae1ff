package source;

import javax.swing.JPanel;

/*
 * Lessons for users and developers.
 */
public class Support extends JPanel {
	public String[] classstage;
	public int classstage_num;
	public int ver;
}
