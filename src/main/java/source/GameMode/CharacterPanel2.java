/*
 * Builds a Swing panel where the player views one character's profile, picks which of its four
 * costumes is equipped, and spends stamina on that character's magic. The constructor reads a
 * per-character text file into menuInJapanese, whose entries supply nearly every label. It then
 * lays out a title strip, a grid of costume buttons plus the magic button, and a profile column
 * that ends with an OK button. Clicks go to actionPerformed, which updates the static
 * CharacterData.nowcharacternumber, the static magiccount array and the stamina held by
 * control.ex1. It also repaints control.expPanel when present and logs the equipped costume to a
 * tutorial file; OK closes the popup through characterpanel.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import source.Control;
import source.FILEIO;
import source.SettingData;

/**
 * The panel is its own listener for every button it creates, so actionPerformed tells them apart
 * by event source.
 */
public class CharacterPanel2 extends JPanel implements ActionListener {
  /**
    キャラクター情報表示用ウィンドウ
    CharacterPanelからPopUpForCharacter2を通して利用

  **/

  Control control;//マスター
  ExpPanel exppanel;//経験経験値・レベルを表示
  ShopPanel shoppanel;//購入可能なキャラクターを確認
  CharacterPanel characterpanel;
  JPanel allTopPanel;//上部
  JPanel middlePanel;//中部
  JPanel profilePanel;//下部(キャラのプロフィール欄)
  ExpData expdata;
  JPanel checkPanel;
  JPanel buttonpanel;
  ItemPanel item;
  JLabel message; //各種設定
  JScrollPane[] scroll;
  JLabel profile[];
  JPanel checkBoxPanel1;
  JPanel checkBoxPanel2;
  JLabel boxLabel[];//チェックボックスの説明文
  ButtonGroup modeGroup;
  ButtonGroup leftGroup;
  String[] posString = new String[9];
  String[] periodString = new String[3];
  String sunaString;
  JButton bt40= new JButton();
  /**
   * Index of the shown character. It stays -1 until the constructor's last statement, so the
   * constructor works from its parameter while actionPerformed reads this field.
   */
  int cnumber2 = -1;
  /**
   * Static, so all instances share one array and each constructor replaces it; slots 0 to 3 hold
   * the costume buttons.
   */
  static JButton charaCos[];
  JButton magic=new JButton();
  int fontsize =16;
  int i=0;
  /**
   * One entry per character index 0 to 5, static so values outlive the panel. actionPerformed
   * stores a value here when magic is cast, chosen by character and equipped costume.
   */
  static int magiccount[]= {0,0,0,0,0,0};
  //各キャラのプロフィール・ヘルプをロード
  String[] menuInJapanese;

  SettingData settingData;//保存用
  /**
   * Defaults to false; while true, actionPerformed ignores every event, OK included.
   */
  boolean autoSet; //セットアップ中かどうか

  PopUpForCharacter2 popUp;

  Image smallImg;
  ImageIcon imagemagic;
  ImageIcon smallimagemagic;
  ImageIcon Icon[];
  ImageIcon[] smallIcon;

