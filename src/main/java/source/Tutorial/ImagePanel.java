/*
 * Shows one page of a picture tutorial in its own window, with back and next buttons. Each button
 * opens the neighbouring page through StoryControl.ImagePop and disposes of this window. On page
 * 7, next becomes close, which writes "1" to ClearChecker0.txt and opens chapter 1 through
 * StoryControl.PopPanelForChapter.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import source.Control;
import source.StoryControl;

@SuppressWarnings("serial")
public class ImagePanel extends JFrame {
	public JButton button[];
	public JPanel buttonPanel;

	Control control;
	int count;
	String TurorialPath;

	public ImagePanel(Control c,int count){

		control=c;
		this.count=count;

		//パス
		TurorialPath= control.absolutePath+"source"+File.separator+"Tutorial"+File.separator;

		setBounds(100,100,720,500);
		// The title-bar close box does nothing, so the window is left only through the two
		// buttons.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// ラベルの表示
		JPanel panel = new JPanel();

		//画像イメージの変更
		  // ラベルに表示するイメージの設定
		ImageIcon  img = new ImageIcon(TurorialPath+"image"+File.separator+"tutorial"+count+".png");
		// Width is 48% of the picture, and height -1 keeps the aspect ratio.
		Image temp = img.getImage().getScaledInstance((int)(img.getIconWidth()*0.48),-1,Image.SCALE_AREA_AVERAGING);
		ImageIcon smallIcon = new ImageIcon(temp);

		JLabel lavel = new JLabel(smallIcon);
		lavel.setPreferredSize(new Dimension(700,450));
		panel.add(lavel);


		Container contentPane = getContentPane();
		contentPane.add(panel, BorderLayout.CENTER);

		//Action
		buttonPanel=new JPanel();

		buttonPanel.setLayout(new GridLayout(1,2));
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		//ボタン“次へ”と”閉じる"生成
		String ButtonName[]={"back <","next >","close"};
		// Only two buttons are made; the third name replaces "next >" from page 7 on.
		button=new JButton[2];

		//前へ
		button[0]=new JButton(ButtonName[0]);
		button[0].addActionListener(new MyBtn() );
		buttonPanel.add(button[0]);

		//次へ OR 終わる
		if(count<7){button[1]=new JButton(ButtonName[1]);}
		else{button[1]=new JButton(ButtonName[2]);}
		button[1].addActionListener(new MyBtn() );
		buttonPanel.add(button[1]);

		//１枚目には前へボタンがない
		if(count==1){button[0].setEnabled(false);}

	}

	class MyBtn implements ActionListener{

		//ウィンドチャ閉じ
		public void componentWindowClose(Component comp){
		  Window win = SwingUtilities.getWindowAncestor(comp);
		  win.dispose();
		}

		public void actionPerformed(ActionEvent e)
		{
			// 前へ
			if (e.getSource() == button[0]){
				// Back is disabled on page 1, so count-1 here is at least 1.
				StoryControl.ImagePop(control,count-1);
				componentWindowClose((Component) e.getSource());
			}

			// 7枚目以外 次で次
			if (e.getSource() == button[1] && count!=7){
				StoryControl.ImagePop(control,count+1);
				componentWindowClose((Component) e.getSource());
			}
			// 7枚目 終わる
			else if (e.getSource() == button[1] && count==7){
				// ClearChecker書き換え
				try{
			    // An IOException is only printed, and chapter 1 still opens afterwards.
			    PrintWriter writer=new PrintWriter(new BufferedWriter( new FileWriter(TurorialPath+"serif"+File.separator+"ClearChecker0.txt") ) );
			    writer.println("1");
			    writer.close();
			    }
			    catch(IOException er){System.out.println("Error!!");}
				StoryControl.PopPanelForChapter(1,control);
				componentWindowClose((Component) e.getSource());
			}
		}
	}

}
