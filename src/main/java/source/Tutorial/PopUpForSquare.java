/*
 * Shows an undecorated frame at the given bounds whose panel outlines the whole area with a thick
 * red rectangle, redrawn to the current panel size on each paint.
 */
package source.Tutorial;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import source.Control;

//赤い四角の枠の作成
@SuppressWarnings("serial")
public class PopUpForSquare extends JFrame {
	
	Container pane;
	SquarePanel squarePanel;
	public int windowSizeX, windowSizeY;
	
	String imagePath;
	ImageIcon icon;
	public Image image;
	
	//コンストラクタ
	public PopUpForSquare(int x, int y, int width, int height, Control control) {
		imagePath = control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "image" + File.separator;
		icon = new ImageIcon(imagePath + "square.png");
		image = icon.getImage();
		
		pane = getContentPane();//コンテントペインの取得
		pane.setLayout(new BorderLayout());
		
		squarePanel = new SquarePanel();
		pane.add(squarePanel);
		
		// With no title bar, the frame covers only the outlined area.
		setUndecorated(true);
		setVisible(true);
		setBounds(x,y,width,height);
		setBackground(new Color(0, 0, 0, 0));
	}
	
	//枠を表示するパネル
	class SquarePanel extends JPanel
	{
		int sizeX,sizeY;
		void getLocalSize()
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
			
			// The size is read on each paint, so the outline follows any resize.
			getLocalSize();//パネルのサイズを更新
			
			g2.setColor(Color.red);
			// The 20-pixel stroke is centred on the edge line, so about 10 pixels fall inside the
			// panel and the rest is cut off at its border.
			g2.setStroke(new BasicStroke(20.0f));
			g2.drawRect(0, 0, sizeX, sizeY);
		}
	}
}
