package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class PopUpForSelectionAssist extends JFrame 
implements AdjustmentListener,MouseWheelListener{
	
	Container pane;
	JScrollPane scroll;
	SelectionAssistPanel selectionAssistPanel;
	//position of frame
	public int X,Y;
	public int windowSizeX,windowSizeY;
	boolean logStart;
	boolean autoSet;
	boolean panelCreated;
	PopUpForSelectionAssist myFrame;

	Control control;
	
	/*window name for logging*/
	String windowName;
	
	PopUpForSelectionAssist(
	int areaWidth,
	int areaHeight,
	Control control,
	String mainWindowName
	){
		
		super(mainWindowName);
		
		/*flag for window, on time setting*/
		logStart=false;
		autoSet=false;
		panelCreated=false;
		
		/*window name*/
		windowName="COMBINATION";
		//main frame
		pane=getContentPane();
		pane.setLayout(new BorderLayout());
		
		this.control=control;
		
		if(control.sp1.mode==0){
			//close operation->do nothing on close
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
		pane.setBackground(Color.blue);
		
		
		selectionAssistPanel=new SelectionAssistPanel(this,control);
		selectionAssistPanel.setBackground(Color.blue);
		
		scroll=new JScrollPane(selectionAssistPanel);
		scroll.setBackground(Color.blue);
		
		//add scroll
		pane.add(scroll);
		//add mouse wheel listener
		scroll.addMouseWheelListener(this);
		scroll.getHorizontalScrollBar().addAdjustmentListener(this);
		//component event logging
		this.addComponentListener(
		new WINDOWACTIONLOG(this,windowName).componentListener
		);
		//window listener
		WindowListener windowListener=new MyWindowListener();
		this.addWindowListener(windowListener);
		
		//window width by the number of data
		windowSizeX=control.selectionAssistData.dataNumber*220;
		int simpleAssistHeight=170;
		//set window height
		windowSizeY=simpleAssistHeight;
		
		//limit the width to the area width
		if(windowSizeX>areaWidth){
			windowSizeX=areaWidth;
		}
		
		X=(areaWidth-windowSizeX)/2;
		Y=65;
		
		//when mode is above 0 and manual selections exist, increase window height
		if(control.sp1.mode>0
		 && control.selectionAssistData.manSelectionNumber>0){
			windowSizeY+=15;
		
		}
		//when selection width is small, increase window height
		if(windowSizeX/control.selectionAssistData.dataNumber<220){
			windowSizeY+=15;
		}
		
		//add guide panel height for game mode
		if(
		control.sp1.gameMode
		){
			Y+=65;
		
		}
		
		setBounds(X,Y,windowSizeX,windowSizeY);
		//suppress logging while showing the window
		autoSet=true;
		setVisible(true);
		autoSet=false;
		
		myFrame=this;
	}
	
	/*re-construction*/
	void reConstruction(){
	
		
		autoSet=true;
		pane.remove(scroll);
		selectionAssistPanel=new SelectionAssistPanel(this,control);
		selectionAssistPanel.setBackground(Color.blue);
		
		scroll=new JScrollPane(selectionAssistPanel);
		scroll.setBackground(Color.blue);
		
		scroll.addMouseWheelListener(this);
		scroll.getHorizontalScrollBar().addAdjustmentListener(this);
		
		//add scroll
		pane.add(scroll);
		
		pane.validate();
	
		autoSet=false;
		
	}
	
	//Scroll bar is moved
	public void adjustmentValueChanged(AdjustmentEvent e){
	
		if(autoSet)return;
		
		if(panelCreated)
		ACTIONLOG.writeMouseLog("COMBINATION","DRAG(BAR-ADJUSTED)");
		
	}
	
	//mouse wheel logging
	public void mouseWheelMoved(MouseWheelEvent e){
		
		
		ACTIONLOG.writeMouseWheelLog("COMBINATION",e.getWheelRotation());
	
	}
	
	//window listener: deselect the button on close
   	class MyWindowListener extends WindowAdapter{
		public void windowClosing(WindowEvent e){
			
			control.autoSet=true;
			control.bt72.setSelected(false);
			control.autoSet=false;
			
		}
		public void windowClosed(WindowEvent e){
			
			
			control.autoSet=true;
			control.bt72.setSelected(false);
			control.autoSet=false;
			
		}
   	}

}
