/*
 * Builds a five-button operation panel and an HTML summary for a set of texts. Each button's row
 * of module IDs, visualization IDs and sizes goes to `panelSetFromModule` when pressed, and the
 * index is stored as the main focus. Commands 0 and 4502 regenerate the summary and store it as
 * the data string. The summary covers text length, segment count, sentences per segment and
 * occurring keywords. As in the single-text variant, `initializePanel` allocates the tables that
 * `actionPerformed` reads, and `initializeData` sets `titles` for `check_text`.
 */
package module.MiningModules.TextSetInfoApplication;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

import source.MiningModule;

public class TextSetInfoApplication extends MiningModule implements ActionListener {
    String checkedText;
    String titles[];
    int buttonNumber;
    int mining[][], visual[][], size[][];
    ButtonGroup buttonGroup;

    public TextSetInfoApplication() {
        setModuleID(39);
        setCategoryID(9);
        setUseMode(2);
        pairingVisualizationID = new int[]{3};  //visualizationを対応づけ
        // The default set panel pairs this module's own ID 39 with visualization 3, matching
        // `pairingVisualizationID`.
        defaultSetPanelModuleID = new int[]{39};
        defaultSetPanelVisualizationID = new int[]{3};
        setToolType(2);
    }

    void panelDataCreation(int p[], int v[], int s[], int n) {
        mining[n] = p;
        visual[n] = v;
        size[n] = s;
    }

    public void initializePanel() {

        // Must equal the number of rows filled below and labels in `me`, because it sizes the
        // grid, buttons and tables.
        buttonNumber = 5;
        //操作パネルの設定
        operationPanel.setBackground(Color.GREEN);
        operationPanel.setLayout(new GridLayout(buttonNumber, 1));

        toggleButton = new JToggleButton[buttonNumber];
        mining = new int[buttonNumber][];
        visual = new int[buttonNumber][];
        size = new int[buttonNumber][];

        //editor
        int p0[] = {39, 1};
        // Every row begins with this module's ID 39 and visualization 3, so the report panel comes
        // first in each layout.
        int v0[] = {3, 1};
        int s0[] = {1, 1};
        //map
        int p1[] = {39, 6, 0};
        int v1[] = {3, 9, 1016};
        int s1[] = {1, 2, 2};
        //RelationA
        int p2[] = {39, 0, 0, 0, 17};
        int v2[] = {3, 1013, 1016, 1016, 3};
        int s2[] = {1, 3, 3, 3, 3};
        //RelationB
        int p3[] = {39, 0, 0, 36, 55};
        int v3[] = {3, 1013, 1016, 24, 2};
        int s3[] = {1, 3, 3, 3, 3};
        //レポート
        int p4[] = {39, 22, 0, 0, 36};
        int v4[] = {3, 6, 1013, 1016, 24};
        int s4[] = {1, 3, 3, 3, 3};

        panelDataCreation(p0, v0, s0, 0);
        panelDataCreation(p1, v1, s1, 1);
        panelDataCreation(p2, v2, s2, 2);
        panelDataCreation(p3, v3, s3, 3);
        panelDataCreation(p4, v4, s4, 4);


        String me[] = {"Editor", "Map", "RelationA", "RelationB", "Report"
        };

        if (isMenuInJapanese()) {
            // Japanese labels start at offset 23, so button j shows `inJapanese[23 + j]`; for
            // example, button 4 uses index 27.
            for (int j = 0; j < buttonNumber; j++) me[j] = inJapanese[23 + j];
        }

        buttonGroup = new ButtonGroup();
        for (int j = 0; j < buttonNumber; j++) {
            toggleButton[j] = new JToggleButton(me[j]);
            toggleButton[j].setBackground(Color.green);
             toggleButton[j].addActionListener(this);
            operationPanel.add(toggleButton[j]);
            buttonGroup.add(toggleButton[j]);
        }

        int k = getMainFocusInteger();
        if (k >= 0 && k < buttonNumber) toggleButton[k].setSelected(true);
    }


    public void initializeData() {

        // The English list stops at index 22, which covers every position `check_text` reads here
        // (0–3, 11, 13, 22).
        String me[] = {"Items", "Results", "Segments", "Sentences", "Subjects", "Key Sentence",
                "Lighting Rate", "Coherence Rate", "Word Expression",
                "Long Sentences", "Total Score", "Text", "pts.", "Keywords", "Main Character",
                "Subject Rate", "Overlap Rate", "Structure", "Expression",
                "Wordy Sentences", "Impolite Rate", "Kanji Rate", "Letters"};
        if (isMenuInJapanese()) {
            titles = inJapanese;
        } else {
            titles = me;
        }
    }

    public void miningOperations(int command) {
        switch (command) {
            case 0:
            case 4502:
                checkedText = check_text();
                resetData();
                setDataString(checkedText);
                break;
            case 1:
                displayOperations(0);
                break;
            default:
                break;
        }
    }

    public String check_text() {
        StringWriter sw;
        BufferedWriter bw;
        sw = new StringWriter();
        bw = new BufferedWriter(sw);

        int classExistKeywordNumber = 0;

        // Counts only keywords with frequency above zero.
        for (int i = 0; i < text.keywordNumber; i++) {
            if (text.keyword[i].frequency > 0) classExistKeywordNumber++;
        }

        try {
            bw.write("<HTML><HEAD><TITLE>ANALYSIS</TITLE></HEAD><BODY>");
            bw.write("<H1>" + titles[11] + " [" + (new File(text.sourceFilename)).getName() + "] " + "</H1>");
            bw.write("<H1>" + titles[0] + "</H1>");
            bw.write("<TABLE BORDER=2 BORDERCOLOR=black>");
            bw.write("<H3>" + titles[1] + "</H3>");
            bw.write("<TABLE BORDER=2 BORDERCOLOR=black>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[22] + "</TD>");
            bw.write("<TD ALIGN=center>" + text.textLength + "</TD>");
            bw.write("</TR>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[2] + "</TD>");
            bw.write("<TD ALIGN=center>" + text.segmentNumber + "</TD>");
            bw.write("</TR>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[3] + "</TD>");
            // Shows sentences per segment using integer division, so 10 sentences over 4 segments
            // prints 2; a text without segments shows 0.
            bw.write("<TD ALIGN=center>" + (text.segmentNumber == 0 ? 0 : text.sentenceNumber / text.segmentNumber) + "</TD>");
            bw.write("</TR>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[13] + "</TD>");
            bw.write("<TD ALIGN=center>" + classExistKeywordNumber + "</TD>");
            bw.write("</TR>");
            bw.write("</TABLE>");
            bw.write("</TABLE>");
            bw.write("</BODY></HTML>");
            bw.flush();
        } catch (Exception e) {
            // Output still returns whatever was flushed to the StringWriter before the failure.
            System.out.println("Error in TextSetInfoApplication");
            e.printStackTrace();
        }
        return sw.toString();
    }

    /**
     * Unlike the single-text module, a press only sets the focus and lays out the panels, with no
     * sound or story step.
     */
    public void actionPerformed(ActionEvent e) {
        writeSelectionButtonLog(e);
        for (int i = 0; i < buttonNumber; i++) {
            if (e.getSource() == toggleButton[i]) {
                setMainFocusInteger(i);
                panelSetFromModule(mining[i], visual[i], size[i]);
                return;
            }
        }
    }
}
