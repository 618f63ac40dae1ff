/*
 * Shows an always-on-top "Navigation" frame at the given bounds, holding a NavigationPanel for the
 * control. A close request is passed to the panel's closeWindow.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class PopUpForNavigation extends JFrame{ 

	Container pane;
	NavigationPanel navigationPanel;
	
	PopUpForNavigation(
	Control control,
	int x,
	int y,
	int wsX,
	int wsY,
	Navigation navigation
	){
	
		super("Navigation");
		
		pane=getContentPane();
		pane.setLayout(new BorderLayout());
		
		setBounds(x,y,wsX,wsY);
		
		setAlwaysOnTop(true);
        pane.setBackground(Color.white);
		
		navigationPanel=new NavigationPanel(control);
		// navigationPanel is assigned before the listener is attached, so windowClosing never
		// finds it null.
		WindowListener windowListener=new MyWindowListener();
        addWindowListener(windowListener);
		pane.add(navigationPanel);

		setVisible(true);
	
	}
	
	
	class MyWindowListener extends WindowAdapter{

		public void windowClosing(WindowEvent e){
			navigationPanel.closeWindow();
		}
	}


}
