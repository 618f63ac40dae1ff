/*
 * Opens a window titled "Chapter" plus num that holds the ChapterPanel for that chapter. Its
 * height grows to 80 px for each sub-mission plus one, and is capped at the screen height minus
 * 140. If the display mode cannot be read, the height is set to 400. Closing the window clears the
 * tutorial button state on control.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;
import source.StoryControl;

public class PopUpForChapter extends JFrame{
	/**
	 * Thirteen slots, so num must be between 0 and 12.
	 */
	ChapterPanel[] chapterPanel = new ChapterPanel[13];
	Container pane = this.getContentPane();
	Control control;
	int number;
	public PopUpForChapter(int x, int y, int width, int height, Control c, int num){
		super("Chapter" + num);
		pane.setLayout(new BorderLayout());

		control = c;
		number = num;
		
		// Example: subMissionNumber[num] = 4 gives a height of at least 400; on a 768 px screen
		// the cap is 628.
		if (height < 80 * (StoryControl.subMissionNumber[num] + 1)){
			height = 80 * (StoryControl.subMissionNumber[num] + 1);
		}
		try{
			int maxHeight = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode().getHeight();
			if (height > maxHeight - 140){
				height = maxHeight - 140;
			}
		}
		catch(Exception e){
			// This replaces whatever height was worked out above, including the growth for
			// sub-missions.
			height = 400;
		}

		this.setBounds(x, y, width, height);
		this.setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		this.addWindowListener(new MyWindowListener());
		
		
		chapterPanel[num] = new ChapterPanel(control, num);
		pane.add(chapterPanel[num]);
		this.setVisible(true);
		
		
	}
	
	 class MyWindowListener extends WindowAdapter{
		
		//--------------------------------------------------------------
		// Window Closing.
		//--------------------------------------------------------------
		public void windowClosing(WindowEvent e){
			control.btTutorial.setSelected(false);
			control.characterTutorial = 0;
			control.setCharacterTutorialButton();
		}
	}
}
