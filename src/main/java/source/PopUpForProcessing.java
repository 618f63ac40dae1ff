/*
 * Shows an always-on-top progress frame whose ProcessingPanel gets the same bounds, button type,
 * colour and texts. Both setPercent methods only forward to the panel, one of them with a trigger
 * value.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;

public class PopUpForProcessing extends JFrame{

	Container pane;
	ProcessingPanel processingPanel;
	String windowName;

	PopUpForProcessing(
	int startX,
	int startY,
	int wsX,
	int wsY,
	String buttonType,
	Color color,
	String comment,
	String advice,
	String name
	){

		super(name);
		/*window name*/
		windowName="PROCESS";
		pane=getContentPane();
		pane.setLayout(new BorderLayout());
		
		setBounds(startX,startY,wsX,wsY);
		
		setAlwaysOnTop(true);
        pane.setBackground(Color.white);
		
        processingPanel=
        new ProcessingPanel(startX,startY,wsX,wsY,buttonType,color,comment,advice);
		pane.add(processingPanel);
		
		setVisible(true);
		
		// The first fill runs only once the frame is visible; later fills come through the public
		// setPercent methods.
		setPercent();
			
	}
	
	/*fill actions*/
	public void setPercent(){
	
		processingPanel.setPercent();
		
	}
	
	public void setPercent(int trigger){
	
		processingPanel.setPercent(trigger);
		
	}

}
