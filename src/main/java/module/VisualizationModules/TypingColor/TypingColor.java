package module.VisualizationModules.TypingColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.ImageIcon;

import source.VisualizationModule;

/*
 	This module is 'Typing Test with color'.
 	Made using java.awt.
 */
public class TypingColor extends VisualizationModule implements KeyListener{	
    
	//definition of variables
    //(do not modify variables)
	boolean typing;    
	boolean result;
	int maxQuestion;
	int questionNumber;
	
	char inputChar;
	char nextChar;
	
	String answers[];
	int seed[];
	
	String inputWord;
	String lastInputWord;
	
	long startTime;
	long endTime;

	double lapTime;		// lap time
	double lastLapTime;	//previous lap time (not used)
	
	int totalLength;
	int missed;
	int skipped;

	// For using score board
	int currentRank;
	String stringScores[];
	int scores[];

	//(no need to change questionColor because Color can be created from text in answer.txt) 
	Color questionColor[];	//color of the words  
	
	//to define module ID
    public TypingColor() { 	
    	setModuleID(20002);
    	setCategoryID(8);
    	setUseMode(1);
    	setToolType(1);
    }
    
    // translate to Color (No change is needed.)
    Color getColor(String color){
    	if(color.equals("red") ) return Color.red;
    	else if(color.equals("blue") ) return Color.blue;
    	else if(color.equals("white") ) return Color.white;
    	else if(color.equals("green") ) return Color.green;
    	else if(color.equals("yellow") ) return Color.yellow;
    	else if(color.equals("orange") ) return new Color(255,140,0);
    	else if(color.equals("pink") ) return Color.pink;
    	else if(color.equals("brown") ) return new Color(160,82,45);
    	else if(color.equals("purple") ) return new Color(128,0,128);
    	else if(color.equals("gray") ) return Color.gray;
    	else return Color.black;
    }
     
    /* <initializePanel() is executed once when the module is loaded>
     * Read the required file for initialization.*/
    @Override
    public void initializePanel() {
    	addKeyListener(this);	//necessary for keyboard involved module
    	
    	answers = fileReadArray(myModulePath+"answer.txt");  //read a list of keywords.
        
    	// translate color words in question to Color object
        questionColor = new Color[answers.length];
        for(int i=0; i<answers.length; i++) {
        	Color color = getColor(answers[i]);
        	questionColor[i]=color;
        }
        
    	initializeScore(); //read score
    }
    
    
   /* <initializeData() is executed when the module is loaded. 
     * Initialize various variables for execution of the module.*/
    @Override
    public void initializeData() {
    	result = false;
    	typing = false; 
        maxQuestion = 10;	// how long is the question
        seed = new int[maxQuestion]; //seed(random number) to create questions
           
    }
    
    ////////// Score board (not necessary to change) ///////////
    //Score, Ranking, and Score board for tutorial	
    int rankMaxNumber = 10;

	public void initializeScore() {
		stringScores = fileReadArray(myModulePath+"score.txt");
		// keep room for every rank even if the file has fewer lines
		if(stringScores.length < rankMaxNumber) stringScores = Arrays.copyOf(stringScores, rankMaxNumber);
		scores = new int[rankMaxNumber];

		// initialize myScores
		for(int i=0;i<rankMaxNumber;i++) this.scores[i] = 0;
		//repleace a score if there is a integer number in the line
		for(int i=0; i<stringScores.length && i<rankMaxNumber; i++){
			if(stringScores[i] == null) continue;
			scores[i] = Integer.parseInt(stringScores[i]);
		}
	}
	
	// convert int to String and save it to a file
	//
	public void saveScore() {
		for(int i=0; i<rankMaxNumber;i++) {
		   	stringScores[i] = Integer.toString(scores[i]);
		}
		// If rankMaxNumber is smaller than stringScores,
		// the rest of scores are truncated.
		fileWriteArray(myModulePath+"score.txt", stringScores, rankMaxNumber); 
	}
	 
	//scoreArray:自分の得点を保持している配列
	// 	SocreArray: array that have the score
	//arraySize:配列の大きさ
	//	arraySize: the size of the array that shows how many players are in the ranking.
	//int score:自分のスコア
	// 	int score: your score
	public int addScoreToRank(int score) {
		 
		int rank = rankMaxNumber;

    	for(int j=0;j<rankMaxNumber;j++) {
       	  if(score > scores[j]) {
       		 rank = j;
       		 break;
       	  }
        }
    	//ランキング外なので更新はなし
    	if(rank==rankMaxNumber) return rank;
    	for(int j=rankMaxNumber-1;j>rank;j--) {
   	       scores[j] = scores[j-1]; //1つ下にコピー
        }
        scores[rank] = score;
	    return rank;
	 }	
 
