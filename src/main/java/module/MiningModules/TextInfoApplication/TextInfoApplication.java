/*
 * Builds an eleven-button operation panel and an HTML summary of the loaded text. Each button has
 * a row in three parallel tables: mining module IDs, visualization IDs and panel sizes. Pressing a
 * button stores its index as the main focus and hands that row to `panelSetFromModule`. It then
 * triggers a sound and a story line tied to the index. Mining commands 0 and 4502 rebuild the
 * summary from `text` and store it as the module's data string. `initializePanel` must run before
 * `actionPerformed`, because it allocates the tables. `initializeData` must run before
 * `check_text`, because it sets `titles`.
 */
package module.MiningModules.TextInfoApplication;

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
import source.StoryControl;

public class TextInfoApplication extends MiningModule implements ActionListener {
    String checkedText;
    String titles[];
    int buttonNumber;
    /**
     * Parallel tables indexed by button: row i of `mining`, `visual` and `size` are passed
     * together, so their entries line up position by position.
     */
    int mining[][], visual[][], size[][];
    ButtonGroup buttonGroup;

    public TextInfoApplication() {
        setModuleID(40);
        setCategoryID(9);
        setUseMode(0);
        pairingVisualizationID = new int[]{3};  //visualizationを対応づけ
        setToolType(2);
    }

    /**
     * Stores the three arrays by reference into row n; n must be below `buttonNumber`, which sizes
     * the tables in `initializePanel`.
     */
    void panelDataCreation(int p[], int v[], int s[], int n) {
        mining[n] = p;
        visual[n] = v;
        size[n] = s;
    }

    public void initializePanel() {

        // This count sizes the grid, the button array, the three tables and the label loop, so it
        // must equal the number of `panelDataCreation` calls and labels.
        buttonNumber = 11;

        operationPanel.setBackground(Color.GREEN);
        operationPanel.setLayout(new GridLayout(buttonNumber, 1));

        toggleButton = new JToggleButton[buttonNumber];
        mining = new int[buttonNumber][];
        visual = new int[buttonNumber][];
        size = new int[buttonNumber][];

        // per button: mining module IDs, visualization IDs and panel sizes
        int p0[] = {44, 40, 19, 1};
        int v0[] = {0, 3, 3, 1};
        int s0[] = {1, 4, 8, 8};

        // Entry j of p goes with entry j of v and s, so row 1 lays out six panels; every row
        // starts with module 44 and this module's own ID 40.
        int p1[] = {44, 40, 35, 53, 54, 25};
        int v1[] = {0, 3, 24, 24, 2, 21};
        int s1[] = {1, 4, 12, 4, 14, 12};

        int p2[] = {44, 40, 52, 55};
        int v2[] = {0, 3, 26, 2};
        int s2[] = {1, 4, 10, 8};

        int p3[] = {44, 40, 11, 11};
        int v3[] = {0, 3, 1, 8};
        int s3[] = {1, 4, 8, 8};

        int p4[] = {44, 40, 12, 12, 12};
        int v4[] = {0, 3, 2, 4, 1102};
        int s4[] = {1, 2, 6, 6, 6};

        int p5[] = {44, 40, 13};
        int v5[] = {0, 3, 12};
        int s5[] = {1, 7, 13};

        int p6[] = {44, 40, 5};
        int v6[] = {0, 3, 2};
        int s6[] = {1, 7, 13};

        int p7[] = {44, 40, 16};
        int v7[] = {0, 3, 3};
        int s7[] = {1, 7, 13};

        int p8[] = {44, 40, 31};
        int v8[] = {0, 3, 2};
        int s8[] = {1, 7, 13};

        int p9[] = {44, 40, 2, 2};
        int v9[] = {0, 3, 3, 5};
        int s9[] = {1, 4, 8, 8};

        int p10[] = {44, 40, 59};
        int v10[] = {0, 3, 2};
        int s10[] = {1, 7, 13};

        panelDataCreation(p0, v0, s0, 0);
        panelDataCreation(p1, v1, s1, 1);
        panelDataCreation(p2, v2, s2, 2);
        panelDataCreation(p3, v3, s3, 3);
        panelDataCreation(p4, v4, s4, 4);
        panelDataCreation(p5, v5, s5, 5);
        panelDataCreation(p6, v6, s6, 6);
        panelDataCreation(p7, v7, s7, 7);
        panelDataCreation(p8, v8, s8, 8);
        panelDataCreation(p9, v9, s9, 9);
        panelDataCreation(p10, v10, s10, 10);

        String me[] = {"Editor", "WordInfo", "SentenceInfo", "Sumamry",
                "Light", "Liver", "Subject", "LongSent",
                "Wordy", "FuzzyWord", "PosiNega"
        };

        // Japanese labels come from `inJapanese` starting at offset 25, so button j shows
        // `inJapanese[25 + j]`; for example, button 10 uses index 35.
        if (isMenuInJapanese()) {
            for (int j = 0; j < buttonNumber; j++) me[j] = inJapanese[25 + j];
        }

        // The group makes the toggles mutually exclusive, so selecting one clears the previous
        // selection.
        buttonGroup = new ButtonGroup();
        for (int j = 0; j < buttonNumber; j++) {
            toggleButton[j] = new JToggleButton(me[j]);
            toggleButton[j].setBackground(Color.green);
            toggleButton[j].addActionListener(this);
            operationPanel.add(toggleButton[j]);
            buttonGroup.add(toggleButton[j]);
        }

        // Restores the stored focus as the selected button; a value outside 0..10, such as -1,
        // leaves none selected. `setSelected` fires no ActionEvent, so no panel layout is applied
        // here.
        int k = getMainFocusInteger();
        if (k >= 0 && k < buttonNumber) toggleButton[k].setSelected(true);
    }


