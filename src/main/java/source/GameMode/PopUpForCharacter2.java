/*
 * Opens an always-on-top window for one character, built like the other pop-ups but passing index
 * n through to CharacterPanel2. Closing the window hands cleanup to the panel.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;

public class PopUpForCharacter2 extends JFrame{

	CharacterPanel2 characterPanel2;  
	Container pane;  //paneを取得する
	PopUpForCharacter2(int x,int y,int width,int high,Control control,int n) {  //コンストラクタ(x,y,width,high)
		// n picks the title from CharacterData.charaname, so it must be a valid index of that
		// array.
		super(CharacterData.charaname[n]);
		pane = getContentPane();  //paneを取得する
		pane.setLayout(new BorderLayout());
		setBounds(x,y,width,high);  //画面サイズ
		setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		characterPanel2 = new CharacterPanel2(control,this,n); 
		addWindowListener (new MyWindowListener());
		pane.add(characterPanel2);
		setVisible(true);
	}
	class MyWindowListener extends WindowAdapter {  //一時終了
		public void windowClosing(WindowEvent e) {
			characterPanel2.closeWindow();
		}
	}
}