    /*<displayOperations(int operation) is called when a button is pushed.
     * the role of the module is defined in this method>
     * operation number is connected with button numbers.
     * 0:初期画面  1:スタートボタン 2: スキップボタン 3: リセットボタン 4: ランキング書き換え
     * operation: 0:First screen  1:start button 2: skip buttun 3: reset button 4: ranking editing*/
    @Override
    public void displayOperations(int operation) {
        switch(operation) {
	        case 0: //最初の画面表示 (the first display of the module)
	        	repaint();
	        	break;
	        case 1: //開始ボタン  (start button)
	        	requestFocus();
	        	startTyping();
	        	repaint();
	        	break;
	        case 2: // スキップボタン (skip button)
	        	if(!typing) return;
	        	skipped++;
	             //skip typing
	            // forget about the length of passed questions.
	        	totalLength -= answers[seed[questionNumber]].length();
	        	requestFocus();
	    		if(questionNumber >=maxQuestion) return;

	        	inputWord=answers[seed[questionNumber]];

	        	nextTyping(); //入力を進める

	        	if(questionNumber==maxQuestion) {
	        		endTyping();
	        	} else {
	              	nextChar = answers[seed[questionNumber]].charAt(0);
                	repaint();
	              }
	            break;
	        case 3: //リセットボタン
	    		typing = false;    //入力を終了(not typing)
	        	repaint();
	            break;
	        case 4: //ランキング書き換え Rewrite the ranking
              	for(int j=0;j<rankMaxNumber;j++) { 
            		 scores[j] = 100-10*j;
                	 stringScores[j] = Integer.toString(scores[j]);
            	}
        	    fileWriteArray(myModulePath+"score.txt", stringScores, rankMaxNumber);
	        	repaint();
	            break;
        }
    }
    
    /////////////////////   Utility Methods in this Module //////////////
    // method to store current time
    public void setStartTime() {
  	  startTime=System.nanoTime() ;
  	}
    // method to get lap time
    public double getDiffTime() {
    	endTime = System.nanoTime() ;
    	return (endTime - startTime)/1000000000.0;
    }
  
    //Choose random words.
    // Chosen numbers may overlap while 'maxQuestion' times repetation
    public void createSeed() {
    	totalLength=0;
    	for(int i=0;i<maxQuestion;i++) {
    		seed[i]=(int)(Math.random() * (answers.length));
    		totalLength =totalLength+ answers[seed[i]].length();
    	}
    }
    
    // make a string that keeps the letters the user already typed and replaces the rest with "*"
    // This will help the user find the word to be typed to some extent.
    public String  createQuestionWord(	String typed, String answer) {
    	String question = typed;
    	for(int j=typed.length();j<answer.length();j++) {
    		if(answer.charAt(j)==' ') { //スペースはそのまま space
        	    question = question + " ";
    		} else {
               	question = question + "*";
    		}
    	}
    	return question;
    }
    
    // get ready to start new typing practice
    public void startTyping() {
    	//入力のための初期化 Initialization for new set of typing practice
    	typing = true;    
    	result = false;
    	
    	createSeed();
    	questionNumber = 0;
    	// How many times user failed and how many times skipped
    	missed = 0;
    	skipped = 0;
    	inputWord = "";
    	lastInputWord = "";
    	nextChar = answers[seed[0]].charAt(0);
    	setStartTime();
    	lapTime=lastLapTime=startTime;
    }
    //next process during typing
    public void nextTyping() {
    	lastInputWord = inputWord;
    	inputWord = "";
    	questionNumber++;
    	
    	// pass the elapsed time to the other modules
  	  	setMainFocusDouble(getDiffTime());
  	  	repaintOthersByFocus();
    	
    }
    
    // user completed all questions.
    public void endTyping() {
      lapTime = getDiffTime();

      // write for analysys
	      writeActionLog("Typing ResultTime = "+lapTime);

      //What you miss more, your score gets lower
	  typing = false;  //not typing
      result = true;  //show the result

      // if you win high score, then update ranking(score board)
      currentRank = addScoreToRank((int)(totalLength*60/lapTime-missed*10));
      saveScore();
      
      repaint(); //refresh the panel
     }
    
    /////////////////////   Paint Method Related in this Module //////////////
    //Screen shown while user is typing
    public void drawBackground(Graphics2D g2) {
  	    // 背景を問題の色で塗る fill the background with the color of the question
  	    if(typing) { 
  	            g2.setColor(questionColor[seed[questionNumber]]);
  	    } else {
            g2.setColor(new Color(0,128,255));
  	    }
  	    g2.fillRect(0,0,sizeX,sizeY);

        Image img = new ImageIcon(myModulePath+"tet1208moto.gif").getImage();

        // make a line that is useful to know how the word should be placed
  	    if(typing) {
  	  	    g2.setColor(Color.white);
  	  	    g2.drawLine(20, sizeY/2, sizeX-20, sizeY/2);
  	    }
  	    // draw the image in the lower part of the panel
  	    g2.drawImage(img, sizeX/4, sizeY/2+sizeY/4,sizeX/4,sizeY/4, this);
    }
    
