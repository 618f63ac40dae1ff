/*
 * Lets the user merge a set of interpretation nodes step by step into fewer nodes, showing each
 * step ("scene") as a network whose links come from word-overlap cosine similarity. The window's
 * buttons drive the inner panel: MERGE builds the next scene from the selected nodes and the text
 * rows, LIST and DISTRIBUTION re-lay out the current scene, and GO and BACK move through the
 * stored scenes. Every scene is written to one key=value text file, reloaded when the window
 * reopens. Two constructors open no window; they only rewrite that file after an interpretation is
 * added or removed. Control supplies the interpretations, settings, experience points and sounds.
 */
package source;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import net.reduls.igo.Morpheme;
import net.reduls.igo.Tagger;

import source.TextData.DisplayNetwork;

/**
 * The window and the action listener for all its buttons; the inner panel and scene classes reach
 * its fields directly (width, height, inJapanese, importanceButton, mergeText,
 * interpretationSelection).
 */
public class PopUpForKnowledgeCreation extends JFrame implements ActionListener{
	
	KnowledgeCreationPanel knowledgeCreationPanel;
	/**
	 * Vertical space kept for the button rows; the node rows, font size and spring layout all use
	 * the frame height minus this value.
	 */
	double heightMargin = 250;
	String windowName = "KNOWLEDGE";
	Control control;
	/**
	 * Size passed to the main constructor, used to place nodes horizontally; the frame itself is
	 * always set to 1080 pixels wide.
	 */
	int width,height;
	
	JPanel buttonPanel;
	JButton mergeButton,listButton,springButton,goButton,backButton,resetButton;
	JPanel importanceSelectPanel;
	JToggleButton[] importanceButton;
	ButtonGroup group;
	/**
	 * Text table read from the program's text folder, one line per entry; labels, prompts,
	 * part-of-speech keys and node labels are taken from fixed indexes into it.
	 */
	String[] inJapanese;
	
	JPanel resultPanel;
	JPanel[] mergePanel;
	JLabel result;
	JLabel[] merge;
	JLabel multi;
	JTextField resultText;
	JTextField[] mergeText;
	/**
	 * Number of interpretation text rows under the network; each row can become one new node in a
	 * merge.
	 */
	int maxInterpretation = 3;
	/**
	 * Two check boxes per interpretation row: index 0 (pink) and index 1 (green) decide the
	 * dataType of the node that row creates.
	 */
	JCheckBox[][] interpretationSelection;
	JPanel[][] interpretationSelectionPanel;
	JPanel[] checkBoxPanel;
	
	/**
	 * Opens no window: the panel constructor it calls adds the newest interpretation to every
	 * saved scene in the scene file.
	 */
	PopUpForKnowledgeCreation(Control control){
		
		this.control = control;
		
		knowledgeCreationPanel = new KnowledgeCreationPanel();
		
	}
	
	/**
	 * Opens no window: the panel constructor it calls removes the interpretation at removedIndex
	 * from every saved scene and may delete the file.
	 */
	PopUpForKnowledgeCreation(Control control,int removedIndex){
		
		this.control = control;
		
		knowledgeCreationPanel = new KnowledgeCreationPanel(removedIndex);
		
	}
	
