/*
 * Builds a four-choice question panel: a blue title bar above four answer buttons in a scrolling
 * column. A click checks the pressed button against the correct one and optionally plays a right
 * or wrong sound. It then tells StoryControl which serif comes next and closes the window that
 * holds the panel.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import source.Control;
import source.StoryControl;

//四択の問題パネル
public class QuestionPanel extends JPanel implements ActionListener {
	
	JPanel allTopPanel, middlePanel, checkPanel, labelPanel;
	JLabel message;
	
	JScrollPane[] scroll;
	JPanel checkBoxPanel;
	
	/**
	 * ans is the 1-based index of the correct button; T and F are the serif numbers passed to
	 * StoryControl.SerifControl after a right or wrong answer.
	 */
	int ans, number,T,F;
	String [] Answer = new String [4];
	boolean sound;
	
	JButton[] button;

	int fontsize = 16;
	String [] menuInJapanese;
	boolean autoSet;
	
	Control control;
	
	QuestionPanel(Control control, int number,String Answer1,String Answer2,String Answer3,String Answer4, 
			int ans, int T, int F, boolean sound)
	{
		setLayout(new BorderLayout());
		this.control = control;
		
		this.number = number;
		this.ans = ans;
		this.T = T;
		this.F = F;
		this.sound = sound;
		this.Answer[0] = Answer1;
		this.Answer[1] = Answer2;
		this.Answer[2] = Answer3;
		this.Answer[3] = Answer4;
		
		button = new JButton[4];
		
		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.blue);
		add(allTopPanel,BorderLayout.NORTH);
		
		message = new JLabel();
		// The title font is two points larger than fontsize and uses the font name from
		// control.sp1.
		message.setFont(new Font(control.sp1.fontName,Font.BOLD,fontsize+2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);
		
		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1,1));
		add(middlePanel);
		
		scroll=new JScrollPane[2];
		
		checkPanel = new JPanel(new GridLayout(4,1));
		checkPanel.setBackground(Color.blue);
		labelPanel = new JPanel(new GridLayout(4,1));
		labelPanel.setBackground(Color.green);
		
		for(int i = 0;i < 4;i++)
		{
			// Button order follows Answer1 to Answer4, so button[ans-1] is the correct one.
			button[i] = new JButton(Answer[i]);
			button[i].setBackground(Color.white);
			button[i].addActionListener(this);
		}
		
		for(int i=0; i<4; i++){
			labelPanel.add(button[i]);
		}
		
		checkBoxPanel=new JPanel(new BorderLayout());
		checkBoxPanel.setBackground(Color.green);
		checkBoxPanel.add(labelPanel);
		// The buttons fill the centre and checkPanel holds the west side.
		checkBoxPanel.add(checkPanel, BorderLayout.WEST);
		
		scroll[0]=new JScrollPane(checkBoxPanel);
		middlePanel.add(scroll[0]);
	}
	
	public void setTitleNames()
	{
		if(control.sp1.inJapanese)
		{
			message.setText("Select Answer");
		}
		else
		{
			message.setText("Select Answer");
		}
	}

	public void componentWindowClose(Component component) {
		// Closes whichever window contains the given component; here that is the clicked button,
		// so it closes the question's own window.
		SwingUtilities.getWindowAncestor(component).dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// While autoSet is true, clicks are ignored.
		if(autoSet)
			return;

		// ans must be 1 to 4; any other value indexes outside the button array.
		if(e.getSource()==button[ans-1])
		{
			if(sound)
			{
				new SoundPlay(control.absolutePath, "correct_answer.wav");
				// SoundPlay plays on its own thread, so this one-second pause lets the sound be
				// heard before the window closes.
				try {Thread.sleep(1000);} catch (InterruptedException e1) {}
			}
			
			// A correct answer jumps to serif T, passing true as the forward clicks in
			// PopUpForSerif do.
			StoryControl.SerifControl(T,true);
			componentWindowClose((Component) e.getSource());
		}
		else
		{
			if(sound)
			{
				new SoundPlay(control.absolutePath, "incorrect_answer.wav");
				try {Thread.sleep(1000);} catch (InterruptedException e1) {}
			}
			
			StoryControl.SerifControl(F,true);
			componentWindowClose((Component) e.getSource());
		}
	}

}
