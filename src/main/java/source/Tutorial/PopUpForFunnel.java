/*
 * Shows funnel.png in a small, undecorated, transparent, always-on-top frame that disposes itself
 * as soon as the mouse enters it. The image is scaled to fill a FunnelPanel. The constructor also
 * stores the default screen's width and height in public fields, falling back to 1024 by 768 if
 * the display mode cannot be read. The frame is 100 by 160 px, with its top-left corner 10 px up
 * and to the left of the given point.
 */
package source.Tutorial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.DisplayMode;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PopUpForFunnel extends JFrame implements MouseListener{
	Container pane;
	FunnelPanel funnelPanel;
	
	/**
	 * Filled from the default screen's display mode in the constructor, with 1024 by 768 when that
	 * lookup fails.
	 */
	public int windowSizeX, windowSizeY;
	
	String imagePath;
	ImageIcon icon;
	public Image image;
	
	public PopUpForFunnel(int x, int y, String absolutePath){
		
		imagePath = absolutePath + "source" + File.separator + "Tutorial" + File.separator + "image" + File.separator;
		icon = new ImageIcon(imagePath + "funnel.png");
		image = icon.getImage();
		
		pane = this.getContentPane();
		pane.setLayout(new BorderLayout());
		pane.addMouseListener(this);
		
		
		this.setAlwaysOnTop(true);
		this.setUndecorated(true);
		this.setVisible(true);
		
		funnelPanel = new FunnelPanel();
		pane.add(funnelPanel);
		
		GraphicsDevice device;
		try {
			device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			DisplayMode disp = device.getDisplayMode();
			windowSizeX = disp.getWidth();
			windowSizeY = disp.getHeight();
		} catch (Exception e) {
			windowSizeX = 1024;
			windowSizeY = 768;
		}
		
		this.setBounds(x-10, y-10, 100, 160);
		
		// A transparent background is allowed here because the frame was made undecorated above.
		this.setBackground(new Color(0, 0, 0, 0));
		
	}
	//--------------------------------------------------------------------------
	// Mouse interactions.
	//--------------------------------------------------------------------------
	public void mouseEntered(MouseEvent e){
		// Entering the content pane is enough to dispose the frame; no click is needed.
		this.dispose();
	}
	
	public void mouseExited(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e){}	
	
    /*---------------------------------------------------------------
    //内部クラス：描画関係
    ----------------------------------------------------------------*/
    class FunnelPanel extends JPanel{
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
