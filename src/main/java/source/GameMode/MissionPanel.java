/*
 * Builds a mission screen that lists 21 missions, one label each. A label shows the amount still
 * needed for its goal, or, once the goal is met, its name alone in red. The constructor loads
 * label text, a typing score and four tutorial files, then builds the layout and calls
 * createCenterPanel, which creates the labels and runs setTitleNames3 to evaluate every mission. A
 * reward is paid the first time a goal is seen as met, guarded by the static missionnumber array,
 * and Missionwrite logs it to LogData.txt. Two bottom toggle buttons forward clicks to matching
 * buttons on Control.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import source.Control;
import source.FILEIO;
import source.PopUpForInterpretation;
import source.PopUpForKnowledgeCreation;
import source.SettingData;

public class MissionPanel extends JPanel implements ActionListener{

	ExpPanel exppanel;
	ExpData expdata;
	
	DataPanel datapanel;
	JPanel allTopPanel;
	JPanel middlePanel;
	JPanel centerPanel;
	JPanel buttonPanel;
	JToggleButton btxx;
	JToggleButton btxxx;
	JPanel checkPanel;
	JPanel labelPanel;
	PopUpForKnowledgeCreation knowledge;
	PopUpForInterpretation interpretation;
	JLabel message;
	JLabel message2;
	JScrollPane scroll[];
	JPanel checkBoxPanel1;
	JPanel checkBoxPanel2;
	JLabel boxLabel[];
	JLabel mis[];
	ButtonGroup modeGroup;
	int sizeX;
	ButtonGroup leftGroup;

	/**
	 * posString, periodString and sunaString are declared here but are not read by the methods
	 * below.
	 */
	String posString[] = new String[9];
	String periodString[] = new String[3];
	String sunaString;

	String tutorial1[];
	String tutorial2[];
	String tutorial3[];
	String tutorial4[];
	int tutorialnumber1[];
	/**
	 * Sum of the integers read from tutorial1; it is compared with the line count n1 to decide
	 * mission index 2.
	 */
	int totaltutorialnumber1 = 0;
	int tutorialnumber2[];
	int totaltutorialnumber2 = 0;
	int tutorialnumber3[];
	int totaltutorialnumber3 = 0;
	int tutorialnumber4[];
	int totaltutorialnumber4 = 0;

	int noroop = 0;
	
	int miningtoolnumber = 0;
	int visualtoolnumber = 0;
	
	int miningoperationtoolnumber = 0;
	int visualoperationtoolnumber = 0;

	/**
	 * Line counts of the four tutorial files, taken in the constructor by reading each file again
	 * and counting readLine results.
	 */
	int n1,n2,n3;
	int n4 = 0;
	
	/**
	 * Base font size; the title label uses this plus 2 and the mission labels use this plus 6.
	 */
	int fontsize = 16;
	int i = 0;
	/**
	 * Number of mission labels and grid rows; index 0 to 20 of mis and missionnumber are the ones
	 * used.
	 */
	static int MISSIONNUMBER = 21;
	
	//各ミッションの状態
	//0で未達成, 1でミッションの報酬を受け取った状態
	static int[] missionnumber = {0,0,0,0,0,0,0,0,0,
			0,0,0,0,0,0,0,0,0,0,0,0,0};

	int score = 0;
	
	String menuInJapanese[];
	String TypingScore[];
	SettingData settingData;

	boolean autoSet;

	Control control;
	PopUpForMission popUp;
	
	ImageIcon icon;
	ImageIcon smallIcon;

	ImageIcon icon2;
	ImageIcon smallIcon2;

	Image smallImg;
	
	/**
	 * Deselects the mission toggle on exppanel first, so the toggle no longer shows as pressed,
	 * then asks exppanel to close the mission pop-up.
	 */
	public void closeWindow(){
/*****ウィンドウが閉じた場合*******/
		exppanel.mission.setSelected(false);
		exppanel.closePopForMission();

		
	}
	
	//ログ記録用の日時
	 	Calendar cal = Calendar.getInstance();
	     /**
	      * These stamps are taken once, when the panel object is created, so every log line this
	      * panel writes carries its creation time rather than the moment a mission was completed.
	      */
	     int year = cal.get(Calendar.YEAR);
	     int month = cal.get(Calendar.MONTH) + 1 ;
	     int day = cal.get(Calendar.DATE);
	     int hour = cal.get(Calendar.HOUR_OF_DAY);
	     int minute = cal.get(Calendar.MINUTE);
	     int second = cal.get(Calendar.SECOND);
	     
	/**
	 * Construction order matters: menuInJapanese must be loaded before setTitleNames and
	 * createCenterPanel read it, and the tutorial totals must be ready before setTitleNames3
	 * evaluates mission indexes 2 and 3.
	 */
	MissionPanel(Control control,PopUpForMission popUp){

		this.setLayout(new BorderLayout());
		this.settingData = control.sp1;
		
		this.control = control;
		this.popUp = popUp;
		
		menuInJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+
				File.separator+"GameMode"+File.separator+"Mission.txt"));
		
		TypingScore = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"module"+
				File.separator+"VisualizationModules"+File.separator+"TypingColor"+File.separator+"score.txt"));
		
		// Only the first line of score.txt is used; a non-integer value throws out of the
		// constructor.
		score = Integer.parseInt(TypingScore[0]);
		
		tutorial1 = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+
				File.separator+"operateForUser"+File.separator+"operateBeginner-1_clear.txt"));
		tutorial2 = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+
				File.separator+"operateForUser"+File.separator+"operateBeginner-2_clear.txt"));
		tutorial3 = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+
				File.separator+"operateForUser"+File.separator+"operateDocumentPolish_clear.txt"));
		tutorial4 = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+
				File.separator+"operateForDeveloper"+File.separator+"developerbeginner_clear.txt"));
		
		
		//一旦チュートリアルの個数を調べる
		try{
			BufferedReader br = new
					BufferedReader(new FileReader(control.absolutePath+"source"+
							File.separator+"operateForUser"+File.separator+"operateBeginner-1_clear.txt"));
			String line;
			while(null != (line = br.readLine())){
				   n1++;
			}
				br.close();
		} catch(Exception e){
		    System.out.println("Text Reading ERROR speechtext");
		}
			
		try{
			BufferedReader br = new
					BufferedReader(new FileReader(control.absolutePath+"source"+
							File.separator+"operateForUser"+File.separator+"operateBeginner-2_clear.txt"));
			String line;
			while(null != (line = br.readLine())){
				  n2++;
			}
				br.close();
		} catch(Exception e){
		    System.out.println("Text Reading ERROR speechtext");
		}	

		
		try{
			BufferedReader br = new
					BufferedReader(new FileReader(control.absolutePath+"source"+
							File.separator+"operateForUser"+File.separator+"operateDocumentPolish_clear.txt"));
			String line;
			while(null != (line = br.readLine())){
				  n3++;
			}
				br.close();
		} catch(Exception e){
		    System.out.println("Text Reading ERROR speechtext");
		}	

		try{
			BufferedReader br = new
					BufferedReader(new FileReader(control.absolutePath+"source"+
							File.separator+"operateForDeveloper"+File.separator+"developerbeginner_clear.txt"));
			String line;
			while(null != (line = br.readLine())){
		    	  n4++;
			}
				br.close();
		} catch(Exception e){
		    System.out.println("Text Reading ERROR speechtext");
		}	
		

		// Array sizes come from the line counts, not from the arrays FILEIO returned, so the parse
		// loops below rely on both readings seeing the same number of lines.
		tutorialnumber1 = new int[n1];
		tutorialnumber2 = new int[n2];
		tutorialnumber3 = new int[n3];
		tutorialnumber4 = new int[n4];
		

		// Each line must be an integer. For example, three lines "1","1","1" give total 3, which
		// equals n1 = 3.
		for(int k = 0; k < n1; k++){
			tutorialnumber1[k] = Integer.parseInt(tutorial1[k]);
			totaltutorialnumber1 = totaltutorialnumber1 +tutorialnumber1[k];
		}
	
		for(int j = 0; j < n2; j++){
			tutorialnumber2[j] =  Integer.parseInt(tutorial2[j]);
			totaltutorialnumber2 = totaltutorialnumber2 +tutorialnumber2[j];
		}
	
		for(int a = 0; a < n3; a++){
			tutorialnumber3[a] =  Integer.parseInt(tutorial3[a]);
			totaltutorialnumber3 = totaltutorialnumber3 +tutorialnumber3[a];
		}
		
		for(int b = 0; b < n4; b++){
			tutorialnumber4[b] =  Integer.parseInt(tutorial4[b]);
			totaltutorialnumber4 = totaltutorialnumber4 +tutorialnumber4[b];
		}

		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.red);
		this.add(allTopPanel,BorderLayout.NORTH);

		message = new JLabel();
			message.setFont(new Font(settingData.fontName, Font.BOLD, fontsize+2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);

		// One grid row per mission, so each label added in createCenterPanel takes one row in
		// index order.
		centerPanel = new JPanel(new GridLayout(MISSIONNUMBER, 1));
		centerPanel.setBackground(new Color(186,183,224));
		this.add(centerPanel);
		
		checkPanel = new JPanel(new GridLayout(5,1));
		labelPanel = new JPanel(new GridLayout(4,1));
		checkPanel.setBackground(new Color(127,255, 212));
		// The second setBackground call overrides the first, so checkPanel ends up blue and
		// labelPanel olive.
		checkPanel.setBackground(Color.blue);
		labelPanel.setBackground(new Color(127,255, 212));
		labelPanel.setBackground(new Color(121,132, 22));
		createCenterPanel();
		
		buttonPanel = new JPanel(new GridLayout(1,2));
		this.add(buttonPanel,BorderLayout.SOUTH);
		buttonPanel.setBackground(Color.green);
		buttonPanel.setOpaque(true);

		btxx = new JToggleButton();
		btxx.setFont(new Font(settingData.fontName, Font.PLAIN, settingData.fontSize));
		btxx.addActionListener(this);
		
		btxxx = new JToggleButton();
		btxxx.setFont(new Font(settingData.fontName, Font.PLAIN, settingData.fontSize));
		btxxx.addActionListener(this);
		
		// The button captions follow the language setting, taking entries 28 and 29 of Mission.txt
		// in Japanese mode and fixed English text otherwise.
		if (settingData.inJapanese){
			btxx.setText(menuInJapanese[28]);
			btxxx.setText(menuInJapanese[29]);
		}else{
			btxx.setText("MISSION FOR USER");
			btxxx.setText("MISSION FOR DEVELOPER");
		}
		
		buttonPanel.add(btxx);
		buttonPanel.add(btxxx);
		
		// Mode 0 or 1 disables both buttons, mode 2 leaves only the user-mission button usable,
		// and any other mode enables both.
		if(settingData.mode == 0||settingData.mode == 1){
			btxx.setEnabled(false);
			btxxx.setEnabled(false);
		}else if(settingData.mode == 2){
			btxxx.setEnabled(false);
		}
		
	}

	/**
	 * Labels are created and added before setTitleNames3 runs, because it sets text and colour on
	 * every mis entry.
	 */
	public void createCenterPanel(){
		mis = new JLabel[MISSIONNUMBER];
		for(int i = 0; i < MISSIONNUMBER; i++){
			mis[i] = new JLabel();
			mis[i].setFont(new Font(settingData.fontName, Font.BOLD, fontsize+6));			
		}

		for(int i = 0; i < MISSIONNUMBER; i++){
			centerPanel.add(mis[i]);
		}
		
		setTitleNames3();
	}

	public void setTitleNames(){
		if(settingData.inJapanese){
			message.setText(menuInJapanese[0]);
		}else{
			message.setText("MISSION");
		}
	}


	/**
	 * Appends rather than overwrites, so the log grows across runs. The date and time parts are
	 * joined with no separators or zero padding, so month 1 day 12 and month 11 day 2 both print
	 * as 112. I/O errors are only printed, and the reward has already been granted by then.
	 */
	public void Missionwrite(int i){
		 try {
			   File file = new File(control.absolutePath+"LogData.txt");
			   //for appending the file.
			   FileWriter fw = new FileWriter(file, true);
			   fw.write("mission"+i+":"+
			   	        	year+month+day+":"+hour+minute+second+
			   	        	"  /total"+ExpData.totaltimeint+"\n");
			   fw.close();
			 } catch (IOException e) {
			   System.out.println(e);
			}
	}
	
	
	/**
	 * Mission labels always take their text from Mission.txt, whatever the inJapanese setting.
	 * Entry 21 is the prefix before the remaining amount, and entries 22 to 25 are unit suffixes.
	 */
	public void setTitleNames3(){

			// Shows the rank still missing, e.g. rank 30 gives 70. Once the rank reaches 100, the
			// text is replaced by the bare name, so a negative remainder is never shown.
			mis[0].setText(menuInJapanese[1]+menuInJapanese[21]+(100-control.ex1.rank));
			if(control.ex1.rank >= 100){
				mis[0].setText(menuInJapanese[1]);	
					mis[0].setForeground(Color.red);
				// Because missionnumber is static, a reward paid here is not paid again by any
				// later MissionPanel while the entry stays 1. Mission indexes 0 and 1 are the ones
				// that call control.ex1.save() right after paying.
				if(missionnumber[0] == 0){
					control.ex1.addCoin(5000);
					missionnumber[0] = 1;
					
				   Missionwrite(1);
					
					control.ex1.save();
				}
			}
			
			mis[1].setText(menuInJapanese[2]+menuInJapanese[21]+(500-control.ex1.rank));
			if(control.ex1.rank >= 500){
				mis[1].setText(menuInJapanese[2]);
					mis[1].setForeground(Color.red);
				if(missionnumber[1] == 0){
					control.ex1.addCoin(10000);
					missionnumber[1] = 1;
					
				   Missionwrite(2);
					control.ex1.save();
				}
			}

			mis[2].setText(menuInJapanese[3]);
			// Complete only when each of the two beginner files sums to its own line count. Two
			// empty or unreadable files give 0 == 0 and so count as complete.
			if(totaltutorialnumber1 == n1 && totaltutorialnumber2 == n2){
				mis[2].setForeground(Color.red);
				if(missionnumber[2] == 0){
					control.ex1.addCoin(5000);
					missionnumber[2] = 1;
					
				   Missionwrite(3);
				}
			}

			mis[3].setText(menuInJapanese[4]);
			if(totaltutorialnumber3 == n3){
				mis[3].setForeground(Color.red);
				if(missionnumber[3] == 0){
					control.ex1.addCoin(10000);
					missionnumber[3] = 1;
					
				   Missionwrite(4);
				}
			}

			mis[4].setText(menuInJapanese[5]+menuInJapanese[21]+(5- expdata.knowledgenumber)+  menuInJapanese[23]);
			if(expdata.knowledgenumber >= 5){
				mis[4].setText(menuInJapanese[5]);
					mis[4].setForeground(Color.red);
				if(missionnumber[4] == 0){
					control.ex1.addCoin(5000);
					control.ex1.addExp(50);
					missionnumber[4] = 1;
					
				   Missionwrite(5);
				}
			}
			
			mis[5].setText(menuInJapanese[6]+menuInJapanese[21]+(10- expdata.knowledgenumber)+menuInJapanese[23]);
			if(expdata.knowledgenumber >= 10){
				mis[5].setText(menuInJapanese[6]);
					mis[5].setForeground(Color.red);
				if(missionnumber[5] == 0){
					control.ex1.addCoin(10000);
					control.ex1.addExp(100);
					missionnumber[5] = 1;
					
				   Missionwrite(6);
				}
			}
	
			mis[6].setText(menuInJapanese[7]+menuInJapanese[21]+(50-expdata.startingnumber)+menuInJapanese[23]);
			if(expdata.startingnumber >= 50){
				mis[6].setText(menuInJapanese[7]);
					mis[6].setForeground(Color.red);
				if(missionnumber[6] == 0){
					control.ex1.addCoin(5000);
					missionnumber[6] = 1;
					
				   Missionwrite(7);
				}
			}

			mis[7].setText(menuInJapanese[8]+menuInJapanese[21]+(10-expdata.loginnumber)+menuInJapanese[24]);
			if(expdata.loginnumber >= 10){
				mis[7].setText(menuInJapanese[8]);
					mis[7].setForeground(Color.red);
				if(missionnumber[7] == 0){
					control.ex1.addCoin(5000);
					missionnumber[7] = 1;
					
				   Missionwrite(8);
				}
			}

			// Unlike the others, the remaining-days text is set only while the reward is unpaid.
			// Completion also holds once missionnumber[8] is 1, so the label stays red even if the
			// consecutive-login count later drops below 5.
			if(missionnumber[8] == 0){
				mis[8].setText(menuInJapanese[9]+menuInJapanese[21]+(5-expdata.renzokuloginnumber)+menuInJapanese[24]);
			}
			if(expdata.renzokuloginnumber >= 5 || missionnumber[8] == 1){
				mis[8].setText(menuInJapanese[9]);
					mis[8].setForeground(Color.red);
				if(missionnumber[8] == 0){
					control.ex1.addCoin(5000);
					missionnumber[8] = 1;
					
				   Missionwrite(9);
				}
			}

			// Inside the parentheses the subtraction runs before the string is appended, so the
			// remaining time is printed as a number followed by the unit text.
			mis[9].setText(menuInJapanese[10]+menuInJapanese[21]+(36000-expdata.totaltimeint+menuInJapanese[22]));
			if(expdata.totaltimeint >= 36000){
				mis[9].setText(menuInJapanese[10]);
					mis[9].setForeground(Color.red);
				if(missionnumber[9] == 0){
					control.ex1.addCoin(5000);
					missionnumber[9] = 1;
					
				   Missionwrite(10);
				}
			}

			mis[10].setText(menuInJapanese[11]+menuInJapanese[21]+(50-expdata.inputnumber)+menuInJapanese[23]);
			if(expdata.inputnumber >= 50){
				mis[10].setText(menuInJapanese[11]);
					mis[10].setForeground(Color.red);
				if(missionnumber[10] == 0){
					control.ex1.addCoin(5000);
					control.ex1.addExp(50);
					missionnumber[10] = 1;
					
				   Missionwrite(11);
				}
			}

			mis[11].setText(menuInJapanese[12]+menuInJapanese[21]+(100-expdata.inputnumber)+menuInJapanese[23]);
			if(expdata.inputnumber >= 100){
				mis[11].setText(menuInJapanese[12]);
					mis[11].setForeground(Color.red);
				if(missionnumber[11] == 0){
					control.ex1.addCoin(10000);
					control.ex1.addExp(100);
					missionnumber[11] = 1;
					
				   Missionwrite(12);
				}
			}

			mis[12].setText(menuInJapanese[13]);
			// The label text is the same before and after completion; only the red colour marks
			// the score reaching 200.
			if(score >= 200){
				mis[12].setText(menuInJapanese[13]);
					mis[12].setForeground(Color.red);
				if(missionnumber[12] == 0){
					control.ex1.addCoin(100);
					missionnumber[12] = 1;
					
				   Missionwrite(13);
				}
			}

			//一度でも選択されたモジュ－ルの数を見る
			int k = 0;
			for(k = 0; k < expdata.miningModuleNumber; k++){
				if(expdata.miningModuleSelectionCount[k] >= 1){
					miningtoolnumber +=1;
				}
			}
			int c = 0;
			for(c = 0; c < expdata.visualizationModuleNumber; c++){
				if(expdata.visualizationModuleSelectionCount[c] >= 1){
					visualtoolnumber +=1;
				}
			}
			
			mis[13].setText(menuInJapanese[14]+menuInJapanese[21]+(20-miningtoolnumber)+menuInJapanese[25]);
			if(miningtoolnumber >= 20){
				mis[13].setText(menuInJapanese[14]);
					mis[13].setForeground(Color.red);
				if(missionnumber[13] == 0){
					control.ex1.addCoin(1000);
					control.ex1.addExp(50);
					missionnumber[13] = 1;
					
				   Missionwrite(14);
				}
			}

			mis[14].setText(menuInJapanese[15]+menuInJapanese[21]+(20-visualtoolnumber)+menuInJapanese[25]);
			if(visualtoolnumber >= 20){
				mis[14].setText(menuInJapanese[15]);
					mis[14].setForeground(Color.red);
				if(missionnumber[14] == 0){
					control.ex1.addCoin(1000);
					control.ex1.addExp(50);
					missionnumber[14] = 1;
					
				   Missionwrite(15);
				}
			}
			
			// The total is reset before summing and stored back on expdata, so each evaluation
			// rewrites it from the current selection counts.
			expdata.miningmodule5 = 0;
			 for(int u = 0; u < expdata.miningModuleNumber; u++) {
				 expdata.miningmodule5 += expdata.miningModuleSelectionCount[u];
			 }
			
			expdata.visualmodule5 = 0;
			 for(int p = 0; p < expdata.visualizationModuleNumber; p++) {
				 expdata.visualmodule5 += expdata.visualizationModuleSelectionCount[p];
			 }		
			
			
			mis[15].setText(menuInJapanese[16]+menuInJapanese[21]+(1000-expdata.miningmodule5)+menuInJapanese[23]);
			if(expdata.miningmodule5 >=1000){
				mis[15].setText(menuInJapanese[16]);
					mis[15].setForeground(Color.red);
				if(missionnumber[15] == 0){
					control.ex1.addCoin(5000);
					control.ex1.addExp(100);
					missionnumber[15] = 1;
					
				   Missionwrite(16);
				}
			}

			//一度でも操作されたモジュ－ルの数を見る
			int w = 0;
			for(w = 0; w < expdata.miningModuleNumber; w++){
				if(expdata.miningModuleOperationCount[w] >= 1){
					miningoperationtoolnumber +=1;
				}
			}
			
			int v = 0;
			for(v = 0; v < expdata.visualizationModuleNumber; v++){
				if(expdata.visualizationModuleOperationCount[v] >= 1){
					visualoperationtoolnumber +=1;
				}
			}
			
			mis[16].setText(menuInJapanese[17]+menuInJapanese[21]+(10-miningoperationtoolnumber)+menuInJapanese[25]);
			if(miningoperationtoolnumber >= 10){
				mis[16].setText(menuInJapanese[17]);
					mis[16].setForeground(Color.red);
				if(missionnumber[16] == 0){
					control.ex1.addCoin(1000);
					control.ex1.addExp(100);
					missionnumber[16] = 1;
					
				   Missionwrite(17);
				}
			}

			expdata.miningmoduleoperation5 = 0;
			 for(int u = 0; u < expdata.miningModuleNumber; u++) {
				 expdata.miningmoduleoperation5 += expdata.miningModuleOperationCount[u];
			 }
			
			expdata.visualmoduleoperation5 = 0;
			 for(int p = 0; p < expdata.visualizationModuleNumber; p++) {
				 expdata.visualmoduleoperation5 += expdata.visualizationModuleOperationCount[p];
			 }		
				
			// This mission uses the combined operation total of mining and visualization modules.
			// For example, 320 plus 130 gives 450, so 50 remain.
			mis[17].setText(menuInJapanese[18]+menuInJapanese[21]+(500-(expdata.miningmoduleoperation5+expdata.visualmoduleoperation5))+menuInJapanese[23]);
			if(expdata.miningmoduleoperation5+expdata.visualmoduleoperation5 >= 500){
				mis[17].setText(menuInJapanese[18]);
					mis[17].setForeground(Color.red);
				if(missionnumber[17] == 0){
					control.ex1.addCoin(5000);
					control.ex1.addExp(100);
					missionnumber[17] = 1;
					
				   Missionwrite(18);
				}
			}

			// Both skill missions read the static TitlePanel.skillrank, not a value on expdata.
			mis[18].setText(menuInJapanese[19]+menuInJapanese[21]+(100-TitlePanel.skillrank));
			if(TitlePanel.skillrank >= 100){
				mis[18].setText(menuInJapanese[19]);
					mis[18].setForeground(Color.red);
				if(missionnumber[18] == 0){
					control.ex1.addCoin(5000);
					missionnumber[18] = 1;
				   Missionwrite(19);
				}
			}

			mis[19].setText(menuInJapanese[20]+menuInJapanese[21]+(500-TitlePanel.skillrank));
			if(TitlePanel.skillrank >= 500){
				mis[19].setText(menuInJapanese[20]);
					mis[19].setForeground(Color.red);
				if(missionnumber[19] == 0){
					control.ex1.addCoin(10000);
					missionnumber[19] = 1;
				   Missionwrite(20);
				}
			}

			// The last label takes its name from entry 27 of Mission.txt, because entries 21 to 25
			// hold the shared prefix and units.
			mis[20].setText(menuInJapanese[27]+menuInJapanese[21]+(100-expdata.collectbutton)+menuInJapanese[23]);
			if(expdata.collectbutton >= 100){
				mis[20].setText(menuInJapanese[27]);
					mis[20].setForeground(Color.red);
				if(missionnumber[20] == 0){
					control.ex1.addCoin(5000);
					control.ex1.addExp(100);
					missionnumber[20] = 1;
					
				   Missionwrite(21);
				}
			}
			
	}

	public void actionPerformed(ActionEvent e){
		// While autoSet is true, clicks are ignored, so no click is forwarded to Control.
		if(autoSet == true){return;}

		// Forwards the press by calling doClick on Control's own button, so the mode switch runs
		// through Control's handler rather than here.
		if(e.getSource() == btxx){
			//NOT DEVELOPER
			control.btxx.doClick();
		}

		if(e.getSource() == btxxx){
			//DEVELOPER
			control.btxxx.doClick();
		}
	}
}
