/*
 * Shows moon.png in a 50 by 50 px, undecorated, transparent, always-on-top frame at the given
 * point. The image is scaled to fill a MoveCharacterPanel. Whenever the mouse enters the frame's
 * content pane, it calls StoryControl.characterMoveReverse, and the frame stays open afterwards.
 * No other mouse event does anything.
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
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import source.StoryControl;

public class PopUpForMoveCharacter extends JFrame implements MouseListener{
	Container pane;
	MoveCharacterPanel moveCharacterPanel;
	
	/**
	 * Declared here, but never assigned in this class.
	 */
	public int windowSizeX, windowSizeY;
	String imagePath;
	ImageIcon icon;
	public Image image;
	
	public PopUpForMoveCharacter(int x, int y, String absolutePath){
		
		imagePath = absolutePath + "source" + File.separator + "Tutorial" + File.separator + "image" + File.separator;
		icon = new ImageIcon(imagePath + "moon.png");
		image = icon.getImage();
		
		pane = this.getContentPane();
		pane.setLayout(new BorderLayout());
		pane.addMouseListener(this);
		
		this.setAlwaysOnTop(true);
		this.setUndecorated(true);
		this.setVisible(true);
		
		moveCharacterPanel = new MoveCharacterPanel();
		pane.add(moveCharacterPanel);
		
		this.setBounds(x, y, 50, 50);
		// A transparent background is allowed here because the frame was made undecorated above.
		this.setBackground(new Color(0, 0, 0, 0));
	}
	//--------------------------------------------------------------------------
	// Mouse interactions.
	//--------------------------------------------------------------------------
	public void mouseEntered(MouseEvent e){
		// Runs on every entry, so moving the pointer out and back in calls characterMoveReverse
		// again.
		StoryControl.characterMoveReverse();
	}
	
	public void mouseExited(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e){}	
	
    /*---------------------------------------------------------------
    //内部クラス：描画関係
    ----------------------------------------------------------------*/
    class MoveCharacterPanel extends JPanel{
    	int sizeX, sizeY;
    	
	    //-------------------------------------------------
	    // Calculate own component size.
	    //-------------------------------------------------
	    public void getLocalSize(){
	    	sizeX = getWidth();
	    	sizeY = getHeight();
	    }
	    
	    /**
	     * Goes straight to paintComponent, and that method skips super.paintComponent, so only the
	     * stretched image is drawn.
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
