/*
 * Lets the user filter segments or sentences by seven boolean conditions and mark the items that
 * meet the most conditions. miningOperations(0) builds the condition matrix for the current unit
 * and publishes it. miningOperations(1) turns the selected toggles into focus items under OR or
 * AND. The attention button counts conditions per item and marks the top-scoring items. Switching
 * between segment and sentence rebuilds the matrix before the selection is applied again, because
 * every array is sized by the current unit count.
 */
package module.MiningModules.SentenceEvaluation;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToggleButton;

import source.MiningModule;
import source.Utility.Qsort;

public class SentenceEvaluation extends MiningModule implements ActionListener{
	String[] conditionFullName;
	String[] conditionIcon;
	int conditionNumber;
	int[] labelAttribute;
	boolean[] selectedCondition;
	int dataNumber;
	/**
	 * condition[j][i] is true when item i of the current unit meets condition j. Every row must
	 * match the unit count used by the readers.
	 */
	boolean[][] condition;
	/**
	 * true means an item must meet every selected condition; false means any one selected
	 * condition is enough.
	 */
	boolean andCondition;
	boolean segmentMode; //セグメント or センテンス
	/**
	 * Number of conditions each item meets, from 0 to 7, recomputed by createAttention.
	 */
	int[] countForSegment;
	int[] countForSentence;

	public SentenceEvaluation(){
		super();
		setModuleID(52);
		setCategoryID(3);
		pairingVisualizationID = new int[]{26};
		setToolType(2);
		setUseMode(0);
	}

	public void initializePanel(){
		// With seven conditions, inJapanese needs 19 entries. Entries 0 to 6 are names and 7 to 13
		// are icons. Entries 14 and 15 are the OR and AND labels, 16 and 17 are the SENTENCE and
		// SEGMENT labels, and 18 is the attention button label.
		conditionNumber = 7;
		conditionFullName = new String[conditionNumber];
		conditionIcon = new String[conditionNumber];
		labelAttribute = new int[conditionNumber];
		selectedCondition = new boolean[conditionNumber];
		
		for(int i=0;i<conditionNumber;i++){
			conditionFullName[i] = inJapanese[i];
			conditionIcon[i] = inJapanese[conditionNumber+i];
			selectedCondition[i] = false;
		}
		condition = new boolean[conditionNumber][];
				
		toggleButton = new JToggleButton[conditionNumber+2];
		
		// (7 + 2) / 5 + 1 = 2 rows of 5 cells. That holds the seven condition toggles, the AND/OR
		// toggle, the unit toggle and the button.
		operationPanel.setLayout(new GridLayout(((conditionNumber+2)/5)+1, 5));
		
		for(int i=0;i<conditionNumber;i++){
			toggleButton[i] = new JToggleButton(inJapanese[i]);
			toggleButton[i].setBackground(Color.red);
			toggleButton[i].addActionListener(this);
			operationPanel.add(toggleButton[i]);
		}
		
		toggleButton[conditionNumber] = new JToggleButton();
		// Starts in OR mode, so only the OR label is set here; actionPerformed relabels the button
		// later.
		andCondition = false;
				
		if(andCondition){
			if(isMenuInJapanese()){
				toggleButton[conditionNumber].setText(inJapanese[conditionNumber*2+1]);
			}
			else{
				toggleButton[conditionNumber].setText("AND");
    		}
		}
		else{
    		if(isMenuInJapanese()){
    			toggleButton[conditionNumber].setText(inJapanese[conditionNumber*2]);
    		}
    		else{
    			toggleButton[conditionNumber].setText("OR");
    		}
		}
		toggleButton[conditionNumber].setBackground(Color.red);
        toggleButton[conditionNumber].addActionListener(this);
        operationPanel.add(toggleButton[conditionNumber]);
		
		toggleButton[conditionNumber+1] = new JToggleButton();
		// Starts in sentence mode, matching the unselected state of the unit toggle.
		segmentMode = false;
		if(segmentMode){
			if(isMenuInJapanese()){
				toggleButton[conditionNumber+1].setText(inJapanese[conditionNumber*2+3]);
			}
			else{
				toggleButton[conditionNumber+1].setText("SEGMENT");
    		}
			toggleButton[conditionNumber+1].setSelected(true);
		}
		else{
    		if(isMenuInJapanese()){
    			toggleButton[conditionNumber+1].setText(inJapanese[conditionNumber*2+2]);
    		}
    		else{
    			toggleButton[conditionNumber+1].setText("SENTENCE");
    		}
		}
		toggleButton[conditionNumber+1].setBackground(Color.red);
		toggleButton[conditionNumber+1].addActionListener(this);
		operationPanel.add(toggleButton[conditionNumber+1]);
		
		button = new JButton[1];
		button[0] = new JButton(inJapanese[conditionNumber*2+4]);
		button[0].setBackground(Color.red);
		button[0].addActionListener(this);
		operationPanel.add(button[0]);

	}
	public void initializeData(){
		countForSegment = new int[text.segmentNumber];
		countForSentence = new int[text.sentenceNumber];

	}
	
