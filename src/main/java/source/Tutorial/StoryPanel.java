/*
 * Builds one menu page of the tutorial story, picked by a page number from 1 to 7, with one icon
 * button per chapter group and a final plain button. On construction it reads the page's text file
 * for the title and labels, and it reads three progress files to work out twelve clear flags. Each
 * icon shows clear.png or notclear.png according to those flags. Clicks open another page or a
 * chapter through StoryControl, record the chosen chapter in StoryControl.SelectMode, and close
 * the window that holds this panel.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import source.Control;
import source.FILEIO;
import source.StoryControl;

public class StoryPanel extends JPanel implements ActionListener{

	JPanel allTopPanel;
	JPanel middlePanel;
	JPanel checkPanel;
	JPanel labelPanel;
	JLabel message;
	JScrollPane[] scroll;
	JPanel checkBoxPanel;
	JButton[] button;
	/**
	 * Button count per page number, where index 0 is no page; the last button of each page is a
	 * plain text button and the others carry icons.
	 */
	int[] buttonNumber = {0,3,5,3,5,3,3,3};
	/**
	 * When true, actionPerformed ignores every click.
	 */
	boolean autoSet = false;

	int fontsize = 16;
	String[] menuInJapanese;
	ImageIcon[] Icon;
	ImageIcon[] smallIcon;;
	Image smallImg;
	int iconSize;
	Control control;
	int number;
	/**
	 * Indices 1 to 12 hold chapter results in groups of three, so chapters 3k+1, 3k+2 and 3k+3
	 * share a group; StoryControl.subMissionNumber uses the same indices.
	 */
	boolean[] clearFlag = new boolean[13];
	String imagePath;

	/**
	 * Sets clearFlag from the three progress files and must run after
	 * StoryControl.countSubMissionNumber has filled subMissionNumber.
	 */
	public void clearCheck() {
		int[] subMissionNumbers = new int[13];
		System.out.println("---Clear Check in StoryPanel---");

		//各ストーリーの条件数
		for(int i=0;i<13;i++) {
			if(i==0) {
				subMissionNumbers[i] = 0;
				continue;
			}
			// Only the middle chapter of each group checks several conditions; chapters 1, 4, 7
			// and 10, and 3, 6, 9 and 12, are each judged on one value.
			if((i%3)==2) {
				subMissionNumbers[i] = StoryControl.subMissionNumber[i];
			}
			else {
				subMissionNumbers[i]=1;
			}
		}

		//①②③のクリア条件の判定 clearFlag[i]
		String[] subFiles1 = FILEIO.TextFileAllReadCodeArray(
				new File( control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "serif" + File.separator+ "ClearCheckOperation.txt"));
		String[] subFiles2 = FILEIO.TextFileAllReadCodeArray(
				new File( control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "serif" + File.separator+ "ClearCheckTool.txt"));
		String[] subFiles3 = FILEIO.TextFileAllReadCodeArray(
				new File( control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "serif" + File.separator+ "ClearCheckMining.txt"));

		for(int i=1;i<=12;i++) {
			//①
			if(i%3==1) {
				if(i==1) {
					if(Integer.parseInt(subFiles1[0])>=StoryControl.subMissionNumber[i])clearFlag[i]=true;
					else clearFlag[i]=false;
				}
				else if(Integer.parseInt(subFiles1[i/3])>=StoryControl.subMissionNumber[i]) clearFlag[i]=true;
				else clearFlag[i]=false;
			}
			//②
			if(i%3==2){
				String[] strs = subFiles2[i/3].split(",");
				clearFlag[i] = true;
				for(int j=0;j<subMissionNumbers[i];j++) {
					if(j==strs.length){
						clearFlag[i] = false;
						break;
					}
					if(strs[j].equals("0")) {
						clearFlag[i]=false;
						break;
					}

				}
			}
			//③
			if(i%3==0) {
				if(Integer.parseInt(subFiles3[i/3-1])>=StoryControl.subMissionNumber[i]) clearFlag[i]=true;
				else clearFlag[i]=false;
			}
		}
	}

	public void initializeIconButton(boolean flag,int which) {
		if(flag) {
			Icon[which] = new ImageIcon(imagePath + "clear.png");
		}else {
			Icon[which] = new ImageIcon(imagePath + "notclear.png");
		}
		// Scales the icon to a square of iconSize pixels, 50 or 70.
		smallImg = Icon[which].getImage().getScaledInstance(iconSize,iconSize,Image.SCALE_SMOOTH);
        smallIcon[which] = new ImageIcon(smallImg);
        button[which] = new JButton("   "+ menuInJapanese[which+1], smallIcon[which]);
		button[which].setBackground(Color.white);
		button[which].addActionListener(this);
	}

	//本体
	StoryPanel(Control c,int i){
		//クリア条件を読む

		setLayout(new BorderLayout());
		this.control=c;
		this.number=i;
		// The story file must then hold a title line plus buttonNumber[i] label lines; page 2
		// needs 6 lines.
		button = new JButton[buttonNumber[i]];
		// Loads the per-chapter targets only once, because later panels see a nonzero
		// countSubmission; clearCheck below reads those targets.
		if(StoryControl.countSubmission==0) {
			StoryControl.control=c;
			StoryControl.countSubMissionNumber();
		}

		menuInJapanese = FILEIO.TextFileAllReadCodeArray(
				new File( control.absolutePath + "source" +
						File.separator + "Tutorial" + File.separator + "Story" + i + ".txt"));

		//全体パネル　上にタイトル
		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.blue);
		add(allTopPanel,BorderLayout.NORTH);
		message = new JLabel();
		message.setFont(new Font(control.sp1.fontName,Font.BOLD,fontsize+2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);

		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1,1));
		add(middlePanel);
		scroll = new JScrollPane[2];
		checkPanel = new JPanel(new GridLayout(buttonNumber[i],1));
		checkPanel.setBackground(Color.blue);
		labelPanel = new JPanel(new GridLayout(buttonNumber[i],1));
		labelPanel.setBackground(Color.green);
		// Pages 2 and 4 stack four icon buttons, so they get smaller icons.
		if(i==2||i==4) iconSize=50;
		else iconSize = 70;

		imagePath = control.absolutePath + "source" +
				File.separator + "Tutorial" + File.separator + "image" + File.separator ;

		clearCheck();

		// Icon buttons fill every slot except the last one.
		Icon = new ImageIcon[buttonNumber[i]-1];
		smallIcon = new ImageIcon[buttonNumber[i]-1];
		// Button 0 is cleared when every chapter that is not a multiple of 3 is cleared; button 1
		// is cleared when chapters 3, 6, 9 and 12 are all cleared.
		if(i==1) {
			boolean flag = true;
			for(int h=1;h<13;h++) {
				if(h%3==0) continue;
				if(clearFlag[h]==false) {
					flag = false;
					break;
				}
			}
			initializeIconButton(flag,0);

			flag = true;
			for(int j=0;j<4;j++) {
				if(clearFlag[j*3+3]==false) {
					flag = false;
					break;
				}
			}
			initializeIconButton(flag,1);


		}
		if(i==2) {
			for(int j=0;j<4;j++) {
				// Button j covers the first two chapters of group j; for j=3 these are chapters 10
				// and 11.
				boolean flag = clearFlag[j*3+1]&&clearFlag[j*3+2];
				initializeIconButton(flag,j);
			}
		}

		if(i==3||i==5||i==6||i==7) {
			// Tables indexed by page number pick the two chapters for that page; page 6 shows
			// chapters 7 and 8.
			int[] a = {0,0,0,1,0,4,7,10};
			int[] b = {0,0,0,2,0,5,8,11};
			initializeIconButton(clearFlag[a[i]],0);
			initializeIconButton(clearFlag[b[i]],1);

		}


		if(i==4) {
			for(int j=0;j<4;j++) {
				// Button j shows the third chapter of group j: 3, 6, 9 and 12.
				boolean flag = clearFlag[3*(j+1)];
				initializeIconButton(flag,j);
			}
		}

		// The final plain button takes the last label line, at index buttonNumber[i], which is
		// past all the icon labels.
		button[buttonNumber[i]-1] = new JButton(menuInJapanese[buttonNumber[i]]);
		button[buttonNumber[i]-1].setBackground(Color.white);
		button[buttonNumber[i]-1].addActionListener(this);

		//クリアボタン描画
		for(int j=0;j<buttonNumber[i];j++) {
			labelPanel.add(button[j]);
		}
		//checkBoxPanel
		checkBoxPanel = new JPanel(new BorderLayout());
		checkBoxPanel.setBackground(Color.green);
		checkBoxPanel.add(labelPanel);
		checkBoxPanel.add(checkPanel,BorderLayout.WEST);
		scroll[0] = new JScrollPane(checkBoxPanel);
		middlePanel.add(scroll[0]);

		// sp1.mode limits which chapter groups may be chosen: mode 0 leaves only button 0, mode 1
		// adds button 1, and mode 2 on page 2 locks only button 3.
		if(i==2||i==4) {
			if(control.sp1.mode==0) {
				button[1].setEnabled(false);
				button[2].setEnabled(false);
				button[3].setEnabled(false);
			}
			if(control.sp1.mode==1) {
				button[2].setEnabled(false);
				button[3].setEnabled(false);
			}
			if(control.sp1.mode==2&&i==2) {
				button[3].setEnabled(false);
			}
		}
	}


	//タイトル設定関数
	public void setTitleNames(){
		// The Japanese title comes from the story file's first line, while the English titles are
		// fixed per page number.
		if(control.sp1.inJapanese){
			message.setText(menuInJapanese[0]);
		}else{
			switch(number){
				case 1:
					message.setText("Character Assist");
					break;
				case 2:
				case 4:
					message.setText("Mode Select");
					break;
				case 3:
					message.setText("TETDM Operation (Super Light)");
					break;
				case 5:
					message.setText("TETDM Operation (Light)");
					break;
				case 6:
					message.setText("TETDM Operation (Normal)");
					break;
				case 7:
					message.setText("TETDM Operation (Advanced)");
					break;

			}
		}
	}



	//クローズウィンド関数
	public void componentWindowClose(Component c){
		// Closes whichever window holds the clicked button, and so this whole page.
		SwingUtilities.getWindowAncestor(c).dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(autoSet) return;

		// Page 1 branches to page 2 or page 4, and its last button ends the story popup, sets
		// characterTutorial to 0 and refreshes the tutorial button without closing this window.
		if(number==1) {
			if(e.getSource()==button[0]) {
				StoryControl.PopPanel(control, 2);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.PopPanel(control, 4);
				componentWindowClose((Component)e.getSource());
			}

			if(e.getSource()==button[2]) {
				control.closePopForStory();
				control.characterTutorial = 0;
				control.setCharacterTutorialButton();
			}

		}
		// The four buttons open pages 3, 5, 6 and 7 and preset SelectMode to the first chapter of
		// that group: 1, 4, 7 or 10. The fifth button reopens the story popup.
		if(number==2) {
			if(e.getSource()==button[0]) {
				StoryControl.PopPanel(control, 3);
				StoryControl.SelectMode=1;
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.PopPanel(control, 5);
				StoryControl.SelectMode=4;
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanel(control, 6);
				StoryControl.SelectMode=7;
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[3]) {
				StoryControl.PopPanel(control, 7);
				StoryControl.SelectMode=10;
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[4]) {
				control.openPopForStory();
				componentWindowClose((Component)e.getSource());
			}
		}
		// On pages 3, 5, 6 and 7, SelectMode matches the chapter that is opened, and the third
		// button returns to page 2.
		if(number==3) {
			if(e.getSource()==button[0]) {
				StoryControl.SelectMode=1;
				StoryControl.PopPanelForChapter(1,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.SelectMode=2;
				StoryControl.PopPanelForChapter(2,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanel(control,2);
				componentWindowClose((Component)e.getSource());
			}

		}
		// Page 4 opens chapters 3, 6, 9 and 12 directly and leaves SelectMode unchanged.
		if(number==4) {
			if(e.getSource()==button[0]) {
				StoryControl.PopPanelForChapter(3,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.PopPanelForChapter(6,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanelForChapter(9,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[3]) {
				StoryControl.PopPanelForChapter(12,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[4]) {
				control.openPopForStory();
				componentWindowClose((Component)e.getSource());
			}
		}
		if(number==5) {
			if(e.getSource()==button[0]) {
				StoryControl.SelectMode=4;
				StoryControl.PopPanelForChapter(4,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.SelectMode=5;
				StoryControl.PopPanelForChapter(5,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanel(control,2);
				componentWindowClose((Component)e.getSource());
			}
		}
		if(number==6) {
			if(e.getSource()==button[0]) {
				StoryControl.SelectMode=7;
				StoryControl.PopPanelForChapter(7,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.SelectMode=8;
				StoryControl.PopPanelForChapter(8,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanel(control,2);
				componentWindowClose((Component)e.getSource());
			}
		}
		if(number==7) {
			if(e.getSource()==button[0]) {
				StoryControl.SelectMode=10;
				StoryControl.PopPanelForChapter(10,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[1]) {
				StoryControl.SelectMode=11;
				StoryControl.PopPanelForChapter(11,control);
				componentWindowClose((Component)e.getSource());
			}
			if(e.getSource()==button[2]) {
				StoryControl.PopPanel(control,2);
				componentWindowClose((Component)e.getSource());
			}
		}
	}

}
