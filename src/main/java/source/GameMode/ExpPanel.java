/*
 * Builds a status bar for the game mode. The left half paints the player's rank, an EXP gauge, the
 * coin count, an MP gauge, a magic counter and the current costume picture, reading shared game
 * state on each repaint. The right half holds six toggle buttons. Each button saves the experience
 * data, then opens its popup window when selected and disposes it when deselected. The popups are
 * kept in static fields so the static close methods can shut any or all of them from elsewhere.
 * Hovering the panel tints the rank box and shows total and remaining experience text until the
 * mouse leaves.
 */
package source.GameMode;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import source.Control;
import source.FILEIO;

/**
 * Listens to its own mouse events for the hover effect and to its six buttons' actions.
 */
public class ExpPanel extends JPanel implements MouseListener, ActionListener{
	Control control;
	
	ShopPanel shoppanel;
	CharacterPanel characterpanel;

	ExpData expdata;

	int fontSize = 16;

	Toolkit tk;
	/**
	 * Images come from Toolkit.getImage, which loads them lazily; the drawImage calls pass the
	 * panel as observer so it repaints once the pixels arrive.
	 */
	Image smallImagecoin;
	Image smallImagemokume;
	Image smallramp;
	/**
	 * One picture per costume, four per character, indexed as character index times four plus
	 * costume number and filled in the constructor.
	 */
	Image[] smallimage;

	StatusPanel statusPanel;

	JPanel buttonBasePanel;
	JPanel buttonPanel;
	/**
	 * The buttons and popups are static, so they belong to the class rather than to a panel;
	 * building another ExpPanel replaces the buttons for every instance.
	 */
	static JToggleButton item;
	static JToggleButton shop;
	static JToggleButton character = new JToggleButton();
	static JToggleButton mission;
	static JToggleButton title;
	static JToggleButton data;
	ImageIcon icon;
	ImageIcon smallIcon;
	Image smallImg;

	/**
	 * Hover texts painted at the bottom of the status panel; empty while the mouse is outside.
	 */
	String totalText = "";
	String nextText = "";

	static PopUpForItem popForItem;
	static PopUpForShop popForShop;
	static PopUpForCharacter popForCharacter;
	static PopUpForMission popForMission;
	static PopUpForTitle popForTitle;
	static PopUpForData popForData;

	/**
	 * red, green and blue hold the rank overlay colour, and blue also serves as its alpha, so the
	 * rest state of all zeros paints nothing.
	 */
	int alpha = 255;
	int red = 0;
	int green = 0;
	int blue = 0;

	JLabel dummyLabel;

	int exp1 = 0;

	String[] menuInJapanese;
	String imagePath;