	public void miningOperations(int operationID){
		switch(operationID){
		case 0:{
			int operation;
			if(segmentMode==true)
				operation = 4501;
			else
				operation = 4502;
			
			// Conditions 0 to 4 are fetched with operation 4501 for segments or 4502 for
			// sentences, so each array lines up with the current unit.
			condition[0] = getNewDataBooleanArray(11,operation,2);		
			condition[1] = getNewDataBooleanArray(5,operation,0);
			condition[2] = getNewDataBooleanArray(16,operation,0);
			condition[3] = getNewDataBooleanArray(31,operation,0);
			condition[4] = getNewDataBooleanArray(2,operation,0);
			
			// Conditions 5 and 6 split on the sign of posiNega: condition 5 is above zero and
			// condition 6 is below zero. An item with zero meets neither condition.
			if(segmentMode==true){
				condition[5] = new boolean[text.segmentNumber];
				for(int i=0;i<text.segmentNumber;i++){
					if(text.segment[i].posiNega>0)
						condition[5][i] = true;
					else
						condition[5][i] = false;
				}
			}
			else{
				condition[5] = new boolean[text.sentenceNumber];
				for(int i=0;i<text.sentenceNumber;i++){
					if(text.sentence[i].posiNega>0)
						condition[5][i] = true;
					else
						condition[5][i] = false;
				}
				
			}
			
			if(segmentMode==true){
				condition[6] = new boolean[text.segmentNumber];
				for(int i=0;i<text.segmentNumber;i++){
					if(text.segment[i].posiNega<0)
						condition[6][i] = true;
					else
						condition[6][i] = false;
				}
			}
			else{
				condition[6] = new boolean[text.sentenceNumber];
				for(int i=0;i<text.sentenceNumber;i++){
					if(text.sentence[i].posiNega<0)
						condition[6][i] = true;
					else
						condition[6][i] = false;
				}
				
			}
			
			// Clears earlier data, then publishes the icons and the whole matrix.
			resetData();
			setDataStringArray(0,conditionIcon);
			setDataBooleanArray2(0,condition);
			break;
		}
		// Needs condition built by case 0 for the same unit. Publishes the selection flags after
		// the focus is updated.
		case 1:
			if(segmentMode){
				reviseSelectedConditionOfSegment();
			}
			else{
				reviseSelectedConditionOfSentence();
			}
			setDataBooleanArray(0,selectedCondition);
			displayOperations(0);
			break;

		}
	}
	
	/**
	 * The counts and their index array are sorted together. Only the run of items whose count
	 * equals the first sorted count is marked, so ties all get attention.
	 */
	public void createAttention(){

		if(segmentMode){
			initializeAttentionSegments();	
			int[] countForSegmentIndex = new int[text.segmentNumber];
			//countForSegmentをsort->Indexを得る
			
			for(int i=0;i<text.segmentNumber;i++){
				countForSegment[i]=0;
				for(int j=0;j<conditionNumber;j++){
					if(condition[j][i])
						countForSegment[i]++;
				}
			}
			Qsort.initializeIndex(countForSegmentIndex,countForSegmentIndex.length);
			Qsort.quicksort(countForSegment,countForSegmentIndex,text.segmentNumber);
			
			//IndexをもとにAttentionSegment[]を決める。	
			int biggest = countForSegment[0];		
			// Example: sorted counts 3, 3, 2 mark the items at the first two sorted positions and
			// stop at the 2.
			for(int i=0;i<text.segmentNumber;i++){		
				if (countForSegment[i]==biggest) {
					attentionSegments[countForSegmentIndex[i]]=true;
					System.out.println("ATTENTION SEG:"+countForSegmentIndex[i]);
				}
				else break;
			}
			
			setAttentionSegments();
		}
		else{
			// The sentence branch repeats the segment logic over sentenceNumber items.
			initializeAttentionSentences();
			int[] countForSentenceIndex = new int[text.sentenceNumber];
			//countForSentenceをsort->Indexを得る
			for(int i=0;i<text.sentenceNumber;i++){
				countForSentence[i]=0;
				for(int j=0;j<conditionNumber;j++){
					if(condition[j][i])
						countForSentence[i]++;
				}
			}
			Qsort.initializeIndex(countForSentenceIndex,countForSentenceIndex.length);
			Qsort.quicksort(countForSentence,countForSentenceIndex,text.sentenceNumber);
			//IndexをもとにAttentionSentences[]を決める。
			
			int biggest = countForSentence[0];		
			for(int i=0;i<text.sentenceNumber;i++){		
				if (countForSentence[i]==biggest) {
					attentionSentences[countForSentenceIndex[i]]=true;
					System.out.println("ATTENTION SEN:"+countForSentenceIndex[i]);
				}
				else break;
			}
			
			setAttentionSentences();
		}		
	}

