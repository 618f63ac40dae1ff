/*
 * Builds a Swing panel that shows the player's statistics: rank, experience and coins; button-use
 * counts; summed module use; login and day data; session and total play time; and progress on four
 * tutorials. The constructor loads a label file and four tutorial progress files. It counts each
 * progress file's lines, parses every line as an integer and sums them, then lays out a blue title
 * bar, a 30-row center grid and an empty bottom panel. createCenterPanel and setTitleNames3 fill
 * the grid by reading labels at fixed indices of menuInJapanese and counters from static ExpData
 * fields. closeWindow hands closing back to ExpPanel.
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

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import source.ACTIONLOG;
import source.Control;
import source.FILEIO;
import source.PopUpForInterpretation;
import source.PopUpForKnowledgeCreation;
import source.SettingData;

public class DataPanel extends JPanel implements ActionListener{
	ExpPanel exppanel;
	ExpData expdata;
	MissionPanel missionpanel;
	PopUpForKnowledgeCreation knowledge;
	PopUpForInterpretation interpretation;
	
	JPanel allTopPanel,middlePanel,centerPanel,buttonPanel,checkPanel,labelPanel;
	JLabel message,message2;
	JScrollPane[]scroll;
	JPanel checkBoxPanel1,checkBoxPanel2;
	JLabel[]boxLabel;
	JLabel[]data;
	
	ButtonGroup modeGroup;
    int sizeX;
    
	ButtonGroup leftGroup;
	String[] posString = new String[9],periodString = new String[3];
	String sunaString;
	String[] strarray=new String[1000];
	/**
	 * The title and every data row use fontsize+2, so 18 points at the default of 16.
	 */
	int fontsize=16;
	int i=0;
	int datanumber[]=new int[100];
	String[] datastring=new String[100];
	int k=0;
	
	/**
	 * menuInJapanese holds one label per line of Data.txt; setTitleNames3 reads indices as high as
	 * 62, so the file needs at least that many lines.
	 */
	String[] menuInJapanese, menuInJapanese2,tutorial1 ,tutorial2,tutorial3,tutorial4;
	
	/**
	 * Each tutorialnumberN holds the parsed lines of one progress file, and totaltutorialnumberN
	 * is their sum, shown as total over line count.
	 */
	int[] tutorialnumber1;
	int totaltutorialnumber1 = 0;
	int[] tutorialnumber2;
	int totaltutorialnumber2 = 0;
	int[] tutorialnumber3;
	int totaltutorialnumber3 = 0;
	int[] tutorialnumber4;
	int totaltutorialnumber4 = 0;
	
	/**
	 * Line counts of the four progress files; as fields they all start at zero, even though only
	 * n4 has an explicit initializer.
	 */
	int n1, n2, n3, n4 = 0;

	/**
	 * Static, so the count of closeWindow calls is shared by every DataPanel instance.
	 */
	static int timeint = 0;
	SettingData settingData;
	boolean autoSet;
	Control control;
	PopUpForData popUp;

	ImageIcon icon,smallIcon,icon2,smallIcon2;
	Image smallImg;

	/**
	 * control must already carry sp1, absolutePath and expFile, because the constructor reads them
	 * before building any component.
	 */
	DataPanel (Control control,PopUpForData popUp) {

	setLayout(new BorderLayout());
	settingData=control.sp1;

	this.control=control;
	this.popUp=popUp;


		// Load menu labels and tutorial progress files

		menuInJapanese=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"GameMode"+ File.separator+"Data.txt"));
		menuInJapanese2=FILEIO.TextFileAllReadCodeArray(new File(control.expFile));
		// Each progress file is read twice: here as an array of lines for parsing, and below to
		// count its lines.
		tutorial1=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateBeginner-1_clear.txt"));
		tutorial2=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateBeginner-2_clear.txt"));
		tutorial3=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateDocumentPolish_clear.txt"));
		tutorial4=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"operateForDeveloper"+ File.separator+"developerbeginner_clear.txt"));

		// Count the lines of each tutorial progress file
		try {
		// n1 counts lines until readLine returns null; if opening or reading fails, the message is
		// printed and n1 keeps whatever count it reached.
		BufferedReader br = new BufferedReader(new FileReader(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateBeginner-1_clear.txt"));

		String s;
		while ((s = br.readLine()) != null) {
		n1++;
		}

		br.close();
		} catch(Exception e) {
		System.out.println("Text Reading ERROR speechtext");
		}

		try {
		BufferedReader br = new BufferedReader(new FileReader(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateBeginner-2_clear.txt"));

		String s;
		while ((s = br.readLine()) != null) {
		n2++;
		}

		br.close();
		} catch(Exception e) {
		System.out.println("Text Reading ERROR speechtext");
		}

		try {
		BufferedReader br = new BufferedReader(new FileReader(control.absolutePath+"source"+File.separator+"operateForUser"+ File.separator+"operateDocumentPolish_clear.txt"));

		String s;
		while ((s = br.readLine()) != null) {
		n3++;
		}

		br.close();
		} catch(Exception e) {
		System.out.println("Text Reading ERROR speechtext");
		}

		try {
		BufferedReader br = new BufferedReader(new FileReader(control.absolutePath+"source"+File.separator+"operateForDeveloper"+ File.separator+"developerbeginner_clear.txt"));

		String s;
		while ((s = br.readLine()) != null) {
		n4++;
		}

		br.close();
		} catch(Exception e) {
		System.out.println("Text Reading ERROR speechtext");
		}

		// The arrays are sized from the counts, so a file that failed to read gives a zero-length
		// array and its loop below does nothing.
		tutorialnumber1 = new int[n1];
		tutorialnumber2 = new int[n2];
		tutorialnumber3 = new int[n3];
		tutorialnumber4 = new int[n4];

		// Every counted line must parse as an integer, otherwise NumberFormatException escapes the
		// constructor. For example, lines "1", "0", "1" give n1 = 3 and a total of 2, shown later
		// as "2/3".
		for(int i = 0; i < n1; i++) {
			tutorialnumber1[i] = Integer.parseInt(tutorial1[i]);
			totaltutorialnumber1 = totaltutorialnumber1 + tutorialnumber1[i];
		}
		for(int i = 0; i < n2; i++) {
			tutorialnumber2[i] = Integer.parseInt(tutorial2[i]);
			totaltutorialnumber2 = totaltutorialnumber2 + tutorialnumber2[i];
		}
		for(int i = 0; i < n3; i++) {
			tutorialnumber3[i] = Integer.parseInt(tutorial3[i]);
			totaltutorialnumber3 = totaltutorialnumber3 + tutorialnumber3[i];
		}
		for(int i = 0; i < n4; i++) {
			tutorialnumber4[i] = Integer.parseInt(tutorial4[i]);
			totaltutorialnumber4 = totaltutorialnumber4 + tutorialnumber4[i];
		}



        // The title bar is blue and the label on it is white and bold, so it stays readable.
        allTopPanel=new JPanel();        allTopPanel.setBackground(Color.blue);
        this.add(allTopPanel,BorderLayout.NORTH);

        message=new JLabel();
        message.setFont(new Font(settingData.fontName,Font.BOLD,fontsize+2));
        message.setForeground(Color.white);

		// The message label must exist and menuInJapanese must be loaded before this call.
		setTitleNames();
		allTopPanel.add(message);
		
        // Thirty rows in one column, one row for each label that createCenterPanel adds.
        centerPanel=new JPanel(new GridLayout(30,1));
        centerPanel.setBackground(new Color(255,195,76));
        this.add(centerPanel);

        scroll=new JScrollPane[2];
        checkPanel=new JPanel(new GridLayout(2,1));
        labelPanel=new JPanel(new GridLayout(4,1));
        checkPanel.setBackground(new Color(127, 255, 212));
        checkPanel.setBackground(Color.blue);
        labelPanel.setBackground(new Color(127, 255, 212));
        labelPanel.setBackground(new Color(255,195,76));

        // Must run after centerPanel exists, because it adds the labels to it and fills their
        // text.
        createCenterPanel();

        // The bottom panel is added with a white background and has no buttons in it.
        buttonPanel=new JPanel(new GridLayout(2,1));
        this.add(buttonPanel,BorderLayout.SOUTH);
		buttonPanel.setBackground(Color.white);

	}

    public void createCenterPanel(){

		 // Rows 10 and 24 to 29 never get text, so they show as blank lines in the grid.
		 data=new JLabel[30];
		 for(int i=0;i<30;i++){
		 	data[i]=new JLabel();
		 	data[i].setFont(new Font(settingData.fontName,Font.BOLD,fontsize+2));

		 }
		 for(int i=0;i<30;i++){
	    	centerPanel.add(data[i]);
	    }
		 setTitleNames3();
     }
     
    public void setTitleNames(){
		if(settingData.inJapanese){
			message.setText(menuInJapanese[0]);
		}else{
			message.setText("Data");
		}
	}

	public void setTitleNames3() {

			// Row 0 shows rank, experience and coins from control.ex1; row 1 is a plain heading.
			data[0].setText(menuInJapanese[1] + control.ex1.rank + "     " + menuInJapanese[2] + control.ex1.exp + "     " + menuInJapanese[3] + control.ex1.coin);
			data[1].setText(menuInJapanese[4]);
			// Rows 2 to 6 list controlButtonCount entries 0 to 19, four per row, so that array
			// needs at least 20 entries.
			data[2].setText(menuInJapanese[9] + ExpData.controlButtonCount[0] + "   " + menuInJapanese[10] + ExpData.controlButtonCount[1] + "   " + menuInJapanese[11] + ExpData.controlButtonCount[2] + "   " + menuInJapanese[12] + ExpData.controlButtonCount[3]);
			data[3].setText(menuInJapanese[13] + ExpData.controlButtonCount[4] + "   " + menuInJapanese[14] + ExpData.controlButtonCount[5] + "   " + menuInJapanese[15] + ExpData.controlButtonCount[6] + "   " + menuInJapanese[16] + ExpData.controlButtonCount[7]);
			data[4].setText(menuInJapanese[17] + ExpData.controlButtonCount[8] + "   " + menuInJapanese[18] + ExpData.controlButtonCount[9] + "   " + menuInJapanese[19] + ExpData.controlButtonCount[10] + "   " + menuInJapanese[20] + ExpData.controlButtonCount[11]);
			data[5].setText(menuInJapanese[21] + ExpData.controlButtonCount[12] + "   " + menuInJapanese[22] + ExpData.controlButtonCount[13] + "   " + menuInJapanese[23] + ExpData.controlButtonCount[14] + "   " + menuInJapanese[24] + ExpData.controlButtonCount[15] + "   ");
			data[6].setText(menuInJapanese[25] + ExpData.controlButtonCount[16] + "   " + menuInJapanese[26] + ExpData.controlButtonCount[17] + "   " + menuInJapanese[27] + ExpData.controlButtonCount[18] + "   " + menuInJapanese[28] + ExpData.controlButtonCount[19]);
			// Row 7 shows selectButtonCount 0 to 3, and rows 8 and 9 show miningButtonCount 0 to
			// 7.
			data[7].setText(menuInJapanese[51] + ExpData.selectButtonCount[0] + "   " + menuInJapanese[52] + ExpData.selectButtonCount[1] + "   " + menuInJapanese[53] + ExpData.selectButtonCount[2] + "   " + menuInJapanese[54] + ExpData.selectButtonCount[3]);
			data[8].setText(menuInJapanese[55] + ExpData.miningButtonCount[0] + "   " + menuInJapanese[56] + ExpData.miningButtonCount[1] + "   " + menuInJapanese[57] + ExpData.miningButtonCount[2] + "   " + menuInJapanese[58] + ExpData.miningButtonCount[3]);
			data[9].setText(menuInJapanese[59] + ExpData.miningButtonCount[4] + "   " + menuInJapanese[60] + ExpData.miningButtonCount[5] + "   " + menuInJapanese[61] + ExpData.miningButtonCount[6] + "   " + menuInJapanese[62] + ExpData.miningButtonCount[7]);
			data[11].setText(menuInJapanese[30] + ExpData.startingnumber);

			// Each sum is reset to zero before adding, so repeated refreshes recompute the totals
			// instead of piling them up in the static ExpData fields.
			ExpData.miningmodule5 = 0;
			for (int i = 0; i < ExpData.miningModuleNumber; i++) {
				ExpData.miningmodule5 = ExpData.miningmodule5 + ExpData.miningModuleSelectionCount[i];
			}
			ExpData.visualmodule5 = 0;
			for (int i = 0; i < ExpData.visualizationModuleNumber; i++) {
				ExpData.visualmodule5 = ExpData.visualmodule5 + ExpData.visualizationModuleSelectionCount[i];
			}
			ExpData.miningmoduleoperation5 = 0;
			for (int i = 0; i < ExpData.miningModuleNumber; i++) {
				ExpData.miningmoduleoperation5 = ExpData.miningmoduleoperation5 + ExpData.miningModuleOperationCount[i];
			}
			ExpData.visualmoduleoperation5 = 0;
			for (int i = 0; i < ExpData.visualizationModuleNumber; i++) {
				ExpData.visualmoduleoperation5 = ExpData.visualmoduleoperation5 + ExpData.visualizationModuleOperationCount[i];
			}
			data[12].setText(menuInJapanese[31] + ExpData.miningmodule5);
			// Row 13 joins two labels and then shows the summed mining and visualization operation
			// counts.
			data[13].setText(menuInJapanese[32] + menuInJapanese[33] + ExpData.miningmoduleoperation5 + menuInJapanese[34] + ExpData.visualmoduleoperation5);

			data[14].setText(menuInJapanese[35] + ExpData.inputnumber);
			data[15].setText(menuInJapanese[36] + ExpData.knowledgenumber);
			data[16].setText(menuInJapanese[37] + ExpData.loginnumber);
			data[17].setText(menuInJapanese[38] + ExpData.renzokuloginnumber);

			data[18].setText(menuInJapanese[29] + ExpData.daymonth + menuInJapanese[39] + ExpData.daymonthnumber);
			// The time difference is rounded to a whole number with %.0f and parsed back to an
			// int. For example, 125.4 becomes 125, and the next line shows 2 minutes and 5
			// seconds.
			int Splittimeint = Integer.parseInt(String.format("%.0f", ACTIONLOG.getDiffTime()));
			data[19].setText(menuInJapanese[40] + " " + Splittimeint / 60 + menuInJapanese[43] + Splittimeint % 60 + menuInJapanese[44]);
			// totaltimeint is split into hours, minutes and seconds: 3725 gives 3725/3600 = 1,
			// 3725/60 - 60 = 2 and 3725%60 = 5.
			data[20].setText(menuInJapanese[41] + " " + ExpData.totaltimeint / 3600 + menuInJapanese[42] + (ExpData.totaltimeint / 60 - (ExpData.totaltimeint / 3600) * 60) + menuInJapanese[43] + ExpData.totaltimeint % 60 + menuInJapanese[44]);

			data[21].setText(menuInJapanese[45]);
			data[22].setText(menuInJapanese[46] + totaltutorialnumber1 + "/" + n1 + "   " + menuInJapanese[47] + totaltutorialnumber2 + "/" + n2);
			data[23].setText(menuInJapanese[48] + totaltutorialnumber3 + "/" + n3 + "   " + menuInJapanese[49] + totaltutorialnumber4 + "/" +n4);

	}
	
	public void actionPerformed(ActionEvent ae){

		if(autoSet){

		return;
		}

	}

	
     /**
      * Unchecks ExpPanel's static data toggle and asks ExpPanel to close the data popup, then
      * bumps the shared close counter.
      */
     public void closeWindow(){

    	ExpPanel.data.setSelected(false);
		ExpPanel.closePopForData();
		timeint = timeint + 1;
	
	   }

}