    //問題の表示 display
    public void drawQuestion(Graphics g) {
      g.setFont(new Font(text.getFontName(),Font.BOLD,40));
      g.setColor(Color.white);	
      // the word to be typed, untyped letters hidden
      g.drawString(createQuestionWord(inputWord, answers[seed[questionNumber]]),20, sizeY/2);
    }
    
    // draw the typed letters and the next character
    public void drawInputKeywords(Graphics g) {
    	g.setFont(new Font(text.getFontName(),Font.BOLD,40));
    	g.setColor(Color.yellow);	
    	// letters typed so far
    	g.drawString(inputWord,20, sizeY/2);
    	g.setColor(Color.gray);	
    	// word just finished
    	g.drawString(lastInputWord,20,3*sizeY/4);
    	// Next character that the user need to type
    	g.drawString(" "+nextChar,0, 30);
    }
    
	// display time, miss, or skip
    public void drawTime(Graphics g) {
      g.setFont(new Font(text.getFontName(),Font.BOLD,30));
      g.setColor(Color.yellow);

      // score
      g.drawString("SCORE = "+(int)(totalLength*60/lapTime-missed*10)+"[points]",20,sizeY/8);

      //タイプ速度  
      g.setColor(Color.green);
      // Typing speed, missed numbers, elapsed time
      g.drawString("Speed = "+String.format("%.2f",(totalLength*60/lapTime))+"[chars/min]",20,sizeY/4);
      g.drawString("Missed = "+missed+"[times]",20,3*sizeY/8);
      g.drawString("Words = "+totalLength+"[words]",20,2*sizeY/4);
      g.drawString("Time = "+String.format("%.2f",lapTime)+"[sec]",20,5*sizeY/8);
    }
    
    // display your score and compare with others
    public void drawScores(Graphics g) {
        g.setFont(new Font(text.getFontName(),Font.BOLD,30));
        g.setColor(Color.white);
        for(int i=0; i<rankMaxNumber; i++) {
      	  if(i!= currentRank) {
            g.drawString(String.format("%2d : %6d", i+1,scores[i]), sizeX-300, sizeY*(i+1)/11);
          } else {
            g.setColor(Color.yellow);
            g.drawString(String.format("%2d : %6d", i+1,scores[i]), sizeX-300, sizeY*(i+1)/11);
            g.setColor(Color.white);
          }
        }
    }
    

    /*<paintComponent(Graphics g) is the method to draw the screen of the module>
     * https://docs.oracle.com/javase/tutorial/2d/index.html*/
    @Override
    public void paintComponent(Graphics g) {
    	Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON); 

        // Draw all the elements of the module
        getPanelSize(); // sizeX sizeYを取得 (# of pixels)

        //背景帯
        drawBackground(g2);
        
		//入力中は問題と入力文字を表示
        if(typing) {
	        //問題
	        drawQuestion(g2);
	        //入力文字
	        drawInputKeywords(g2);
		}
        
      if(result) { //スコアとランキング the score and ranking
    	drawTime(g2);
        drawScores(g2);
      }
    }
    
    @Override
    public void update(Graphics g) {
    	paintComponent(g);
    }

	/* <keyPressed(KeyEvent event)  is called when a keyboard is pressed>
	 * (Need modification for keyboard involved module)*/
	@Override
	public void keyPressed(KeyEvent event) {
	}

	// <keyReleased(KeyEvent event)  is called when a key is released>
	@Override
	public void keyReleased(KeyEvent event) {
	}

	// <keyTyped(KeyEvent event)  is called when a key is typed>
	// This version uses Typed, instead of Pressed and Released.
	@Override
	public void keyTyped(KeyEvent event) {
	    if(!typing) return; //not typing mode
	    
	    inputChar = event.getKeyChar();
	    if(inputChar != nextChar){
	    	missed++; //count when the user hit a wrong key
	    	return;   // you need need to hit the right key below
	    }
	    //now word matches
	    inputWord += inputChar;
	   
	    if(answers[seed[questionNumber]].length()==inputWord.length()) {
	      // in case word finished. then next
	   	  nextTyping(); //入力を進める
	   	
	      if(questionNumber==maxQuestion) { // you finished all the questions
	    	//終了処理 End process
	  	    endTyping();
	      	return;   //残りの処理は必要ない stop typing mode
	      }
	    }
	    
	    // get next character
	    nextChar = answers[seed[questionNumber]].charAt(inputWord.length());
	    // repaint the screen
	    repaint();
	}
}