  /**
   * Expects cnumber2 to be a valid index into CharacterData.charaname. The loaded text file must
   * hold at least 29 entries because indices up to 28 are read here, and index 30 is read later
   * for characters 5 and up.
   */
  CharacterPanel2(Control control, PopUpForCharacter2 popUp,int cnumber2) {
    //CharacterPanel2をフレーム上に表示
    //CharacterPanel2内のボタンの提示・リスナを作成
    //CharacterPanel2：キャラクターの紹介・アビリティの紹介
    setLayout( new BorderLayout() );

    settingData = control.sp1;
    this.control = control;
    this.popUp = popUp;//PopUpForCharacter2のインスタンス
    // Reads image/<name>/<name>.txt under control.absolutePath; entries are used by fixed
    // position: 0 title, 1 locked, 2 equipped, 3 OK, 6 to 18 profile lines, 20 to 23 per-costume
    // unlocked labels, 25 to 28 and 30 magic messages.
    menuInJapanese=FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath+"source"+File.separator+"GameMode"+File.separator+"image"+File.separator+CharacterData.charaname[cnumber2]+File.separator+CharacterData.charaname[cnumber2]+".txt"));

    //ウィンドウ上部　＝　変更内容
    allTopPanel = new JPanel();
    allTopPanel.setBackground(Color.black);//allTopPanel
    add(allTopPanel, BorderLayout.NORTH);
    message = new JLabel();
    message.setFont(new Font(settingData.fontName,Font.BOLD,fontsize+2));
    message.setForeground(Color.white);
    setTitleNames();//設定名=message
    allTopPanel.add(message);
    // Icon arrays are sized by CharacterData.OneCostumeNumber, but buttons are built only for
    // indices 0 to 3, so that count must be at least 4.
    Icon= new ImageIcon[CharacterData.OneCostumeNumber];
    smallIcon = new ImageIcon[CharacterData.OneCostumeNumber];

    //ウィンドウ中部　＝　キャラの設定欄
    middlePanel = new JPanel();
    middlePanel.setLayout(new GridLayout(1,1));
    add(middlePanel);
    scroll = new JScrollPane[2];
    charaCos = new JButton[CharacterData.OneCostumeNumber];


    //キャラの紹介
    profilePanel = new JPanel();
    profilePanel.setLayout(new GridLayout(14,1));
    add(profilePanel, BorderLayout.SOUTH);

    // Backgrounds are fixed per character index 0 to 5, and any other index keeps the default
    // color; the same six colors are repeated for buttonpanel below.
    if (cnumber2 == 0) {
      profilePanel.setBackground(new Color(178,178,178));
    }
    if (cnumber2 == 1) {
      profilePanel.setBackground(new Color(239,193,196));
    }
    if (cnumber2 == 2) {
      profilePanel.setBackground(new Color(255,241,15));
    }
    if (cnumber2 == 3) {
      profilePanel.setBackground(new Color(250,250,250));
    }
    if (cnumber2 == 4) {
      profilePanel.setBackground(new Color(157,216,140));
    }
    if (cnumber2 == 5) {
      profilePanel.setBackground(new Color(186,183,224));
    }

    //キャラの設定欄
    checkPanel = new JPanel(new GridLayout(1,1));//フレームを作成
    // Three rows by two columns hold the four costume buttons and the magic button, leaving one
    // cell empty.
    buttonpanel=new JPanel(new GridLayout(3,2));//作成したフレームにボタンを追加

    //各キャラのスキン設定
    if (cnumber2==0) {
      buttonpanel.setBackground(new Color(178,178,178));
    }
    if (cnumber2==1) {
      buttonpanel.setBackground(new Color(239,193,196));
    }
    if (cnumber2==2) {
      buttonpanel.setBackground(new Color(255,241,15));
    }
    if (cnumber2==3) {
      buttonpanel.setBackground(new Color(250,250,250));
    }
    if (cnumber2==4) {
      buttonpanel.setBackground(new Color(157,216,140));
    }
    if (cnumber2==5) {
      buttonpanel.setBackground(new Color(186,183,224));
    }

    int iconSize=60;
    String charaPath = control.absolutePath+"source"+File.separator+"GameMode"+File.separator+"image"+File.separator;//キャラクター画像を取得
    imagemagic= new ImageIcon(charaPath+"magic.png");
    int spare=0;
    int j=0;
    // Loads <name>Cos0.png, <name>Cos1.png and so on; j always equals a, so file number k lands in
    // Icon[k].
    for (int a=0; a<CharacterData.OneCostumeNumber; a++){
    //画像を参照してあったイメージ

      Icon[a] = new ImageIcon(charaPath+CharacterData.charaname[cnumber2] +File.separator+CharacterData.charaname[cnumber2] + "Cos"+ j +".png");
      j++;
    }
    for (int a=0; a<CharacterData.OneCostumeNumber; a++) {
      // Each costume image, and after the loop the magic image, is scaled to 60 by 60 pixels for
      // the buttons.
      smallImg = Icon[a].getImage().getScaledInstance(iconSize,iconSize, Image.SCALE_SMOOTH);
      smallIcon[a] = new ImageIcon(smallImg);
      //Get image and change display size
    }
    smallImg =imagemagic.getImage().getScaledInstance(iconSize,iconSize,Image.SCALE_SMOOTH);
    smallimagemagic=new ImageIcon(smallImg);
    //ボタンを作成
    if (CharacterData.buycharacternumber[cnumber2]==1) {
      charaCos[0] = new JButton("",smallIcon[0]);

    }else {
      charaCos[0] = new JButton("");
    }
    if (CharacterData.cosnumber[cnumber2*3] == 1) {
      charaCos[1] = new JButton("",smallIcon[1]);

    }else {
      charaCos[1] = new JButton("");
    }
    if (CharacterData.cosnumber[cnumber2*3 +1] == 1) {
      charaCos[2] = new JButton("",smallIcon[2]);

    }else {
      charaCos[2] = new JButton("");
    }
    if (CharacterData.cosnumber[cnumber2*3+2] == 1) {
      charaCos[3] = new JButton("",smallIcon[3]);
    }else {
      charaCos[3] = new JButton("");
    }
    magic=new JButton("",smallimagemagic);


    // Text is chosen in three steps: an unlocked costume gets its own label (entries 20 to 23), a
    // locked one gets entry 1, and the equipped costume then overrides with entry 2. A costume
    // whose cosnumber is 1 while the character is unbought gets no text.
    if (CharacterData.buycharacternumber[cnumber2]==1) {
      //①アンロックしたが未装備
      charaCos[0].setText("   "+menuInJapanese[20]);
    }else if (CharacterData.buycharacternumber[cnumber2]==0) {
      //②ロックしている
      charaCos[0].setText(menuInJapanese[1]);
    }
    //③アンロックし、装備中(背景を塗りつぶすかどうか)
    if (CharacterData.nowcharacternumber==(cnumber2+1)*10) {
      charaCos[0].setText("   "+menuInJapanese[2]);
    }
    if (CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3]==1) {
      charaCos[1].setText("   "+menuInJapanese[21]);
    }else if (CharacterData.cosnumber[cnumber2*3]==0) {
      charaCos[1].setText(menuInJapanese[1]);
    }
    if (CharacterData.nowcharacternumber==(cnumber2+1)*10+1) {
      charaCos[1].setText("   "+menuInJapanese[2]);
    }

    if (CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3+1]==1) {
      charaCos[2].setText("   "+menuInJapanese[22]);
    }else if (CharacterData.cosnumber[cnumber2*3+1]==0) {
      charaCos[2].setText(menuInJapanese[1]);
    }
    if (CharacterData.nowcharacternumber==(cnumber2+1)*10+2) {
      charaCos[2].setText("   "+menuInJapanese[2]);
    }

    if (CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3+2]==1) {
      charaCos[3].setText("   "+menuInJapanese[23]);
    }else if (CharacterData.cosnumber[cnumber2*3+2]==0) {
      charaCos[3].setText(menuInJapanese[1]);
    }
    if (CharacterData.nowcharacternumber==(cnumber2+1)*10+3) {
      charaCos[3].setText("   "+menuInJapanese[2]);
    }
    charaCos[0].addActionListener(this);//以下でキャラ変更の拡張を行う
    charaCos[1].addActionListener(this);
    charaCos[2].addActionListener(this);
    charaCos[3].addActionListener(this);
    charaCos[0].setBackground( new Color(188,200,219));//平時のボタン周辺の色
    charaCos[1].setBackground( new Color(188,200,219));
    charaCos[2].setBackground( new Color(188,200,219));
    charaCos[3].setBackground( new Color(188,200,219));
    magic.addActionListener(this);
    magic.setBackground(Color.white);

    //キャラ変更 end
    createSetPanel();
    createprofilePanel();
    magic.setText(menuInJapanese[28]);

    //OKボタン
    bt40.addActionListener(this);//リスナを装着
    bt40.setBackground(Color.GREEN);
    profilePanel.add(bt40);
    bt40.setText(menuInJapanese[3]);
    // Stored last, after every use of the parameter in this constructor.
    this.cnumber2 = cnumber2;

  }

  /**
   * Puts the four costume buttons and the magic button into buttonpanel, wraps it in a scroll
   * pane, and fills the single-cell middlePanel with that pane.
   */
  public void createSetPanel() {
    //SetPanelへボタンを追加
    //ボタン別(各キャラ)

    //キャラ選択ボタン
    boxLabel = new JLabel[4];
    for (int a=0; a<4; a++) {
      boxLabel[a] = new JLabel();
      boxLabel[a].setFont(new Font(settingData.fontName,Font.BOLD,fontsize));
    }
    //ボタングループ
    modeGroup = new ButtonGroup();
    checkBoxPanel1 = new JPanel(new BorderLayout() );
    for (int a=0; a<4; a++) {
    }
    buttonpanel.add(charaCos[0]);
    buttonpanel.add(charaCos[1]);
    buttonpanel.add(charaCos[2]);
    buttonpanel.add(charaCos[3]);
    buttonpanel.add(magic);

    checkBoxPanel1.add(buttonpanel);
    scroll[0] = new JScrollPane(checkBoxPanel1);
    middlePanel.add(scroll[0]);
    //キャラ選択ボタン end

    checkBoxPanel2 = new JPanel();
    checkBoxPanel2.setBackground(Color.pink);
    checkBoxPanel2.setLayout(new GridLayout(5,1,5,-2) );
    scroll[1] = new JScrollPane(checkBoxPanel2);

  }

  /**
   * Creates 13 profile labels and adds them in order; setProfile fills them from entries 6 to 18
   * of the text file.
   */
  public void createprofilePanel() {
    //プロフィール欄のラベルを作成して表示


    profile = new JLabel[13];
    for(int a=0; a<13; a++){
      profile[a] = new JLabel();
      profile[a].setFont(new Font(settingData.fontName,Font.BOLD,fontsize));
    }
    for (int a=0; a<13; a++) {
      profilePanel.add(profile[a]);

      setProfile();
    }
  }
  /**
   * Entry 0 of the text file is used only when Japanese is selected; otherwise a fixed English
   * title is shown.
   */
  public void setTitleNames(){
    //設定中のタイトル
    if (settingData.inJapanese){
      message.setText(menuInJapanese[0]);
    }else message.setText("Keyword SETTINGS");

  }
  public void setProfile(){
    for(int a=0; a<13; a++){
      profile[a].setText(menuInJapanese[6+a]);
    }
  }
  /**
   * Decodes nowcharacternumber back into character and costume and writes them on two lines; for
   * 31 it writes 2, then 1.
   */
  public void saveCostumeForTutorial()
  {
    int num1 = CharacterData.nowcharacternumber / 10 - 1;
    int num2 = CharacterData.nowcharacternumber % 10;
    String logFilePath = control.absolutePath + "source" + File.separator
      + "Tutorial" + File.separator + "serif" + File.separator + "coslog.txt";
    try
    {
      // FileWriter without an append flag truncates the file, so only the latest choice is kept;
      // any exception only prints a message and the click still completes.
      BufferedWriter bw = new BufferedWriter(new FileWriter(logFilePath));
      bw.write(String.valueOf(num1));
      bw.newLine();
      bw.write(String.valueOf(num2));
      bw.newLine();
      bw.close();
    }
    catch (Exception ex)
    {
      System.out.println("File Writing ERROR coslog.txt");
    }
  }
  /**
   * A costume branch acts only when the clicked costume is unlocked, so clicks on locked buttons
   * do nothing. Each branch labels the clicked button as equipped and resets the other unlocked
   * buttons to their own labels. It then records the choice in nowcharacternumber, repaints the
   * experience panel if one exists and writes the tutorial log.
   */
  @Override
  public void actionPerformed(ActionEvent ev) {

    if(autoSet) return;//セットアップ中は処理しない
    //キャラの設定を追加1
    if (ev.getSource() == this.charaCos[0] && CharacterData.buycharacternumber[cnumber2]==1) {
      charaCos[0].setText("   " + menuInJapanese[2]);


      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3] == 1) {
        charaCos[1].setText("  " + menuInJapanese[21]);//解放後、装備可
      }

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 1] == 1) {
        charaCos[2].setText("  " + menuInJapanese[22]);
      }

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 2] == 1) {
        charaCos[3].setText("   " + menuInJapanese[23]);
      }
      // Costume 0 of this character; for cnumber2 = 1 this stores 20.
      CharacterData.nowcharacternumber =(cnumber2+1) * 10;
      if (control.expPanel!=null)
        this.control.expPanel.repaint();
      //Tutorial
      this.saveCostumeForTutorial();
    }
    //キャラの設定を追加2
    if (ev.getSource() == this.charaCos[1] && CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3]==1) {
      charaCos[1].setText("   " + menuInJapanese[2]);
      charaCos[0].setText("   " + menuInJapanese[20]);


      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 1] == 1) {
        charaCos[2].setText("   " + menuInJapanese[22]);
      }

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 2] == 1) {
        charaCos[3].setText("   " + menuInJapanese[23]);
      }
      CharacterData.nowcharacternumber =(cnumber2+1) * 10+1;
      if (control.expPanel!=null)
      this.control.expPanel.repaint();
      //Tutorial
	  this.saveCostumeForTutorial();
    }
    //キャラの設定を追加3
    if (ev.getSource() == this.charaCos[2] && CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3 + 1]==1) {
      charaCos[2].setText("   " + menuInJapanese[2]);
      charaCos[0].setText("   " + menuInJapanese[20]);

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3] == 1) {
        charaCos[1].setText("   " + menuInJapanese[21]);
      }

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 2] == 1) {
        charaCos[3].setText("   " + menuInJapanese[23]);
      }
      CharacterData.nowcharacternumber =(cnumber2+1) * 10+2;
      if (control.expPanel!=null)
      this.control.expPanel.repaint();
      //Tutorial
	  this.saveCostumeForTutorial();
    }
    //キャラの設定を追加4
    if (ev.getSource() == this.charaCos[3] && CharacterData.buycharacternumber[cnumber2]==1&&CharacterData.cosnumber[cnumber2*3 + 2]==1) {
      charaCos[3].setText("   " + menuInJapanese[2]);
      charaCos[0].setText("   " + menuInJapanese[20]);

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3] == 1) {
        charaCos[1].setText("   " + menuInJapanese[21]);
      }

      if (CharacterData.buycharacternumber[cnumber2] == 1 && CharacterData.cosnumber[cnumber2*3 + 1] == 1) {
        charaCos[2].setText("   " + menuInJapanese[22]);
      }
      CharacterData.nowcharacternumber =(cnumber2+1) * 10+3;
      if (control.expPanel!=null)
      this.control.expPanel.repaint();
      this.saveCostumeForTutorial();
    }


    // Casting needs at least 5 stamina in control.ex1 and a costume of this character equipped.
    // Characters 0 to 3 take 5 stamina and set magiccount to 10, 11, 12 or 15 by costume, and
    // character 4 sets it to 2, 3, 4 or 5. Characters 5 and up take nothing and show entry 30.
    if (ev.getSource()==magic) {
      if (control.ex1.stamina2>=5) {

      // True when nowcharacternumber lies in this character's block, for example 40 to 43 for
      // cnumber2 = 3.
      if (CharacterData.nowcharacternumber==(cnumber2+1) * 10||CharacterData.nowcharacternumber==(cnumber2+1) * 10+1||CharacterData.nowcharacternumber==(cnumber2+1) * 10+2||CharacterData.nowcharacternumber==(cnumber2+1) * 10+3) {
        //スタミナを消費して魔法を発動
        if (cnumber2==0||cnumber2==1||cnumber2==2||cnumber2==3) {
          control.ex1.takeStamina(5);
          magic.setText(menuInJapanese[27]);
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10) {
            magiccount[cnumber2]=10;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+1) {
            magiccount[cnumber2]=11;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+2) {
            magiccount[cnumber2]=12;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+3) {
            // Example: cnumber2 = 1 in costume 3 gives nowcharacternumber 23, so magiccount[1]
            // becomes 15.
            magiccount[cnumber2]=15;

          }
        }else if (cnumber2==4) {
          control.ex1.takeStamina(5);
          magic.setText(menuInJapanese[27]);
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10) {
            magiccount[cnumber2]=2;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+1) {
            magiccount[cnumber2]=3;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+2) {
            magiccount[cnumber2]=4;

          }
          if (CharacterData.nowcharacternumber==(cnumber2+1) * 10+3) {
            magiccount[cnumber2]=5;

          }
        }else if (cnumber2>=5) {
          magic.setText(menuInJapanese[30]);
        }
        // Runs for every character once both checks pass, including those that spent no stamina.
        if (control.expPanel!=null)
        this.control.expPanel.repaint();
      }else {
        //このキャラを装備していない場合
        magic.setText(menuInJapanese[25]);
      }
    }else {
      //スタミナが足りない場合
      magic.setText(menuInJapanese[26]);
    }
  }
    // OK first closes the popup, then repaints the experience panel when one exists.
    if (ev.getSource() == this.bt40 ) {
      closeWindow();
      if (control.expPanel!=null)
      this.control.expPanel.repaint();//ボタンを押してMenu画面を解除
    }
  }
  /**
   * Clears the selection of every character button in characterpanel before asking it to close
   * this popup; characterpanel must be set before OK is pressed.
   */
  public void closeWindow() {
    for (int i=0; i < CharacterData.CharacterNumber; i++) {
       characterpanel.Chara[i].setSelected(false);
    }
    characterpanel.closePopForCharacter2();
  }
}
