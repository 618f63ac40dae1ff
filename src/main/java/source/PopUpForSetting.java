/*
 * Shows a settings frame at the given bounds holding a SettingPanel built from the setting data
 * and control. Its component events are logged under "SETTING", and a close request is handled by
 * the panel's closeWindow.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*Pop up frame for setting menu*/
public class PopUpForSetting extends JFrame{

	SettingPanel settingPanel;
	Container pane;
	String windowName;
	
	PopUpForSetting(
	SettingData sData,
	int x,
	int y,
	int width,
	int height,
	Control control,
	String name
	){
		
		super(name);
		/*window name*/
		windowName="SETTING";
		pane=getContentPane();
		pane.setLayout(new BorderLayout());
		
		/*utilization of log data*/
		addComponentListener(
		new WINDOWACTIONLOG(this,windowName).componentListener
		);
		// Listeners are attached before setBounds and setVisible, so the component events those
		// calls raise already reach the logger.
		addWindowListener(new MyWindowListener());
		
		setBounds(x,y,width,height);
		
		pane.setBackground(Color.white);
		
		settingPanel=new SettingPanel(sData,control);
		pane.add(settingPanel);
		
		setVisible(true);
		
	}
	
	class MyWindowListener extends WindowAdapter{

		public void windowClosing(WindowEvent e){
			
			settingPanel.closeWindow();

		}

	}


}
