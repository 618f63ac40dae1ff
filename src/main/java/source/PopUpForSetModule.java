/*
 * Shows an always-on-top frame holding a SetModulePanel, and saves panel information on close only
 * if the module choices changed. At construction it snapshots two IDs for each control panel: the
 * mining ID of its selected module and the visualization ID paired with it. On the closed event,
 * checkDifference takes a fresh snapshot and compares it with that backup. A close request only
 * deselects control.btx.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class PopUpForSetModule extends JFrame{

	Container pane;
	Control control;
	String windowName;
	SetModulePanel setModulePanel;
	
	/*module IDs for difference check*/
	int[] miningIDs;
	int[] visualizationIDs;

	int[] lastMiningIDs;
	int[] lastVisualizationIDs;
	int lastPanelNumber;

	PopUpForSetModule(
	SettingData sData,
	int x,
	int y,
	int width,
	int height,
	Control control,
	int ppID,
	String name
	){
		
		super(name);
		
		/*window name*/
		if(ppID==0)
		windowName="ALLSET"+"NAME";
		else
		windowName="ALLSET"+"IMAGE";
		
		pane=getContentPane();
		
		pane.setLayout(new BorderLayout());
		
		setBounds(x,y,width,height);
		
		setAlwaysOnTop(true);
        pane.setBackground(Color.white);
		
		setModulePanel=new SetModulePanel(control,ppID);
		pane.add(setModulePanel);

		setVisible(true);
		
		// control must be set before createBackupIDs, which reads control.panelNumber and
		// control.panel.
		this.control=control;
		
		this.addComponentListener(
		new WINDOWACTIONLOG(this,windowName).componentListener
		);
		WindowListener windowListener=new MyWindowListener();
	    addWindowListener(windowListener);
	    
	    /*backup for information*/
	    createBackupIDs();
	    
	}
	public void setMenu(){
	
		setModulePanel.setMenu();
		
	}
	
	public void closeInformationWindow(){
	
		if(setModulePanel!=null)
		setModulePanel.closeInformationWindow();
		
	}
	
	//window listener
	class MyWindowListener extends WindowAdapter{
	
		public void windowClosing(WindowEvent e){
			
			control.btx.setSelected(false);
			
		}
		public void windowClosed(WindowEvent e){
			//nothing changed, nothing to save
			if(checkDifference())return;
			
			control.savePanelInformation();
		}
	}
	
	boolean checkDifference(){
	
		getPanelInformation();
	
		// A changed panel count counts as a difference, and it also keeps the loop below from
		// reading past either backup array.
		if(miningIDs.length!=lastPanelNumber)
		return false;
		
		/*difference check*/
		for(int i=0;i<lastPanelNumber;i++){
		
			if(lastMiningIDs[i] !=miningIDs[i])
			return false;
			
			if(lastVisualizationIDs[i] !=visualizationIDs[i])
			return false;
			
		}
		
		return true;
			
	}
	
	void getPanelInformation(){
		
		miningIDs=new int[control.panelNumber];
		visualizationIDs=new int[control.panelNumber];
		for(int i=0;i<control.panelNumber;i++){
			// selected_module indexes the panel's miningIDs, and pair_visu maps that module to an
			// index into visualizationIDs; for example, selected_module 1 with pair_visu[1]=3
			// records miningIDs[1] and visualizationIDs[3].
			miningIDs[i]=control.panel[i].miningIDs[control.panel[i].selected_module];
			visualizationIDs[i]
			=control.panel[i].visualizationIDs[control.panel[i].pair_visu[control.panel[i].selected_module]];
		}
	}
	
	public void createBackupIDs(){
		
		getPanelInformation();
		
		lastPanelNumber=miningIDs.length;
		// The backup gets its own arrays, and getPanelInformation replaces miningIDs and
		// visualizationIDs with new arrays on every call.
		lastMiningIDs=new int[miningIDs.length];
		lastVisualizationIDs=new int[visualizationIDs.length];
		
		for(int i=0;i<miningIDs.length;i++)
		lastMiningIDs[i]=miningIDs[i];
		
		for(int i=0;i<visualizationIDs.length;i++)
		lastVisualizationIDs[i]=visualizationIDs[i];
		

	}

}
