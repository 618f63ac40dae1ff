/*
 * Builds the item screen shown inside an item pop-up: a blue title bar, a scrollable middle area
 * holding an image button for the mp item, and an empty white bottom panel. Label text comes from
 * lines of Item.txt, chosen by fixed index. Pressing the button and confirming refills the stamina
 * values in ExpData according to the player's rank. It then uses up one mp item from a count
 * shared by all instances and repaints the experience panel.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import source.Control;
import source.FILEIO;
import source.SettingData;

public class ItemPanel extends JPanel implements ActionListener{

	ExpPanel exppanel;
	JPanel allTopPanel;
	JPanel middlePanel;
	JPanel buttonPanel;
	JPanel checkPanel;
	JPanel labelPanel;
	JLabel message;
	JScrollPane[] scroll;  //中央パネルに貼り付ける
	JPanel checkBoxPanel1; 
	JPanel checkBoxPanel2; 
	JLabel[] boxLabel; 
	ButtonGroup modeGroup;  //ラジオボタンをまとめるための箱
	ButtonGroup leftGroup;
	String[] posString = new String[9]; 
	String[] periodString = new String[3];
	String sunaString;
	/**
	 * Static, so every ItemPanel shares one button reference; each constructor replaces it with a
	 * new button carrying the scaled image.
	 */
	static JButton mp = new JButton();
	int fontsize = 16; 
	/**
	 * Count of mp items shared across instances; the button label shows it, and a use is only
	 * taken while it is above zero.
	 */
	public static int mpnumber = 0;
	
	/**
	 * Lines of Item.txt: index 0 is the Japanese title, 1 precedes the mp count on the button, 3
	 * and 4 are the confirm dialog's message and title, so the file needs at least five lines.
	 */
	String[] menuInJapanese;
	SettingData settingData; //リソースファイル設定クラス	
	boolean autoSet; //true:自動でセットされる
	Control control;
	PopUpForItem popUp;
	
	//イメージ挿入
	ImageIcon icon;
	ImageIcon smallIcon;
	Image smallImg;
	
	
	ItemPanel(Control control,PopUpForItem popUp){  // コンストラクタ
		setLayout(new BorderLayout());
		settingData = control.sp1;
		this.control = control;
		this.popUp = popUp;
		// Read before any label is set, because setTitleNames and the mp button text both index
		// into it.
		menuInJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"GameMode"+File.separator+"Item.txt")); 
				
		//上部タイトル
		allTopPanel = new JPanel();  //パネル生成
		allTopPanel.setBackground(Color.blue);   //色指定
		add(allTopPanel,BorderLayout.NORTH);  //add
		message = new JLabel();  //Labelつくる
		message.setFont(new Font(settingData.fontName, Font.BOLD, fontsize+2));  //フォント	
		message.setForeground(Color.white);  //文字の色
		// Must come after both message and menuInJapanese exist.
		setTitleNames();  //Labelの文字の設定
		allTopPanel.add(message);   //Labelのadd

		//中央part
		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1, 1));
		add(middlePanel); //add
		scroll = new JScrollPane[2];
		checkPanel=new JPanel(new GridLayout(3,1)); //チェックボタン用Panel		
		labelPanel=new JPanel(new GridLayout(3,1));
		checkPanel.setBackground(new Color(127, 255, 212));//色指定
		checkPanel.setBackground(Color.blue);
		labelPanel.setBackground(new Color(127, 255, 212));
		labelPanel.setBackground(Color.green);

		int iconSize=70;
		icon = new ImageIcon(control.absolutePath+"source"+File.separator+"GameMode"+File.separator+"image"+File.separator+"mp.png");
		smallImg = icon.getImage().getScaledInstance(iconSize, iconSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		mp=new JButton("",smallIcon); //mp button
		mp.setBackground(new Color(127, 255, 212));
		mp.setBackground(Color.white);
		mp.setText("   "+menuInJapanese[1]+mpnumber);
		mp.addActionListener(this);
		
		// Has to run after mp, labelPanel, checkPanel, middlePanel and the scroll array are
		// created, since it places them.
		createSetPanel();
		
		
		//下部context
		buttonPanel = new JPanel(new GridLayout(2,1));
		add(buttonPanel,BorderLayout.SOUTH);
		buttonPanel.setBackground(Color.white);

	}
	
	/**
	 * Puts the mp button in labelPanel, places labelPanel in the centre and checkPanel on the west
	 * of checkBoxPanel1, and shows that through scroll[0] in the middle panel.
	 */
	public void createSetPanel(){
		boxLabel = new JLabel[4];  //JLabelの数を入れる
		for(int i = 0; i < 4; i++) {  //JLabelの作成
			boxLabel[i] = new JLabel();         //labelつくる
			boxLabel[i].setFont(new Font(settingData.fontName, Font.BOLD, fontsize));  //フォント	
		}
		modeGroup = new ButtonGroup();

		checkBoxPanel1=new JPanel(new BorderLayout());  //ラベル用パネルとチェック用パネルを載せるpanel-->中央パネル
		checkBoxPanel1.setBackground(new Color(127, 255, 212));//色指定


		labelPanel.add(mp);
		checkBoxPanel1.add(labelPanel);
		checkBoxPanel1.add(checkPanel,BorderLayout.WEST);
		scroll[0]=new JScrollPane(checkBoxPanel1);
		middlePanel.add(scroll[0]);
		

		checkBoxPanel2=new JPanel();
		checkBoxPanel2.setBackground(Color.pink);//色指定
		checkBoxPanel2.setLayout(new GridLayout(5, 1, 5, -2));
		scroll[1]=new JScrollPane(checkBoxPanel2);
	}
	
	public void setTitleNames() {
		if(settingData.inJapanese){  //日本語
		message.setText(menuInJapanese[0]);  

		}else{  //英語
		message.setText("Item");
		}
	}
	
	
	public void actionPerformed(ActionEvent e) {
		if(autoSet)return;  //自動でセットした場合はリターン
		
		JLabel label = new JLabel(menuInJapanese[3]);
			
		// With a count of zero, a press does nothing.
		if(e.getSource()==mp && mpnumber>0){
			if(JOptionPane.showConfirmDialog(this, label, menuInJapanese[4], JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION){
				// Rank sets the two secondary values: 1000 or more gives 100, 100 to 999 gives a
				// tenth of the rank (rank 450 gives 45), and below 100 gives 10.
				ExpData.stamina=100.00;
				if(control.ex1.rank>=1000){
				ExpData.stamina2=100;
				ExpData.stamina3=100;
				}
				if(control.ex1.rank<1000 && control.ex1.rank>=100){
					ExpData.stamina2=control.ex1.rank/10;
					ExpData.stamina3=control.ex1.rank/10;
					}
				if(control.ex1.rank<100){
					ExpData.stamina2=10;
					ExpData.stamina3=10;
					}
				if(mpnumber>0){
					mpnumber--;
				}
				mp.setText("   "+menuInJapanese[1]+mpnumber);
				// The null check skips the repaint when no experience panel exists yet.
				if(control.expPanel!=null)control.expPanel.repaint();
			}
		}
	}
	
	/**
	 * Called by PopUpForItem when its window is closing: unticks the item control on exppanel and
	 * has exppanel close the item pop-up.
	 */
	public void closeWindow(){    // 画面を閉じる
		exppanel.item.setSelected(false);
		exppanel.closePopForItem();

	}
}


// end of class