	/**
	 * control must already hold absolutePath and sp1, because the image path, the menu file and
	 * the fonts all come from them.
	 */
	public ExpPanel(Control control){
		setLayout(new GridLayout(1, 2));

		this.control = control;

		Image[] images = new Image[100];

		this.imagePath = control.absolutePath + "source" + File.separator + "GameMode" + File.separator + "image" + File.separator ;

		tk = getToolkit();

		smallImagecoin = tk.getImage(imagePath + "coin.png");
		smallImagemokume = tk.getImage(imagePath + "mokume.png");
		smallramp = tk.getImage(imagePath + "ramp.png");
		smallimage = new Image[CharacterData.TotalCostumeNumber];
		int h = 0;
		int k = 0;
		// The paired counters split j into h = j / 4 and k = j % 4, so j = 5 loads
		// charaname[1]/charaname[1]Cos1.png.
		for (int j=0;j<CharacterData.TotalCostumeNumber;++j){
			smallimage[j] = tk.getImage(imagePath + CharacterData.charaname[h] + File.separator + CharacterData.charaname[h]  + "Cos" + k + ".png");
			if (j%4==3){
				++h;
			}
			++k;
			if (j%4==3){
				k = 0;
			}
		}

		// setButtonPanel reads indices 0 to 5 of this array when Japanese is on, so the file needs
		// at least six entries and must be read before that call.
		menuInJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath + "source" + File.separator + "GameMode" + File.separator + "ExpPanel.txt"));

		addMouseListener(this);

		// setButtonPanel adds its buttons into buttonPanel, so both panels must exist before it
		// runs.
		statusPanel = new StatusPanel();
		buttonBasePanel = new JPanel(new BorderLayout());
		buttonPanel = new JPanel(new GridLayout(1, 6));

		setButtonPanel();

		statusPanel.setBackground(new Color(209,128,71));
		buttonBasePanel.setBackground(Color.black);
		buttonPanel.setBackground(new Color(209,128,71));

		dummyLabel = new JLabel(" ");
		dummyLabel.setFont(new Font(control.sp1.fontName, Font.BOLD, 16));
		buttonBasePanel.add(buttonPanel);



		add(statusPanel);
		add(buttonBasePanel);
	}

	/**
	 * Each close method checks for null and clears its field, so calling this with nothing open,
	 * or twice, does nothing more.
	 */
	public static void closeAllPanel(){
		closePopForItem();
		closePopForShop();
		closePopForCharacter();
		closePopForTitle();
		closePopForMission();
		closePopForData();
	}

	public static void closePopForItem(){
		if(popForItem != null){
			popForItem.dispose();
			popForItem = null;
		}
	}

	public static void closePopForShop(){
		if(popForShop != null){
			popForShop.dispose();
			popForShop = null;
		}
	}

	/**
	 * The character popup closes its own child windows through closeAllWindows before it is
	 * disposed.
	 */
	public static void closePopForCharacter(){

		if(popForCharacter != null){
			popForCharacter.closeAllWindows();
			popForCharacter.dispose();
			popForCharacter = null;
		}
	}

	public static void closePopForTitle(){
		if(popForTitle != null){
			popForTitle.dispose();
			popForTitle = null;
		}
	}

	public static void closePopForMission(){
		if(popForMission != null){
			popForMission.dispose();
			popForMission = null;
		}
	}

	public static void closePopForData(){
		if(popForData != null){
			popForData.dispose();
			popForData = null;
		}
	}

	/**
	 * Each button gets a 40 by 40 icon that swaps to close2.png while selected, a Japanese label
	 * from the menu file or an English one, and actionPerformed as listener; buttons are added in
	 * display order.
	 */
	public void setButtonPanel(){
		// ボタン
		// item
		int ButtonSize = 40;
		// The icon, smallImg and smallIcon fields are reused for every button, so only the data
		// button's values remain afterwards.
		icon = new ImageIcon( imagePath + "item.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		item = new JToggleButton("",smallIcon);
		item.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));
		
		// shop
		icon = new ImageIcon( imagePath + "shop.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		shop = new JToggleButton("",smallIcon);
		shop.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));

		// character
		icon = new ImageIcon( imagePath + "character3.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		character = new JToggleButton("",smallIcon);
		character.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));

		//mission
		icon = new ImageIcon( imagePath + "mission.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		mission = new JToggleButton("",smallIcon);
		mission.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));

		// title
		icon = new ImageIcon( imagePath + "shougou.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		title = new JToggleButton("",smallIcon);
		title.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));

		// data
		icon = new ImageIcon( imagePath + "data.png" ) ;
		smallImg = icon.getImage().getScaledInstance(ButtonSize, ButtonSize, Image.SCALE_SMOOTH);
		smallIcon = new ImageIcon(smallImg);
		data = new JToggleButton("",smallIcon);
		data.setSelectedIcon(new ImageIcon( imagePath + "close2.png"));

		if(control.sp1.inJapanese){
			//menuInJapanese
			item.setText(menuInJapanese[0]);
			shop.setText(menuInJapanese[1]);
			character.setText(menuInJapanese[2]);
			mission.setText(menuInJapanese[3]);
			title.setText(menuInJapanese[4]);
			data.setText(menuInJapanese[5]);
		}else{
			item.setText("Item");
			shop.setText("Shop");
			character.setText("Character");
			mission.setText("Mission");
			title.setText("Skill");
			data.setText("Data");
		}


		item.setBackground(Color.WHITE);
		shop.setBackground(Color.WHITE);
		character.setBackground(Color.WHITE);
		mission.setBackground(Color.WHITE);
		title.setBackground(Color.WHITE);
		data.setBackground(Color.WHITE);

		item.addActionListener(this);
		shop.addActionListener(this);
		character.addActionListener(this);
		mission.addActionListener(this);
		title.addActionListener(this);
		data.addActionListener(this);

		buttonPanel.add(item);
		buttonPanel.add(shop);
		buttonPanel.add(character);
		buttonPanel.add(mission);
		buttonPanel.add(title);
		buttonPanel.add(data);
	}

	/**
	 * Each branch saves control.ex1 first, then acts on the toggle's new state: selected creates a
	 * fresh popup with fixed numbers, deselected disposes it through the matching close method.
	 */
	@Override
	public void actionPerformed(ActionEvent event){
		// ボタン
		if(event.getSource() == item){
			control.ex1.save();
			repaint();
			if(item.isSelected()){
				int w = getWidth();
				int h = getHeight();

				if(w > 950){
					w = 950;
				}

				if(h > 900){
					h = 900;
				}

				getLocationOnScreen();

				popForItem = new PopUpForItem(0, 100, 400, 400, control);
			}else{
				closePopForItem();
			}
		}

		if(event.getSource() == shop){
			control.ex1.save();
			repaint();

			if(shop.isSelected()){
				int w = getWidth();
				int h = getHeight();

				if(w > 950){
					w = 950;
				}

				if(h > 900){
					h = 900;
				}

				popForShop = new PopUpForShop(100, 100, 500, 400, control);
			}else{
				closePopForShop();
			}
		}

		if(event.getSource() == character){
			control.ex1.save();
			repaint();

			// Deselecting also asks characterpanel to close its second character window, so that
			// field must be set before this button is turned off.
			if(character.isSelected()){
				popForCharacter = new PopUpForCharacter(200, 100, 400, 400, control);
			}else{
				closePopForCharacter();
				characterpanel.closePopForCharacter2();
			}
		}

		if(event.getSource() == mission){
			control.ex1.save();
			repaint();
			if(mission.isSelected()){
				popForMission = new PopUpForMission(200, 100, 840, 650, control);
			}else{
				closePopForMission();
			}
		}

		if(event.getSource() == title){
			control.ex1.save();
			repaint();
			if(title.isSelected()){
				int w = getWidth();
				int h = getHeight();

				if(w > 950){
					w = 950;
				}

				if(h > 600){
					h = 600;
				}

				// x centres the clamped width: on a panel 1200 wide, w becomes 950 and x is (1200
				// - 950) / 2 = 125; at 950 or narrower x is 0.
				popForTitle = new PopUpForTitle((getWidth() - w) / 2, 100, 600, 600, control);
			}else{
				closePopForTitle();
			}
		}

		if(event.getSource() == data){
			control.ex1.save();
			repaint();
			if(data.isSelected()){
				int w = getWidth();
				int h = getHeight();

				if(w > 950){
					w = 950;
				}

				if(h > 600){
					h = 600;
				}

				// Same centring as the title popup, shifted 50 further right.
				popForData = new PopUpForData((getWidth() - w) / 2 + 50, 100, 600, 600, control);
			}else{
				closePopForData();
			}
		}
	}

	/**
	 * Paints the whole status area by hand, drawing the background boxes, then the text and
	 * gauges, then the costume picture.
	 */
	class StatusPanel extends JPanel{
		BasicStroke stroke = new BasicStroke(3);
		int sizeX;
		int sizeY;
		int margin = 0;

		StatusPanel(){
			margin = 5;
		}

		public void paintComponent(Graphics g){
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			// The background must come first because it fills the whole area and would cover the
			// later layers.
			drawBackground(g2);

			drawData(g2);

			drawImage(g2);
		}

		public void update(Graphics g){
			paintComponent(g);
		}

		/**
		 * Lays out four columns of about a fifth of the width each, from left: rank, EXP, coin and
		 * MP. Each gets a solid colour with mokume.png stretched over it, then the rank column
		 * gets the hover overlay. sizeX and sizeY are stored here for drawData and drawImage,
		 * which therefore must run after this method.
		 */
		void drawBackground(Graphics2D g2){
			sizeX = getWidth();
			sizeY = getHeight();
			g2.setColor(new Color(209,128,71));
			g2.fillRect(0, 0, sizeX, sizeY);

			g2.setColor(Color.pink);
			g2.fillRect(
				25, margin,
				sizeX / 5 +10, sizeY - 5 - margin
			);
			g2.drawImage(
				smallImagemokume,
				25,margin,
				sizeX / 5+10, sizeY - 5 - margin,
				this
			);
			g2.setColor(Color.orange);
			g2.fillRect(
				30 + sizeX / 5 + 10, margin,
				sizeX / 5, sizeY - 5 - margin
			);
			g2.drawImage(
				smallImagemokume,
				30 + sizeX / 5 + 10, margin,
				sizeX / 5,sizeY - 5 - margin,
				this
			);
			g2.setColor(Color.cyan);
			g2.fillRect(
				30 + 2 * sizeX / 5 + 20, margin,
				sizeX / 5 -20, sizeY - 5 - margin
			);
			g2.drawImage(
				smallImagemokume,
				30 + 2 * sizeX / 5 + 20, margin,
				sizeX / 5 -20,sizeY - 5 - margin,
				this
			);
			g2.setColor(Color.green);
			g2.fillRect(
				5 + 3 * sizeX / 5 + 15 *2,margin,
				sizeX / 5 + 8 - 10, sizeY - 5 - margin
			);
			g2.drawImage(
				smallImagemokume,
				5 + 3 * sizeX / 5 + 15 * 2,margin,
				sizeX / 5 + 8-10,sizeY - 5 - margin,
				this
			);
			
			//rank
			g2.setColor(new Color(red,green,blue,blue)); // clear at rest, cyan on hover
			g2.fillRoundRect(
				15, margin,
				sizeX / 5 + 20, sizeY - 5 - margin,
				5, 10
			);
		}

		void drawData(Graphics2D g2){
			// Font size starts from the panel height and is replaced by a width-based size when
			// five times it exceeds a sixth of the width. With sizeY 50, margin 5 and sizeX 600,
			// size is 30; since 150 > 100, it becomes 600 / 30 - 5 = 15.
			int size = sizeY - 15 - margin;
			int space = 15;

			if(size * 5 > sizeX / 6){
				size = sizeX / 30 - 5;
			}

			// h is the vertical centre of the boxes, and text baselines are placed relative to it.
			int h = margin + (sizeY - 5 - margin) / 2;
			int mojizure = 10;

			// ランク
			g2.setStroke(stroke);
			g2.setFont(new Font(control.sp1.fontName,Font.BOLD,size));
			g2.setColor(Color.blue);
			g2.drawString(
				"RANK: " + control.ex1.rank,
				20 + 1*space, h + size / 2 -3
			);

			// 経験値
			int gage = ((control.ex1.exp) % 100);
			
			g2.setColor(Color.black);
			g2.drawString("EXP", 25 + sizeX / 5 + 10 + mojizure, margin + 17);
			g2.setColor(Color.red);

			g2.fillRoundRect(
				25 + sizeX / 5 + mojizure +mojizure, margin + 10+mojizure,
				(sizeX / 5-mojizure*2) * gage / 100, sizeY - 25 - margin - 10 ,
				5, 10);

			g2.setColor(Color.white);

			g2.drawRoundRect(25 + sizeX / 5 + mojizure + mojizure,
							margin + 10 + mojizure,
							sizeX / 5 - mojizure*2, sizeY - 25 - margin - 10, 5, 10);

			// coin
			g2.setColor(Color.black);

			g2.drawImage(
				smallImagecoin,
				25 + 2 * sizeX / 5 + 20+mojizure, h - (size + 6) / 2,
				size + 6, size + 6,
				this
			);

			g2.drawString(
				control.ex1.coin + "",
				18 + 2 * sizeX / 5 + 20 + mojizure + size + 6+mojizure, h + size / 2 -3
			);

			// MP
			g2.drawString("MP", 5 + 3 * sizeX / 5 + 30 + mojizure, margin + 18);
			g2.setColor(Color.red);

			// Uses the same scaling as the EXP fill, with stamina cast to int first, so 55.9
			// counts as 55.
			g2.fillRoundRect(
				3 * sizeX / 5 + 15 *2 + mojizure,
				margin+10+mojizure,
				(sizeX / 5-mojizure*2) * (int)ExpData.stamina / 100,
				sizeY - 25 - margin - 10 ,
				5,10
			);

			g2.setColor(Color.white);
			g2.drawRoundRect(
				3 * sizeX / 5 + 15 *2 + mojizure,
				margin + 10+mojizure,
				sizeX / 5 - mojizure*2,
				sizeY - 25 - margin - 10,
				5,10
			);

			g2.setColor(Color.black);

			// The text starts 10 pixels further left when stamina2 is exactly 100, to fit the
			// third digit; values above 100 match neither branch and draw no text.
			if(ExpData.stamina2 == 100){
				g2.drawString(""+ExpData.stamina2+"/"+ExpData.stamina3,
									4*sizeX/5-75,h+size/2+5);
			}
			
			if(ExpData.stamina2 < 100){
				g2.drawString(""+ExpData.stamina2+"/"+ExpData.stamina3,
									4*sizeX/5-65,h+size/2+5);
			}

			//magic count
			
			if(CharacterPanel2.magiccount[0]!=0
				&&(CharacterData.nowcharacternumber==10
					||CharacterData.nowcharacternumber==11
					||CharacterData.nowcharacternumber==12
					||CharacterData.nowcharacternumber==13)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				// Two-digit counts start 6 pixels further left than single digits.
				if(CharacterPanel2.magiccount[0]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[0]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[0]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[0]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[0] = 0;
			}


			if(CharacterPanel2.magiccount[1]!=0
				&&(CharacterData.nowcharacternumber==20
					||CharacterData.nowcharacternumber==21
					||CharacterData.nowcharacternumber==22
					||CharacterData.nowcharacternumber==23)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				if(CharacterPanel2.magiccount[1]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[1]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[1]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[1]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[1] = 0;
			}

			if(CharacterPanel2.magiccount[2]!=0
				&&(CharacterData.nowcharacternumber==30
					||CharacterData.nowcharacternumber==31
					||CharacterData.nowcharacternumber==32
					||CharacterData.nowcharacternumber==33)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				if(CharacterPanel2.magiccount[2]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[2]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[2]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[2]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[2] = 0;
			}

			if(CharacterPanel2.magiccount[3]!=0
				&&(CharacterData.nowcharacternumber==40
					||CharacterData.nowcharacternumber==41
					||CharacterData.nowcharacternumber==42
					||CharacterData.nowcharacternumber==43)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				if(CharacterPanel2.magiccount[3]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[3]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[3]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[3]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[3] = 0;
			}

			if(CharacterPanel2.magiccount[4]!=0
				&&(CharacterData.nowcharacternumber==50
					||CharacterData.nowcharacternumber==51
					||CharacterData.nowcharacternumber==52
					||CharacterData.nowcharacternumber==53)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				if(CharacterPanel2.magiccount[4]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[4]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[4]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[4]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[4] = 0;
			}

			if(CharacterPanel2.magiccount[5]!=0
				&&(CharacterData.nowcharacternumber==60
					||CharacterData.nowcharacternumber==61
					||CharacterData.nowcharacternumber==62
					||CharacterData.nowcharacternumber==63)){
				g2.drawImage(smallramp,
								4 * sizeX / 5 + 15 *4 + mojizure +15,
								margin,
								sizeY - 5 - margin,sizeY - 5 - margin,
								this);

				if(CharacterPanel2.magiccount[5]>=10){
					g2.drawString(""+(CharacterPanel2.magiccount[5]),
									4 * sizeX / 5 + 76+16,
									h + size / 2-10);

				}
				if(CharacterPanel2.magiccount[5]<10){
					g2.drawString(""+(CharacterPanel2.magiccount[5]),
									4*sizeX/5+82+16,
									h+size/2-10);
				}
					
			}else{
				CharacterPanel2.magiccount[5] = 0;
			}

			// Drawn last so the hover texts sit on top of the left boxes.
			g2.setColor(Color.white);
			g2.drawString(totalText, 20, sizeY - 35);
			g2.drawString(nextText, 20, sizeY - 10);
		}

		/**
		 * Walks the same four-per-character numbering as the constructor and draws the costume
		 * whose code (h + 1) * 10 + k equals nowcharacternumber; j = 5 has code 21. Codes are
		 * distinct, so at most one picture is drawn, as a square at the right end, and an
		 * unmatched code draws none.
		 */
		void drawImage(Graphics2D g2){
			int h = 0;
			int k = 0;

			for(int j=0;j<CharacterData.TotalCostumeNumber;++j){
				
				if(CharacterData.nowcharacternumber==((h+1)*10 +k)){
					g2.drawImage(
						smallimage[j],
						35 + 4 * sizeX / 5,margin,
						sizeY - 5 - margin,sizeY - 5 - margin,
						this
					);

				}
				if(j%4==3){
					++h;
				}
				++k;
				if(j%4==3){
					k = 0;
				}

			}

		}
	}

	/**
	 * Only enter and exit are used; press, release and click do nothing.
	 */
	public void mousePressed(MouseEvent event){

	}

	public void mouseReleased(MouseEvent event){

	}

	/**
	 * Turns the rank overlay cyan and fills the hover texts. NEXT counts the points left in the
	 * current rank, so rank 3 with exp 240 shows 100 - (240 - 200) = 60. The values are captured
	 * on entry and are not refreshed while the mouse stays inside.
	 */
	public void mouseEntered(MouseEvent event){
		red = 0;
		green = 255;
		blue = 255;
		totalText = "TOTAL:" + control.ex1.exp;
		nextText = "NEXT:" + (100 - (control.ex1.exp - (control.ex1.rank-1)*100));

		repaint();
	}

	/**
	 * Restores the transparent overlay and blanks both texts.
	 */
	public void mouseExited(MouseEvent event){
		red = 0;
		green = 0;
		blue = 0;
		totalText = "";
		nextText = "";

		repaint();
	}

	public void mouseClicked(MouseEvent event){

	}
}
