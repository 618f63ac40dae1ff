package source;

import javax.swing.JFrame;

/*
 * Records an interpretation: result, meaning, importance and the noticed panels.
 */
public class PopUpForInterpretation extends JFrame {
}
