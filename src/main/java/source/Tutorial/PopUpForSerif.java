/*
 * Shows one tutorial speech bubble as its own always-on-top frame, sized from the text it is given
 * and placed left or right of a given point, depending on whether it would cross the screen's left
 * edge. The constructor measures the lines, picks a left- or right-facing bubble image and a
 * matching direction, then shows the frame. SerifPanel paints that image and the lines using the
 * same direction. Mouse clicks move the story forward or back through StoryControl using
 * serifCount, and drags move the frame. When speak is set, a separate thread reads the lines aloud
 * in order.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import source.Control;
import source.EXECUTE;
import source.StoryControl;

//吹き出しの作成
@SuppressWarnings("serial")
public class PopUpForSerif extends JFrame implements MouseListener, MouseMotionListener, Runnable {
	
	Control control;
	Container pane;
	public SerifPanel serifPanel;
	Image image;
	ImageIcon icon;
	String fukidashiFilename;
	/**
	 * direction is 1 when the bubble was moved to the right of the point and 0 otherwise;
	 * serifType is 1 only for type 1.
	 */
	int numberOfSerif,direction,serifType;
	String[] serif;
	int serifCount,maxLength;
	
	/**
	 * start is taken when the bubble is built and end at each click, so their difference controls
	 * how soon a click counts.
	 */
	long start,end;
	boolean clearFlag = false;
	
	int mousex, mousey, positionx, positiony, incompox, incompoy;
	
	//コンストラクタ(クリックしやすい吹き出しのときと、クリックしにくい吹き出しのときで若干変えてある)
	public PopUpForSerif(int posionx, int positiony, int dx, int dy,
			boolean undecorated, int serifCount, String[] message, int type, Control control, boolean speak, boolean clearbutton) {
		
		start = System.currentTimeMillis();
		
		this.control = control;
		String imagePath = control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "image" + File.separator;
		
		this.serifCount = serifCount;
		this.clearFlag = clearbutton;
		// Types 2 and 3 both fall to serifType 0, the kind where any non-right click always calls
		// nextSerif.
		if (1 == type)
			serifType = 1;
		else
			serifType = 0;
		
		serif = message;//送られてきたセリフを書き込み
		numberOfSerif = serif.length;//セリフの数を設定
		// At least one line is required; maxLength ends as the character count of the longest
		// line.
		maxLength = serif[0].length();//セリフが最も長い場所を算出する(セリフの長さは[]にセットした文字数をカウントしているっぽい)←とりあえず１の時の話ね
		for (int i = 1; i < numberOfSerif; i++) {
			
			if (serif[i].length() > maxLength)
				maxLength = serif[i].length();
		}
		
		// Integer arithmetic runs left to right: for a longest line of 10 characters, 10*15=150,
		// /7=21, *11=231 pixels. The dx and dy arguments are replaced here.
		dx = maxLength * 15/7 * 11;//セリフの長さ*15/7*11を吹き出しの幅にする
		// Allows 15 per line plus 10 for each gap and each margin: 2 lines give 30+30=60.
		dy = numberOfSerif * 15 + (numberOfSerif + 1) * 10;//セリフの数*15に行間分を足して吹き出しの高さにする
		
		// For posionx 100 and a width of 231, rect is 100-231+30=-101, so the branch below is
		// taken.
		int rect = posionx - dx + 30;//吹き出しの左端の座標を算出(吹き出しのhotpointは右下辺りになっている)
		// Each extra line raises the top by 25: positiony 300 with 2 lines gives 285.
		int recty = positiony + 35 - 25 * numberOfSerif;//吹き出しの上端の座標を算出
		
		if (rect < 0) //表示領域より飛び出してしまうときは右端に合わせる...らしい
		{
			direction = 1;;
			// Continuing the example, the bubble starts at x 220, to the right of the point.
			rect = posionx + 120;//吹き出しのx座標を設定(右寄せに設定)
			switch (type) {//右寄せ用のどれか
			case 1:
				fukidashiFilename = "fukidashi1R.png";
				break;
			case 2:
				fukidashiFilename = "fukidashi2R.png";
				break;
			case 3:
				fukidashiFilename = "fukidashi3R.png";
				break;
			}
		}
		else{
			direction = 0;
			switch (type) {//左寄せ用のどれか
			case 1:
				fukidashiFilename = "fukidashi1.png";
				break;
			case 2:
				fukidashiFilename = "fukidashi2.png";
			    break;
			case 3:
				fukidashiFilename = "fukidashi3.png";
				break;
			}
		}
		
		icon = new ImageIcon(imagePath + fukidashiFilename);
		image = icon.getImage();
		
		pane = getContentPane();//コンテントペインの取得
		pane.setLayout(new BorderLayout());
		
		pane.addMouseListener(this);
		pane.addMouseMotionListener(this);
		
		serifPanel = new SerifPanel(control);
		pane.add(serifPanel);
		
		setAlwaysOnTop(true);
		setUndecorated(undecorated);
		setVisible(true);
		if (undecorated) // only a frame without a title bar can be transparent
			setBackground(new Color(0, 0, 0, 0));
		setBounds(rect, recty, dx, dy);
		
		// Speech runs off the event thread, so the bubble stays responsive while the lines are
		// spoken.
		if(speak)
			new Thread(this).start();
	}
	
	//音声を出すスレッド
	public void run() {
		System.out.println("serif play");
		for(int i=0;i < numberOfSerif;i++){
			// Lines are spoken one after another, in array order.
			EXECUTE.sayJapaneseWords(serif[i]);
		}
	}
	
	//マウスアクション
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e) {}
	
	@Override
	public void mouseClicked(MouseEvent e){
		int button = e.getButton();
		end = System.currentTimeMillis();//吹き出しが表示されてからの経過時間を計る
		
		if(serifType == 1)//クリックしやすい吹き出し(右下をクリックと仮定)
		{
			// Button 1 is the left button. The 500 ms wait after the bubble appears, skipped when
			// clearFlag is set, stops an early click from skipping text.
			if((clearFlag ||(end-start) > 500) &&  button == MouseEvent.BUTTON1)//左クリックで次へ進めるように
			{
				serifCount++;
				StoryControl.SerifControl(serifCount,true);
				dispose();
			}
			// Button 3 is the right button; going back is allowed only from a count above 0.
			if((clearFlag ||(end-start) > 200) &&  button == MouseEvent.BUTTON3 && serifCount > 0)//右クリックで一つ前に戻れるように
			{
				serifCount --;
				// The count is lowered before asking StoryControl. If it refuses, the count is
				// restored and the bubble stays.
				if(StoryControl.SerifControl(serifCount,false))
				{
					dispose();
				}
				else
					serifCount ++;
			}
		}
		else//クリックしにくい(常に次へ)
		{
			// Here the right button asks StoryControl for the current count, not a lower one, and
			// the method returns whether or not that succeeds.
			if((clearFlag ||(end-start) > 200) &&  button == MouseEvent.BUTTON3)//右クリックでひとつ前に戻る
			{
				System.out.println("Try to back. serifCount= " + serifCount);
				if(serifCount >= 0 && StoryControl.SerifControl(serifCount, false))
				{
					// actionNumber is reset to 0 before the bubble closes on a successful step
					// back.
					StoryControl.actionNumber = 0;
					dispose();
				}
				return;
			}
			// Any other button advances the story, with no time check.
			StoryControl.nextSerif(1);//次へ
		}
	}
	//ちょいとドラッグして移動できるようにする
	public void mousePressed(MouseEvent me) {
		//ドラッグの基準点のリセット
		incompox = 0;
		incompoy = 0;
		// The press point is in content-pane coordinates and serves as the grab offset for
		// dragging.
		incompox = me.getPoint().x;
		incompoy = me.getPoint().y;
	}
	public void mouseReleased(MouseEvent me) {}
	public void mouseDragged(MouseEvent me) {
		//マウスの座標を取得
		mousex = me.getLocationOnScreen().x;
		mousey = me.getLocationOnScreen().y;
		//ウィンドウがドラッグされていない時は、ドラッグ時の開始座標対マウスの座標のベクトルだけウィンドウを移動する
		positionx = mousex - incompox;
		positiony = mousey - incompoy;
		//insets分を修正
		positionx -= getInsets().left;
		positiony -= getInsets().top;
		setLocation(positionx,positiony);
	}
	public void mouseMoved(MouseEvent me) {}
        
	
	//クリエイトした吹き出しを表示するパネル
	public class SerifPanel extends JPanel
	{
		/**
		 * Width and height of the panel, refreshed on every paint.
		 */
		public int sizeX,sizeY;
		int margin = 2;//フォントのマージンチックな
		Control control;
		
		SerifPanel(Control control)
		{
			this.control = control;
		}
		
		public void getLocalSize()
		{
			sizeX = getWidth();
			sizeY = getHeight();
		}
		
		public void update(Graphics g) {paintComponent(g);}//update
		public void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
			getLocalSize();//パネルのサイズを更新
			
			// The bubble image is stretched to fill the whole panel.
			g2.drawImage(image, 0, 0, sizeX, sizeY, this);//吹き出しを描画
			g2.setFont(new Font(control.sp1.fontName,Font.BOLD,15));//set font form setting
			if(direction == 1)
			{
				for(int i=0;i < numberOfSerif;i++) {
					// Right-facing bubbles start text at 3/11 of the width and left-facing ones at
					// 1/11; for a width of 231 that is 63 or 21. Baselines are 25 apart, starting
					// at 22.
					g2.drawString(serif[i], sizeX / 11 * 3, 20 + 25*i + margin);
				}
			}
			else{
				for(int i=0;i < numberOfSerif;i++) {
					g2.drawString(serif[i], sizeX / 11, 20 + 25*i + margin);
				}
			}
		}
	}
}
