/*
 * Opens a window showing one picture from the tutorial image folder, scaled to fit a 700 by 450
 * area without changing its shape.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ImagePanel2 extends JFrame {

	int widhtMax=700;
	int heightMax=450;

	public ImagePanel2(String absolutePath,String filename) {
		// The frame leaves 20 extra pixels of width and 50 of height beyond the picture area.
		setBounds(100,100,widhtMax+20,heightMax+50);

		// ラベルの表示
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		panel.setOpaque(true);

		//画像イメージの変更
		  // ラベルに表示するイメージの設定
		ImageIcon  img = new ImageIcon(absolutePath+"source"+File.separator+"Tutorial"+File.separator+"image"+File.separator+filename);
		//画面サイズに収まるようにする．片方のだけ指定することで縦横比を保つ
		double scale=(double)widhtMax/img.getIconWidth();
		Image temp;
		// 幅を合わせて高さが収まれば幅基準，収まらなければ高さ基準
		System.out.println("scale, widht, height = "+scale+" : "+img.getIconWidth()+" : "+img.getIconHeight() );
		// If the width-fitted height fits, width is fixed; otherwise height is. For example,
		// 1400x600 gives scale 0.5 and height 300, so the width becomes 700. A picture of 800x800
		// gives height 700, which is too tall, so it becomes 450x450.
		if(img.getIconHeight()*scale<=heightMax){temp = img.getImage().getScaledInstance(widhtMax,-1,Image.SCALE_AREA_AVERAGING);	}
		else{temp = img.getImage().getScaledInstance(-1,heightMax,Image.SCALE_AREA_AVERAGING);	}

		ImageIcon smallIcon = new ImageIcon(temp);


		JLabel lavel = new JLabel(smallIcon);
		lavel.setPreferredSize(new Dimension(widhtMax,heightMax));
		panel.add(lavel);

		Container contentPane = getContentPane();
		contentPane.add(panel, BorderLayout.CENTER);

	}
}
