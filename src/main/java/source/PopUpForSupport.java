package source;

import javax.swing.JFrame;

/*
 * Hosts the lessons window.
 */
public class PopUpForSupport extends JFrame {
}
