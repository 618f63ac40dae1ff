/*
 * Builds the scrollable mission menu for one tutorial chapter and starts the chosen mission when a
 * button is pressed. The constructor reads the chapter's clear record from one of three files,
 * chosen by number%3 (operation, tool or mining chapters). It also reads the chapter's text
 * entries and uses the clear record to decide how many mission buttons appear above the back
 * button. actionPerformed maps the pressed button to a StoryControl mission, sets up panels and
 * text through Control, and disposes of the menu window.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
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
import source.MiningModule;
import source.StoryControl;

/**
 * The panel is its own ActionListener, so every button registered in the constructor is handled by
 * actionPerformed below.
 */
public class ChapterPanel extends JPanel implements ActionListener
{
	//この画面自体のパネル
	JPanel allTopPanel;
	JPanel middlePanel;
	JPanel checkPanel;
	JPanel labelPanel;

	JLabel message;

	JScrollPane scroll[];
	JPanel checkBoxPanel;
	JButton button[];

	/**
	 * Button count per chapter, indexed by chapter number 1 to 12, with index 0 set to 0. Each
	 * count is the chapter's sub-missions plus one back button, and chapter 1 gets one more for
	 * its extra button0.
	 */
	int buttonNumber[] =new int[13];
	/**
	 * Rows in the button grid, back button included; non-tool chapters show only the cleared
	 * missions plus the next one.
	 */
	int verticalNumber;

	/**
	 * While true, actionPerformed ignores every event.
	 */
	boolean autoSet=false;

	int fontsize=16;

	JButton button0;

	String menuInJapanese[];
	ImageIcon Icon[];
	ImageIcon smallIcon[];
	Image smallImg;

	//mainとのインターフェイス
	Control control;

	//チャプター情報
	int number;

	//両ボタンの制御に必要
	StoryControl storyControl;
	/**
	 * 0 until the first click has been handled, 1 afterwards; at 1, each click first closes all
	 * open chapter windows.
	 */
	int flag=0;

	//Checker
	String clearChecker[];
	/**
	 * Parsed clear record: in tool chapters there is one flag per sub-mission, where 1 means
	 * cleared; in other chapters only index 0 is filled, and it holds how many missions are
	 * cleared.
	 */
	int clearChecker2[];

	ChapterPanel(Control control, int number){
		//フレーム
		setLayout(new BorderLayout());
		this.control=control;
		this.number=number;

		// chapter is 1 only for chapter 1, whose extra button shifts several counts below by one.
		int chapter=0;
		if(number==1){chapter=1;}

		//チャプター内の各シーンの数の初期化
		for(int i=0; i<13; i++){
			if(i==0){buttonNumber[i]=0;}
			else if(i==1){buttonNumber[i]=StoryControl.subMissionNumber[i]+2;}
			else{buttonNumber[i]=StoryControl.subMissionNumber[i]+1;}
		}

		// Sized for the full count, although non-tool chapters may fill fewer slots.
		button=new JButton[buttonNumber[number]];

		//クリアテーブルの決定　２が付いている物はツールセクション
		clearChecker2=new int[StoryControl.subMissionNumber[number]];

		//公式操作の回数
		if(number%3==1){
			clearChecker=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"Tutorial"+File.separator+"serif"+File.separator+"ClearCheckOperation.txt") );

