/*
 * Shows an always-on-top frame, undecorated when screen is true, that paints the given image
 * stretched over its panel and can be dragged with the mouse. Component and window events are
 * logged under "STAR-" plus number. mousePressed records where in the content pane the press
 * landed, and mouseDragged moves the frame so that point stays under the cursor. getPosition and
 * getLocalSize refresh posX/posY and sizeX/sizeY from the panel.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PopUpForStar extends JFrame
implements MouseListener,MouseMotionListener{
	
	Container pane;
	StarPanel starPanel;
	//position for image
	int posX,posY;
	int sizeX,sizeY;
	Image image;
	/*for window action*/
	String windowName;
	/*mouse position on screen*/
	int mousex,mousey;
	/*new window position*/
	int positionx,positiony;
	int incompox,incompoy;
	
	PopUpForStar(
	int posX,
	int posY,
	int sizeX,
	int sizeY,
	Image image,
	boolean screen,
	Control control,
	int number
	){

		super();

		this.image=image;

		/*creating name*/
		windowName="STAR-"+number;
		/*utilization of log data*/
		WINDOWACTIONLOG windowactionlog=new WINDOWACTIONLOG(this,windowName);
		addComponentListener(windowactionlog.componentListener);
		addWindowListener(windowactionlog.windowListener);

		pane=getContentPane();
		pane.setLayout(new BorderLayout());

		//mouse listeners for dragging the window
		pane.addMouseListener(this);
		pane.addMouseMotionListener(this);


		setBounds(posX,posY,sizeX,sizeY);

		setAlwaysOnTop(true);
		// setUndecorated throws once the frame is displayable, so it must run before setVisible.
		setUndecorated(screen);

		starPanel=new StarPanel();

		pane.add(starPanel);

		setVisible(true);

	}
    
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}

	/**
	 * The press point is relative to the content pane that carries the listener, and every drag
	 * uses it until the next press.
	 */
	public void mousePressed(MouseEvent e){
	
		incompox=0;
		incompoy=0;
		incompox=e.getPoint().x;
		incompoy=e.getPoint().y;
		
	}
	public void mouseReleased(MouseEvent e) {}
	public void mouseDragged(MouseEvent e){
		
		mousex=e.getLocationOnScreen().x;
		mousey=e.getLocationOnScreen().y;
		// The offset is measured inside the content pane, so the insets are also taken off: cursor
		// 500,300, press 10,20 and insets left 0, top 30 give location 490,250.
		positionx=mousex-incompox;
		positiony=mousey-incompoy;
		positionx=positionx-this.getInsets().left;
		positiony=positiony-this.getInsets().top;
		
		this.setLocation(positionx,positiony);
	}
	
	
	public void mouseMoved(MouseEvent e) {}
	
	/*panel position on screen*/
	public void getPosition(){
		
		Point p=starPanel.getLocationOnScreen();
		posX=(int)p.getX();
		posY=(int)p.getY();
		
	}
	
	public void getLocalSize(){
			
		sizeX=starPanel.getWidth();
		sizeY=starPanel.getHeight();
		
	}
	
	//panel drawing the image
	class StarPanel extends JPanel{
		
		//paint without clearing
		public void update(Graphics g){
        
        	paintComponent(g);
        
        }
		public void paintComponent(Graphics g){
		
			Graphics2D	g2d=(Graphics2D)g;
			
			g2d.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON
            );

            g2d.setRenderingHint(
            RenderingHints.
            KEY_TEXT_ANTIALIASING,
            RenderingHints.
            VALUE_TEXT_ANTIALIAS_ON
            );
            
            // The size is reread on every paint, so the stretched image follows the panel when the
            // frame is resized.
            getLocalSize();
			g2d.drawImage(image,0,0,sizeX,sizeY,this);
		
		}
	
	}

}
