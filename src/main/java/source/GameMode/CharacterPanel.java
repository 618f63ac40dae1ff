/*
 * Builds the character-selection screen: a title, a two-column grid with one toggle button per
 * character, and a close button at the bottom, all labelled from Character.txt. Bought characters
 * show a 70x70 Cos0 portrait and their name, while the others show a placeholder label. Choosing a
 * bought character unselects the rest and opens a PopUpForCharacter2 for that index. The popup is
 * kept in a static field, so only one is open at a time. Unselecting the character or pressing
 * close disposes that window.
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
import javax.swing.JToggleButton;

import source.Control;
import source.FILEIO;
import source.SettingData;

public class CharacterPanel extends JPanel implements ActionListener{
	Control control;
	ExpPanel exppanel;
	ShopPanel shoppanel;
	JPanel allTopPanel;
	JPanel middlePanel;


	ExpData expdata;
	JPanel buttonPanel;
	JPanel checkPanel;
	JPanel labelPanel;
	ItemPanel item;
	JLabel message;
	JScrollPane scroll[];
	JPanel checkBoxPanel1;
	JPanel checkBoxPanel2;
	JLabel boxLabel[];
	ButtonGroup modeGroup;
	ButtonGroup  leftGroup;
	String posString[] = new String[9];
	String periodString[] = new String[3];
	String sunaString;
	static JToggleButton[] Chara;

	JButton bt40 = new JButton();

	int fontsize = 16;
	int i = 0;
	String menuInJapanese[];
	SettingData settingData;
	boolean autoSet;
	PopUpForCharacter popUp;
	Image smallImg;
	static ImageIcon[] Icon;
	static ImageIcon[] smallIcon;
	static PopUpForCharacter2 popForCharacter2;


	/**
	 * Disposes the current detail popup, if there is one, and clears the field, so calling it
	 * twice in a row does no harm.
	 */
	public static void closePopForCharacter2(){
		if(popForCharacter2 != null){
			popForCharacter2.dispose();
			popForCharacter2 = null;
		}
	}

	CharacterPanel(Control control, PopUpForCharacter popUp){
		setLayout(new BorderLayout() );
		settingData = control.sp1;
		this.control = control;
		this.popUp = popUp;

		String menuPath = control.absolutePath + "source" + File.separator + "GameMode" + File.separator + "Character.txt";
		// Entries used here: 0 is the Japanese title, 1 the label for unbought characters, 3 the
		// close button text, and 4 + i the name of character i.
		menuInJapanese = FILEIO.TextFileAllReadCodeArray(new File( menuPath ));

		allTopPanel = new JPanel();
		allTopPanel.setBackground(Color.black);
		add(allTopPanel, BorderLayout.NORTH);

		message = new JLabel();
		message.setFont(new Font(settingData.fontName, Font.BOLD, fontsize + 2));
		message.setForeground(Color.white);
		setTitleNames();
		allTopPanel.add(message);

		middlePanel = new JPanel();
		middlePanel.setLayout(new GridLayout(1, 1));
		add(middlePanel);

		scroll = new JScrollPane[2];

		checkPanel = new JPanel(new GridLayout(1, 1));
		// Rows are half the character count rounded up, so six characters give a 3 by 2 grid and
		// seven would give 4 by 2.
		if(CharacterData.CharacterNumber % 2 == 0){
			labelPanel = new JPanel(new GridLayout(CharacterData.CharacterNumber / 2, 2));
		}
		if(CharacterData.CharacterNumber % 2 == 1){
			labelPanel = new JPanel(new GridLayout(1 + (CharacterData.CharacterNumber / 2), 2));
		}

		// Each panel's second setBackground call replaces the first, so only the later colour
		// shows.
		checkPanel.setBackground(new Color(127, 255, 212));//浅い水色
		checkPanel.setBackground(Color.blue);
		labelPanel.setBackground(new Color(127, 255, 212));//浅い水色
		labelPanel.setBackground(new Color(209, 232, 41));

		int pict = 70;
		String charaPath = control.absolutePath + "source" + File.separator + "GameMode" + File.separator + "image" + File.separator;

		Icon = new ImageIcon[CharacterData.CharacterNumber];
		smallIcon = new ImageIcon[CharacterData.CharacterNumber];

		Chara = new JToggleButton[CharacterData.CharacterNumber];

		for(int i = 0; i < CharacterData.CharacterNumber; i++){
			// Portraits come from each character's own subfolder, for example
			// Kuroda/KurodaCos0.png under the image folder.
			Icon[i] = new ImageIcon(charaPath + CharacterData.charaname[i] + File.separator + CharacterData.charaname[i] + "Cos0.png");
		}

		for(int i = 0; i < CharacterData.CharacterNumber; i++){
			smallImg =
			Icon[i].getImage().getScaledInstance(pict, pict, Image.SCALE_SMOOTH);
			smallIcon[i] = new ImageIcon(smallImg);
		}

		for(int i = 0; i < CharacterData.CharacterNumber; i++){
			// Bought characters (flag 1) get the scaled portrait and their name from entry 4 + i;
			// unbought ones (flag 0) get a plain button labelled with entry 1.
			if(CharacterData.buycharacternumber[i] == 1)
				Chara[i] = new JToggleButton("", smallIcon[i]);
			else if(CharacterData.buycharacternumber[i] == 0)
				Chara[i] = new JToggleButton();
		}

		for(int i = 0; i < CharacterData.CharacterNumber; i++){
			if(CharacterData.buycharacternumber[i] == 1)
				Chara[i].setText("   " + menuInJapanese[4 + i]);
			else if(CharacterData.buycharacternumber[i] == 0)
				Chara[i].setText(menuInJapanese[1]);
		}

		for(int i = 0; i < CharacterData.CharacterNumber; i++){
			Chara[i].setBackground(Color.white);

			Chara[i].addActionListener(this);
		}

		// createSetPanel adds the Chara buttons to labelPanel, so it must run after the loops
		// above have built them.
		createSetPanel();
		buttonPanel = new JPanel(new GridLayout(1, 1) );
		add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.setBackground(Color.green);
		bt40.addActionListener(this);
		bt40.setBackground(Color.GREEN);
		buttonPanel.add(bt40);
		bt40.setText(menuInJapanese[3]);

	}

	public void createSetPanel(){
		int i;
		boxLabel = new JLabel[4];
		for(i = 0; i < 4; i++){
			boxLabel[i] = new JLabel();
			boxLabel[i].setFont(new Font(settingData.fontName, Font.BOLD, fontsize));
		}

		modeGroup = new ButtonGroup();

		checkBoxPanel1 = new JPanel(new BorderLayout());
		checkBoxPanel1.setBackground(new Color(127, 255, 212));//浅い水色
		for(i = 0; i < CharacterData.CharacterNumber; i++){
			labelPanel.add(Chara[i]);
		}

		checkBoxPanel1.add(labelPanel);
		checkBoxPanel1.add(checkPanel, BorderLayout.WEST);

		// Only this first scroll pane is placed in the one-cell middle grid.
		scroll[0] = new JScrollPane(checkBoxPanel1);
		middlePanel.add(scroll[0]);

		checkBoxPanel2 = new JPanel();
		checkBoxPanel2.setBackground(Color.pink);
		checkBoxPanel2.setLayout(new GridLayout(5, 1, 5, -2));

		scroll[1] = new JScrollPane(checkBoxPanel2);

		setNames();
	}


	public void setTitleNames(){
		if(settingData.inJapanese){
			message.setText(menuInJapanese[0]);
		}
		else{
			message.setText("Character");
		}
	}

	public void setNames(){
	}

	public void actionPerformed(ActionEvent e){
		int i;
		// While autoSet is true, every event is ignored.
		if(autoSet)return;

		for(i = 0; i < CharacterData.CharacterNumber; i++){

			// Clicks on an unbought character match no branch here and do nothing beyond toggling
			// the button itself.
			if(e.getSource() == Chara[i] && CharacterData.buycharacternumber[i] == 1){
				if(control.expPanel != null)
					control.expPanel.repaint();

				// Single selection is enforced by hand rather than through a ButtonGroup. Any open
				// popup is closed before one for character i is opened, so two never stack.
				if(Chara[i].isSelected()){
					for(int j = 0; j < CharacterData.CharacterNumber; j++ ){
						if(j != i)
							Chara[j].setSelected(false);
					}

					closePopForCharacter2();
					popForCharacter2 = new PopUpForCharacter2(150, 70, 450, 700, control, i);

				}
				else{

					// Unselecting also clears the other buttons and closes the popup without
					// opening a new one.
					for(int j = 0; j < CharacterData.CharacterNumber; j++ ){
						if(j != i)
							Chara[j].setSelected(false);
					}

					closePopForCharacter2();
				}
			}
		}

		if(e.getSource() == bt40){
			closeWindow();
			closePopForCharacter2();

			if(control.expPanel != null)
				control.expPanel.repaint();
		}
	}

	public void closeWindow(){
		// Unselects the character toggle on exppanel and asks it to close its character popup;
		// exppanel must be non-null when the close button is pressed.
		exppanel.character.setSelected(false);
		exppanel.closePopForCharacter();
	}
}
