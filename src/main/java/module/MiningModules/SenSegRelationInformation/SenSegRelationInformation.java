/*
 * Ranks every segment or sentence by how closely it relates to the main focus item and publishes
 * the ranked texts with per-line attributes. On operation 4500 it takes the focused segment, or
 * else the focused sentence. createRelation then fills cosValue and gets sortedIndex from Qsort.
 * createDisplay publishes the texts as data 1 and the attributes as data 2. The toggle switches
 * between one-line and multi-line entries.
 */
package module.MiningModules.SenSegRelationInformation;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

import source.MiningModule;
import source.Utility.Qsort;

public class SenSegRelationInformation extends MiningModule implements ActionListener{
	boolean segmentMode,sentenceMode;
		int focusObject;
		boolean multiLineMode;
		double[] cosValue;
		/**
		 * Item order from Qsort.getSortedIndex over cosValue; entry i of the display shows item
		 * sortedIndex[i].
		 */
		int[] sortedIndex;
		String[] displayTextList;
		/**
		 * Per-line attribute: 1 to 9 from the score bands in createDisplay, or 10 for the no-focus
		 * message.
		 */
		int[] attribute;

		public SenSegRelationInformation(){
			super();
			setModuleID(55);
			setCategoryID(3);
			setUseMode(0);
			pairingVisualizationID = new int[]{1};
			
			setToolType(3);
			focusExecute = true;
		}

		public void initializePanel(){
			toggleButton = new JToggleButton[1];
			toggleButton[0] = new JToggleButton();
			toggleButton[0].setBackground(Color.red);
			toggleButton[0].addActionListener(this);
			operationPanel.add(toggleButton[0]);
		}

		public void initializeData(){
			segmentMode = false;
			sentenceMode = false;
			focusObject = -1;
			multiLineMode = false;
			
			if(isMenuInJapanese()){
				toggleButton[0].setText(inJapanese[0]);
			}
			else{
				toggleButton[0].setText("Multi Lines Display");
			}

		}
		
		public void miningOperations(int operationID){
			switch(operationID){
			// Redraw after a toggle: 199 always runs first, then 300 for multi-line and 200
			// otherwise.
			case -1:
				if(toggleButton[0].isSelected()){
					displayOperations(199);
					displayOperations(300);
				}
				else{
					displayOperations(199);
					displayOperations(200);
				}
				break;
			case 0:
				displayTextList = new String[1];
				attribute = new int[1];
				if(isMenuInJapanese()){
					displayTextList[0] = inJapanese[1];
				}
				else{
					displayTextList[0] = "No Main Focus Selected";
				}
				attribute[0] = 10;
				setDataStringArray(1,displayTextList);
				setDataIntegerArray(2,attribute);
				break;
				
			// A focused segment takes precedence; the sentence focus is queried only when no
			// segment is focused.
			case 4500:
				focusObject = getMainFocusSegment();
				if(focusObject >= 0){
					segmentMode = true;
					sentenceMode = false;
				}
				else{
					focusObject = getMainFocusSentence();
					if(focusObject >= 0){
						segmentMode = false;
						sentenceMode = true;
					}
					else{
						segmentMode = false;
						sentenceMode = false;
						miningOperations(0);
					}
				}		
				if(segmentMode==true||sentenceMode==true)
					createRelation();
				break;
				
			}
		}
		