			clearChecker2[0]=Integer.parseInt(clearChecker[number/3]);
		}

		//ツールの項目ごとのクリア回数
		if(number%3==2){
			clearChecker=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"Tutorial"+File.separator+"serif"+File.separator+"ClearCheckTool.txt") );

			String clearValues[]=clearChecker[number/3].split(",");
			for(int i=0; i<StoryControl.subMissionNumber[number] && i<clearValues.length; i++){
				clearChecker2[i]=Integer.parseInt(clearValues[i]);
			}
		}

		//マイニングモジュールのクリア回数
		if(number%3==0){
			clearChecker=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"Tutorial"+File.separator+"serif"+File.separator+"ClearCheckMining.txt") );

			clearChecker2[0]=Integer.parseInt(clearChecker[number/3-1]);
		}

		//言語設定
		menuInJapanese=FILEIO.TextFileAllReadCodeArray(new File( control.absolutePath+"source"+File.separator+"Tutorial"+File.separator+"Chapter"+number+".txt") );

		// --------------------------------------------------------------
		//上部
		allTopPanel=new JPanel();
		allTopPanel.setBackground(Color.blue);
		add(allTopPanel, BorderLayout.NORTH);

		//文字
		message = new JLabel();
		// タイトル部分の設定
		message.setFont(new Font(control.sp1.fontName, Font.BOLD, fontsize+2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);

		// --------------------------------------------------------------
		//中央
		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1,1));
		add(middlePanel);

		scroll = new JScrollPane[2];

		// Tool chapters show every tool at once. Other chapters show the cleared count, plus the
		// next mission, plus back, plus button0 in chapter 1, capped at the full count. For
		// example, 3 cleared in chapter 4 gives 3+2=5 rows: missions 0 to 3 and back.
		if(number%3==2){
			verticalNumber=buttonNumber[number];
			}
		else{
			verticalNumber=clearChecker2[0]+2+chapter;//　右クリア表示とスクロールを入れて+2
			if(verticalNumber>buttonNumber[number]){verticalNumber=buttonNumber[number];}
		}

		checkPanel = new JPanel(new GridLayout(verticalNumber,1));
		checkPanel.setBackground(Color.blue);

		labelPanel = new JPanel(new GridLayout(verticalNumber,1));
		labelPanel.setBackground(Color.green);
		//Label作成

		//Checkerのイメージ設定
		int iconSize=50;
		String path=control.absolutePath+"source"+File.separator+"Tutorial"+File.separator+"image"+File.separator;
		// Both icon arrays get one slot per sub-mission: buttonNumber minus the back button, and
		// minus button0 in chapter 1.
		Icon=new ImageIcon[buttonNumber[number]-1-chapter];//スクロールの分のみを引いて-1
		smallIcon=new ImageIcon[buttonNumber[number]-1-chapter];


		//ツール場合ツールのクリア記録と表示
		if(number%3==2){
			// Tool buttons 0 to verticalNumber-2 each get the clear or not-clear icon from their
			// own flag.
			for(int i=0; i<verticalNumber-1; i++){ //スクロールの表示が-1
				if(clearChecker2[i]==1){
					Icon[i] = new ImageIcon(path+"clear.png");
				}
				else{
					Icon[i] = new ImageIcon(path+"notclear.png");
				}
				// Scaled to a 50x50 square for the button icon.
				smallImg = Icon[i].getImage().getScaledInstance(iconSize, iconSize, Image.SCALE_AREA_AVERAGING);
				smallIcon[i] = new ImageIcon(smallImg);
				button[i]=new JButton("", smallIcon[i]);
				button[i].setBackground(Color.white);

				if(number%3==2){button[i].setText("   "+StoryControl.moduleNameInJapanese[number/3][i]);
				}else{
					button[i].setText("   "+menuInJapanese[i+1]);//１を足している
				}
				button[i].addActionListener(this);
			}
		}
		//ツール以外 クリア回数分はクリア表示
		else{
			//ボタンの数は-1（スクロール）とチャプター１の場合-1（ムズカシー）
			for(int i=0; i<verticalNumber-1-chapter; i++){
				if(i<clearChecker2[0]){
					Icon[i] = new ImageIcon(path+"clear.png");
				}
				else{
					Icon[i] = new ImageIcon(path+"notclear.png");
				}
				smallImg = Icon[i].getImage().getScaledInstance(iconSize, iconSize, Image.SCALE_AREA_AVERAGING);
				smallIcon[i] = new ImageIcon(smallImg);
				button[i]=new JButton("", smallIcon[i]);
				button[i].setBackground(Color.white);

				button[i].setText("   "+i+":"+menuInJapanese[i+1]);//１を足している
				button[i].addActionListener(this);
			}
		}

		//チャプター１のみムズカシー入れる
		button0=new JButton();
		if(chapter==1){
			button0.setBackground(Color.white);
			button0.setText(menuInJapanese[buttonNumber[number]-1]);
			button0.addActionListener(this);
		}

		//スクロールの分ボタン＆Label付ける
		button[verticalNumber-1]=new JButton();

		button[verticalNumber-1].setBackground(Color.white);
		if(number%3==2){button[verticalNumber-1].setText(menuInJapanese[1]);}
		else{
			button[verticalNumber-1].setText(menuInJapanese[buttonNumber[number]]);
		}
		button[verticalNumber-1].addActionListener(this);

		//ラベルに入れる（ツール以外は逆順）
		if(number%3==2){
			for(int i=0; i<verticalNumber-1; i++){
				labelPanel.add(button[i]);
			}
		}
		else{
			for(int i=verticalNumber-2-chapter; i>=0; i--){
				labelPanel.add(button[i]);
			}
		}

		//チャプター１のみムズカシー入れる
		if(chapter==1){labelPanel.add(button0);}
		labelPanel.add(button[verticalNumber-1]);


		// labelPanel fills the centre; checkPanel, which gets no components here, sits on the west
		// edge.
		checkBoxPanel = new JPanel(new BorderLayout());
		checkBoxPanel.setBackground(Color.green);
		checkBoxPanel.add(labelPanel);
		checkBoxPanel.add(checkPanel, BorderLayout.WEST);

		//スクロールに入れる
		scroll[0] = new JScrollPane(checkBoxPanel);
		middlePanel.add(scroll[0]);
	}

	/**
	 * In Japanese mode the title comes from the chapter file's entry 0. Otherwise it depends on
	 * which group of three the chapter number falls in, and a number outside 1 to 12 leaves the
	 * label unchanged.
	 */
	public void setTitleNames(){
			if(control.sp1.inJapanese){
				message.setText(menuInJapanese[0]);
			}else{
				if(number>=1 && number<=3){message.setText("Super Light Mode");}
				if(number>=4 && number<=6){message.setText("Light Mode");}
				if(number>=7 && number<=9){message.setText("Normal Mode");}
				if(number>=10 && number<=12){message.setText("Advanced Mode");}
			}
		}
	//ウィンドチャ閉じ
	public void componentWindowClose(Component comp){
	  // Disposes of whichever top-level window holds comp, so passing the clicked button closes
	  // this menu.
	  Window win = SwingUtilities.getWindowAncestor(comp);
	  win.dispose();
	}

	//戻ボタン一覧
	int backStory[]={0,3,3,4,5,5,4,6,6,4,7,7,4};

	//ActionListner ============================================================================================================================================================================================================================
	public void actionPerformed(ActionEvent e){

		//自動クリック時
		if(autoSet){return;}

		//二回目以降は開いているチャプターウィンドウを全て閉じる
		if(flag==1){StoryControl.CloseAllSmallChapterWindow();}

		//Systemの命名
		StoryControl.SelectMode=number;

		// Every click records the chapter in StoryControl and clears fromModule before any branch
		// runs.
		StoryControl.fromModule=false;

		//戻るボタン
		if (e.getSource() == button[verticalNumber-1]) {
			// Back reopens the menu given by backStory for this chapter. No branch below matches
			// the back button, because every loop stops before index verticalNumber-1.
			StoryControl.PopPanel(control,backStory[number]);
			componentWindowClose((Component) e.getSource());
		}
		//TEXTのバックアップ
		control.last_original_file=control.text.sourceFilename;
			// last_original_file is set on every click, before any branch replaces the text
			// through autoTextLoading.
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>BACKUP CURRENT TEXT = "+control.last_original_file);

		//Chapter1 ムズカシー
		if(number==1){
			// Chapter 1's extra button passes page 1 to StoryControl.ImagePop.
			if (e.getSource() == button0) {
				StoryControl.ImagePop(control,1);
				componentWindowClose((Component) e.getSource());
			}
			// Mission i starts as sub-mission i+1 of "SL". The loop stops at verticalNumber-2
			// because chapter 1's last two rows are button0 and back.
			for(int i=0; i<verticalNumber-2; i++){
				if (e.getSource() == button[i]) {
					storyControl=new StoryControl(control,"SL",1,i+1);

					// The four arrays given to panelSet have the same length, three here, and
					// match entry by entry.
					int newPanelModuleID[]={40,19,1};
					int newPanelVisualizationID[]={3,3,1};
					//内部設定
					int newTextRefNumbers[]={0,0,0};
					//内部設定
					int newPanelWidth[]={1,2,2};
					control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);

					//終了後
					if(i==9){
						// Mission 9, the tenth button, loads SegmentPractice.txt; every other
						// mission loads urashima.txt.
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"SegmentPractice.txt");
					}//10番目は別
					else{control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");}

					// SerifControl(0,true) runs only after the panels and text are in place; the
					// menu window is closed after it.
					storyControl.SerifControl(0,true);

					//システムに戻って終わり
					componentWindowClose((Component) e.getSource());
				}
			}
		}

		//Chapter4 簡単
		if(number==4){
			// Chapter 4 loads pra1, pra2 and pra3 for missions 9, 6 and 7; every other mission
			// loads urashima.txt.
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					storyControl=new StoryControl(control,"L",4,i+1);

					int newPanelModuleID[]={40,19,1};
					int newPanelVisualizationID[]={3,3,1};
					int newTextRefNumbers[]={0,0,0};
					int newPanelWidth[]={1,2,2};
					control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);//add temp panel

					//終了後
					if(i==9){control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"pra1.txt");}//テキストロード
					else if(i==5){control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");}
					else if(i==6){control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"pra2.txt");}
					else if(i==7){control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"pra3.txt");}
					else{control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");}


					storyControl.SerifControl(0,true);


					//システムに戻って終わり
					componentWindowClose((Component) e.getSource());
				}
			}
		}

		//NormalのPractice
		if(number==7){
			// Chapters 7 and 10 give every mission the same three panels and urashima.txt, and
			// differ only in the tag passed to StoryControl.
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					storyControl=new StoryControl(control,"N",7,i+1);

					int newPanelModuleID[]={40,19,1};
					int newPanelVisualizationID[]={3,3,1};
					int newTextRefNumbers[]={0,0,0};
					int newPanelWidth[]={1,2,2};
					control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);

					//隠すための浦島
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");//テキストロード

					storyControl.SerifControl(0,true);


					//システムに戻って終わり
					componentWindowClose((Component) e.getSource());
				}
			}
		}

		//上級
		if(number==10){
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					storyControl=new StoryControl(control,"A",10,i+1);

					int newPanelModuleID[]={40,19,1};
					int newPanelVisualizationID[]={3,3,1};
					int newTextRefNumbers[]={0,0,0};
					int newPanelWidth[]={1,2,2};
					control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);

					//隠すための浦島
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");//テキストロード

					storyControl.SerifControl(0,true);


					//システムに戻って終わり
					componentWindowClose((Component) e.getSource());
				}
			}
		}


		//Tool全て
		if(number%3==2){
			// number/3 maps tool chapters 2, 5, 8 and 11 to 0..3 to pick the tag.
			String title[]={"SL2","L2","N2","A2"};
			// ii stays -1 when the source is not a tool button, for example the back button, so no
			// mission starts.
			int ii=-1;
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					ii=i;
				}
			}
			if(ii>=0){
				// The first panelSet shows only this tool's module. Its ID comes from
				// moduleTutorialIndex[number/3][ii], looked up in readModuleData.moduleIDs.
				storyControl=new StoryControl(control,title[number/3],number,ii+1);

				//モジュールだけ
				int newPanelModuleID[]={control.readModuleData.moduleIDs[StoryControl.moduleTutorialIndex[number/3][ii]]};
				int newPanelVisualizationID[]={0};
				int newTextRefNumbers[]={0};
				int newPanelWidth[]={1};
				control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);

				// A second panelSet then applies the default set held by panel 0's mining module.
				MiningModule panel0Mining=control.getPanel0Mining();
				//リザルトなど
				control.panelSet(panel0Mining.defaultSetPanelModuleID,panel0Mining.defaultSetPanelVisualizationID,panel0Mining.defaultSetPanelTextID,panel0Mining.defaultBalancedPanelSizeX);

				//隠すための浦島
				control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");//テキストロード

				storyControl.SerifControl(0,true);


				//システムに戻って終わり
				componentWindowClose((Component) e.getSource());
			}
		}

		//Chapter3のみ
		if(number==3){
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					// Mining chapters pass i itself, not i+1. Missions 2 and 3 get three panels
					// and urashima0.txt, missions 4 onward load urashima.txt, and missions 0 and 1
					// change neither panels nor text.
					storyControl=new StoryControl(control,"SL3",3,i);

					//２、３は３色予測の必要あり，隠してる
					if(i==2||i==3){
						int newPanelModuleID[]={40,19,1};
						int newPanelVisualizationID[]={3,3,1};
						int newTextRefNumbers[]={0,0,0};
						int newPanelWidth[]={1,2,2};
						control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);
						//隠すための浦島
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima0.txt");//テキストロード
					}

					//４以降は行けるようにする
					if(i>=4){
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");//テキストロード
					}
					storyControl.SerifControl(0,true);


					//システムに戻って終わり（コントローラーなども）
					componentWindowClose((Component) e.getSource());
				}
			}

		}

		//Chapter6 簡単
		if(number==6){
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					// Chapter 6 gives every mission three panels and urashima.txt.
					storyControl=new StoryControl(control,"L3",6,i);

					int newPanelModuleID[]={40,19,1};
					int newPanelVisualizationID[]={3,3,1};
					int newTextRefNumbers[]={0,0,0};
					int newPanelWidth[]={1,2,2};
					control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);//add temp panel

					//終了後
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"urashima.txt");//テキストロード

					storyControl.SerifControl(0,true);


					//システムに戻って終わり
					componentWindowClose((Component) e.getSource());
				}
			}
		}
		//Chapter9のみ
		if(number==9){
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					// In chapter 9, only mission 0 gets three panels, and only missions 3 onward
					// load Practice.txt.
					storyControl=new StoryControl(control,"N3",9,i);

					//0は３色予測
					if(i==0){
						int newPanelModuleID[]={40,19,1};
						int newPanelVisualizationID[]={3,3,1};
						int newTextRefNumbers[]={0,0,0};
						int newPanelWidth[]={1,2,2};
						control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);
					}

					//３以降はPracticeのテキスト
					if(i>=3){
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"Practice.txt");//テキストロード
					}
					storyControl.SerifControl(0,true);

					//システムに戻って終わり（コントローラーなども）
					componentWindowClose((Component) e.getSource());
				}
			}
		}

		//Chapter12のみ
		if(number==12){
			for(int i=0; i<verticalNumber-1; i++){
				if (e.getSource() == button[i]) {
					// Chapter 12 works like chapter 9, except that Practice.txt starts at mission
					// 2.
					storyControl=new StoryControl(control,"A3",12,i);

					//０は３色予測
					if(i==0){
						int newPanelModuleID[]={40,19,1};
						int newPanelVisualizationID[]={3,3,1};
						int newTextRefNumbers[]={0,0,0};
						int newPanelWidth[]={1,2,2};
						control.panelSet(newPanelModuleID,newPanelVisualizationID,newTextRefNumbers,newPanelWidth);
					}

					//２以降はPracticeのテキスト
					if(i>=2){
						control.autoTextLoading(control.absolutePath+File.separator+"text"+File.separator+"Practice.txt");//テキストロード
					}
					storyControl.SerifControl(0,true);

					//システムに戻って終わり（コントローラーなども）
					componentWindowClose((Component) e.getSource());
				}
			}
		}

		//次回のクリックで既存のチャプターウィンドウを閉じる
		flag=1;

	}

}
