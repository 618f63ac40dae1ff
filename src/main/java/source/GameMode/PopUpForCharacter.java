/*
 * Opens an always-on-top window titled Character at the given bounds, holding a CharacterPanel
 * built with the shared Control and this frame. Closing the window first lets the panel run its
 * own closeWindow. Both closing and closeAllWindows then close the second character pop-up through
 * CharacterPanel's static method.
 */
package source.GameMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import source.Control;

public class PopUpForCharacter extends JFrame{

	CharacterPanel characterPanel;  
	Container pane;  //paneを取得する
	PopUpForCharacter(int x,int y,int width,int height,Control control) {  //コンストラクタ(x,y,width,high)
		super("Character");
		pane = getContentPane();  //paneを取得する
		pane.setLayout(new BorderLayout());
		setBounds(x,y,width,height);  //画面サイズ
		setAlwaysOnTop(true);
		pane.setBackground(Color.white);
		characterPanel = new CharacterPanel(control,this); 
		addWindowListener (new MyWindowListener());
		pane.add(characterPanel);
		setVisible(true);
	}
	class MyWindowListener extends WindowAdapter {  //一時終了
		public void windowClosing(WindowEvent e) {
			characterPanel.closeWindow();
			CharacterPanel.closePopForCharacter2();
		}
	}
	public void closeAllWindows(){
		CharacterPanel.closePopForCharacter2();
	}
}
