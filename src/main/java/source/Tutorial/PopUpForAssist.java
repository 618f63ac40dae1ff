/*
 * Shows the assist character as an always-on-top frame whose content panel draws one image
 * stretched to fill the panel. The constructor reads the character folder and file prefix from the
 * first two lines of coslog.txt into the static chara array, which all instances share. If the
 * file cannot be opened or read, both entries fall back to "0". Dragging moves the frame and
 * reports each new position to StoryControl.CharaStanding. A click opens at most one PopUpForPause
 * at a time, tracked in popForPause, which the pause window and its panel set back to null when
 * they close.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import source.Control;
import source.StoryControl;

public class PopUpForAssist extends JFrame implements MouseListener, MouseMotionListener{
	Image image;
	Control control;
	Container pane;
	AssistPanel assistPanel;
	PopUpForPause popForPause;
	public static String[] chara = new String[2];
	
	int mousex, mousey, positionx, positiony;
	int incompox, incompoy;
	
	//--------------------------------------------------------------------------
	//Constractor
	//--------------------------------------------------------------------------
	public PopUpForAssist(int x, int y, int width, int height, boolean undecorated, Control ctrl, String state){
		
		control = ctrl;
		String imagePath = control.absolutePath + "source" + File.separator + "Tutorial" + File.separator;
		try {
			File log = new File(imagePath + "serif"  + File.separator +  "coslog.txt");
			BufferedReader file=new BufferedReader(new FileReader(log));
			
			chara[0] = file.readLine();
			chara[1] = file.readLine();

			file.close();
		} catch (FileNotFoundException e) {
			System.out.println(e);
			chara[0] = "0"; chara[1] = "0";
		} catch (IOException e) {
			System.out.println(e);
			chara[0] = "0"; chara[1] = "0";
		}

		// Example: chara "2" and "5" give image/character/2/25, so the "smile" state loads
		// image/character/2/252.png.
		String path = imagePath + "image" + File.separator + "character" +  File.separator + chara[0] + File.separator + chara[0] + chara[1];
		
		// A state other than these three leaves image null.
		if(state.equals("normal")){
			image = new ImageIcon(path + "1.png").getImage();
		}
		if(state.equals("smile")){
			image = new ImageIcon(path + "2.png").getImage();
		}
		if(state.equals("sad")){
			image = new ImageIcon(path + "3.png").getImage();
		}
		
		
		
		pane = this.getContentPane();
		pane.setLayout(new BorderLayout());
		assistPanel = new AssistPanel();
		pane.add(assistPanel);
		
		pane.addMouseListener(this);
		pane.addMouseMotionListener(this);
		
		this.setAlwaysOnTop(true);
		this.setUndecorated(undecorated);
		this.setVisible(true);
		if (undecorated) // only a frame without a title bar can be transparent
			this.setBackground(new Color(0, 0, 0, 0));
		this.setBounds(x, y, width, height);
		
		// Reports the starting position the same way that mouseDragged reports later ones.
		StoryControl.CharaStanding(x,y);
	}

	//--------------------------------------------------------------------------
	// Mouse interactions.
	//--------------------------------------------------------------------------
	public void mouseEntered(MouseEvent e){
		
	}
	
	public void mouseExited(MouseEvent e){}
	
	/**
	 * Clicks are ignored while a pause window is open; a new one can open only after popForPause
	 * is set back to null.
	 */
	public void mouseClicked(MouseEvent e){
		if (popForPause == null){
			popForPause = new PopUpForPause(control, this);
		}
	}
	
	/**
	 * The press point is relative to the content pane, not the frame, and mouseDragged keeps that
	 * grab offset under the pointer.
	 */
	public void mousePressed(MouseEvent e) {
		incompox = 0;
		incompoy = 0;
		incompox = e.getPoint().x;
		incompoy = e.getPoint().y;
	}
	
	public void mouseReleased(MouseEvent e){
	}
	
	public void mouseDragged(MouseEvent e){
	
		mousex = e.getLocationOnScreen().x;
		mousey = e.getLocationOnScreen().y;
		// New frame origin = screen pointer − grab offset − insets, because the content pane sits
		// inside the frame by its insets. Example: pointer at (500,400), grab at (30,20), top
		// inset 30 gives a location of (470,350).
		positionx = mousex - incompox;
		positiony = mousey - incompoy;
		
		positionx -= getInsets().left;
		positiony -= getInsets().top;
		
		this.setLocation(positionx, positiony);
		
		StoryControl.CharaStanding(positionx, positiony);
	}

	public void mouseMoved(MouseEvent e){}
	
	/**
	 * Disposes the pause window if one is open and clears the reference, so a later click can open
	 * a new one.
	 */
	public void closeWindow(){
		if (popForPause != null) {
			popForPause.dispose();
			popForPause = null;
		}
	}

    /*---------------------------------------------------------------
    //内部クラス：描画関係
    ----------------------------------------------------------------*/
    class AssistPanel extends JPanel{
    	int sizeX, sizeY;
    	
	    //-------------------------------------------------
	    // Calculate own component size.
	    //-------------------------------------------------
	    public void getLocalSize(){
	    	sizeX = getWidth();
	    	sizeY = getHeight();
	    }
	    
	    /**
	     * Goes straight to paintComponent, and that method does not call super.paintComponent, so
	     * the only thing drawn is the image scaled to the panel's current size.
	     */
	    public void update(Graphics g){
	        paintComponent(g);
	    }
	    
	    public void paintComponent(Graphics g){
	    	Graphics2D g2=(Graphics2D)g;
	    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	    	
	    	getLocalSize();
	    	
	    	g2.drawImage(image, 0,	0,	sizeX,	sizeY,	this);
	    }
	}
}
