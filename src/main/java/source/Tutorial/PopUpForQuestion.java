/*
 * Opens a 200 by 200 px, always-on-top window titled "Question" that holds a QuestionPanel and
 * passes every constructor argument on to it. Closing it from the title bar does nothing, so the
 * window stays until code disposes it.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;

import source.Control;

public class PopUpForQuestion extends JFrame{
	QuestionPanel questionPanel;
	Container pane = this.getContentPane();
	
	public PopUpForQuestion(Control c, int number, String Answer1, String Answer2, String Answer3, String Answer4, int ans, int T, int F, boolean sound){
		
		super("Question");
		pane.setLayout(new BorderLayout() );
		
		this.setBounds(300, 300, 200, 200);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		
		questionPanel = new QuestionPanel(c, number, Answer1, Answer2, Answer3, Answer4, ans, T, F, sound);
		pane.add(questionPanel);
		
		this.setVisible(true);
		
	}
}