    public void initializeData() {

        String me[] = {"Items", "Results", "Segments", "Sentences", "Subjects", "Key Sentence",
                "Lighting Rate", "Coherence Rate", "Word Expression",
                "Long Sentences", "Total Score", "Text", "pts.", "Keywords", "Main Character",
                "Subject Rate", "Overlap Rate", "Structure", "Expression",
                "Wordy Sentences", "Impolite Rate", "Kanji Rate", "Letters", "Posi",
                "Nega"};
        // `check_text` reads `titles` at fixed positions (0–3, 11, 13 and 22–24); Japanese mode
        // uses the whole `inJapanese` table at the same positions.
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
                // The report is built first, then old data is cleared with `resetData` before the
                // new string is stored.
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
        StringWriter sw;                           //テキスト文字列
        BufferedWriter bw;
        sw = new StringWriter();
        bw = new BufferedWriter(sw);

        // Only keywords that actually occur (frequency above zero) are counted, so listed keywords
        // with zero frequency are left out.
        int classExistKeywordNumber = 0;

        for (int i = 0; i < text.keywordNumber; i++) {
            if (text.keyword[i].frequency > 0) classExistKeywordNumber++;
        }

        int classKeywordPositive = 0;
        int classKeywordNegative = 0;
        int classSentencePositive = 0;
        int classSentenceNegative = 0;
        int classSegmentPositive = 0;
        int classSegmentNegative = 0;


        // Keywords count only when `posiNega` is exactly 1 or -1, while sentences and segments
        // count by sign, so a sentence with 3 counts as positive.
        for (int i = 0; i < text.keywordNumber; i++) {
            if (text.keyword[i].posiNega == 1) {
                classKeywordPositive++;
            } else if (text.keyword[i].posiNega == -1) {
                classKeywordNegative++;
            }
        }
        for (int i = 0; i < text.sentenceNumber; i++) {
            if (text.sentence[i].posiNega > 0) {
                classSentencePositive++;
            } else if (text.sentence[i].posiNega < 0) {
                classSentenceNegative++;
            }
        }
        for (int i = 0; i < text.segmentNumber; i++) {
            if (text.segment[i].posiNega > 0) {
                classSegmentPositive++;
            } else if (text.segment[i].posiNega < 0) {
                classSegmentNegative++;
            }
        }


        // Each table row is label, total, positive count, negative count; the first row pairs the
        // letters label with `text.textLength` and heads the last two columns with the positive
        // and negative titles.
        try {
            bw.write("<HTML><HEAD><TITLE>ANALYSIS</TITLE></HEAD><BODY>");
            bw.write("<H1>" + titles[11]+" ["+(new File(text.sourceFilename)).getName()+"] "+ "</H1>");
            bw.write("<H1>" + titles[0] + "</H1>");
            bw.write("<TABLE BORDER=2 BORDERCOLOR=black>");
            bw.write("<H3>" + titles[1] + "</H3>");
            bw.write("<TABLE BORDER=2 BORDERCOLOR=black>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[22] + "</TD>");
            bw.write("<TD ALIGN=center>" + text.textLength + "</TD>");
            bw.write("<TD ALIGN=center>" + titles[23] + "</TD>");
            bw.write("<TD ALIGN=center>" + titles[24] + "</TD>");
            bw.write("</TR>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[2] + "</TD>");
            bw.write("<TD ALIGN=center>" + text.segmentNumber + "</TD>");
            bw.write("<TD ALIGN=center>" + classSegmentPositive + "</TD>");
            bw.write("<TD ALIGN=center>" + classSegmentNegative + "</TD>");
            bw.write("</TR>");
            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[3] + "</TD>");
            bw.write("<TD ALIGN=center>" + text.sentenceNumber + "</TD>");
            bw.write("<TD ALIGN=center>" + classSentencePositive + "</TD>");
            bw.write("<TD ALIGN=center>" + classSentenceNegative + "</TD>");
            bw.write("</TR>");

            bw.write("<TR>");
            bw.write("<TD ALIGN=center>" + titles[13] + "</TD>");
            bw.write("<TD ALIGN=center>" + classExistKeywordNumber + "</TD>");
            bw.write("<TD ALIGN=center>" + classKeywordPositive + "</TD>");
            bw.write("<TD ALIGN=center>" + classKeywordNegative + "</TD>");
            bw.write("</TR>");
            bw.write("</TABLE>");

            bw.write("</TABLE>");
            bw.write("</BODY></HTML>");
            bw.flush();
        } catch (Exception e) {
          // On failure the method still returns whatever reached the StringWriter; because the
          // BufferedWriter holds output until flush, this may be empty.
          System.out.println ("Error in TextInfoApplication");
            e.printStackTrace();
        }
        return sw.toString();
    }

    public void actionPerformed(ActionEvent e) {
        writeSelectionButtonLog(e);
        for (int i = 0; i < buttonNumber; i++) {
            if (e.getSource() == toggleButton[i]) {
                setMainFocusInteger(i);
                panelSetFromModule(mining[i], visual[i], size[i]);
                System.out.println("CALEED ACTION PERFORMED ---------"+i);
                text.control.navigationControl.setSoundNumber(511+i);
                StoryControl.nextSerif(10004001+i);
                return;
            }
        }
    }
}