	/**
	 * Rebuilds the segment focus from scratch. The statement lists the mode and the names of the
	 * selected conditions, for example "OR: name1 name3 ".
	 */
	public void reviseSelectedConditionOfSegment(){
		
		for(int i=0;i<conditionNumber;i++)
			selectedCondition[i] = toggleButton[i].isSelected();
		
		initializeFocusSegments();

		
		String statement = "";
		if(andCondition)
			statement = "AND: ";
		else
			statement = "OR: ";
		
		for(int i=0;i<conditionNumber;i++){
			if(selectedCondition[i]){
				statement = statement +inJapanese[i]+" ";
			}
		}
		
		// OR takes the union: any selected condition that holds marks the segment.
		if(!andCondition){
			
			for(int i=0;i<conditionNumber;i++){
				if(selectedCondition[i]){			
					for(int j=0;j<text.segmentNumber;j++){
						if(condition[i][j])
							focusSegments[j] = true;
					}
				}
			}
		}
		else{
						
			for(int i=0;i<text.segmentNumber;i++){
				
				int selectedCount = 0;
				int conditionCount = 0;
				
				for(int j=0;j<conditionNumber;j++){
					
					if(selectedCondition[j]){
						
						selectedCount++;
						if(condition[j][i])
							conditionCount++;
					}					
				}				
				// AND needs every selected condition to hold. With conditions 0 and 3 selected, a
				// segment meeting only 0 gets selectedCount 2 and conditionCount 1, so it stays
				// unfocused. selectedCount > 0 means an empty selection marks nothing.
				if(selectedCount>0 && selectedCount==conditionCount)
					focusSegments[i] = true;
			}
		}
		// The statement is passed as the focus description, then the other modules are repainted
		// to show the new focus.
		setFocusSegments(statement,"selected");
		repaintOthersByFocus();

	}

	/**
	 * Mirrors reviseSelectedConditionOfSegment over sentences and sentence focus.
	 */
	public void reviseSelectedConditionOfSentence(){
		
		for(int i=0;i<conditionNumber;i++)
			selectedCondition[i] = toggleButton[i].isSelected();
		
		initializeFocusSentences();

		
		String statement = "";
		if(andCondition)
			statement = "AND: ";
		else
			statement = "OR: ";
		
		for(int i=0;i<conditionNumber;i++){
			if(selectedCondition[i]){
				statement = statement +inJapanese[i]+" ";
			}
		}
		
		if(!andCondition){
					
			for(int i=0;i<conditionNumber;i++){
				if(selectedCondition[i]){			
					for(int j=0;j<text.sentenceNumber;j++){
						if(condition[i][j])
							focusSentences[j] = true;
					}
				}
			}
		}
		else{
						
			for(int i=0;i<text.sentenceNumber;i++){
				
				int selectedCount = 0;
				int conditionCount = 0;
				
				for(int j=0;j<conditionNumber;j++){
					
					if(selectedCondition[j]){
						
						selectedCount++;
						if(condition[j][i])
							conditionCount++;
					}					
				}				
				if(selectedCount>0 && selectedCount==conditionCount)
					focusSentences[i] = true;
			}
		}
		setFocusSentences(statement,"selected");
		repaintOthersByFocus();
	}

	/**
	 * Each branch compares the event source with one control. Every change re-runs the selection,
	 * so the focus always matches the current toggles.
	 */
	public void actionPerformed(ActionEvent ae){
		writeButtonLog(ae);
		for(int i=0;i<conditionNumber;i++){
			if(ae.getSource()==toggleButton[i]){
				miningOperations(1);
			}	
		}
		if(ae.getSource()==toggleButton[conditionNumber]){
			andCondition = toggleButton[conditionNumber].isSelected();
			if(andCondition){
				if(isMenuInJapanese()){
					toggleButton[conditionNumber].setText(inJapanese[conditionNumber*2+1]);
				}
				else{
					toggleButton[conditionNumber].setText("AND");
				}
			}
			else{
	    		if(isMenuInJapanese()){
	    			toggleButton[conditionNumber].setText(inJapanese[conditionNumber*2]);
	    		}
	    		else{
	    			toggleButton[conditionNumber].setText("OR");
	    		}
			}
			// Publishes the new mode before recomputing the focus with it.
			setDataBoolean(0,andCondition);
			miningOperations(1);
		}
		// miningOperations(0) must come before miningOperations(1). The matrix is rebuilt for the
		// new unit first, otherwise the selection would be applied to rows sized for the old unit.
		if(ae.getSource()==toggleButton[conditionNumber+1]){
			segmentMode = toggleButton[conditionNumber+1].isSelected();
			if(segmentMode){
				if(isMenuInJapanese()){
					toggleButton[conditionNumber+1].setText(inJapanese[conditionNumber*2+3]);
				}
				else{
					toggleButton[conditionNumber+1].setText("SEGMENT");
				}
			}
			else{
	    		if(isMenuInJapanese()){
	    			toggleButton[conditionNumber+1].setText(inJapanese[conditionNumber*2+2]);
	    		}
	    		else{
	    			toggleButton[conditionNumber+1].setText("SENTENCE");
	    		}
			}
			
			miningOperations(0);
			miningOperations(1);
		}
		// Marks attention items, then asks the display to show them with operation 37.
		if(ae.getSource() == button[0]){
			createAttention();
			displayOperations(37);
		}
	}
}
