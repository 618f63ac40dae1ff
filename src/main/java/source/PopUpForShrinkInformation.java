/*
 * Shows an always-on-top frame listing the chain of shrink conditions applied to the focus, with
 * undo, redo and invert buttons. Localized strings are read from shrinkJapanese.txt under the
 * given absolute path into inJapanese, whose entries supply the messages, arrow, spacing and
 * invert label. reviseData and reviseInvertionData store a condition at index number in the
 * caller's array, then redraw entries 0 to number. The undo and redo buttons step
 * control.focus.shrinkCount between 0 and shrinkCurrentMax and reapply the focus condition.
 * Closing deselects control.btd3.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PopUpForShrinkInformation extends JFrame{

	public ShrinkInformationPanel shrinkInformationPanel;
	Container pane;
	String absolutePath;
	String[] inJapanese;
	Control control;
	
	public JButton invertion,undo,redo;
	
	PopUpForShrinkInformation(
	int x,
	int y,
	int wsX,
	int wsY,
	int fontSize,
	String fontName,
	String windowName,
	String absolutePath,
	Control control
	){
		
		super(windowName);
		pane=getContentPane();
		pane.setLayout(new BorderLayout());
		
		addWindowListener(new MyWindowListener());
		
		this.control=control;
		
		//absolutePath
		this.absolutePath=absolutePath;
		//read Japanese Text
		readJapanese();
		
		//setting window bounds
		setBounds(
		x,
		y,
		wsX,
		wsY
		);
		
		setBackground(
		new Color(255,248,220)
		);
		
		
		setAlwaysOnTop(true);
		
		// The panel is created after readJapanese because it reads inJapanese for the invert label
		// when control.sp1.inJapanese is true.
		shrinkInformationPanel=new ShrinkInformationPanel(fontSize,fontName,control.sp1.inJapanese);
		//add shrink information
		pane.add(shrinkInformationPanel);
		
		
		//set visible
		setVisible(true);
	
	}
	
	
	public void readJapanese(){
	
		/*absolute path for japanese*/
		String japaneseFile=
		absolutePath
		+"source" 
		+File.separator
		+"japaneseText"
		+File.separator
		+"shrinkJapanese.txt";
		
		// This class reads indexes 0 to 4 and 9, so the file must yield at least ten entries.
		inJapanese=FILEIO.TextFileAllReadCodeArray
		 (new File(japaneseFile));
	
	}
	
	
	//panel refresh
	void resetPanel(){
	
		shrinkInformationPanel.resetPanel();
	
	}
	
	//change position
	void moveY(int differenceY){
	
		setBounds(
		getX(),
		getY()+differenceY,
		getWidth(),
		getHeight()
		);
	}
	//size change
	void reSize(int base,int number,int height){
		
		// Height grows by one row per condition from index 0 to number: base 40, number 2 and
		// height 20 give 40+3*20=100.
		setSize(
		getWidth(),
		base
		+(number+1)*height
		);
			
	}
	
	
	//revise shrink data; returns whether the shrunk number changed
	public boolean reviseData(String from,String to,int type,String word,int count,int total,
	ShrinkData[] shrinkCondition,int number){
	
		// Returns false when the step shrank nothing (count 0), when it left as many as the
		// previous condition, or, for the first condition only, when count equals total; for
		// example, number 0, total 50 and count 50 give false.
		boolean updated=true;
		String message="";
		
		// Types 1 to 3 take entries 2 to 4, and any other type leaves the message empty.
		if(type==1)message=inJapanese[2];
		else if(type==2)message=inJapanese[3];
		else if(type==3)message=inJapanese[4];
		
		// Slot number is overwritten, so the array needs at least number+1 slots, and createPanel
		// also reads every slot before it.
		shrinkCondition[number]=
		new ShrinkData	(from,to,message,word,count,control.text.focus.getFocusSegments());
		//create panel
		shrinkInformationPanel.createPanel(shrinkCondition,number,true);
		
		/*判定処理*/
		if(count==0){
		
			updated=false;
		
		}else if(number>0){
		
			// With number above 0, total is not consulted; only the previous condition's
			// shrunkNumber matters.
			if(shrinkCondition[number-1].shrunkNumber==count)
			updated=false;
			
		}else if(count==total){
		
			updated=false;
			
		}
		
		return updated;
		
	}
	
	/*for invertion*/
	public void reviseInvertionData(int shrunkNumber,ShrinkData[] shrinkCondition,int number){
		
		// Unlike reviseData, this updates the existing entry at number in place, so that entry
		// must already be non-null.
		shrinkCondition[number]
		.createInvertionData(shrunkNumber,control.text.focus.getFocusSegments());
		//create panel
		shrinkInformationPanel.createPanel(shrinkCondition,number,true);
		
	}
	
	public void recallData(
	ShrinkData[] shrinkCondition,
	int number
	){
	
		shrinkInformationPanel.createPanel(shrinkCondition,number,true);
		
	}
	
	
	/*class for shrink information panel*/
	class ShrinkInformationPanel extends JPanel implements ActionListener{
		JTextArea text1;
		JPanel southPanel;
		
		ShrinkInformationPanel(int fontSize,String fontName,boolean flag){
			
			//the border layout
			setLayout(new BorderLayout());
			//背景色
			setBackground(new Color(255,248,220));
			
			//create text area
			text1=new JTextArea();
			text1.setFont(new Font(fontName,Font.BOLD,fontSize));
			text1.setForeground(Color.black);
			text1.setBackground(new Color(255,248,220));
			text1.setEditable(false);
			text1.setCaretPosition(0);
			add(text1);
			
			//create south panel
			southPanel=
			new JPanel
			(new GridLayout(1,3));
			if(flag)
			invertion=new JButton(inJapanese[9]);
			else
			invertion=new JButton("focus invertion");
			invertion.setBackground(Color.YELLOW);
			invertion.setOpaque(true);
			invertion.addActionListener(this);
			
			undo=new JButton("<<");
			undo.setBackground(Color.YELLOW);
			undo.setOpaque(true);
			undo.addActionListener(this);
			
			redo=new JButton(">>");
			redo.setBackground(Color.YELLOW);
			redo.setOpaque(true);
			redo.addActionListener(this);
			
			southPanel.add(undo);
			southPanel.add(redo);
			southPanel.add(invertion);
			
			//set panel to south position
			add(southPanel,BorderLayout.SOUTH);
			// All three buttons start disabled; the undo and redo handlers below re-enable each
			// other as shrinkCount moves.
			undo.setEnabled(false);
			redo.setEnabled(false);
			invertion.setEnabled(false);
			
			
		}
		
		void createPanel(ShrinkData[] correctData,int remains,boolean flag){
			
			/*for space*/
			String space="";
			String yajirusi="";
			
			if(flag){
			
				// createPanel is always called with flag true here, so spaces in messages become
				// inJapanese[0] and the arrow is inJapanese[1].
				space=inJapanese[0];
				yajirusi=inJapanese[1]+" ";
			
			}else{
			
				space=" ";
				yajirusi="-> ";
			
			}
			
			/*creating panel*/
			String front="";
			// Earlier conditions appear one per line and the condition at remains comes last
			// behind the arrow; for example, remains 2 shows entries 0 and 1, then the arrow and
			// entry 2.
			for(int i=0;i<remains;i++){
			
				front=front
				+correctData[i].message.replace(" ",space)
				+System.getProperty("line.separator");
				
			}
			String message=front+yajirusi+correctData[remains].message.replace(" ",space);
			
			text1.setText(message);
			
		}
		/*resetting panel*/
		void resetPanel(){
			
			text1.setText("");
			
		}
		
		public void actionPerformed(ActionEvent e){
		
			/*actions for invertion, undo and redo*/
			
			if(e.getSource()==invertion){
				control.focus.setInvertionCondition();
				
				control.setDisplayAllByFocus();
				control.resetSelectPanelDataByFocusAll();
		
			}
			if(e.getSource()==undo){
			
				// Undo stops at 0 and redo at shrinkCurrentMax; reaching a bound disables that
				// button and enables the other, so shrinkCount 1 followed by undo gives 0 and
				// greys out undo.
				if(control.focus.shrinkCount==0)return;
				//shrinkCount should be decreased
				control.focus.shrinkCount--;
				if(control.focus.shrinkCount==0)undo.setEnabled(false);
				redo.setEnabled(true);
				
				// setCondition is called after the count changes, so it sees the new shrinkCount.
				control.focus.setCondition();
		
			}
			if(e.getSource()==redo){
				if(control.focus.shrinkCount==control.focus.shrinkCurrentMax)return;
				//shrinkCount should be increased
				control.focus.shrinkCount++;
				if(control.focus.shrinkCount==control.focus.shrinkCurrentMax)redo.setEnabled(false);
				undo.setEnabled(true);
				
				control.focus.setCondition();
			}
		}
	}
	
	//window listener
	class MyWindowListener extends WindowAdapter{
	
		public void windowClosing(WindowEvent e){
				
			control.btd3.setSelected(false);
			
		}
		public void windowClosed(WindowEvent e){
			
			control.btd3.setSelected(false);
		}
	}

}
