/*
 * Opens a white, always-on-top window titled Story at the given bounds, holding a StoryPanel built
 * for the given type. It resets the tutorial controls when the user closes the window.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;

//ストーリーウィンドウの作成
@SuppressWarnings("serial")
public class PopUpForStory extends JFrame {
	
	public StoryPanel storyPanel;
	Container pane = getContentPane();
	
	Control control;
	
	public PopUpForStory(int posionx, int positiony, int dx, int dy, Control control,int type) {
		super("Story");
		
		pane.setLayout(new BorderLayout());
		this.control = control;
		
		setBounds(posionx,positiony, dx, dy);
		setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		
		//パネル生成
		storyPanel = new StoryPanel(control,type);//パネル生成
		pane.add(storyPanel);
		
		addWindowListener(new MyWindowListener());
		
		setVisible(true);
	}
	
	//閉じたときにチュートリアルボタンを元に戻す
	class MyWindowListener extends WindowAdapter{
		public void windowClosing(WindowEvent e){
			// Closing deselects the tutorial button and sets characterTutorial to 0 before
			// setCharacterTutorialButton is called, so that call sees the reset value.
			control.btTutorial.setSelected(false);
			control.characterTutorial = 0;
			control.setCharacterTutorialButton();
		}
	}
}
