package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;

import source.Control;

public class PopUpForQuestion extends JFrame{
	QuestionPanel questionPanel;
	Container pane = this.getContentPane();
	
	public PopUpForQuestion(Control c, int s, String q, String c1, String c2, String c3, int t1, int t2, int t3, boolean antialias){
		
		super("Question");
		pane.setLayout(new BorderLayout() );
		
		this.setBounds(300, 300, 200, 200);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		
		questionPanel = new QuestionPanel(c, s, q, c1, c2, c3, t1, t2, t3, antialias);
		pane.add(questionPanel);
		
		this.setVisible(true);
		
	}
}