	/**
	 * Builds the visible window: the network panel in the centre and a six-row grid (importance
	 * and navigation row, result row, three interpretation rows, MERGE button) at the bottom. The
	 * text table must be loaded before the panel is built, because scene construction reads
	 * part-of-speech keys from it.
	 */
	PopUpForKnowledgeCreation(int x,int y,int width,int height,Control control,String title,String creationTitle){
		super(title);
		
		this.control = control;
		
		this.width = width;
		this.height = height;
		
		WINDOWACTIONLOG subLOG = new WINDOWACTIONLOG(this,windowName);
		addComponentListener(subLOG.componentListener);
		addWindowListener( new MyWindowListener());
		
		// Must come before the panel is created; KnowledgeCreationScene.calculateCosValue and the
		// drawing code index into this array.
		inJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath + "source" + File.separator + "japaneseText" + File.separator + "JapaneseKnowledgeCreation.txt"));
		
		knowledgeCreationPanel = new KnowledgeCreationPanel(creationTitle);
		add(knowledgeCreationPanel);
		
		// 3 + maxInterpretation rows: the importance row, the result row, one row per
		// interpretation and the MERGE button, so 6 rows with the default of 3.
		buttonPanel = new JPanel(new GridLayout(3+maxInterpretation,1));
		buttonPanel.setBackground(Color.YELLOW);
		add(buttonPanel,BorderLayout.SOUTH);
		
		if(control.sp1.inJapanese){
			mergeButton = new JButton(inJapanese[2]);
			listButton = new JButton(inJapanese[3]);
			springButton = new JButton(inJapanese[4]);
			goButton = new JButton(">>");
			backButton = new JButton("<<");
			resetButton = new JButton(inJapanese[28]);
		}else{
			mergeButton = new JButton("MERGE");
			listButton = new JButton("LIST");
			springButton = new JButton("DISTRIBUTION");
			goButton = new JButton("GO");
			backButton = new JButton("BACK");
			resetButton = new JButton("RESET HISTORY");
		}
		
		importanceSelectPanel = new JPanel(new GridLayout(1,10));
		importanceButton = new JToggleButton[5];
		group = new ButtonGroup();
		String[] importanceNames = {"ALL","2+","3+","4+","5"};
		// Button i filters to importance i+1 and above, so "ALL" is threshold 1 and "5" is
		// threshold 5; the ButtonGroup keeps exactly one of them selected.
		for(int i = 0;i < 5;i++){
			importanceButton[i] = new JToggleButton(importanceNames[i]);
			importanceButton[i].setOpaque(true);
			importanceButton[i].setBackground(Color.yellow);
			importanceButton[i].addActionListener(this);
			importanceSelectPanel.add(importanceButton[i]);
			group.add(importanceButton[i]);
		}
		importanceButton[0].setSelected(true);
		listButton.setOpaque(true);
		springButton.setOpaque(true);
		listButton.setBackground(Color.yellow);
		springButton.setBackground(Color.yellow);
		importanceSelectPanel.add(listButton);
		importanceSelectPanel.add(springButton);
		listButton.addActionListener(this);
		springButton.addActionListener(this);
		backButton.setOpaque(true);
		goButton.setOpaque(true);
		backButton.setBackground(Color.yellow);
		goButton.setBackground(Color.yellow);
		importanceSelectPanel.add(backButton);
		importanceSelectPanel.add(goButton);
		backButton.addActionListener(this);
		goButton.addActionListener(this);
		// Both start disabled and are set at once by checkGoBackButton from the scene counters the
		// panel loaded or created.
		backButton.setEnabled(false);
		goButton.setEnabled(false);
		resetButton.setOpaque(true);
		resetButton.setBackground(Color.yellow);
		importanceSelectPanel.add(resetButton);
		resetButton.addActionListener(this);		
		buttonPanel.add(importanceSelectPanel);
		
		checkGoBackButton();
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBackground(Color.YELLOW);
		buttonPanel.add(resultPanel);
		
		mergePanel = new JPanel[maxInterpretation];
		for(int i = 0;i < maxInterpretation;i++){
			mergePanel[i] = new JPanel(new BorderLayout());
			mergePanel[i].setBackground(Color.YELLOW);
			buttonPanel.add(mergePanel[i]);
		}
		
		merge = new JLabel[maxInterpretation];
		mergeText = new JTextField[maxInterpretation];
		// Row index 0 and 1 of the check-box arrays are the two kinds of interpretation; the extra
		// checkBoxPanel slot is never filled here.
		interpretationSelection = new JCheckBox[2][maxInterpretation];
		interpretationSelectionPanel = new JPanel[2][maxInterpretation];
		checkBoxPanel = new JPanel[maxInterpretation+1];
		
		if(control.sp1.inJapanese){
			result = new JLabel(inJapanese[12]);
			for(int i = 0;i < maxInterpretation;i++){
				merge[i] = new JLabel(inJapanese[13]+(i+1)+inJapanese[16]);
			}
			multi = new JLabel(inJapanese[17]);
			resultText = new JTextField(inJapanese[14]);
			mergeText[0] = new JTextField(inJapanese[15]);
			for(int i = 1;i < maxInterpretation;i++){
				mergeText[i] = new JTextField(inJapanese[18]);
			}
		}else{
			result = new JLabel("RESULT: ");
			for(int i = 0;i < maxInterpretation;i++){
				merge[i] = new JLabel("MERGE: ");
			}
			multi = new JLabel("MULTI");
			resultText = new JTextField("");
			for(int i = 0;i < maxInterpretation;i++){
				mergeText[i] = new JTextField("");
			}
		}
			
		result.setBackground(Color.YELLOW);
		resultPanel.add(result,BorderLayout.WEST);
		resultPanel.add(resultText);
		resultPanel.add(multi,BorderLayout.EAST);
		for(int i = 0;i < maxInterpretation;i++){
			merge[i].setBackground(Color.YELLOW);
			
			checkBoxPanel[i] = new JPanel(new GridLayout(1,2));
			for(int k = 0;k < 2;k++){
				interpretationSelection[k][i] = new JCheckBox();
				interpretationSelectionPanel[k][i] = new JPanel(new GridLayout(1,1));
				// The pink and green backgrounds match the label colours drawData paints on nodes
				// of type 1 and 2.
				if(k == 0){
					interpretationSelectionPanel[k][i].setBackground(new Color(255,0,153));
					interpretationSelection[k][i].setBackground(new Color(255,0,153));
				}else{
					interpretationSelectionPanel[k][i].setBackground(Color.green);
					interpretationSelection[k][i].setBackground(Color.green);
				}
				interpretationSelectionPanel[k][i].add(interpretationSelection[k][i]);
				checkBoxPanel[i].add(interpretationSelectionPanel[k][i]);
			}
			
			mergePanel[i].add(checkBoxPanel[i],BorderLayout.EAST);
			mergePanel[i].add(merge[i],BorderLayout.WEST);
			mergePanel[i].add(mergeText[i]);
		}
		
		mergeButton.setBackground(Color.YELLOW);
		mergeButton.addActionListener(this);
		buttonPanel.add(mergeButton);
		
		setVisible(true);
		
		// Placed 100 pixels left of the requested x, 1080 wide and the requested height.
		setBounds(x-100,y,1080,height);
		
		control.navigationControl.setSoundNumber(1010);
		
	}
	
	public void subWindowClose(){
	}
	
	/**
	 * currentSceneNumber is 1-based: GO is enabled only while a later stored scene exists, and
	 * BACK only after the first scene.
	 */
	void checkGoBackButton(){
		
		if(knowledgeCreationPanel.currentSceneNumber < knowledgeCreationPanel.maxSceneNumber){
			goButton.setEnabled(true);
		}else{
			goButton.setEnabled(false);
		}
		
		if(knowledgeCreationPanel.currentSceneNumber > 1){
			backButton.setEnabled(true);
		}else{
			backButton.setEnabled(false);
		}
		
	}
	
	/**
	 * Maps MERGE, LIST, DISTRIBUTION, GO and BACK to indexes 0 to 4 for the experience award;
	 * importance and reset buttons give -1 and award nothing.
	 */
	public void buttonExp(ActionEvent ev){
		
		int buttonIndex = -1;
		if(ev.getSource() == mergeButton){buttonIndex = 0;}
		if(ev.getSource() == listButton){buttonIndex = 1;}
		if(ev.getSource() == springButton){buttonIndex = 2;}
		if(ev.getSource() == goButton){buttonIndex = 3;}
		if(ev.getSource() == backButton){buttonIndex = 4;}
		
		if(buttonIndex >= 0){
			addExpByKnowledgeButton(buttonIndex);
		}
	}
	
	/**
	 * Passes the button index to Control's experience handler and redraws the experience panel if
	 * one is open.
	 */
	public void addExpByKnowledgeButton(int buttonIndex){
		
		control.ex1.addExpByKnowledgeButton(buttonIndex);
		if(control.expPanel != null){control.expPanel.repaint();}
		
	}
	
	public String getButtonName(ActionEvent ev){
		return control.getButtonName(ev);
	}
	
	/**
	 * Experience is awarded first for every button press, even when the later checks make the
	 * press do nothing, such as a merge with one selected node.
	 */
	public void actionPerformed(ActionEvent ev){
		
		buttonExp(ev);
		
		for(int i = 0;i < 5;i++){
			if(ev.getSource() == importanceButton[i]){
				
				// Example: the third toggle ("3+") gives threshold 3, so nodes with importance 1
				// or 2 become inactive and vanish from drawing and hit tests.
				int threshold = i + 1;
				System.out.println("THRESHOLD: " + threshold);
				knowledgeCreationPanel.changeThreshold(threshold);
				StoryControl.nextSerif(6001 + i);
				
				return;
			}
		}
		
		if(ev.getSource() == mergeButton){
			
			// A scene with one node cannot be merged; mergeData also returns early unless two or
			// more nodes are selected.
			if(knowledgeCreationPanel.scene.dataNumber <= 1){return;}
			
			// mergeData switches scene to the new step, so the re-layout and the save below act on
			// the new scene and store every step up to it.
			knowledgeCreationPanel.mergeData();
			knowledgeCreationPanel.scene.reArrangeData();
			knowledgeCreationPanel.saveScenes();
			StoryControl.nextSerif(6006);
		}
		if(ev.getSource() == listButton){
			
			knowledgeCreationPanel.scene.reArrangeData();
			knowledgeCreationPanel.repaint();
			StoryControl.nextSerif(6007);
		}
		
		if(ev.getSource() == springButton){
			// The spring layout runs on links rebuilt with threshold 0, and the links are rebuilt
			// at the usual 0.01 afterwards for display; node 0 is first moved to the right edge of
			// the window.
			knowledgeCreationPanel.scene.network.linkThreshold = 0;
			knowledgeCreationPanel.scene.network.createLinksFromValue();
			knowledgeCreationPanel.scene.network.object[0].x = getWidth();
			knowledgeCreationPanel.scene.network.startSpringModel(
					getWidth(),(int)(getHeight() - heightMargin));
				knowledgeCreationPanel.scene.network.linkThreshold = 0.01;
			knowledgeCreationPanel.scene.network.createLinksFromValue();
			knowledgeCreationPanel.linkDisplay = true;
			knowledgeCreationPanel.repaint();
			StoryControl.nextSerif(6008);
		}
		if(ev.getSource() == goButton){
			knowledgeCreationPanel.goScene();
			checkGoBackButton();
			StoryControl.nextSerif(6009);
		}
		if(ev.getSource() == backButton){
			knowledgeCreationPanel.backScene();
			checkGoBackButton();
			StoryControl.nextSerif(6010);
		}
		// Asks for confirmation, then deletes the scene file and closes the window, so the next
		// opening starts again from one node per interpretation.
		if(ev.getSource() == resetButton){
			
			int retflag = 0;
			
			if(control.sp1.inJapanese){
				retflag = JOptionPane.showConfirmDialog(this,inJapanese[29],inJapanese[30],JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
			}else{
				retflag = JOptionPane.showConfirmDialog(this, "REALLY OK?", "OK", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			}
			// OK_OPTION and YES_OPTION share the same value, so a YES answer passes this check and
			// NO or closing the dialog returns.
			if(retflag != JOptionPane.OK_OPTION ){return;}
			
			FILEIO.deleteFile(knowledgeCreationPanel.sceneDataFile);
			control.closePopForKnowledgeCreation();
			StoryControl.nextSerif(6011);
		}
	}
	
	/**
	 * Clears Control's toggle button for this window both while it is closing and once it has
	 * closed.
	 */
	class MyWindowListener extends WindowAdapter{
		
		public void windowClosing(WindowEvent ev){
			
			subWindowClose();
			
			control.bt78.setSelected(false);
		}
		
		public void windowClosed(WindowEvent ev){
			
			subWindowClose();
			
			control.bt78.setSelected(false);
		}	
		
	}
	
	/**
	 * One step of the merge history: the node names, kinds, importances, thumbnails and source
	 * interpretations, plus the display network built from them.
	 */
	class KnowledgeCreationScene{
		
		/**
		 * Number of nodes in this scene; every per-node array here has this length.
		 */
		int dataNumber;
		/**
		 * Count of nodes active after the last importance filter; set only by changeThreshold.
		 */
		int currentNumber;
		int totalDataNumber;
		String[] dataName;
		DisplayNetwork network;
		boolean[] selected;
		/**
		 * Number of source interpretations each node combines; 1 means an original interpretation,
		 * and it enlarges the font and controls thumbnails and history text.
		 */
		int[] mergedNodeNumber;
		int fontSize;
		int[] importance;
		Image[] smallImage;
		int imageSize = 50;
		Color[] nodeColor = new Color[5];
		/**
		 * Tagger output per node: every morpheme surface in order, with colorList giving each
		 * one's colour (black unless it matched another node).
		 */
		String[][] wordList;
		Color[][] colorList;
		int[] wordNumber;
		/**
		 * 0 is a plain node, 1 and 2 come from a single pink or green check box, and 3 from both;
		 * it sets the horizontal column and the labels drawn.
		 */
		int[] dataType;
		/**
		 * Row per node, column per interpretation; true marks the interpretations merged into that
		 * node.
		 */
		boolean[][] combinedOriginalNumber;
		
		/**
		 * Copies every input array, so callers can reuse theirs. The input importance values must
		 * be 1 to 5 because they index the five node colours.
		 */
		KnowledgeCreationScene(int dataNumber,int[] dataType,String[] dataName,int[] importance,
				                                           Image[] smallImage,boolean[][] combinedOriginalNumber,int totalDataNumber){
			
			nodeColor[0] = new Color(0,187,187);nodeColor[1] = new Color(0,69,255);nodeColor[2] = Color.black;
			nodeColor[3] = new Color(255,69,0);nodeColor[4] = new Color(255,0,0);
			
			this.dataNumber = dataNumber;
			this.totalDataNumber = totalDataNumber;
			this.dataType = new int[dataNumber];
			for(int i = 0;i < dataNumber;i++){this.dataType[i] = dataType[i];}
			fontSize = 16;
			// Font size is 16, reduced so all rows fit: with height 650, 400 pixels are free, so
			// 10 nodes keep 16 and 40 nodes get 10.
			if(fontSize > (height-heightMargin) / dataNumber){fontSize = (int)((height - heightMargin) / dataNumber);}
			this.dataName = new String[dataNumber];
			for(int i = 0;i < dataNumber;i++){this.dataName[i] = dataName[i];}
			network = new DisplayNetwork(dataName,fontSize,Color.black,control.sp1.fontName);
			selected = new boolean[dataNumber];
			this.importance = new int[dataNumber];
			for(int i = 0;i < dataNumber;i++){this.importance[i] = importance[i];}
			
			this.smallImage = new Image[dataNumber];
			this.combinedOriginalNumber = new boolean[dataNumber][totalDataNumber];
			for(int i = 0;i < dataNumber;i++){
				network.object[i].id = i;
				// Column by kind: with width 800, a type-2 node at index 3 gets x = 80 + 3 + 400 =
				// 483, types 0 and 3 move by 200, and type 1 stays near 80.
				network.object[i].x = 80 + i;
				if(dataType[i] == 0 || dataType[i] == 3){network.object[i].x += width / 4;}
				if(dataType[i] == 2){network.object[i].x += width / 2;}
				// Rows are spaced evenly over height minus heightMargin, leaving imageSize plus 5
				// pixels at the top for thumbnails.
				network.object[i].y = (height-heightMargin)/dataNumber * i + 5 + imageSize;
				network.object[i].fontSize = fontSize;
				network.object[i].color = nodeColor[importance[i]-1];
				network.object[i].active = true;
				selected[i] = false;
				this.smallImage[i] = smallImage[i];
				for(int k = 0;k < totalDataNumber;k++){this.combinedOriginalNumber[i][k] = combinedOriginalNumber[i][k];}
			}
			mergedNodeNumber = new int[dataNumber];
			for(int i = 0;i < dataNumber;i++){
				mergedNodeNumber[i] = countMergedNumber(i);
			}
			
			// Similarities must exist before links are created from them; 0.01 keeps a link for
			// almost any shared word.
			calculateCosValue();
			network.linkThreshold = 0.01;
			network.createLinksFromValue();
			
		}
		
		/**
		 * Counts the true flags in one row of combinedOriginalNumber, such as 3 for a node built
		 * from three interpretations.
		 */
		int countMergedNumber(int dataNo){
			int count=0;
			
			for(int i = 0;i < totalDataNumber;i++){
				if(combinedOriginalNumber[dataNo][i]){count++;}
			}
			
			return count;
		}
		
		// Cosine similarity between nodes from their shared content words; shared words are colored
		void calculateCosValue(){
			
			// Per node: word holds comparable content words, word1 their index in wordList, and
			// word2 which of the three part-of-speech categories matched, which picks red, pink or
			// green.
			int[][] common = new int[dataNumber][dataNumber];
			String[][] word = new String[dataNumber][];
			int [][] word1 = new int [dataNumber][];
			int [][] word2 = new int [dataNumber][];
			int[] wordNum = new int[dataNumber];
			Color[] col = new Color[3];
			col[0] = Color.red;col[1] = Color.pink;col[2] = Color.green;

			wordList = new String[dataNumber][];
			colorList = new Color[dataNumber][];
			
			wordNumber = new int[dataNumber];
			try{
				// The Igo tagger loads the IPA dictionary folder under the configured dictionary
				// path; any failure here is only printed, leaving the word arrays of later nodes
				// unset.
				String path = control.sp1.dictionaryPath+"/ipadic";
				Tagger tgr = new Tagger(path);

				for(int k=0;k<dataNumber;k++){
					wordNum[k]=0;
					wordNumber[k] = 0;
					// Each node's displayed text is split into morphemes; every morpheme goes to
					// wordList, while only those of the three chosen parts of speech go to word.
					List<Morpheme> list = tgr.parse(network.object[k].word);
					word[k] = new String[list.size()];word1[k] = new int[list.size()];word2[k] = new int[list.size()];
					wordList[k] = new String[list.size()];colorList[k] = new Color[list.size()];
					
					for(Morpheme mr: list){
						
						// IPADIC features are comma-separated: field 0 is the part of speech,
						// compared with text table entries 5 to 7, and field 6 is the base form,
						// "*" when there is none.
						String st[] = mr.feature.split(",");
						
						for(int l = 0;l < 3;l++){
							if(st[0].equals(inJapanese[5 + l])){
								word1[k][wordNum[k]] = wordNumber[k];
								word2[k][wordNum[k]] = l;
								// Base forms are compared when present, so inflected forms of one
								// word match; otherwise the surface form is used.
								if(!st[6].equals("*")){
									word[k][wordNum[k]++] = st[6];
								}else{
									word[k][wordNum[k]++] = mr.surface;
								}
								
							}
						}
						
						colorList[k][wordNumber[k]] = Color.black;
						wordList[k][wordNumber[k]++] = mr.surface;
						
					}
					
				}
			}catch(Exception e){
				System.out.println("writing ERROR in PopUpForKnowledgeCreation.java");
			}
		
			// Only pairs below the diagonal are counted; every matching word pair adds one, so a
			// word repeated in either node is counted once per match.
			for(int i=0;i<dataNumber;i++){
				for(int pn = 0;pn < i;pn++){
					
					common[i][pn] = 0;
					for(int k=0;k<wordNum[i];k++){
						for(int l=0;l<wordNum[pn];l++){
							// Matched words in both nodes take the colour of their part-of-speech
							// category, which paintColorString later draws.
							if(word[i][k].equals(word[pn][l])){
									colorList[i][word1[i][k]] = col[word2[i][k]];
									colorList[pn][word1[pn][l]] = col[word2[pn][l]];
									
									common[i][pn]++;
								
							}
						}
					}
				}
			}
			
			for(int i = 0;i < dataNumber;i++){
				for(int k = 0;k <= i;k++){
					// A node with no content words gets 0 similarity to others and 1 to itself,
					// avoiding a division by zero.
					if(wordNum[i]==0||wordNum[k]==0){
						if(i!=k){
							network.value[i][k] = network.value[k][i] = 0;
						}else{
							network.value[i][k] = network.value[k][i] = 1;
						}
					}else{
						// Example: nodes with 3 and 4 content words and 2 matches get 2 /
						// sqrt(12), about 0.577; the value is written to both triangles so the
						// matrix stays symmetric.
						network.value[i][k] = network.value[k][i] = common[i][k]
								/Math.sqrt(wordNum[i] * wordNum[k]);
						
					}
				}
			}
			
		}
		
		
		/**
		 * Lays active nodes out in consecutive rows with no gaps left by filtered nodes, then
		 * recomputes words and similarities; inactive nodes keep their old positions.
		 */
		void reArrangeData(){
			fontSize = 16;
			if(fontSize > (height-heightMargin) / dataNumber){fontSize = (int)((height - heightMargin) / dataNumber);}
			int num=0;
			for(int i = 0;i < dataNumber;i++){
				if(network.object[i].active){
					network.object[i].x = 80 + num;
					if(dataType[i] == 0 || dataType[i] == 3){network.object[i].x += width / 4;}
					if(dataType[i] == 2){network.object[i].x += width / 2;}
					network.object[i].y = (height-heightMargin)/dataNumber * num + 5 + imageSize;
					// Merged nodes are drawn larger: a node combining 3 interpretations uses font
					// size 16 + 3 = 19 when no reduction applies.
					network.object[i].fontSize = fontSize + mergedNodeNumber[i];
					network.object[i].color = nodeColor[importance[i]-1];
					num++;
				}
			}
			
			calculateCosValue();
		}
		
		/**
		 * Clears all selections, so a merge never includes a node that was hidden by the filter.
		 */
		void changeThreshold(int n){
			
			currentNumber = 0;
			
			for(int i = 0;i < dataNumber;i++){
				selected[i] = false;
				// Importance below n hides the node; with n = 1 every node with importance 1 to 5
				// stays active.
				if(importance[i] < n){
					network.object[i].active = false;
				}else{
					network.object[i].active = true;
					currentNumber++;
				}
			}
		}

		/**
		 * Writes dataNumber and then, per node, dataType, dataName, importance and one line per
		 * interpretation flag; SceneData.loadScene reads the same order.
		 */
		public void saveScene(BufferedWriter bw) {

			try{
				
				bw.write("dataNumber=" + dataNumber);bw.newLine();
				
				for(int i = 0;i < dataNumber;i++){
					bw.write("dataType=" + dataType[i]);bw.newLine();
					bw.write("dataName=" + dataName[i]);bw.newLine();
					bw.write("importance=" + importance[i]);bw.newLine();
					for(int k = 0;k < totalDataNumber;k++){
						bw.write("combinedOriginalNumber[" + k + "]=" + combinedOriginalNumber[i][k]);bw.newLine();
					}
				}
				
			} catch (Exception e) {
				System.out.println("Text creating ERROR for sceneDataFile in SaveScene");
		    }

		}
		
	}
	
	/**
	 * Draws the current scene and holds the array of scenes, the scene counters and the mouse
	 * state; it also reads and writes the scene file.
	 */
	class KnowledgeCreationPanel extends JPanel implements MouseListener,MouseMotionListener{
		
		/**
		 * Sized maxTotalSceneNumber; slot k holds scene k+1, and only the first maxSceneNumber
		 * slots are valid.
		 */
		KnowledgeCreationScene[] knowledgeCreationScene;
		/**
		 * 1-based position of the shown scene: scene is knowledgeCreationScene[currentSceneNumber
		 * - 1].
		 */
		int currentSceneNumber = 0;
		int maxSceneNumber = 0;
		/**
		 * Capacity of the scene array, twice the number of interpretations; mergeData stops
		 * creating scenes when this is reached.
		 */
		int maxTotalSceneNumber = 0;
		KnowledgeCreationScene scene;
		String[] resultTexts;
		int totalDataNumber;
		/**
		 * Result of checkCreationEnd for the shown scene; nonzero ends merging and selects the
		 * finishing message.
		 */
		int checkEnd = 0;
		
		/**
		 * Index of the node under the pointer, or -1; oldTouchNumber holds the previous value so
		 * the history box and repaint happen only when it changes.
		 */
		int touchNumber;
		int oldTouchNumber;
		int clickNumber;
		int mouseX;
		int mouseY;
		boolean fieldMove;
		int oldMouseX;
		int oldMouseY;
		
		/**
		 * Merges done since this panel was built; the first merge overwrites the merge log file
		 * and later ones append to it.
		 */
		int mergeTimes = 0;
		
		boolean linkDisplay = true;
		
		int historyX,historyY,historyWidth,historyHeight;
		String[] message;
		
		int posX,posY,sizeX,sizeY;
		
		boolean multiSelected = false;
		
		String creationTitle;
		
		/**
		 * One file shared by every constructor and by the window's reset button.
		 */
		File sceneDataFile = new File(control.absolutePath + "interpretation" + File.separator + "sceneData");
		
		/**
		 * Plain holder for one scene as read from the file, before a KnowledgeCreationScene is
		 * built from it.
		 */
		class SceneData{
			
			int dataNumber;
			int[] dataType;
			String[] dataName;
			int[] importance;
			boolean[][] combinedOriginalNumber;
			Image[] smallImage;
			
			/**
			 * A node from exactly one interpretation gets that interpretation's thumbnail; merged
			 * nodes get none.
			 */
			public void createSmallImageData(){
				
				smallImage = new Image[dataNumber];
				
				for(int i = 0;i < dataNumber;i++){
					int checkOneNumber = 0;
					int interpretationNumber = -1;
					
					for(int k = 0;k < totalDataNumber;k++){
						if(combinedOriginalNumber[i][k]){checkOneNumber++;interpretationNumber = k;}
					}
					
					if(checkOneNumber > 1){
						smallImage[i] = null;
					}else{
						smallImage[i] = control.interpretation[interpretationNumber].smallImg;
					}
				}
				
			}
			
			/**
			 * Reads one scene written by saveScene; line keys are ignored and only the value after
			 * '=' is used, so the line order must match the writer exactly.
			 */
			public void loadScene(BufferedReader br,int totalDataNumber){
				
				try{
					String[] st = br.readLine().split("=");
					dataNumber = Integer.parseInt(st[1]);
					
					dataType = new int[dataNumber];
					dataName = new String[dataNumber];
					importance = new int[dataNumber];
					combinedOriginalNumber = new boolean[dataNumber][totalDataNumber];
					
					for(int i = 0;i < dataNumber;i++){
						st = br.readLine().split("=");
						dataType[i] = Integer.parseInt(st[1]);
						st = br.readLine().split("=");
						dataName[i] = st[1];
						st = br.readLine().split("=");
						importance[i] = Integer.parseInt(st[1]);
						for(int k = 0;k < totalDataNumber;k++){
							st = br.readLine().split("=");
							combinedOriginalNumber[i][k] = Boolean.parseBoolean(st[1]);
						}
						
					}
	
				}catch(Exception e){
					System.out.println("Text Reading ERROR in loadScene in SceneData");
				}
				
			}
			
		}
		
		/**
		 * Writes the header (title, scene count, interpretation count) and each stored scene; the
		 * text is built in memory, then written in one call with SJIS encoding.
		 */
		public void saveScenes() {
			
			String text = "";
			
			try {
				
	            StringWriter sw = new StringWriter();
	            BufferedWriter bw = new BufferedWriter(sw);
	            
	            bw.write("creationTitle=" + creationTitle);bw.newLine();
	            bw.write("maxSceneNumber=" + maxSceneNumber);bw.newLine();
	            bw.write("totalDataNumber=" + totalDataNumber);bw.newLine();
	            
			
	    		for(int i = 0;i < maxSceneNumber;i++){
	    			knowledgeCreationScene[i].saveScene(bw);
	    		}

	            bw.flush();
	            sw.flush();
	            text = sw.toString();
	            bw.close();
	            sw.close();
	            
			} catch (Exception e) {
	            System.out.println("Text creating ERROR for " + sceneDataFile);
		    }
			
			FILEIO.TextFileWriteCode(sceneDataFile, text, "SJIS");
			
		}
		
		/**
		 * Same file layout as saveScenes but from SceneData records; the combinedOriginalNumber
		 * keys carry the node index instead of the column, which the reader ignores.
		 */
		public void saveScenesSimple(SceneData[] sceneData) {
			
			String text = "";
			
			try {
				
	            StringWriter sw = new StringWriter();
	            BufferedWriter bw = new BufferedWriter(sw);
	            
	            bw.write("creationTitle=" + creationTitle);bw.newLine();
	            bw.write("maxSceneNumber=" + maxSceneNumber);bw.newLine();
	            bw.write("totalDataNumber=" + totalDataNumber);bw.newLine();
	            
			
	    		for(int i = 0;i < maxSceneNumber;i++){
					bw.write("dataNumber=" + sceneData[i].dataNumber);bw.newLine();
					
					for(int k = 0;k < sceneData[i].dataNumber;k++){
						bw.write("dataType=" + sceneData[i].dataType[k]);bw.newLine();
						bw.write("dataName=" + sceneData[i].dataName[k]);bw.newLine();
						bw.write("importance=" + sceneData[i].importance[k]);bw.newLine();
						for(int m = 0;m < totalDataNumber;m++){
							// One line per interpretation column, totalDataNumber lines per node.
							bw.write("combinedOriginalNumber[" + k + "]=" + sceneData[i].combinedOriginalNumber[k][m]);bw.newLine();
						}
					}
					
	    		}

	            bw.flush();
	            sw.flush();
	            text = sw.toString();
	            bw.close();
	            sw.close();
	            
			} catch (Exception e) {
	            System.out.println("Text creating ERROR SIMPLE for " + sceneDataFile);
		    }
			
			FILEIO.TextFileWriteCode(sceneDataFile, text, "SJIS");
			
		}
		
		/**
		 * Rebuilds every stored scene from the file and shows the first one.
		 */
		public void loadScenes(){
			
			String text = FILEIO.TextFileAllReadCode(sceneDataFile);
			
			try{
				
				BufferedReader br = new BufferedReader(new StringReader(text));
				String[] st = br.readLine().split("=");
				// A title given by the caller wins; only an empty title takes the stored one, and
				// a line with nothing after '=' becomes a single space.
				if(creationTitle.equals("")){
					if(st.length == 1){creationTitle = " ";}else{creationTitle = st[1];}
				}
				st = br.readLine().split("=");
				maxSceneNumber = Integer.parseInt(st[1]);
				st = br.readLine().split("=");
				totalDataNumber = Integer.parseInt(st[1]);
				// Capacity is based on the interpretation count stored in the file, not on the
				// current one in Control.
				maxTotalSceneNumber = totalDataNumber*2;
				
				
				SceneData[] sceneData = new SceneData[maxSceneNumber];
				
				knowledgeCreationScene = new KnowledgeCreationScene[maxTotalSceneNumber];
				
				for(int i = 0;i < maxSceneNumber;i++){
					sceneData[i] = new SceneData();
					sceneData[i].loadScene(br,totalDataNumber);
					sceneData[i].createSmallImageData();
					knowledgeCreationScene[i] = new KnowledgeCreationScene(sceneData[i].dataNumber,
							sceneData[i].dataType,sceneData[i].dataName,sceneData[i].importance,
							sceneData[i].smallImage,sceneData[i].combinedOriginalNumber,totalDataNumber);
					// Rearranging also recomputes similarities after the constructor, and applies
					// the merged-node font sizes.
					knowledgeCreationScene[i].reArrangeData();
				}
				
			}catch(Exception e){
				System.out.println("Text Reading ERROR in " + sceneDataFile);
			}
			
			System.out.println("maxSceneNumber=" + maxSceneNumber);
			
			// Shows scene 1; the window's threshold buttons start at "ALL", matching the
			// all-active state of a new scene.
			scene = knowledgeCreationScene[0];
			currentSceneNumber = 1;
			
		}
		
		// Adds the newest interpretation as an extra node to every saved scene
		KnowledgeCreationPanel(){
			
			// No file means no stored scenes, so there is nothing to extend.
			if(!sceneDataFile.exists()){return;}

			SceneData[] sceneData = new SceneData[1];
			String text = FILEIO.TextFileAllReadCode(sceneDataFile);
			
			try{
				
				BufferedReader br = new BufferedReader(new StringReader(text));
				String[] st = br.readLine().split("=");
				if(st.length == 1){creationTitle = " ";}else{creationTitle = st[1];}
				st = br.readLine().split("=");
				maxSceneNumber = Integer.parseInt(st[1]);
				st = br.readLine().split("=");
				totalDataNumber = Integer.parseInt(st[1]);
				
				sceneData = new SceneData[maxSceneNumber];
				
				for(int i = 0;i < maxSceneNumber;i++){
					sceneData[i] = new SceneData();
					sceneData[i].loadScene(br,totalDataNumber);
				}
				
			}catch(Exception e){
				System.out.println("Text Reading ERROR SIMPLE in " + sceneDataFile);
			}
			
			// From here on totalDataNumber is the current interpretation count, one more than the
			// count stored in the file.
			totalDataNumber = control.interpretationNumber;
			SceneData[] newSceneData = new SceneData[maxSceneNumber];
			for(int i = 0;i < maxSceneNumber;i++){
				newSceneData[i] = new SceneData();
				int n = sceneData[i].dataNumber;
				newSceneData[i].dataType = new int[n+1];
				newSceneData[i].dataName = new String[n+1];
				newSceneData[i].importance = new int[n+1];
				newSceneData[i].combinedOriginalNumber = new boolean[n+1][totalDataNumber];
				for(int k = 0;k < n;k++){
					newSceneData[i].dataType[k] = sceneData[i].dataType[k];
					newSceneData[i].dataName[k] = sceneData[i].dataName[k];
					newSceneData[i].importance[k] = sceneData[i].importance[k];
					// Copies the old columns 0 to totalDataNumber-2; the new last column stays
					// false for old nodes.
					for(int m = 0;m < totalDataNumber-1;m++){
						newSceneData[i].combinedOriginalNumber[k][m] = sceneData[i].combinedOriginalNumber[k][m];
					}
				}
				// Example: a stored scene with 3 nodes over 4 interpretations becomes 4 nodes over
				// 5, where node 3 is a plain node from interpretation 4 alone.
				newSceneData[i].dataType[n] = 0;
				newSceneData[i].dataName[n] = control.interpretation[totalDataNumber-1].meaning;
				newSceneData[i].importance[n] = control.interpretation[totalDataNumber-1].importance;
				for(int m = 0;m < totalDataNumber-2;m++){
					newSceneData[i].combinedOriginalNumber[n][m] = false;
				}
				// The new node's only source is the newest interpretation, at index
				// totalDataNumber-1.
				newSceneData[i].combinedOriginalNumber[n][totalDataNumber-1] = true;
				newSceneData[i].dataNumber = sceneData[i].dataNumber + 1;
			}
			
			System.out.println("maxSceneNumber=" + maxSceneNumber);
			
			saveScenesSimple(newSceneData);
			
		}
		
		// Removes the interpretation at removedIndex from every saved scene
		KnowledgeCreationPanel(int removedIndex){
			
			// No file means no stored scenes to rewrite.
			if(!sceneDataFile.exists()){return;}

			SceneData[] sceneData = new SceneData[1];
			String text = FILEIO.TextFileAllReadCode(sceneDataFile);
			
			try{
				
				BufferedReader br = new BufferedReader(new StringReader(text));
				String[] st = br.readLine().split("=");
				if(st.length == 1){creationTitle = " ";}else{creationTitle = st[1];}
				st = br.readLine().split("=");
				maxSceneNumber = Integer.parseInt(st[1]);
				st = br.readLine().split("=");
				totalDataNumber = Integer.parseInt(st[1]);
				
				sceneData = new SceneData[maxSceneNumber];
				
				for(int i = 0;i < maxSceneNumber;i++){
					sceneData[i] = new SceneData();
					sceneData[i].loadScene(br,totalDataNumber);
				}
				
			}catch(Exception e){
				System.out.println("Text Reading ERROR SIMPLE in " + sceneDataFile);
			}
			
			// The stored rows have one more column than the current count, so the loops below read
			// old columns 0 to totalDataNumber and skip removedIndex.
			totalDataNumber = control.interpretationNumber;
			SceneData[] newSceneData = new SceneData[maxSceneNumber];
			for(int i = 0;i < maxSceneNumber;i++){
				
				int oldDataNumber = sceneData[i].dataNumber;
				
				int removeDeleteDataNumber = 0;
				// Indexed by the new column numbers; ends true for each interpretation still
				// covered by a surviving node.
				boolean[] stillInNode = new boolean[totalDataNumber];
				for(int k = 0;k < totalDataNumber;k++){stillInNode[k] = false;}
				for(int k = 0;k < oldDataNumber;k++){
					// Any node containing the removed interpretation is dropped, including merged
					// nodes, because its content no longer matches its sources.
					if(sceneData[i].combinedOriginalNumber[k][removedIndex]){
						removeDeleteDataNumber++;
					}else{
						int index = 0;
						// Example: removing index 1 from old columns 0, 1, 2 maps old 0 to new 0
						// and old 2 to new 1.
						for(int n = 0;n < totalDataNumber+1;n++){
							if(n!=removedIndex){
								if(sceneData[i].combinedOriginalNumber[k][n]){
									stillInNode[index] = true;
								}
								index++;
							}
						}
					}
				}
				
				newSceneData[i] = new SceneData();
				newSceneData[i].dataNumber = oldDataNumber - removeDeleteDataNumber;
				// A scene left with no nodes ends the list; it and every later scene are
				// discarded.
				if(newSceneData[i].dataNumber == 0){
					maxSceneNumber = i;
					break;
				}
				
				// Interpretations freed from dropped merged nodes come back as single plain nodes,
				// so every interpretation stays in each scene.
				int addInterpretationNumber = 0;
				for(int k = 0;k < totalDataNumber;k++){
					if(!stillInNode[k]){addInterpretationNumber++;}
				}
				
				newSceneData[i].dataNumber = newSceneData[i].dataNumber + addInterpretationNumber;
				
				newSceneData[i].dataType = new int[newSceneData[i].dataNumber];
				newSceneData[i].dataName = new String[newSceneData[i].dataNumber];
				newSceneData[i].importance = new int[newSceneData[i].dataNumber];
				newSceneData[i].combinedOriginalNumber = new boolean[newSceneData[i].dataNumber][totalDataNumber];
				
				int newDataIndex = 0;
				for(int k = 0;k < oldDataNumber;k++){
					if(sceneData[i].combinedOriginalNumber[k][removedIndex]){
					}else{
						newSceneData[i].dataType[newDataIndex] = sceneData[i].dataType[k];
						newSceneData[i].dataName[newDataIndex] = sceneData[i].dataName[k];
						newSceneData[i].importance[newDataIndex] = sceneData[i].importance[k];
						int index = 0;
						for(int n = 0;n < totalDataNumber+1;n++){
							if(n!=removedIndex){
								newSceneData[i].combinedOriginalNumber[newDataIndex][index] = sceneData[i].combinedOriginalNumber[k][n];
								index++;
							}
						}
						newDataIndex++;
					}
				}
				
				int addInterpretationIndex = 0;
				for(int k = 0;k < totalDataNumber;k++){
					if(!stillInNode[k]){
						newSceneData[i].dataType[newDataIndex] = 0;
						newSceneData[i].dataName[newDataIndex] = control.interpretation[k].meaning;
						newSceneData[i].importance[newDataIndex] = control.interpretation[k].importance;
						for(int m = 0;m < totalDataNumber;m++){
							if(m == k){newSceneData[i].combinedOriginalNumber[newDataIndex][m] = true;
							}else{newSceneData[i].combinedOriginalNumber[newDataIndex][m] = false;}
						}
						newDataIndex++;
						addInterpretationIndex++;
					}
				}
			}
			
			// A later scene back to one node per interpretation repeats scene 1, so such scenes
			// are removed below; scene 1 itself is always kept.
			int fullDataNumber = 0;
			for(int i = 1; i < maxSceneNumber;i++){
				if(newSceneData[i].dataNumber == totalDataNumber){
					fullDataNumber++;
				}
			}
			if(fullDataNumber == maxSceneNumber - 1){
				maxSceneNumber = 1;
			}else{
				// Keeps scene 1 and moves the remaining partly merged scenes down in order.
				int deNum = 1;
				for(int i = 1;i < maxSceneNumber;i++){
					if(newSceneData[i].dataNumber != totalDataNumber){
						newSceneData[deNum++] = newSceneData[i];
					}
				}
				maxSceneNumber -= fullDataNumber;
			}

			System.out.println("maxSceneNumber=" + maxSceneNumber);
			
			// One or no scene means no merge history remains, so the file is deleted and the next
			// window starts from createInitialData.
			if(maxSceneNumber == 0 || maxSceneNumber == 1){
				FILEIO.deleteFile(sceneDataFile);
			}else{
				saveScenesSimple(newSceneData);
			}
			
		}
		
		/**
		 * The constructor the window uses: load saved scenes if the file exists, otherwise start
		 * with one node per interpretation.
		 */
		KnowledgeCreationPanel(String creationTitle){
			
			addMouseListener(this);
			addMouseMotionListener(this);
			
			this.creationTitle = creationTitle;
			if(sceneDataFile.exists()){
				loadScenes();
				setResultText();
			}else{
				setResultText();
				createInitialData();
			}
			touchNumber = -1;
			oldTouchNumber = -1;
			
		}
		
		/**
		 * Collects each interpretation's result text for the history box of single-source nodes.
		 */
		void setResultText(){
			
			resultTexts = new String[control.interpretationNumber];
			for(int i = 0;i < control.interpretationNumber;i++){
				resultTexts[i] = control.interpretation[i].result;
			}
			
		}
		
		/**
		 * Fills the array with each interpretation's meaning; it must hold at least
		 * interpretationNumber entries.
		 */
		void setInterpretationText(String[] interpretationText){
			
			for(int i = 0;i < control.interpretationNumber;i++){
				interpretationText[i] = control.interpretation[i].meaning;
			}
			
		}
		
		/**
		 * Builds scene 1 with one plain node per interpretation, each node marking only its own
		 * interpretation as its source.
		 */
		void createInitialData(){
			
			totalDataNumber = control.interpretationNumber;
			maxTotalSceneNumber = totalDataNumber*2;
			
			String[] meaning = new String[totalDataNumber];
			setInterpretationText(meaning);
			int[] importance = new int[totalDataNumber];
			Image[] smallImage = new Image[totalDataNumber];
			boolean[][] combinedOriginalNumber = new boolean[totalDataNumber][totalDataNumber];
			int[] dataType = new int[totalDataNumber];
			for(int i = 0;i < totalDataNumber;i++){
				importance[i] = control.interpretation[i].importance;
				smallImage[i] = control.interpretation[i].smallImg;
				for(int k = 0;k < totalDataNumber;k++){
					combinedOriginalNumber[i][k] = false;
				}
				// Identity sources: node i is interpretation i, which createHistoryWindow relies
				// on when it reads names from scene 0.
				combinedOriginalNumber[i][i] = true;
				dataType[i] = 0;
			}
			
			knowledgeCreationScene = new KnowledgeCreationScene[maxTotalSceneNumber];
			knowledgeCreationScene[0] = new KnowledgeCreationScene(totalDataNumber,dataType,meaning,importance,smallImage,combinedOriginalNumber,totalDataNumber);
			// currentSceneNumber is still 0 here, so this reads slot 0 before the counter becomes
			// 1.
			scene = knowledgeCreationScene[currentSceneNumber];
			currentSceneNumber++;
			maxSceneNumber = currentSceneNumber;
		}
		
		/**
		 * Applies the filter to the shown scene only; goScene and backScene reapply it when the
		 * scene changes.
		 */
		void changeThreshold(int n){
			
			scene.changeThreshold(n);
			repaint();
		}
		
		/**
		 * Moves one scene forward within the stored ones, applies the selected importance
		 * threshold to it, recomputes the end state and clears hover.
		 */
		void goScene(){
			if(currentSceneNumber < maxSceneNumber){
				currentSceneNumber++;
				scene = knowledgeCreationScene[currentSceneNumber-1];
				// Filters are kept per scene, so the button currently selected is applied to the
				// scene now shown.
				for(int i = 0;i < 5;i++){
					if(importanceButton[i].isSelected()){
						int threshold = i + 1;
						System.out.println("SET THRESHOLD: " + threshold);
						knowledgeCreationPanel.changeThreshold(threshold);
						break;
					}
				}
				checkEnd = checkCreationEnd();
				oldTouchNumber = -1;
				touchNumber = -1;
			}
			repaint();
		}
		
		/**
		 * Same as goScene, one scene back, never before scene 1.
		 */
		void backScene(){
			
			if(currentSceneNumber > 1){
				currentSceneNumber--;
				scene = knowledgeCreationScene[currentSceneNumber-1];
				for(int i = 0;i < 5;i++){
					if(importanceButton[i].isSelected()){
						int threshold = i + 1;
						System.out.println("SET THRESHOLD: " + threshold);
						knowledgeCreationPanel.changeThreshold(threshold);
						break;
					}
				}
				checkEnd = checkCreationEnd();
				oldTouchNumber = -1;
				touchNumber = -1;
			}
			repaint();
		}
		
		/**
		 * Replaces the selected nodes of the shown scene by one or more new nodes, stores the
		 * result as the next scene, logs it and cuts off any later scenes.
		 */
		void mergeData(){
			
			int selectedNumber = 0;
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.selected[i]){selectedNumber++;}
			}
			if(selectedNumber <= 1){
				return;
			}
			
			// No merging after the scene has reached an end state, or when the scene array is
			// full.
			if(checkEnd > 0){return;}
			
			if(currentSceneNumber == maxTotalSceneNumber){
				return;
			}
			
			// A row counts only if at least one of its check boxes is set and its text is not
			// empty.
			int count = 0;
			for(int i = 0;i < maxInterpretation;i++){
				if((interpretationSelection[0][i].isSelected() || interpretationSelection[1][i].isSelected()) && !mergeText[i].getText().equals("")){
					count++;
				}
			}
			int newDataNumber = count;
			if(newDataNumber == 0){newDataNumber = 1;}
			// New size is the old size minus the selected nodes plus the created ones: 6 nodes
			// with 3 selected and 2 filled rows gives 6 - 3 + 2 = 5.
			String[] newDataName = new String[scene.dataNumber-(selectedNumber-newDataNumber)];
			int[] newImportance = new int[scene.dataNumber-(selectedNumber-newDataNumber)];
			Image[] newSmallImage = new Image[scene.dataNumber-(selectedNumber-newDataNumber)];
			boolean[] combinedOriginal = new boolean[totalDataNumber];
			boolean[][] newCombinedOriginalNumber = new boolean[scene.dataNumber-(selectedNumber-newDataNumber)][totalDataNumber];
			int[] newDataType = new int[scene.dataNumber-(selectedNumber-newDataNumber)];
			
			for(int i = 0;i < totalDataNumber;i++){
				combinedOriginal[i] = false;
			}
			
			int num = 0;
			String mergedName = "";
			int firstSelected = -1;
			int maxImportance = 0;
			String log = "";
			// Unselected nodes are copied in their order into slots 0 to num-1; the created nodes
			// follow from slot num.
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.selected[i]){
					mergedName += scene.network.object[i].word;
					log += "MERGED NODE " + i + " : (" + scene.importance[i] + ") " + scene.network.object[i].word + System.getProperty("line.separator");
					// The created nodes take the highest importance among the selected ones.
					if(firstSelected == -1){
						firstSelected = i;maxImportance = scene.importance[i];
					}else{
						if(scene.importance[i] > maxImportance){maxImportance = scene.importance[i];}
					}
					scene.selected[i] = false;
					// The created nodes combine every source interpretation of the selected nodes.
					for(int k = 0;k < totalDataNumber;k++){
						if(scene.combinedOriginalNumber[i][k]){combinedOriginal[k] = true;}
					}
				}else{
					newDataType[num] = scene.dataType[i];
					newDataName[num] = scene.dataName[i];
					newImportance[num] = scene.importance[i];
					newSmallImage[num] = scene.smallImage[i];
					for(int k = 0;k < totalDataNumber;k++){
						newCombinedOriginalNumber[num][k] = scene.combinedOriginalNumber[i][k];
					}
					num++;
				}
			}
			
			// With no checked row, one plain node is created; its name is the text of the lowest
			// non-empty row, even if unchecked, or else all selected names joined.
			if(count == 0){
				
				int lastFilledMergeText = -1;
				String meaningText = "";
				for(int i = maxInterpretation-1;i >= 0;i--){
					meaningText = mergeText[i].getText();
					if(!meaningText.equals("")){
						lastFilledMergeText = i;
						break;
					}
				}
				
				if(lastFilledMergeText >= 0){
					newDataName[num] = meaningText;
				}else{
					newDataName[num] = mergedName;
				}
				
				newDataType[num] = 0;
				newImportance[num] = maxImportance;
				newSmallImage[num] = null;
				for(int i = 0;i < totalDataNumber;i++){
					newCombinedOriginalNumber[num][i] = combinedOriginal[i];
				}
			}else{
				// One node per counted row: pink only gives type 1, green only type 2, both type
				// 3.
				int newCount = 0;
				int currentIndex = num;
				for(int i = 0;i < maxInterpretation;i++){
					if((interpretationSelection[0][i].isSelected() || interpretationSelection[1][i].isSelected()) && !mergeText[i].getText().equals("")){
						newDataName[currentIndex] = mergeText[i].getText();
						if(interpretationSelection[0][i].isSelected() && !interpretationSelection[1][i].isSelected()){
							newDataType[currentIndex] = 1;
						}else if(!interpretationSelection[0][i].isSelected() && interpretationSelection[1][i].isSelected()){
							newDataType[currentIndex] = 2;
						}else if(interpretationSelection[0][i].isSelected() && interpretationSelection[1][i].isSelected()){
							newDataType[currentIndex] = 3;
						}
						newImportance[currentIndex] = maxImportance;
						newSmallImage[currentIndex] = null;
						for(int k = 0;k < totalDataNumber;k++){
							newCombinedOriginalNumber[currentIndex][k] = combinedOriginal[k];
						}
						newCount++;
						currentIndex++;
					}
				}
				
			}
			
			for(int i = 0;i < newDataNumber;i++){
				log += "CREATED NODE " + (num+i) + " : (imp= " + newImportance[num+i] + ",type= " + newDataType[num+i] + ") " + newDataName[num+i] + System.getProperty("line.separator");
			}
			
			String updateLog = log + "COMMON POINT : " + resultText.getText() + System.getProperty("line.separator");
				
			for(int i = 0;i < maxInterpretation;i++){
				updateLog += "INTERPRETATION " + (i+1) +" : " + mergeText[i].getText() + System.getProperty("line.separator");
			}
			
			// Check boxes are always cleared; the texts are cleared only when no row was used, so
			// used row texts stay for the next merge.
			for(int i = 0;i < maxInterpretation;i++){
				interpretationSelection[0][i].setSelected(false);
				interpretationSelection[1][i].setSelected(false);
				if(count == 0){mergeText[i].setText("");}
			}
			
			// Stored in the next slot and shown; anything past it is dropped when maxSceneNumber
			// is set below.
			knowledgeCreationScene[currentSceneNumber] = new KnowledgeCreationScene(scene.dataNumber-(selectedNumber-newDataNumber),
					newDataType,newDataName,newImportance,newSmallImage,newCombinedOriginalNumber,totalDataNumber);
			scene = knowledgeCreationScene[currentSceneNumber];
			currentSceneNumber++;
			
			checkEnd = checkCreationEnd();
			oldTouchNumber = -1;
			touchNumber = -1;
			System.out.println("CheckEnd = " + checkEnd);
			
			// Reaching an end awards experience of 10 per interpretation when there are at least
			// 5, writes the action log and plays a different sound.
			if(checkEnd > 0){
				if(totalDataNumber >= 5){control.ex1.addExpByknowledge(totalDataNumber*10);}
				ACTIONLOG.writeActionLog("KNOWLEDGE*KNOWLEDGE*CREATED*" + totalDataNumber);
				if(control.expPanel != null){control.expPanel.repaint();}
				control.navigationControl.setSoundNumber(1021);
			}else{
				control.navigationControl.setSoundNumber(1020);
			}
			
			maxSceneNumber = currentSceneNumber;
			
			checkGoBackButton();
			
			repaint();
			
			// The log holds merged nodes, created nodes, the result text and all interpretation
			// rows; the merge counter is raised afterwards so the first write overwrites.
			writeMergeLog(updateLog);
			
			mergeTimes++;
		}
		
		/**
		 * Same count as the scene's own method, but always on the scene currently shown.
		 */
		int countMergedNumber(int dataNo){
			int count=0;
			
			for(int i = 0;i < totalDataNumber;i++){
				if(scene.combinedOriginalNumber[dataNo][i]){count++;}
			}
			
			return count;
		}
		
		String mergeLogFilename;
		
		public void writeMergeLog(String log) {
			        
			mergeLogFilename = control.absolutePath + "interpretation" + File.separator + "MERGELOG";
			
			try{
				
				// Append mode is on for every merge except the first since the panel was created;
				// written in Shift_JIS.
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mergeLogFilename,mergeTimes != 0),"Shift_JIS"));
				bw.write(log + System.getProperty("line.separator"));
			    bw.close();
			
			}catch(Exception e){
				System.out.println("File Writing ERROR MERGELOG in Pop up for knowledge creation");
			}
			
		}
		
		/**
		 * Highlights the hovered node and draws its history box, whose position and lines
		 * createHistoryWindow must have set first.
		 */
		public void drawTouchedData(Graphics2D g2D){
			
			g2D.setColor(Color.red);
			scene.network.fillOval(g2D,touchNumber);
			g2D.setColor(Color.black);
			scene.network.drawOval(g2D,touchNumber);
			g2D.setColor(new Color(255,248,220));
			g2D.fillRect(historyX, historyY, historyWidth, historyHeight);
			g2D.setColor(Color.black);
			g2D.setFont(new Font(control.sp1.fontName,Font.BOLD,control.sp1.fontSize));
			for(int i = 0;i < message.length;i++){
				g2D.drawString(message[i], historyX + 2, historyY +
						control.sp1.fontSize * (i+1) +2);
			}
			
		}
		
		/**
		 * Selected nodes get a white fill and blue outline; drawn last so they stay on top.
		 */
		public void drawClickedData(Graphics2D g2D){
			
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.selected[i]){
					g2D.setColor(Color.white);
					scene.network.fillOval(g2D,i);
					g2D.setColor(Color.blue);
					scene.network.drawOval(g2D,i);
				}
			}
			
		}
		
		/**
		 * Returns true as soon as a second selected node is found.
		 */
		public boolean checkMultipleSelected(){
			
			int selectedNumber = 0;
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.selected[i]){
					selectedNumber++;
					if(selectedNumber == 2){
						return true;
					}
				}
			}
			return false;
		}
		
		/**
		 * Draws words one after another, wrapping to a new line when the next word would pass the
		 * frame edge, with each character counted as fontSize wide; returns the height used.
		 */
		public int paintColorString(Graphics2D g2,String[] word,Color[] wordColor,int wordNumber,int stringX,int stringY,String fontName,int fontSize,
				                    int frameWidth,int fillFlag){
			
			posX = getX();
			sizeX = getWidth();
			
			int posx = stringX;
			int posy = stringY;
			g2.setFont(new Font(fontName, Font.BOLD, fontSize));
			int fontWidth = fontSize;
			
			// The frame is cut back to the panel's right edge: with the panel at 0 and 800 wide,
			// text at x 100 with frame 1000 wraps past x 800.
			if(stringX + frameWidth > posX + sizeX){frameWidth = posX + sizeX - stringX;}
			
			
			for(int i = 0;i < wordNumber;i++){
				// A word is moved down only before it is drawn; one longer than the frame is still
				// drawn whole on its own line.
				if(posx + fontWidth * word[i].length() > stringX + frameWidth){
					posx = stringX;
					posy += fontWidth;
				}
				if(fillFlag == 0){
					g2.setColor(wordColor[i]);
					g2.drawString(word[i], posx, posy + fontSize);
				}else{
					g2.setColor(wordColor[i]);
					g2.fillRect(posx, posy, fontWidth * word[i].length(), fontWidth);
					g2.setColor(Color.white);
					g2.drawString(word[i], posx, posy + fontSize);
				}
				// Example: at font 16 a 5-character word advances x by 80.
				posx += fontSize * word[i].length();
			}
			
			
			// One line returns fontSize; each wrap adds another fontSize.
			return posy - stringY + fontSize;
			
		}
		
		/**
		 * Same wrapping as the per-word version, with one colour for every word.
		 */
		public int paintColorString(Graphics2D g2,String[] word,Color wordColor,int wordNumber,int stringX,int stringY,String fontName,int fontSize,
                int frameWidth,int fillFlag){
		
			posX = getX();
			sizeX = getWidth();
			
			int posx = stringX;
			int posy = stringY;
			g2.setFont(new Font(fontName, Font.BOLD, fontSize));
			int fontWidth = fontSize;
			
			if(stringX + frameWidth > posX + sizeX){frameWidth = posX + sizeX - stringX;}
			
			
			for(int i = 0;i < wordNumber;i++){
				if(posx + fontWidth * word[i].length() > stringX + frameWidth){
					posx = stringX;
					posy += fontWidth;
				}
				if(fillFlag == 0){
					g2.setColor(wordColor);
					g2.drawString(word[i], posx, posy + fontSize);
				}else{
					g2.setColor(wordColor);
					g2.fillRect(posx, posy, fontWidth * word[i].length(), fontWidth);
					g2.setColor(Color.white);
					g2.drawString(word[i], posx, posy + fontSize);
				}
				posx += fontSize * word[i].length();
			}
			
			
			return posy - stringY + fontSize;
		
		}
		
		
		@Override
		public void paintComponent(Graphics g) {
			
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			// The background fill covers the whole panel, which the update override below relies
			// on since it does not clear first.
			drawBackground(g2);
			drawData(g2);
		}
		
		/**
		 * 1 or 2 when a single node of type 1 or 2 remains, 3 for a single node of type 0 or 3 or
		 * for one node of type 1 with one of type 2, otherwise 0; the value picks text table entry
		 * 20 plus it.
		 */
		int checkCreationEnd(){
			
			if(scene.dataNumber == 1){
				
				if(scene.dataType[0] == 0 || scene.dataType[0] == 3){return 3;}
				if(scene.dataType[0] == 1){return 1;}
				if(scene.dataType[0] == 2){return 2;}
				
			}	
			
			if(scene.dataNumber == 2){
				
				if(scene.dataType[0] == 1 && scene.dataType[1] == 2){return 3;}
				if(scene.dataType[0] == 2 && scene.dataType[1] == 1){return 3;}
				
			}
			
			return 0;

		}
		
		/**
		 * Fills the background and draws the centred title, the turn and node counters and, in
		 * Japanese mode, the status message.
		 */
		void drawBackground(Graphics2D g2){			
						
			sizeX = getWidth();
			sizeY = getHeight();
			
			g2.setColor(new Color(224,255,255));
			g2.fillRect(0, 0, sizeX, sizeY);
			g2.setFont(new Font(control.sp1.fontName,Font.BOLD,(scene.fontSize)));
			g2.setColor(Color.blue);
			// Centring counts each title character as fontSize wide.
			g2.drawString(creationTitle,(sizeX-creationTitle.length()*(scene.fontSize))/2,
					(scene.fontSize)+2);
			if(control.sp1.inJapanese){
				g2.drawString(inJapanese[19]+currentSceneNumber+"/"+maxTotalSceneNumber, 5, sizeY-5);
				g2.drawString(inJapanese[20]+scene.dataNumber+"/"+totalDataNumber, 5, sizeY-25);
			}else{
				g2.drawString("REST:"+scene.dataNumber+"/"+totalDataNumber, 5, sizeY-25);
				g2.drawString("TURN:"+currentSceneNumber+"/"+maxTotalSceneNumber, 5, sizeY-5);
			}
			
			if(control.sp1.inJapanese){
				g2.setColor(Color.red);
				g2.drawString(inJapanese[8], 100, sizeY-15);
				g2.setColor(Color.black);
				// The end message replaces the selection prompt once checkEnd is set; the prompt
				// depends on whether two or more nodes are selected.
				if(checkEnd > 0){
					g2.drawString(inJapanese[20+checkEnd], 500, sizeY-15);
				}else{
					if(multiSelected){
						g2.setColor(new Color(178,34,34));
						g2.drawString(inJapanese[10], 500, sizeY-15);
					}else{
						g2.setColor(new Color(178,34,34));
						g2.drawString(inJapanese[9], 500, sizeY-15);
					}
				}
			}
			
		}
		
		/**
		 * Thumbnails are drawn only for active single-source nodes, up and to the left of the
		 * text.
		 */
		void drawImage(Graphics2D g2){
			
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.mergedNodeNumber[i] == 1 && scene.network.object[i].active){
					g2.drawImage(scene.smallImage[i],
							(int)scene.network.object[i].x - scene.imageSize - scene.network.object[i].fontSize / 2,
							(int)scene.network.object[i].y - scene.imageSize + scene.network.object[i].fontSize / 2,
							scene.imageSize,scene.imageSize,this);
				}
			}
			
		}
		
		/**
		 * Drawing order: links, thumbnails, node circles, kind labels, node words, the hovered
		 * node and history box, then the selection marks.
		 */
		void drawData(Graphics2D g2){
			
			if(linkDisplay){
				g2.setColor(Color.gray);g2.setStroke(new BasicStroke(0.1f));scene.network.drawLink(g2);
			}
			
			drawImage(g2);
			g2.setColor(Color.green);g2.setStroke(new BasicStroke(1.0f));scene.network.fillOval(g2);
			g2.setColor(Color.black);scene.network.drawOval(g2);
			
			// Type 1 and 3 nodes get a pink label from entry 24, type 2 and 3 a green label from
			// entry 25; for type 3 the green one starts after the pink one's width.
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.network.object[i].active){
					
					int firstLabelWidth = 0;
					int secondLabelWidth = 0;
					
					if(scene.dataType[i] == 3 || scene.dataType[i] == 1){
						firstLabelWidth = inJapanese[24].length() * scene.network.object[i].fontSize + 4;
						int labelHeight = scene.network.object[i].fontSize + 4;
						g2.setColor(new Color(255,0,153));
						g2.fillRect((int)scene.network.object[i].x - 4, (int)scene.network.object[i].y - scene.network.object[i].fontSize - 4,
								firstLabelWidth, labelHeight);
						g2.setColor(Color.white);
						g2.setFont(new Font(scene.network.object[i].fontName,
								Font.BOLD,scene.network.object[i].fontSize));
						g2.drawString(inJapanese[24],
								(int)scene.network.object[i].x - 2,
								(int)scene.network.object[i].y - 4);
					}
					
					if(scene.dataType[i] == 3 || scene.dataType[i] == 2){
						secondLabelWidth = inJapanese[25].length() * scene.network.object[i].fontSize + 4;
						int labelHeight = scene.network.object[i].fontSize + 4;
						g2.setColor(Color.green);
						g2.fillRect(firstLabelWidth + (int)scene.network.object[i].x - 4, (int)scene.network.object[i].y - scene.network.object[i].fontSize - 4,
								secondLabelWidth, labelHeight);
						g2.setColor(Color.black);
						g2.setFont(new Font(scene.network.object[i].fontName,
								Font.BOLD,scene.network.object[i].fontSize));
						g2.drawString(inJapanese[25],
								firstLabelWidth + (int)scene.network.object[i].x - 2,
								(int)scene.network.object[i].y - 4);
					}
					
				}
			}
			
			g2.setStroke(new BasicStroke(1.0f));
			
			// The hovered node is skipped here and redrawn in red below, so it is not drawn twice.
			for(int i = 0;i < scene.dataNumber;i++){
				if(scene.network.object[i].active){
					if(i != touchNumber){paintColorString(g2, scene.wordList[i],
							scene.colorList[i], scene.wordNumber[i], (int)scene.network.object[i].x,
							(int)scene.network.object[i].y, control.sp1.fontName,
							scene.network.object[i].fontSize, 1000, 0);
					}
				}
			}
						
			if(touchNumber >= 0){
				paintColorString(g2, scene.wordList[touchNumber],
						Color.red, scene.wordNumber[touchNumber], (int)scene.network.object[touchNumber].x,
						(int)scene.network.object[touchNumber].y, control.sp1.fontName,
						scene.network.object[touchNumber].fontSize, 1000, 0);
				drawTouchedData(g2);
			}
			
			drawClickedData(g2);
			
		}
		
		/**
		 * Paints straight away without the default clear; paintComponent fills the whole area
		 * anyway.
		 */
		@Override
		public void update(Graphics g) {
			paintComponent(g);
		}
		
		/**
		 * A press on empty space starts panning the whole network; a press on a node leaves
		 * dragging to mouseDragged.
		 */
		@Override
		public void mousePressed(MouseEvent ev) {
			mouseX = ev.getX();mouseY = ev.getY();
			
			if(touchNumber < 0){oldMouseX = mouseX;oldMouseY = mouseY;fieldMove = true;}
		}

		@Override
		public void mouseReleased(MouseEvent ev) {
			fieldMove = false;
		}

		@Override
		public void mouseEntered(MouseEvent ev) {}

		@Override
		public void mouseExited(MouseEvent ev) {}

		/**
		 * Toggles selection of the active node under the pointer and resets the text rows: empty
		 * once two or more nodes are selected or in English mode, the text-table prompts
		 * otherwise.
		 */
		@Override
		public void mouseClicked(MouseEvent ev) {
			mouseX = ev.getX();mouseY = ev.getY();
			
			int clickNumber = scene.network.getOnMouseObjectAddLeft(mouseX, mouseY);
			if(clickNumber >= 0){
				// Inactive, filtered nodes cannot be selected.
				if(!scene.network.object[clickNumber].active){clickNumber = -1;}else{
					scene.selected[clickNumber] = !scene.selected[clickNumber];
					multiSelected = checkMultipleSelected();
					if(multiSelected || !control.sp1.inJapanese){
						resultText.setText("");
						for(int i = 0;i < maxInterpretation;i++){
							mergeText[i].setText("");
						}
					}else{
						resultText.setText(inJapanese[14]);
						mergeText[0].setText(inJapanese[15]);
						for(int i = 1;i < maxInterpretation;i++){
							mergeText[i].setText(inJapanese[18]);
						}
					}
					repaint();
				}
			}
			
		}		
		
		/**
		 * Dragging moves the hovered node, or pans every node by the distance since the last event
		 * while fieldMove is set.
		 */
		public void mouseDragged(MouseEvent ev) {
			mouseX = ev.getX();mouseY = ev.getY();
			
			if(touchNumber >= 0 && scene.network.object[touchNumber].active){
				scene.network.moveObjectByMouse(mouseX,mouseY,touchNumber);
				repaint();
			}
			
			if(fieldMove){
				scene.network.moveObjects(mouseX - oldMouseX,mouseY - oldMouseY);
				oldMouseX = mouseX;oldMouseY = mouseY;
				repaint();
			}
			
		}

		/**
		 * Tracks the node under the pointer; the history box is rebuilt and the panel repainted
		 * only when that node changes.
		 */
		public void mouseMoved(MouseEvent ev) {
			
			mouseX = ev.getX();mouseY = ev.getY();
			touchNumber = scene.network.getOnMouseObjectAddLeft(mouseX,mouseY);
			if(touchNumber >= 0){if(!scene.network.object[touchNumber].active){touchNumber = -1;}}
			if(touchNumber != oldTouchNumber){
				if(touchNumber >= 0){createHistoryWindow();}
				repaint();
				oldTouchNumber = touchNumber;
			}
			
		}
		
		/**
		 * Builds the hover box for touchNumber: one line per source interpretation, sized from the
		 * longest line and placed on the side of the panel away from the node.
		 */
		public void createHistoryWindow(){
			
			posX = getX();posY = getY();
			sizeX = getWidth();sizeY = getHeight();
			
			int maxLength = 0;
			// One line per source, so mergedNodeNumber must match the true flags in this node's
			// row.
			message = new String[scene.mergedNodeNumber[touchNumber]];
			int noCount = 0;
			
			for(int i = 0;i < totalDataNumber;i++){
				if(scene.combinedOriginalNumber[touchNumber][i]){
					if(scene.mergedNodeNumber[touchNumber] == 1){
						if(control.sp1.inJapanese){
							message[noCount] = inJapanese[26] + resultTexts[i];
						}else{
							message[noCount] = "[Output]" + resultTexts[i];
						}
					}else{
						// Merged nodes list the original names by interpretation index, taken from
						// scene 1, whose node i is interpretation i.
						message[noCount] = knowledgeCreationScene[0].dataName[i];
					}
					if(message[noCount].length() > maxLength){maxLength = message[noCount].length();}
					noCount++;
				}
			}
			
			historyWidth = maxLength * control.sp1.fontSize + 4;historyHeight = noCount * control.sp1.fontSize + 4;
			// A node in the left half gets the box at the right edge, and the reverse.
			if(scene.network.object[touchNumber].x < sizeX / 2){
				historyX = posX + sizeX - historyWidth;}else{historyX = posX;}
			historyY = posY + (int)scene.network.object[touchNumber].y;
			// Kept inside the panel vertically: the box starts at the node's y and moves up when
			// it would pass the bottom.
			if(historyY < posY){historyY = posY;}
			if(historyY + historyHeight > posY + sizeY){
				historyY = posY + sizeY - historyHeight;
			}
			
			
		}
		
	}
	
}
