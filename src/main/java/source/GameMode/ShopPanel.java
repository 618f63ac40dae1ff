/*
 * Builds a scrollable shop panel of icon buttons: one that trades 100 coins for one unit of mp,
 * one per character and one per costume. The constructor reads the menu text lines from Shop.txt
 * and loads the images, scaling each to 70x70. It labels each button from the static purchase
 * flags in CharacterData, then hands layout to createSetPanel. The panel is the listener for every
 * button: actionPerformed asks for a yes/no confirmation, charges coins through control.ex1 when
 * the balance covers the price, and sets the purchase flag. It also appends a line to LogData.txt
 * through Buywrite or Buycoswrite and saves the experience file.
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
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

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

public class ShopPanel extends JPanel implements ActionListener{
	
	ExpPanel exppanel;
	CharacterPanel characterpanel;
	ItemPanel itempanel;
	CharacterData characterdata;

    JPanel allTopPanel;
    JPanel middlePanel;
    JPanel centerPanel;
    JPanel checkPanel;
	JPanel labelPanel;
	
    JLabel message;
    JLabel message2;

    JScrollPane[] scroll;
    JPanel checkBoxPanel1;
    JPanel checkBoxPanel2;
    JLabel[] boxLabel;
    ButtonGroup modeGroup;
    ButtonGroup leftGroup;

    String[] posString = new String[9];
    String[] periodString = new String[3];
    String sunaString;

	/**
	 * Static, so each constructor call replaces the button an earlier ShopPanel held;
	 * actionPerformed matches event sources against whatever this field holds at the time.
	 */
	static JButton buymp = new JButton();
	JButton []Chara;
	/**
	 * Three costumes per character, as the constructor's image loop assigns them in consecutive
	 * groups of three.
	 */
	JButton []cos=new JButton[CharacterData.CostumeNumber];
	
    int fontsize = 16;
	/**
	 * Lines of Shop.txt, used purely by position; this class reads indices 0, 3, 5, 6, 7, 8, 9,
	 * 13, 14, 15, 24 and 25, so the file must have at least 26 lines.
	 */
	String[] menuInJapanese;
	
	SettingData settingData;
    /**
     * When true, actionPerformed returns before showing any dialog, so every click is ignored.
     */
    boolean autoSet;
    Control control;
    
    PopUpForShop popUp;

    /**
     * Index 0 holds the mp image and index i holds character i-1, which is why these arrays are
     * one longer than CharacterNumber.
     */
    ImageIcon Icon[];
    ImageIcon smallIcon[];
    static ImageIcon cosIcon[];
    static ImageIcon cossmallIcon[];
    Image smallImg;
    /**
     * Read once when the panel is built; the log writers reuse these values instead of reading the
     * clock again. The month gets +1 because Calendar.MONTH counts January as 0.
     */
    Calendar cal = Calendar.getInstance();
   
    int year = cal.get(Calendar.YEAR);
    int month= cal.get(Calendar.MONTH) + 1;
    int day  = cal.get(Calendar.DATE);


    int hour   = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);
    int second = cal.get(Calendar.SECOND);
	
	/**
	 * Fields are filled in dependency order: settingData and menuInJapanese must be set before
	 * setTitleNames, and every button must exist before createSetPanel adds them.
	 */
	ShopPanel(Control control, PopUpForShop popUp) {
        setLayout(new BorderLayout());
		settingData = control.sp1;
		this.control = control;
		this.popUp = popUp;
		Chara=new JButton[CharacterData.CharacterNumber];
        menuInJapanese = FILEIO.TextFileAllReadCodeArray(
            new File(control.absolutePath + "source"+ File.separator + "GameMode"
                + File.separator + "Shop.txt"));

        for(int i=0;i<CharacterData.CostumeNumber;i++) {
            cos[i]=new JButton();
        }

        allTopPanel = new JPanel();
        allTopPanel.setBackground(Color.black);
        add(allTopPanel, BorderLayout.NORTH);
        message = new JLabel();
        message.setFont(new Font(settingData.fontName,Font.BOLD,fontsize+2));
        message.setForeground(Color.white);
        setTitleNames();
        allTopPanel.add(message);
        
        centerPanel =new JPanel();
        centerPanel.setBackground(new Color(221,132,22));
        message2 = new JLabel(); 
        message2.setFont(new Font(settingData.fontName,Font.BOLD,fontsize+2));
        message2.setForeground(Color.white);
        centerPanel.add(message2);
        
        
        middlePanel = new JPanel(); 
        middlePanel.setLayout(new GridLayout(1,1)); 
        add(middlePanel);
        scroll = new JScrollPane[2];
        checkPanel  = new JPanel(new GridLayout(5,1));
        // GridLayout with a nonzero row count works out its column count from the number of
        // children, so the rows value drives the layout here.
        labelPanel  = new JPanel(new GridLayout
        		(CharacterData.CharacterNumber*2+1,2));
        checkPanel.setBackground(new Color(127, 255, 212));
        checkPanel.setBackground(Color.blue);
        labelPanel.setBackground(new Color(127, 255, 212));
        labelPanel.setBackground(new Color(221,132,22));
        
        // Edge length in pixels of every scaled button icon.
        int setsize = 70;
        String imagepath = control.absolutePath + "source" + File.separator
                + "GameMode" + File.separator + "image" + File.separator;
        Icon = new ImageIcon[CharacterData.CharacterNumber+1]; 
        smallIcon = new ImageIcon[CharacterData.CharacterNumber+1];
        cosIcon = new ImageIcon[CharacterData.CostumeNumber];
        cossmallIcon = new ImageIcon[CharacterData.CostumeNumber];

        Icon[0] = new ImageIcon(imagepath + "mp.png");
        // Character i's image path is image/<name>/<name>kage.png, taking the name from
        // charaname[i-1].
        for(int i=1; i<CharacterData.CharacterNumber+1; i++) {
                        Icon[i] = new ImageIcon(imagepath + CharacterData.charaname[i-1]
                            + File.separator + CharacterData.charaname[i-1] + "kage.png");         
        }

        // count1 is the character index and count2 the costume number 1 to 3. Trace: i=1, 2, 3
        // load charaname[0] Cos1, Cos2, Cos3, then both counters roll over so i=4 loads
        // charaname[1] Cos1. Costume index k therefore belongs to character k/3.
        int count1=0;
        int count2=1;
        for(int i=1; i<=CharacterData.CostumeNumber; i++) {
        	cosIcon[i-1] = new ImageIcon(imagepath + CharacterData.charaname[count1]
                        + File.separator + CharacterData.charaname[count1]+ "Cos" +count2+ "shop.png");
        	if(i%3==0) {
        		count1++;
        	}
        	count2++;
        	if(i%3==0) {
        		count2=1;
        	}
        }

        // smallImg only carries each scaled image to its ImageIcon; the full-size icons stay in
        // Icon and cosIcon.
        for(int i=0; i<CharacterData.CharacterNumber+1; i++) {
            	smallImg = Icon[i].getImage().
                        getScaledInstance(setsize, setsize, Image.SCALE_SMOOTH);
                smallIcon[i] = new ImageIcon(smallImg); 
        }
        
        for(int i=0; i<CharacterData.CostumeNumber; i++) {
        	smallImg =cosIcon[i].getImage().
                    getScaledInstance(setsize, setsize, Image.SCALE_SMOOTH);
            cossmallIcon[i]=new ImageIcon(smallImg);
        }

          buymp=new JButton("",smallIcon[0]);

          for(int i=0; i<CharacterData.CharacterNumber; i++) {
        	  Chara[i]=new JButton("",smallIcon[i+1]);
          }

          for(int i=0; i<CharacterData.CostumeNumber; i++) {
        	  cos[i]=new JButton("",cossmallIcon[i]);
          }
          
          buymp.setBackground(Color.white);
          buymp.setText("   " + menuInJapanese[3]+menuInJapanese[14]);
          for(int i=0; i<CharacterData.CharacterNumber; i++) {
          Chara[i].setBackground(new Color(221,222,211));
          if(CharacterData.buycharacternumber[i]==0) { 
          if(i==0|| i==1)
          Chara[i].setText("   " + menuInJapanese[3]+menuInJapanese[7]);
          if(i==2)
          Chara[i].setText("   " + menuInJapanese[3]+menuInJapanese[8]);
          if(i==3|| i==4)
          Chara[i].setText("   " + menuInJapanese[3]+menuInJapanese[9]);
          if(i>=5)
          Chara[i].setText("   " + menuInJapanese[3]+menuInJapanese[15]);
          }
          if(CharacterData.buycharacternumber[i]==1) { 
          Chara[i].setText("   "+ menuInJapanese[5]);
          }
          }
          
          for(int i=0; i<CharacterData.CostumeNumber; i++) {
              cos[i].setBackground(new Color(210,191,121));
              
              if(i%3==0 && CharacterData.cosnumber[i]==0)
              cos[i].setText("   " + menuInJapanese[3]+menuInJapanese[7]);
              if(i%3==1 && CharacterData.cosnumber[i]==0)
              cos[i].setText("   " + menuInJapanese[3]+menuInJapanese[8]);
              if(i%3==2 && CharacterData.cosnumber[i]==0)
              cos[i].setText("   " + menuInJapanese[3]+menuInJapanese[9]);
              if(CharacterData.cosnumber[i]==1) {
                  cos[i].setText("   " + menuInJapanese[5]);
               }
              }
          

          
          // All buttons share this one listener, and actionPerformed tells them apart only by
          // object identity through getSource.
          buymp.addActionListener(this);
          for(int i=0; i<CharacterData.CharacterNumber; i++) {
        	  Chara[i].addActionListener(this);
          }
          for(int i=0; i<CharacterData.CostumeNumber; i++) {
        	  cos[i].addActionListener(this);
          }
          
          createSetPanel();
	}


	/**
	 * Adds buttons in a fixed order (mp, then characters, then costumes) into labelPanel.
	 * labelPanel sits in the centre of checkBoxPanel1 with checkPanel below it, and that whole
	 * block scrolls inside scroll[0] in middlePanel.
	 */
	public void createSetPanel() {
        boxLabel = new JLabel[4];
       
        for (int i = 0; i < 4; i++) {
            boxLabel[i] = new JLabel();
            boxLabel[i].setFont(new Font(settingData.fontName,Font.BOLD,fontsize));
        }
      
        modeGroup = new ButtonGroup();
        checkBoxPanel1 = new JPanel(new BorderLayout());
        checkBoxPanel1.setBackground(new Color(127, 255, 212));
        labelPanel.add(buymp);

        for(int i=0; i<CharacterData.CharacterNumber; i++) {
      	  labelPanel.add(Chara[i]);
        }

        for(int i=0; i<CharacterData.CostumeNumber; i++) {
        		  labelPanel.add(cos[i]);
        }

        checkBoxPanel1.add(labelPanel);
        checkBoxPanel1.add(checkPanel, BorderLayout.SOUTH);
        scroll[0] = new JScrollPane(checkBoxPanel1);
        middlePanel.add(scroll[0]);
        checkBoxPanel2 = new JPanel();
        checkBoxPanel2.setBackground(Color.pink);
        checkBoxPanel2.setLayout(new GridLayout(5,1,5,-2));
        scroll[1] = new JScrollPane(checkBoxPanel2);


    }
	
	public void setTitleNames() {
        if (settingData.inJapanese) {
            message.setText(menuInJapanese[0]);
        } else {
            message.setText("Shop");
        }

	}
	
	/**
	 * Appends "name:" plus year, month and day joined without padding, then hour, minute and
	 * second, then the total time from ExpData. Without padding, month 1 day 12 and month 11 day 2
	 * both give the digits 112. It is called only after the purchase flag is set, so an
	 * IOException is printed but does not undo the purchase.
	 */
	public void Buywrite(String a) {
		try {
			File logfile = new File(control.absolutePath + "LogData.txt");
			//Writerクラスの処理でtrueを使用すると追記になる
			//falseだと上書きになる
			FileWriter log_w = new FileWriter(logfile,true);
			log_w.write(a + ":" + year + month + day + ":"+ hour + minute + second+ "  " 
			+ "/total" +ExpData.totaltimeint +"\n");
			log_w.close();
		}	catch(IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * Same line format as Buywrite, with the costume index as the prefix; index 4 gives
	 * "cosnumber4:".
	 */
	public void Buycoswrite(int a) {
		try {
			File logfile = new File(control.absolutePath + "LogData.txt");
			//Writerクラスの処理でtrueを使用すると追記になる
			//falseだと上書きになる
			FileWriter log_w = new FileWriter(logfile,true);
			log_w.write("cosnumber" + a + ":" + year + month + day + ":"+ hour + minute + second+ "  " 
			+ "/total" +ExpData.totaltimeint +"\n");
			log_w.close();
		}	catch(IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * The mp check, the character loop and the costume loop run one after another. Because a click
	 * comes from exactly one button, at most one of them acts. Items whose flag is already 1 fail
	 * the ==0 test and open no dialog.
	 */
	public void actionPerformed (ActionEvent evt) {
        if (autoSet) {
            return;
        }

        JLabel label =new JLabel(menuInJapanese[24]);
        if(evt.getSource()==buymp ) {
            // Only YES_OPTION proceeds; choosing No or closing the dialog returns some other
            // value, and nothing changes.
            int ans =JOptionPane.NO_OPTION;
        	ans = JOptionPane.showConfirmDialog(
            this, label,menuInJapanese[25], JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
            if(ans== JOptionPane.YES_OPTION) {
            if(control.ex1.coin>=100) {
        	    control.ex1.addCoin(-100);
        	    control.ex1.addMp(1);
        	    ItemPanel.mp.setText("   " + menuInJapanese[13]+ItemPanel.mpnumber);

              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
              }

        	else if(control.ex1.coin<100) {
        		buymp.setText("   " + menuInJapanese[6]);
        	}
        }
        }
        
        for(int i=0; i<CharacterData.CharacterNumber; i++) {

        
        if(evt.getSource()==Chara[i] && CharacterData.buycharacternumber[i]==0) {
            int ans =JOptionPane.NO_OPTION;
        	ans = JOptionPane.showConfirmDialog(
            this, label,menuInJapanese[25], JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
            if(ans== JOptionPane.YES_OPTION) {

        if(i==0 || i==1) {
        	if(control.ex1.coin>=1000){
        	    control.ex1.addCoin(-1000);
        	    Chara[i].setText("   "+ menuInJapanese[5]);
        	    // Setting the static flag makes later clicks skip this character and is seen by
        	    // any other code reading CharacterData.
        	    CharacterData.buycharacternumber[i]=1;
        	    Buywrite(CharacterData.charaname[i]);
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
              }

            else if(control.ex1.coin<1000) {
            Chara[i].setText("   " + menuInJapanese[6]);
        	}
        }
        
        
        if(i==2) {
        	if(control.ex1.coin>=5000) {
        	    control.ex1.addCoin(-5000);
        	    Chara[i].setText("   "+ menuInJapanese[5]);
        	    CharacterData.buycharacternumber[i]=1;
        	    Buywrite(CharacterData.charaname[i]);
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
              }

        	else if(control.ex1.coin<5000) {
            Chara[i].setText("   " + menuInJapanese[6]);
        	}
        }

        if(i==3|| i==4) {
        	if(control.ex1.coin>=10000) {
        	    control.ex1.addCoin(-10000);
        	    Chara[i].setText("   "+ menuInJapanese[5]);
        	    CharacterData.buycharacternumber[i]=1;
        	    Buywrite(CharacterData.charaname[i]);
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
              }

        	else if(control.ex1.coin<10000) {
            Chara[i].setText("   " + menuInJapanese[6]);
        	}
        }

        if(i>=5) {
        	if(control.ex1.coin>=20000) {
        	    control.ex1.addCoin(-20000);
        	    Chara[i].setText("   "+ menuInJapanese[5]);
        	    CharacterData.buycharacternumber[i]=1;
        	    Buywrite(CharacterData.charaname[i]);
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
              }

        	else if(control.ex1.coin<20000) {
            Chara[i].setText("   " + menuInJapanese[6]);
        	}
        }
        // This repaint and saveExpFile run after every confirmed character click, whether or not
        // the purchase succeeded.
        if(control.expPanel!=null){
            control.expPanel.repaint();
           }
        control.ex1.saveExpFile();
        }
        }
        }
        
        for(int i=0; i<CharacterData.CostumeNumber; i++) {
        	// Prices follow i%3: 1000, 5000 or 10000. For example cos[5] has 5%3=2, so it costs
        	// 10000 coins.
        	if(evt.getSource()==cos[i] && CharacterData.cosnumber[i]==0){
                int ans =JOptionPane.NO_OPTION;
            	ans = JOptionPane.showConfirmDialog(
                this, label,menuInJapanese[25], JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
                if(ans== JOptionPane.YES_OPTION) {
        	if(i%3==0){
            	if(control.ex1.coin>=1000) {
        	        control.ex1.addCoin(-1000);
        	        cos[i].setText("   " + menuInJapanese[5]);
        	        CharacterData.cosnumber[i]=1;
        	        Buycoswrite(i);
                  if(control.expPanel!=null){
                       control.expPanel.repaint();
                      }
                  }

            	else if(control.ex1.coin<1000){
            	  cos[i].setText("   " + menuInJapanese[6]);
            	}
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
                  }

        	if(i%3==1){
            	if(control.ex1.coin>=5000) {
        	        control.ex1.addCoin(-5000);
        	        cos[i].setText("   " + menuInJapanese[5]);
        	        CharacterData.cosnumber[i]=1;
        	        Buycoswrite(i);
                  if(control.expPanel!=null){
                       control.expPanel.repaint();
                      }
                  }

            	else if(control.ex1.coin<5000){
        	      cos[i].setText("   " + menuInJapanese[6]);
            	}
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
                  }

        	if(i%3==2){
            	if(control.ex1.coin>=10000) {
        	        control.ex1.addCoin(-10000);
        	        cos[i].setText("   " + menuInJapanese[5]);
        	        CharacterData.cosnumber[i]=1;
        	        Buycoswrite(i);
                  if(control.expPanel!=null){
                       control.expPanel.repaint();
                      }
                  }

            	else if(control.ex1.coin<10000){
              cos[i].setText("   " + menuInJapanese[6]);
            	}
              if(control.expPanel!=null){
                   control.expPanel.repaint();
                  }
                  }

          // Unlike the character branch, the save here depends on control.expPanel being non-null.
          if(control.expPanel!=null){
              control.ex1.saveExpFile();
             }
      	}

    
    }

     }
    }

    /**
     * Clears the selected state of ExpPanel.shop and closes the shop popup through ExpPanel's
     * static method.
     */
    public void closeWindow(){
        ExpPanel.shop.setSelected(false);
        ExpPanel.closePopForShop();
    }
}
