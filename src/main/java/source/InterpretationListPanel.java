/*
 * Builds a Swing panel listing the interpretations held by Control, one row per interpretation
 * whose importance reaches a minimum, with a summary beside each and buttons that rebuild its
 * panels or delete it. The constructor first copies, for every interpretation, the IDs of the
 * panels it marked as noticed (singleDataInitialization) and of all its panels
 * (allDataInitialization), then lays out the rows. Those copied arrays are what actionPerformed
 * passes to control.panelSet. The noticed-panel lists must exist before allDataInitialization
 * runs, because its summary text is built from them.
 */
package source;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class InterpretationListPanel extends JPanel implements ActionListener{
     
    /**
     * Owning popup; its dataNumber is set here and changeThreshold is called on it after a
     * deletion.
     */
    PopUpForInterpretationList popFrame;

    Control control;

    JButton okButton;

    JPanel leftButtonPanel, rightInterpretationPanel;

    //注目したパネルのデータ
    int[] singlePanelNumber;  //各解釈で注目したパネルの数
    /**
     * Per interpretation, the mining IDs of only its noticed panels, in panel order; the three
     * arrays below are parallel to it.
     */
    int[][] singleMiningIDs;
    int[][] singleVisualizationIDs;
    int[][] singleTextIDs;
    int[][] singleSizeX;
    /**
     * Row i holds the indices of interpretation i's noticed panels in its first panelCount[i]
     * slots; the rest of the row stays 0.
     */
    int[][] noticedPanelList;
    int[] panelCount;

    //全パネルのデータ

    int[] allPanelNumber;
    /**
     * Per interpretation, the mining IDs of every panel, copied element by element from
     * control.interpretation; the arrays below are parallel.
     */
    int[][] allMiningIDs;
    int[][] allVisualizationIDs;
    int[][] allTextIDs;
    int[][] allSizeX;

    //button
    JButton[] createdInterpretationButton;
    /**
     * Taken from control.interpretationNumber; it sizes every per-interpretation array here, so
     * all of them share one index with control.interpretation.
     */
    int createdInterpretationNumber;

    JButton[] panelRecallButton; //パネル再現ボタン

    JButton[] deleteButton;

    //結果のパネル
    InformationPanel[] resultPanel;

    /**
     * Localized strings read line by line; entries 0 and 1 replace the English button captions,
     * and other entries prefix the summary labels.
     */
    String[] inJapanese;

    //コンストラクタ
    InterpretationListPanel(PopUpForInterpretationList popFrame, Control control, int minImportance){
        //親フレームとControlを受け取る
        this.popFrame=popFrame;
        this.control=control;

        //読み込み
        setLayout(new GridLayout(1, 2));

        // Loaded before the data setup because allDataInitialization and InformationPanel read
        // entries from it in Japanese mode.
        inJapanese = FILEIO.TextFileAllReadCodeArray(new File(
            control.absolutePath + "source" + File.separator  + "japaneseText" + File.separator + "JapaneseList.txt"));

        // Must run before allDataInitialization, which reads panelCount and noticedPanelList.
        singleDataInitialization();
        allDataInitialization();

        //画面の作成
        int importantCount = 0;
        // Counts the rows that will be shown so that both grids get the same row count and stay
        // aligned.
        for(int i=0; i<createdInterpretationNumber; i++){
            if(control.interpretation[i].importance>=minImportance) importantCount++;
        }
        // With a nonzero row count, GridLayout derives the column count from the number of
        // components, so the three buttons added per row give three columns, not two.
        leftButtonPanel=new JPanel(new GridLayout(importantCount, 2));
        rightInterpretationPanel=new JPanel(new GridLayout(importantCount, 1));
        leftButtonPanel.setBackground(new Color(224,255, 255));
        rightInterpretationPanel.setBackground(new Color(224,255, 255));
        add(leftButtonPanel);
        add(rightInterpretationPanel);

        // Reports the total number of interpretations, including hidden ones, to the popup.
        popFrame.dataNumber=createdInterpretationNumber;

        // Buttons are made for every interpretation, even ones not displayed, so button index i
        // always matches interpretation i in actionPerformed.
        createdInterpretationButton=new JButton[createdInterpretationNumber];
        panelRecallButton=new JButton[createdInterpretationNumber];
        deleteButton=new JButton[createdInterpretationNumber];

        for(int i=0; i<createdInterpretationNumber; i++){
            createdInterpretationButton[i]=new JButton(control.interpretation[i].smallIcon);
            createdInterpretationButton[i].setBackground(new Color(224,255, 255));
            createdInterpretationButton[i].addActionListener(this);

            if(control.sp1.inJapanese){
                panelRecallButton[i]=new JButton(inJapanese[0]);
                deleteButton[i]=new JButton(inJapanese[1]); 
            }else{
                panelRecallButton[i]=new JButton("RECALL the situation");
                deleteButton[i] = new JButton(                    
                    "DELETE the left one");
            }
            panelRecallButton[i].setFont(new Font(control.sp1.fontName, Font.BOLD, 14));
            panelRecallButton[i].setBackground(new Color(224,255, 255));
            panelRecallButton[i].addActionListener(this); 

            deleteButton[i].setFont(new Font(control.sp1.fontName, Font.BOLD, 14));
            deleteButton[i].setBackground(new Color(224,255, 255));
            deleteButton[i].addActionListener(this);

            // Only rows at or above minImportance are added; the left and right grids receive
            // their rows in the same order.
            if(control.interpretation[i].importance>=minImportance){
                leftButtonPanel.add(createdInterpretationButton[i]);
                leftButtonPanel.add(panelRecallButton[i]);
                leftButtonPanel.add(deleteButton[i]);
                rightInterpretationPanel.add(resultPanel[i]);
            }
        }
         
    }

    /**
     * Compacts each interpretation's noticedPanelNumber flags into a list of indices and copies
     * that subset's IDs. Example: flags {false, true, false, true} give noticedPanelList {1, 3, 0,
     * 0} and panelCount 2, so the single arrays hold the values for panels 1 and 3.
     */
    public void singleDataInitialization(){
        //解釈の数
        createdInterpretationNumber=control.interpretationNumber;
        System.out.println("interpretationNumber="+createdInterpretationNumber);

        //データの初期化
        singlePanelNumber=new int[createdInterpretationNumber];
        singleMiningIDs=new int[createdInterpretationNumber][];
        singleVisualizationIDs=new int[createdInterpretationNumber][];
        singleTextIDs=new int[createdInterpretationNumber][];
        singleSizeX=new int[createdInterpretationNumber][];
        panelCount = new int[createdInterpretationNumber];
        noticedPanelList=new int[createdInterpretationNumber][];


        for(int index=0; index<createdInterpretationNumber; index++){
            panelCount[index]=0;
            // Sized to the full panel count, the most it can need; only the first panelCount
            // entries are meaningful.
            noticedPanelList[index]=new int[control.interpretation[index].allPanelNumber];
            for(int i=0; i<control.interpretation[index].allPanelNumber; i++){
                if(control.interpretation[index].noticedPanelNumber[i]){
                    // Post-increment stores index i in the next free slot and then advances the
                    // count.
                    noticedPanelList[index][panelCount[index]++]=i;
                }
            }
            singlePanelNumber[index]=panelCount[index];

            singleMiningIDs[index]=new int[singlePanelNumber[index]];
            singleVisualizationIDs[index]=new int[singlePanelNumber[index]];
            singleTextIDs[index]=new int[singlePanelNumber[index]];
            singleSizeX[index]=new int[singlePanelNumber[index]];

            for(int i=0; i<singlePanelNumber[index]; i++){
                singleMiningIDs[index][i]=control.interpretation[index].allMiningIDs[noticedPanelList[index][i]];
                singleVisualizationIDs[index][i]=control.interpretation[index].allVisualizationIDs[noticedPanelList[index][i]];
                singleTextIDs[index][i]=control.interpretation[index].allTextIDs[noticedPanelList[index][i]];
                singleSizeX[index][i]=control.interpretation[index].allSizeX[noticedPanelList[index][i]];
            }
        }
    }

    /**
     * Builds each row's summary panel from the noticed panels, then copies the full per-panel ID
     * arrays used by the recall button.
     */
    public void allDataInitialization(){
        //データの初期化
        allPanelNumber=new int[createdInterpretationNumber];
        allMiningIDs=new int[createdInterpretationNumber][];
        allVisualizationIDs=new int[createdInterpretationNumber][];
        allTextIDs=new int[createdInterpretationNumber][];
        allSizeX=new int[createdInterpretationNumber][];
        resultPanel=new InformationPanel[createdInterpretationNumber];

        for(int i=0; i<createdInterpretationNumber; i++){
            // JLabel renders this as HTML, which lets the panel list span several lines through
            // <br>.
            String s = "<html><body>";

            if(control.sp1.inJapanese){
                for(int j=0; j<panelCount[i]; j++){
                    // findModule maps a stored mining ID to a position in the name arrays; the
                    // visualization ID is looked up the same way.
                    String module = control.moduleData.miningModuleNamesInJapanese[control.moduleData.findModule(control.interpretation[i].allMiningIDs[noticedPanelList[i][j]])];
                    String visu_module = control.moduleData.visualizationModuleNamesInJapanese[control.moduleData.findVisualizationModule(control.interpretation[i].allVisualizationIDs[noticedPanelList[i][j]])];
                    s+=inJapanese[3] + noticedPanelList[i][j] + inJapanese[14] + module+" + " + visu_module;
                    // A break goes between entries only, so two noticed panels give exactly one
                    // <br>.
                    if(j!=panelCount[i]-1) s+="<br>";
                }
            }else{
                for(int j=0; j<panelCount[i]; j++){
                    String module = control.moduleData.module_names[control.moduleData.findModule(control.interpretation[i].allMiningIDs[noticedPanelList[i][j]])];
                    String visu_module = control.moduleData.visu_module_names[control.moduleData.findVisualizationModule(control.interpretation[i].allVisualizationIDs[noticedPanelList[i][j]])];
                    // For example, noticed panel 3 gives "  PANEL3: " followed by the mining and
                    // visualization module names joined with " + ".
                    s+="  PANEL"+noticedPanelList[i][j]+": "+module+" + " + visu_module;
                    if(j!=panelCount[i]-1) s+="<br>";
                }
            }
            s+="</body></html>";
            resultPanel[i]=new InformationPanel(control.interpretation[i].sourceFilename, s, control.interpretation[i].result, control.interpretation[i].meaning, control.interpretation[i].importance);
        }

        for(int i=0; i<createdInterpretationNumber; i++){
            allPanelNumber[i]=control.interpretation[i].allPanelNumber;

            allMiningIDs[i]=new int[allPanelNumber[i]];
            allVisualizationIDs[i]=new int[allPanelNumber[i]];
            allTextIDs[i]=new int[allPanelNumber[i]];
            allSizeX[i]=new int[allPanelNumber[i]];

            for(int j=0; j<allPanelNumber[i]; j++){
                allMiningIDs[i][j]=control.interpretation[i].allMiningIDs[j];
                allVisualizationIDs[i][j]=control.interpretation[i].allVisualizationIDs[j];
                allTextIDs[i][j]=control.interpretation[i].allTextIDs[j];
                allSizeX[i][j]=control.interpretation[i].allSizeX[j];
            }
        }
    }

    /**
     * Four stacked labels for one interpretation: source text, noticed-panel combination, result
     * and meaning, each on its own colored background.
     */
    class InformationPanel extends JPanel{
        JLabel textName, panelCombination, result, meaning;
        InformationPanel(String sourceFileName, String s, String resultText, String meaningText, int importance){
            setLayout(new GridLayout(4, 1));
            if(control.sp1.inJapanese){
                textName = new JLabel(inJapanese[2] + sourceFileName);
                panelCombination = new JLabel(s);  
                // The prefix is added before the length check, so the 43-character limit covers
                // prefix plus result.
                resultText=inJapanese[4]+resultText;
                if(resultText.length()>43){
                    resultText=resultText.substring(0,  43);
                }
                result = new JLabel(resultText);
                // The importance is embedded in parentheses before the meaning text, and the whole
                // string is cut to 41 characters.
                meaningText=inJapanese[5]+"("+importance+") "+meaningText;
                if(meaningText.length()>41){
                    meaningText=meaningText.substring(0,  41);
                }
                meaning = new JLabel(meaningText);
            }else{
                textName = new JLabel("  TEXT: " + sourceFileName);
                panelCombination = new JLabel(s);  
                resultText="  RESULT: "+resultText;
                // English strings may run to about twice the Japanese length: for example, a
                // 100-character result becomes 110 characters with the prefix and is cut to its
                // first 86.
                if(resultText.length()>86){
                    resultText=resultText.substring(0,  86);
                }
                result = new JLabel(resultText);
                meaningText="  INTERPRETATION:"+"("+importance+") "+meaningText;
                if(meaningText.length()>82){
                    meaningText=meaningText.substring(0,  82);
                }
                meaning = new JLabel(meaningText);
            }

            textName.setFont(new Font(control.sp1.fontName, Font.BOLD, 12));
            panelCombination.setFont(new Font(control.sp1.fontName, Font.BOLD, 12));
            result.setFont(new Font(control.sp1.fontName, Font.BOLD, 12));
            meaning.setFont(new Font(control.sp1.fontName, Font.BOLD, 12));



            textName.setBackground(Color.pink);
            panelCombination.setBackground(Color.pink);
            result.setBackground(Color.green);
            meaning.setBackground(Color.yellow);

            // A JLabel paints its background only when opaque, so the colors above would not show
            // without these calls.
            textName.setOpaque(true);
            panelCombination.setOpaque(true);
            result.setOpaque(true);
            meaning.setOpaque(true);

            add(textName);
            add(panelCombination);
            add(result);
            add(meaning);
        }
    }
    
	@Override
	public void actionPerformed(ActionEvent e) {
        // The icon button rebuilds only the panels the interpretation marked as noticed.
        for(int i=0; i<createdInterpretationNumber; i++){
            if(e.getSource()==createdInterpretationButton[i]){
                control.panelSet(singleMiningIDs[i], singleVisualizationIDs[i], singleTextIDs[i], singleSizeX[i]);
            }
        }

        // The recall button rebuilds every panel that was recorded for the interpretation.
        for(int i=0; i<createdInterpretationNumber; i++){
            if(e.getSource()==panelRecallButton[i]){
                control.panelSet(allMiningIDs[i], allVisualizationIDs[i], allTextIDs[i], allSizeX[i]);
            }
        }

        for(int i=0; i<createdInterpretationNumber; i++){
            // The log entry numbers interpretations from 1, while i is 0-based. After the deletion
            // Control reloads the interpretations, the popup reapplies its threshold, and the
            // knowledge-creation popup is closed and reopened for index i.
            if(e.getSource()==deleteButton[i]){
                ACTIONLOG.writeActionLog("INTERPRETATION*KNOWLEDGE*DELETE*"+(i+1));
                control.deleteInterpretation(i);
                control.readInterpretation();
                popFrame.changeThreshold();
                control.closePopForKnowledgeCreation();
                new PopUpForKnowledgeCreation(control, i);
            }
        }

       
        // Closes the interpretation list popup through Control.
        if(e.getSource()==okButton){
            control.closePopForInterpretationList();

        }
	}
}
