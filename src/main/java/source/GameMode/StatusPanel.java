/*
 * Paints a progress chart for five ExpData counters against fixed goals. Each counter is turned
 * into a whole-number percentage and capped at 100. It is drawn as text and as a green bar inside
 * a 100-pixel outline, so the bar width in pixels equals the percentage. A red line is added for
 * each counter that goes past its goal.
 */
package source.GameMode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import source.Control;

class StatusPanel extends JPanel{

    Control control;
    int sizeX;
    int sizeY;
    int goal1=1000;
    /**
     * Integer arithmetic: 3500*50/4 = 43750 and 25000/4 = 6250.
     */
    int goal2=3500*50/4;
    int goal3=25000/4;
    int goal4=25000/4;
    int goal5=5000;


    int []gain=new int[5];

    StatusPanel() {
        for(int i=0;i<5;i++) {
            gain[i]=0;
        }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        drawBackground(g2);
        //strokeを定義
        g2.setStroke(new BasicStroke(3.0f));

        drawData(g2);
    }

    /**
     * Calls paintComponent directly; drawBackground fills the whole area on every paint anyway.
     */
    public void update(Graphics g) {
        paintComponent(g);
    }

    void drawBackground(Graphics2D g2) {
        sizeX = this.getWidth();
        sizeY = this.getHeight();
        g2.setColor(new Color(126,206,244));
        g2.fillRect(0,0, sizeX, sizeY);
    }

    void  drawData(Graphics2D g2) {
        g2.setFont
            (new Font(TitlePanel.settingData.fontName,Font.BOLD,20));
        g2.setColor(Color.black);
        g2.drawString(TitlePanel.menuInJapanese[3],0,25);
        g2.drawString(TitlePanel.menuInJapanese[4],0,50);
        g2.drawString(TitlePanel.menuInJapanese[6],0,75);
        g2.drawString(TitlePanel.menuInJapanese[8],0,100);
        g2.drawString(TitlePanel.menuInJapanese[10],0,125);
        g2.drawString(TitlePanel.menuInJapanese[12],0,150);

        // Multiplying before dividing keeps whole percents. For example, expcollect 250 gives
        // 100*250/1000 = 25, and integer division drops any fraction.
        gain[0]=100*ExpData.expcollect/goal1;
        gain[1]=100*ExpData.expchoice/goal2;
        gain[2]=100*ExpData.expuse/goal3;
        gain[3]=100*ExpData.expinter/goal4;
        gain[4]=100*ExpData.expknow/goal5;
        g2.drawString(TitlePanel.menuInJapanese[2],0,200);
        // Over-goal warning, capped at 100%
        g2.setColor(Color.red);
        for(int i=0;i<5;i++) {
            if(gain[i]>100) {
                gain[i]=100;
                g2.drawString
                    (TitlePanel.menuInJapanese[5+i*2],0,225+i*25);
            }
        }
        // GainDegree
        g2.setColor(Color.black);
        for(int i=0;i<5;i++) {

            g2.drawString(gain[i]+"%",450,50+i*25);
        }  

        g2.setColor(Color.green);
        for(int i=0;i<5;i++) {
            // Bars start at x 333, the same as the outlines drawn below, so a 100% fill exactly
            // matches the outline width.
            g2.fillRoundRect(333,32+i*25,gain[i],20,5,10);
        }

        g2.setColor(Color.black);      
        for(int i=0;i<5;i++) {
            g2.drawRoundRect(333,32+i*25,100,20,5,10);
        }     
    }

}
