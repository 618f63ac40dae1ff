/*
 * Opens an always-on-top white window titled Skill at the given position and size, with a
 * TitlePanel inside built from the shared Control and this frame. Closing the window triggers the
 * panel's closeWindow.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;

public class PopUpForTitle extends JFrame{

	TitlePanel titlePanel;
	Container pane;  //paneを取得する
	PopUpForTitle(int x,int y,int width,int high,Control control) {  //コンストラクタ(x,y,width,high)
		super("Skill");
		pane = getContentPane();  //paneを取得する
		pane.setLayout(new BorderLayout());
		setBounds(x,y,width,high);  //画面サイズ
		setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		titlePanel = new TitlePanel(control,this); 
		addWindowListener (new MyWindowListener());
		pane.add(titlePanel);
		// Made visible last, once the panel and close listener are in place.
		setVisible(true);
	}
	class MyWindowListener extends WindowAdapter {  //一時終了
		public void windowClosing(WindowEvent e) {
			titlePanel.closeWindow();

		}
	}
}
