/*
 * Builds a Swing panel that shows a skill rank and the experience earned in each category, with
 * label text read from Title.txt. The constructor puts a red title bar at the top, a StatusPanel
 * in the center and an 8-row grid of labels at the bottom. setTitleNames3 fills that grid from the
 * static ExpData counters, caps each counter at its goal, and converts the capped totals into a
 * rank from 0 to 1000. The rank is kept in the static skillrank.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import source.Control;
import source.FILEIO;
import source.PopUpForSupport;
import source.SettingData;
import source.Support;

//エクスペリエンスパネル
public class TitlePanel extends JPanel implements ActionListener {

	ExpPanel exppanel;
	Control control;

	JPanel
			allTopPanel,
			middlePanel,
			centerPanel,
			buttonPanel,
			checkPanel,//各ボタンをチェックするパネル
			labelPanel;
	StatusPanel statusPanel;
	JLabel
			message,
			message2;
	JScrollPane[] scroll;
	JPanel
			checkBoxPanel1,
			checkBoxPanel2;
	JLabel[] boxLabel;
	JLabel[] shougo;
	ButtonGroup modeGroup;
	int sizeX;//めにゅぼたんのおおきさ
	ButtonGroup leftGroup;//左パネル系のボタングループ
	String[] posString = new String[9];
	String[] periodString = new String[3];//期間の名前
	String sunaString;
	PopUpForSupport popupforsupport;
	Support support;
	JButton bt40 = new JButton();

	/**
	 * totalgoal is 43750*5/1000 = 218, because integer division drops the .75.
	 */
	int
			noroop = 0,
			fontsize = 16,
			i = 0,
			goal1 = 1000,
			goal2 = 43750,
			goal3 = 6250,
			goal4 = 6250,
			goal5 = 5000,
			totalgoal = goal2 * 5 / 1000,
			goal11 = 0,
			goal21 = 0,
			goal31 = 0,
			goal41 = 0,
			goal51 = 0;
	/**
	 * Static, so every instance shares the last rank computed.
	 */
	static int skillrank = 0;
	int totalskillexp = 0;
	static String[]
			menuInJapanese;

	static SettingData settingData;

	boolean autoSet;

	PopUpForTitle popUp;

	ImageIcon icon, smallIcon, icon2, smallIcon2;
	Image smallImg;

	TitlePanel(Control control, PopUpForTitle popUp) {
		setLayout(new BorderLayout());
		// This must be set before setTitleNames or createCenterPanel run, because both read
		// fontName from it.
		settingData = control.sp1;


		this.control = control;
		this.popUp = popUp;

		// The text is read before setTitleNames, which takes index 0 from it.
		menuInJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath
				+ "source" + File.separator
				+ "GameMode" + File.separator + "Title.txt"));

		//上のパネル
		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.red);
		add(allTopPanel, BorderLayout.NORTH);

		//タイトル名
		message = new JLabel();
		message.setFont(new Font(settingData.fontName, Font.BOLD, fontsize + 2));
		message.setForeground(Color.white);
		// Sets the text to menuInJapanese[0] or to "SKILL", depending on settingData.inJapanese.
		setTitleNames();
		allTopPanel.add(message);

		//中央パネル
		centerPanel = new JPanel(new GridLayout(8, 1));
		centerPanel.setBackground(new Color(168, 239, 175));
		add(centerPanel, BorderLayout.SOUTH);

		//現在地表記用パネル
		statusPanel = new StatusPanel();
		statusPanel.setBackground(new Color(168, 239, 175));
		add(statusPanel);

		scroll = new JScrollPane[2];
		checkPanel = new JPanel(new GridLayout(5, 1));
		labelPanel = new JPanel(new GridLayout(4, 1));
		checkPanel.setBackground(new Color(127, 255, 212));	//水色
		checkPanel.setBackground(Color.blue);
		labelPanel.setBackground(new Color(127, 255, 212));
		labelPanel.setBackground(new Color(121, 132, 22));	//濃い緑
		// centerPanel must already exist, because this adds labels to it.
		createCenterPanel();

	}

	public void createCenterPanel() {

		shougo = new JLabel[15];
		for (int i = 0; i < 15; i++) {
			shougo[i] = new JLabel();
			shougo[i].setFont(new Font(settingData.fontName, Font.BOLD, fontsize + 6));
		}

		// Only 8 of the 15 labels are added, one for each row of the 8x1 grid.
		for (int i = 0; i < 8; i++) {
			centerPanel.add(shougo[i]);
		}
		setTitleNames3();
	}

	public void setTitleNames() {
		if (settingData.inJapanese) {
			message.setText(menuInJapanese[0]);
		} else {
			message.setText("SKILL");
		}
	}

	public void setTitleNames3() {
			// The labels are filled before the counters below are capped, so they show the raw
			// values.
			shougo[1].setText(menuInJapanese[4] + ExpData.expcollect + "exp");

			shougo[2].setText(menuInJapanese[6] + ExpData.expchoice + "exp");
			shougo[3].setText(menuInJapanese[8] + ExpData.expuse + "exp");

			shougo[4].setText(menuInJapanese[10] + ExpData.expinter + "exp");
			shougo[5].setText(menuInJapanese[12] + ExpData.expknow + "exp");
			int i = ExpData.expother + ExpData.tutorialexp;
			shougo[6].setText(menuInJapanese[14] + i + "exp");

			// The caps write back into ExpData's shared counters, so the reduced values remain
			// after this call.
			if (ExpData.expcollect >= goal1) {
				ExpData.expcollect = goal1;
			}
			if (ExpData.expchoice >= goal2) {
				ExpData.expchoice = goal2;
			}
			if (ExpData.expuse >= goal3) {
				ExpData.expuse = goal3;
			}
			if (ExpData.expinter >= goal4) {
				ExpData.expinter = goal4;
			}

			if (ExpData.expknow >= goal5) {
				ExpData.expknow = goal5;
			}

			// Each category is scaled to goal2, so all five weigh the same. For example,
			// expcollect 500 gives 500*43750/1000 = 21875, which is half of its maximum.
			totalskillexp = ExpData.expcollect * goal2 / goal1 + ExpData.expchoice + ExpData.expuse * goal2 / goal3 + ExpData.expinter * goal2 / goal4 + ExpData.expknow * goal2 / goal5;

			// With every category at its cap, the total is 218750, and 218750/218 = 1003. That
			// result is then clamped to 1000.
			skillrank = totalskillexp / totalgoal;
			if (skillrank >= 1000) {
				skillrank = 1000;
			}
			shougo[0].setForeground(Color.red);
			shougo[0].setText(menuInJapanese[1] + skillrank);
			if (skillrank >= 1000) {
				shougo[0].setText(menuInJapanese[1] + skillrank + " MAX!");
			}
			// Because of the caps above, each of these percentages is between 0 and 100 for
			// non-negative counters.
			goal11 = 100 * ExpData.expcollect / goal1;
			goal21 = 100 * ExpData.expchoice / goal2;
			goal31 = 100 * ExpData.expuse / goal3;
			goal41 = 100 * ExpData.expinter / goal4;
			goal51 = 100 * ExpData.expknow / goal5;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (autoSet)
		{
			return;
		}
	}


	/**
	 * Clears the title toggle on ExpPanel, then closes the title popup through ExpPanel's static
	 * helper.
	 */
	public void closeWindow() {
		ExpPanel.title.setSelected(false);
		ExpPanel.closePopForTitle();
	}
}
