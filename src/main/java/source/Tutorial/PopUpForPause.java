/*
 * Opens a 200 by 200 px, always-on-top window titled "PAUSE" at (300,300) that holds a PausePanel.
 * Closing it from the title bar sets the owning PopUpForAssist's popForPause field to null, so the
 * next click on the assist character can open a new pause window.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;

public class PopUpForPause extends JFrame{
	PausePanel pausePanel;
	Container pane = this.getContentPane();
	PopUpForAssist parent;
	
	PopUpForPause(Control univ, PopUpForAssist p){
		super("PAUSE");
		pane.setLayout(new BorderLayout() );
		
		parent = p;
		
		this.setBounds(300, 300, 200, 200);
		this.setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		
		// The panel gets the same assist window, because its buttons also set that window's
		// popForPause to null when they close this frame.
		pausePanel = new PausePanel(univ, p);
		pane.add(pausePanel);
		
		this.addWindowListener(new MyWindowListener());
		this.setVisible(true);
		
	}
	

	//--------------------------------------------------------------------------
	// Window listener.
	//--------------------------------------------------------------------------
	class MyWindowListener extends WindowAdapter{
		
		//--------------------------------------------------------------
		// Window Closing.
		//--------------------------------------------------------------
		public void windowClosing(WindowEvent e){
			parent.popForPause = null;
		}
	}
}
