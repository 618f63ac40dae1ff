/*
 * Builds the pause menu shown inside a PopUpForPause window: a blue title strip above a scrollable
 * column of three buttons and one toggle, labelled from the first four lines of Pause.txt.
 * actionPerformed works out which control was used by comparing the event source. The first button
 * closes the window, the second resets the panel layout and reopens chapter selection, the third
 * restores a layout and ends the tutorial, and the toggle writes StoryControl.voice. Every path
 * that closes the window sets parent.popForPause to null, so a later click on the assist character
 * can open a new pause window.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import source.Control;
import source.FILEIO;
import source.StoryControl;

public class PausePanel extends JPanel implements ActionListener{
	
	JPanel allTopPanel, middlePanel, checkPanel, labelPanel;
	JLabel message;
	/**
	 * Two slots are allocated, but only scroll[0] is ever filled.
	 */
	JScrollPane[] scroll;
	JPanel checkBoxPanel;
	JButton[] button;
	JToggleButton toggleButton;
	/**
	 * Raised only while the constructor sets the toggle itself; actionPerformed returns at once
	 * while it is true, so StoryControl.voice is not written during setup.
	 */
	boolean autoSet;
	int fontsize = 16;
	String[] menuInJapanese;
	
	Control control;
	PopUpForAssist parent;
	
	PausePanel(Control univ, PopUpForAssist p){
		
		this.setLayout(new BorderLayout());
		
		control = univ;
		parent = p;
		
		button = new JButton[3];
		// Pause.txt must yield at least four entries: indexes 0 to 2 label the buttons and index 3
		// labels the toggle, so a shorter array throws when the buttons are built.
		menuInJapanese=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath + "source" + File.separator + "Tutorial" +  File.separator + "Pause.txt"));
	
	
		//最上部
		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.blue);
		this.add(allTopPanel, BorderLayout.NORTH);
	
		message = new JLabel();
		message.setFont(new Font(control.sp1.fontName, Font.BOLD, fontsize+2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);
	
		//中心部
		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1,1));
		this.add(middlePanel);
		
		scroll = new JScrollPane[2];
		
		
		// Four rows, one for each of the three buttons and the toggle, in the order they are added
		// below.
		labelPanel = new JPanel(new GridLayout(4, 1));
		labelPanel.setBackground(Color.green);
		
		for (int i = 0; i < 3; i++){
			button[i] = new JButton(menuInJapanese[i]);
			button[i].setBackground(Color.white);
			button[i].setFont(new Font(control.sp1.fontName, Font.BOLD, fontsize-4));
			button[i].addActionListener(this);
			labelPanel.add(button[i]);
		}
		
		toggleButton = new JToggleButton(menuInJapanese[3]);
		toggleButton.setBackground(Color.white);
		toggleButton.setFont(new Font(control.sp1.fontName, Font.BOLD, fontsize-4));
		toggleButton.addActionListener(this);
		labelPanel.add(toggleButton);
		
		checkBoxPanel = new JPanel(new BorderLayout());
		checkBoxPanel.setBackground(new Color(127,255,212));
		
		checkBoxPanel.add(labelPanel);
		scroll[0] = new JScrollPane(checkBoxPanel);
		middlePanel.add(scroll[0]);
		
		// When StoryControl.fromModule is set, the restart button cannot be used, so only close
		// and end remain.
		if(StoryControl.fromModule){button[1].setEnabled(false);}
		
		if(control.sp1.isWindows){toggleButton.setEnabled(false);}
		
		
		// The toggle starts out matching the current voice flag, so it shows what is already set.
		if(StoryControl.voice){
			autoSet = true;
			toggleButton.setSelected(true);
			autoSet = false;
		}
	}

	//--------------------------------------------------------------------------
	// View name.
	//--------------------------------------------------------------------------
	public void setTitleNames(){
		if(control.sp1.inJapanese){
			message.setText("Pause");
		}
		else{
			message.setText("Pause");
		}
	}
    
	//--------------------------------------------------------------------------
	// Close Window.
	//--------------------------------------------------------------------------
	public void componentWindowClose(Component c){
		
		// Disposes whichever window holds c; actionPerformed passes the clicked button, so the
		// pause frame itself closes.
		java.awt.Window window = SwingUtilities.getWindowAncestor(c);
		window .dispose();
	}
	
	//--------------------------------------------------------------------------
	// Action performed
	//--------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e){
		
		
		// The checks below are separate ifs rather than else-ifs, but each tests a different
		// source, so at most one branch runs for an event.
		if(autoSet){return;}
		/*-------------- Close pause window -----------------------*/
		if(e.getSource() == button[0]){
			componentWindowClose((Component) e.getSource());
			parent.popForPause = null;
		}
		
		/*-------------- Restart chapter---------------------------*/
		if(e.getSource() == button[1]){
			
			// These four arrays are passed together to control.panelSet as one fixed layout; the
			// end-chapter branch uses the same values.
			int[] newPanelModuleID = {40,	19,		1};
			int[] visualization={ 3,	3,		1};
			int[] newTextRefNumbers = { 0,	0,		0};
			int[] newPanelWidth = { 1,	2,		2};
			
			control.panelSet(newPanelModuleID, visualization, newTextRefNumbers, newPanelWidth);
			
			// Small chapter windows are closed before the chapter selection popup is reopened with
			// StoryControl.SelectMode, so the old ones do not stay open beside the new one.
			StoryControl.CloseAllSmallChapterWindow();
			
			componentWindowClose((Component) e.getSource());
			parent.popForPause = null;
			StoryControl.PopPanelForChapter(StoryControl.SelectMode, control);
		}
		
		/*-------------- Voice flag -------------------------------*/
		if(e.getSource() == toggleButton){
			StoryControl.voice = toggleButton.isSelected();
		}
		
		/*-------------- End Chapter-------------------------------*/
		if(e.getSource() == button[2]){
			// A tutorial entered from a module goes back to the saved last* layout, and fromModule
			// is cleared so the restart button works again next time; otherwise the fixed layout
			// is applied.
			if(StoryControl.fromModule){
				control.panelSet(control.sp1.lastMiningID, control.sp1.lastVisualizationID, control.sp1.lastTextID, control.sp1.lastBalancedPanelSizeX);
				StoryControl.fromModule = false;
			}
			else{
				int[] newPanelModuleID = {40,	19,		1};
				int[] visualization={ 3,	3,		1};
				int[] newTextRefNumbers = { 0,	0,		0};
				int[] newPanelWidth = { 1,	2,		2};
				
				control.panelSet(newPanelModuleID, visualization, newTextRefNumbers, newPanelWidth);
			}
			
			control.closePopForStory();
			

			componentWindowClose((Component) e.getSource());
			parent.popForPause = null;
			// These three steps reset the tutorial button state, the same as closing a
			// PopUpForChapter window.
			control.btTutorial.setSelected(false);
			control.characterTutorial = 0;
			control.setCharacterTutorialButton();
			
		}
	}
}
