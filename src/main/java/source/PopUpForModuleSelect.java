/*
 * Shows an always-on-top tool-setting frame holding a SetToolPanel2 built from the given module
 * names. The frame sits 50 pixels below the top of the control's on-screen position and is 50
 * pixels shorter than the control. A close request asks the panel to close its own windows. After
 * the frame is closed, the control saves panel information unless the panel's cancel flag is set.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class PopUpForModuleSelect extends JFrame{

	Container pane;
	SetToolPanel2 setToolPanel2;
	String windowName;
	Control control;
	Select select;

	PopUpForModuleSelect(Control control,Select select,String[] moduleNames,
	int ppID,int number,String name){

		super(name);
		/*window name*/
		windowName="TOOLSET";
		pane=getContentPane();
		pane.setLayout(new BorderLayout());


		Point p=control.getLocationOnScreen();
		int locationX=(int)p.getX();
		int locationY=(int)p.getY()+50;
		
		setBounds(
		locationX,
		locationY,
		control.getWidth(),control.getHeight()-50
		);
		
		//window name determine
		if(ppID==0)windowName=windowName+number+"NAME";
		else if(ppID==1)windowName=windowName+number+"IMAGE";
		
		this.control=control;
		this.select=select;
		
		// The logger gets windowName as finally set: ppID 0 with number 2 gives "TOOLSET2NAME",
		// ppID 1 gives "TOOLSET2IMAGE", and any other ppID leaves plain "TOOLSET".
		this.addComponentListener
		(new WINDOWACTIONLOG(this,windowName).componentListener);
		WindowListener windowListener=new MyWindowListener();
        addWindowListener(windowListener);

        setAlwaysOnTop(true);
        pane.setBackground(Color.white);
		//the setting panel
		setToolPanel2=new SetToolPanel2(
		control,
		this,
		select,
		moduleNames,
		ppID
		);
		pane.add(setToolPanel2);

		setVisible(true);

	}
	//the setting menu
	public void setMenu(){
		setToolPanel2.setMenu();
	}
	class MyWindowListener extends WindowAdapter{

		public void windowClosing(WindowEvent e){
			setToolPanel2.closeWindows();

		}
		//save the panel information unless cancelled
		public void windowClosed(WindowEvent e){
			// Saving waits for the closed event, which a JFrame fires on dispose, not on hide.
			if(setToolPanel2.cancel==false)
			control.savePanelInformation();

		}
	}


}