		public void createDisplay(){
			// Reads the toggle on every call, so a click changes the line mode without recomputing
			// relations.
			multiLineMode = toggleButton[0].isSelected();
			String dispStr = "";
			if(segmentMode){					

					displayTextList = new String[text.segmentNumber];
					attribute = new int[text.segmentNumber];

					for(int i=0;i<text.segmentNumber;i++){
						// The one-line form strips every platform line separator and appends a
						// single one, so each entry takes one line. Shown numbers are IDs plus
						// one.
						if(multiLineMode == false)
							displayTextList[i] = "["+(text.segment[sortedIndex[i]].segmentID+1)+"]"+(text.segment[sortedIndex[i]].segmentText).replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
						else
							displayTextList[i] = "["+(text.segment[sortedIndex[i]].segmentID+1)+"]"+text.segment[sortedIndex[i]].segmentText;
						
						// Bands the score in steps of 0.1 and inverts it: 0.85 gives score 8 and
						// attribute 1, 0.25 gives 2 and 7, and 0.0 gives 0 and 9. The cap at 8
						// keeps the attribute at 1 or above.
						int score = (int) (cosValue[i]/0.1);
						if(score>8) score = 8;		
						attribute[i] = 1+(8-score);
						System.out.println("SCOre = "+score+" "+attribute[i]);
					}
				}
				
				if(sentenceMode){					
					
						displayTextList = new String[text.sentenceNumber];
						attribute = new int[text.sentenceNumber];
					

						for(int i=0;i<text.sentenceNumber;i++){
							if(multiLineMode == false)
								displayTextList[i] = "("+(text.sentence[sortedIndex[i]].sentenceID+1)+")"+(text.sentence[sortedIndex[i]].sentenceText).replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
							else
								displayTextList[i] = "("+(text.sentence[sortedIndex[i]].sentenceID+1)+")"+text.sentence[sortedIndex[i]].sentenceText;
						
							
							int score = (int) (cosValue[i]/0.1);
							if(score>8) score = 8;		
							attribute[i] = 1+(8-score);
							
						}
						
				}
			setDataStringArray(1,displayTextList);
			setDataIntegerArray(2,attribute);
		}
		
		public int[] createRelationalOrder(int[] sourceIndex){	
			//Sort Order

			int[] replejOrder= new int[sourceIndex.length]; // i -> j

			Qsort.initializeIndex(replejOrder,sourceIndex.length);
			Qsort.quicksort(sourceIndex,replejOrder,sourceIndex.length);

			return replejOrder;
		}
		
		/**
		 * The numerator sums, over the focus sentence's keyword entries, each keyword's
		 * appearingSentenceTable value for sentence i. The result is written into cosValue, which
		 * createRelation must allocate first.
		 */
		public void createSentenceCosValue(int focusSENID){
			int cosMolecula[] = new int[text.sentenceNumber];
			
			for(int i=0;i<text.sentenceNumber;i++){
				cosMolecula[i] = 0;
				for(int j=0;j<text.sentence[focusSENID].keywordNumber;j++){
					cosMolecula[i] = cosMolecula[i] + text.keyword[text.sentence[focusSENID].keywordIDList[j]].appearingSentenceTable[i];
				}
			}
			
			// Example: numerator 2 with kind counts 4 and 1 gives 2 / sqrt(4) = 1.0. A zero count
			// skips the division and gives 0.0, except that the focus sentence itself gets 1.0.
			for(int i=0;i<text.sentenceNumber;i++){
				if(text.sentence[focusSENID].kindKeywordNumber!=0 && text.sentence[i].kindKeywordNumber!=0)
					cosValue[i] = (double) cosMolecula[i] / Math.sqrt(text.sentence[focusSENID].kindKeywordNumber * text.sentence[i].kindKeywordNumber);	
				else
					if(focusSENID!=i) cosValue[i]=0.0;
					else cosValue[i]=1.0;
			}
		}
		
		/**
		 * Arrays are rebuilt on each call so their length follows the current unit count. Sorting
		 * must precede createDisplay, which reads sortedIndex.
		 */
		public void createRelation(){
			System.out.println("segmentMode="+segmentMode+"  focusObject="+focusObject);
			if(segmentMode){
					cosValue = new double[text.segmentNumber];
					for(int i=0;i<text.segmentNumber;i++){
						cosValue[i] = text.segmentRelation.cos[focusObject][i];
					}
				}
			else{
				cosValue = new double[text.sentenceNumber];				
				createSentenceCosValue(focusObject);			
			}
			sortedIndex = Qsort.getSortedIndex(cosValue);
			createDisplay();
		}
		
		public void actionPerformed(ActionEvent ae){
			writeButtonLog(ae);
			// createDisplay runs before miningOperations(-1) so the lists already reflect the new
			// line mode.
			if(ae.getSource()==toggleButton[0]){
				createDisplay();
				miningOperations(-1);
			}
		}
	

}
