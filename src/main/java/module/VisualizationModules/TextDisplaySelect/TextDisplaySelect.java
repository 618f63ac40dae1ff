/*
 * Shows the text's segments or sentences in a styled, non-wrapping text pane. Each row can be
 * prefixed with one icon string per condition, coloured by whether that condition holds for the
 * row, and rows can be filtered by the selected conditions using OR or AND logic. The setData
 * overloads fill the condition icons, label colours, condition matrix, selection and AND flag; the
 * icon strings must come first because the other setters check against their count.
 * displayOperations rebuilds the document and installs it, and a click maps the caret offset back
 * to a row through the recorded row lengths and pushes that row to other modules as the main
 * focus.
 */
package module.VisualizationModules.TextDisplaySelect;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import source.VisualizationModule;

public class TextDisplaySelect extends VisualizationModule {
	NonWrappingTextPane text1;
	JScrollPane scroll1;
	StyleContext sc;
	DefaultStyledDocument doc;
	/**
	 * Background styles built by colorSettings. The make methods use index 1 for the clicked row,
	 * 10 for plain rows and 13 for attention rows; 12 to 21 are the default icon palette and 22 is
	 * for unmet conditions.
	 */
	MutableAttributeSet attr[];
	/**
	 * One flag per displayed row, set only for the row last clicked; its length follows the
	 * current mode.
	 */
	boolean[] selectedData;
	/**
	 * Characters each row occupies in the current document, icons included; filtered-out rows keep
	 * 0, so countLine can never land on them.
	 */
	int sentLength[];
	int fontsize;
	int conditionNumber;
	String conditionIcon[];
  /**
   * condition[k][i] tells whether condition k holds for row i, where a row is a segment or a
   * sentence depending on the mode.
   */
  boolean[][] condition;
  /**
   * Per-condition index into attr; when null, icons use the cycling default palette.
   */
  int[] labelAttribute;
  boolean segmentMode;
  boolean sentenceMode;
  boolean andCondition;
  /**
   * Null or all false means no filter, so every row is shown.
   */
  boolean[] selectedCondition;
  /**
   * Caret offset from the last click, restored after a focus-driven rebuild.
   */
  int endPosition;
  
  public TextDisplaySelect(){
    super.setModuleID(26);
    super.setCategoryID(1);
    super.setUseMode(0);
    super.dataNumbers=new int[] {1,0,0,0,0,1,0,1,1,0,0};
    super.setToolType(3);
  }
	
	/**
	 * Returning false from getScrollableTracksViewportWidth keeps the pane at its preferred width,
	 * so long rows stay on one line and the scroll pane scrolls horizontally instead of wrapping.
	 */
	public class NonWrappingTextPane extends JTextPane{
		public NonWrappingTextPane(){
		}
		public NonWrappingTextPane(StyledDocument doc){
			super(doc);
		}
		@Override
		public boolean getScrollableTracksViewportWidth(){
			return false;
		}
	}

  // 実装されるコンポーネント
  @Override
  public void initializePanel () {
		  text1 = new NonWrappingTextPane();
		  // The module itself receives clicks on the pane, plus wheel and scrollbar events from
		  // the scroll pane.
		  text1.addMouseListener(this);
		  scroll1=new JScrollPane(text1);
		  add(scroll1);

      scroll1.addMouseWheelListener(this);
      scroll1.getVerticalScrollBar().addAdjustmentListener(this);
    // Must run before any document is built, because every make method reads attr and sc.
    colorSettings();
  }
  
  // 毎回初期化するデータ
  @Override
  public void initializeData () {
	  fontsize=14;
    conditionNumber=0;
    segmentMode=false;
    sentenceMode=false;
    andCondition=false;
	  // Sized for segments by default; the boolean-matrix setData resizes both arrays when it
	  // switches to sentence mode.
	  selectedData=new boolean[text.segmentNumber];
    sentLength=new int[text.segmentNumber];
    endPosition=0;
  }  
	
  @Override
  public void setFont () {
	  fontsize=getFontSize();
  }
  
  // ボタンや描画が押されたときの処理
  @Override
  public void displayOperations(int operation) { 
    switch (operation) {
      case 0:
        // 初期画面と同じ表示
        if(segmentMode){
          // Zero covers both a null selection and an all-false one, and either case falls back to
          // the unfiltered listing.
          if(countSelectedCondition()==0){
            makeDocumentBySegments();
          }else{
            makeDocumentBySegments(selectedCondition);
          }
        }else if(sentenceMode){
          if(countSelectedCondition()==0){
            makeDocumentBySentences();
          }else{
            makeDocumentBySentences(selectedCondition);
          }
        }else{
          makeDocument();
        }
        // The font is reapplied on every rebuild, which is how the font-size operations take
        // effect.
        text1.setFont(new Font(text.getFontName(), Font.BOLD, fontsize));
        text1.setDocument(doc);
        // 一番上に設定しておく
        text1.setCaretPosition(0);
        break;
      case 9:
        // フォントサイズを小さくする
        fontsize--;
        displayOperations(0);
        break;
      case 10:
        // フォントサイズを大きくする
        fontsize++;
        displayOperations(0);
        break;
			case 37:
        // MainFocusが変わった時の処理
        if(segmentMode){
          if(countSelectedCondition()==0){
            makeDocumentBySegments();
          }else{
            makeDocumentBySegments(selectedCondition);
          }
        }else if(sentenceMode){
          if(countSelectedCondition()==0){
            makeDocumentBySentences();
          }else{
            makeDocumentBySentences(selectedCondition);
          }
        }else{
          makeDocument();
        }
        text1.setFont(new Font(text.getFontName(), Font.BOLD, fontsize));
        text1.setDocument(doc);
        // マウスで選択した最後の場所に設定しておく
        text1.setCaretPosition(Math.min(endPosition, doc.getLength()));
				break;
    }
  }

  /**
   * Counts true entries among the first conditionNumber flags.
   */
  int countSelectedCondition(){
    if(selectedCondition==null){
      return 0;
    }
    int count=0;
    for(int cond=0;cond<conditionNumber;cond++){
      if(selectedCondition[cond]){
        count++;
      }
    }
    return count;
  }
  
  // 色の設定
  void colorSettings(){
    // All 23 styles get only a background colour, except slot 22, which also gets a foreground
    // below.
    attr=new SimpleAttributeSet[23];
    for(int i=0;i<attr.length;i++){
      attr[i]=new SimpleAttributeSet();
    }
		  Color[] col=new Color[attr.length];
			col[0]=new Color(255,255,255);
			col[1]=new Color(255,255,55);
			col[2]=new Color(220,220,0);
			col[3]=new Color(220,220,0);
			col[4]=new Color(190,190,0);
			col[5]=new Color(190,190,0);
			col[6]=new Color(120,120,0);
			col[7]=new Color(120,120,0);
			col[8]=new Color(100,100,0);
			col[9]=new Color(50,50,0);
			col[10]=new Color(255,255,255);	// 白
			col[11]=new Color(0,0,0);			// 黒
			col[12]=new Color(255,255,0);		  // ラベルの黄
			col[13]=new Color(0,255,0);
			col[14]=new Color(0,255,255);
			col[15]=new Color(255,192,203);
			col[16]=new Color(238,130,238);
			col[17]=new Color(255,165,0);
			col[18]=new Color(127,255,212);
			col[19]=new Color(255,215,0);
			col[20]=new Color(255,127,80);
			col[21]=new Color(238,232,170);
      col[22]=new Color(255,255,255);
		  for(int i=0;i<attr.length;i++){
        StyleConstants.setBackground(attr[i],col[i]);
      }
      // 条件の文字は白色
      StyleConstants.setForeground(attr[22],col[10]);
    // One StyleContext is shared by every document the make methods create.
    sc=new StyleContext();
  }
  
  @Override
  public boolean setData(int index, String[] data){
    boolean result=true;
    switch(index){
      case 0:
        // The number of icon strings sets conditionNumber, which the int[], boolean[] and
        // boolean[][] setters later check against.
        conditionNumber=data.length;
      conditionIcon=new String[conditionNumber];
      for(int i=0;i<conditionNumber;i++){
        conditionIcon[i]=data[i];
      }
        break;
      default:
        result=false;
        break;      
    }
    return result;
  }
  
  @Override
  public boolean setData(int index, int[] data){
    boolean result=true;
    switch(index){
      case 0:
        // Label indexes are rejected unless there is exactly one per condition; each value is used
        // directly as an attr index.
        if(data.length==0 || data.length!=conditionNumber){
            return false;
        }
        labelAttribute=new int[conditionNumber];
      for(int i=0;i<conditionNumber;i++){
            labelAttribute[i]=data[i];
        }
        break;
      default:
        result=false;
        break;
    }
    return result;
  }
  
  @Override
  public boolean setData(int index, boolean[][] data){
    boolean result=true;
    switch(index){
      case 0:
        // The matrix is rejected until the condition icons are set.
        if(conditionNumber==0){
            return false;
        } 
        // The column count picks the mode. With 40 segments and 12 sentences, 12 columns selects
        // sentence mode; if both counts are equal, segment mode wins.
        int number=data[0].length;
        if(number==text.segmentNumber){
          segmentMode=true;
          sentenceMode=false;
          selectedData=new boolean[text.segmentNumber];
          sentLength=new int[text.segmentNumber];
        }else if(number==text.sentenceNumber){
          segmentMode=false;
          sentenceMode=true;
          selectedData=new boolean[text.sentenceNumber];
          sentLength=new int[text.sentenceNumber];
        }else{
          // For any other width, both modes are switched off and the arrays are reset to segment
          // size, so the display falls back to makeDocument.
          segmentMode=false;
          sentenceMode=false;
          selectedData=new boolean[text.segmentNumber];
          sentLength=new int[text.segmentNumber];
          return false;
        }
        // The copy needs at least conditionNumber rows of at least number entries each, or the
        // loop throws an index exception.
        condition=new boolean[conditionNumber][number];
      for(int i=0;i<conditionNumber;i++){
          for(int j=0;j<number;j++){
          condition[i][j]=data[i][j];
        }
      }
        break;
      default:
        result=false;
        break;
    }
    return result;
  }
  
  @Override
  public boolean setData(int index, boolean[] data){
    boolean result=true;
    switch(index){
      case 0:
        if(data.length==0 || data.length!=conditionNumber){
            return false;
        }
        selectedCondition=new boolean[conditionNumber];
      for(int i=0;i<conditionNumber;i++){
            selectedCondition[i]=data[i];
        }
        break;
      default:
        result=false;
        break;
    }
    return result;
  }
  
  @Override
  public boolean setData(int index, boolean data){
    boolean result=true;
    switch(index){
      case 0:
        // True makes the filter require every selected condition; false needs any one of them.
        andCondition=data;
        break;
      default:
        result=false;
        break;
    }
    return result;
  }
  
  /**
   * Plain listing of every segment with no icons: each row is its one-based ID in brackets, the
   * text with line separators removed, and one separator appended.
   */
  void makeDocument(){
    doc=new DefaultStyledDocument(sc);
    int offset=0;
    try{
      for(int i=0;i<text.segmentNumber;i++){
        String sentence="["+(text.segment[i].segmentID+1)+"]"+text.segment[i].segmentText.replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
        // For segment ID 0 with text "Hi" and a single-character separator, the row is "[1]Hi"
        // plus the separator, so 6 is stored.
        sentLength[i]=sentence.length();
        if(selectedData[i]){
          doc.insertString(offset, sentence, attr[1]);
        }else{
          doc.insertString(offset, sentence, attr[10]);
        }
        offset+=sentence.length();
      }
    }catch(BadLocationException e){
        System.err.println("Accessed at illegal position out of the document.");
      }
	}

  /**
   * Filtered segment listing; the parameter shadows the field of the same name.
   */
  void makeDocumentBySegments(boolean[] selectedCondition){
    attentionSegments=text.attention.getAttentionSegments();
    doc=new DefaultStyledDocument(sc);
    int offset=0;
    try{
      segment:
        for(int i=0;i<text.segmentNumber;i++){
          sentLength[i]=0;
          // OR filter: the loop stops at the first condition that both holds and is selected, so k
          // reaching conditionNumber means no match and the row is skipped with length 0.
          if(!andCondition){
            int k;
            for(k=0;k<conditionNumber;k++){
              if(condition[k][i] && selectedCondition[k]){
                break;
              }
            }
            if(k==conditionNumber){
              continue segment;
            }
          }else{
            // AND filter: n counts selected conditions and s counts those that hold. With {0,2}
            // selected and a row meeting only 0 and 1, OR shows the row but AND gives n=2, s=1 and
            // hides it.
            int n=0;
            int s=0;
            for(int k=0;k<conditionNumber;k++){
              if(selectedCondition[k]){
                n++;
                if(condition[k][i]){
                  s++;
                }
              }
            }
            if(n==0 || n!=s){
              continue segment;
            }
          }
          // Icons are drawn for every condition, not only the selected ones. Without label
          // attributes, colours cycle every ten conditions, so condition 13 uses attr[15].
          for(int k=0;k<conditionNumber;k++){
            String icon=conditionIcon[k];
            if(condition[k][i]){
              if(labelAttribute==null){
                doc.insertString(offset, icon, attr[k%10+12]);
              }else{
                doc.insertString(offset, icon, attr[labelAttribute[k]]);
              }
              offset+=icon.length();
              sentLength[i]+=icon.length();
            }else{
              doc.insertString(offset, icon, attr[22]);
              offset+=icon.length();
              sentLength[i]+=icon.length();
            }
          }
          String sentence="["+(text.segment[i].segmentID+1)+"]"+text.segment[i].segmentText.replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
          sentLength[i]+=sentence.length();
          // Attention colouring takes precedence over the clicked-row colouring, which takes
          // precedence over plain white.
          if(attentionSegments[i]){
            doc.insertString(offset, sentence, attr[13]);
          }else if(selectedData[i]){
            doc.insertString(offset, sentence, attr[1]);
          }else{
            doc.insertString(offset, sentence, attr[10]);
          }
          offset+=sentence.length();
        }
    }catch(BadLocationException e){
        System.err.println("Accessed at illegal position out of the document.");
      }
	}
	
  /**
   * Same row layout as the filtered version, but every segment is listed.
   */
  void makeDocumentBySegments(){
    attentionSegments=text.attention.getAttentionSegments();
    doc=new DefaultStyledDocument(sc);
    int offset=0;
    try{
      for(int i=0;i<text.segmentNumber;i++){
        sentLength[i]=0;
        for(int k=0;k<conditionNumber;k++){
          String icon=conditionIcon[k];
          if(condition[k][i]){
            if(labelAttribute==null){
              doc.insertString(offset, icon, attr[k%10+12]);
            }else{
              doc.insertString(offset, icon, attr[labelAttribute[k]]);
            }
            offset+=icon.length();
            sentLength[i]+=icon.length();
          }else{
            doc.insertString(offset, icon, attr[22]);
            offset+=icon.length();
            sentLength[i]+=icon.length();
          }
        }
        String sentence="["+(text.segment[i].segmentID+1)+"]"+text.segment[i].segmentText.replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
        sentLength[i]+=sentence.length();
        if(attentionSegments[i]){
          doc.insertString(offset, sentence, attr[13]);
        }else if(selectedData[i]){
          doc.insertString(offset, sentence, attr[1]);
        }else{
          doc.insertString(offset, sentence, attr[10]);
        }
        offset+=sentence.length();
      }
    }catch(BadLocationException e){
        System.err.println("Accessed at illegal position out of the document.");
      }
	}
	
  /**
   * Sentence counterpart of the filtered segment listing: rows use the sentence arrays and a
   * parenthesised one-based ID, and condition columns index sentences.
   */
  void makeDocumentBySentences(boolean[] selectedCondition){
    attentionSentences=text.attention.getAttentionSentences();
    doc=new DefaultStyledDocument(sc);
    int offset=0;
    try{
      sentence:
        for(int i=0;i<text.sentenceNumber;i++){
          sentLength[i]=0;
          if(!andCondition){
            int k;
            for(k=0;k<conditionNumber;k++){
              if(condition[k][i] && selectedCondition[k]){
                break;
              }
            }
            if(k==conditionNumber){
                      continue sentence;
            }
          }else{
            int n=0;
            int s=0;
            for(int k=0;k<conditionNumber;k++){
              if(selectedCondition[k]){
                n++;
                if(condition[k][i]){
                  s++;
                }
              }
            }
            if(n==0 || n!=s){
                      continue sentence;
            }
          }
          for(int k=0;k<conditionNumber;k++){
            String icon=conditionIcon[k];
            if(condition[k][i]){
              if(labelAttribute==null){
                doc.insertString(offset, icon, attr[k%10+12]);
              }else{
                doc.insertString(offset, icon, attr[labelAttribute[k]]);
              }
              offset+=icon.length();
              sentLength[i]+=icon.length();
            }else{
              doc.insertString(offset, icon, attr[22]);
              offset+=icon.length();
              sentLength[i]+=icon.length();
            }
          }
          String sentence="("+(text.sentence[i].sentenceID+1)+")"+text.sentence[i].sentenceText.replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
          sentLength[i]+=sentence.length();
          if(attentionSentences[i]){
            doc.insertString(offset, sentence, attr[13]);
          }else if(selectedData[i]){
            doc.insertString(offset, sentence, attr[1]);
          }else{
            doc.insertString(offset, sentence, attr[10]);
          }
          offset+=sentence.length();
        }
    }catch(BadLocationException e){
        System.err.println("Accessed at illegal position out of the document.");
      }
	}
	
  /**
   * Every sentence is listed with its icons, using the same colour rules as the other make
   * methods.
   */
  void makeDocumentBySentences(){
    attentionSentences=text.attention.getAttentionSentences();
    doc=new DefaultStyledDocument(sc);
    int offset=0;
    try{
      for(int i=0;i<text.sentenceNumber;i++){
        sentLength[i]=0;
        for(int k=0;k<conditionNumber;k++){
          String icon=conditionIcon[k];
          if(condition[k][i]){
            if(labelAttribute==null){
              doc.insertString(offset, icon, attr[k%10+12]);
            }else{
              doc.insertString(offset, icon, attr[labelAttribute[k]]);
            }
            offset+=icon.length();
            sentLength[i]+=icon.length();
          }else{
            doc.insertString(offset, icon, attr[22]);
            offset+=icon.length();
            sentLength[i]+=icon.length();
          }
        }
        String sentence="("+(text.sentence[i].sentenceID+1)+")"+text.sentence[i].sentenceText.replaceAll(System.getProperty("line.separator"),"")+System.getProperty("line.separator");
        sentLength[i]+=sentence.length();
        if(attentionSentences[i]){
          doc.insertString(offset, sentence, attr[13]);
        }else if(selectedData[i]){
          doc.insertString(offset, sentence, attr[1]);
        }else{
          doc.insertString(offset, sentence, attr[10]);
        }
        offset+=sentence.length();
      }
    }catch(BadLocationException e){
        System.err.println("Accessed at illegal position out of the document.");
      }
	}
	
	/**
	 * Finds the first row whose cumulative end exceeds the offset. With lengths {5,0,7}, offset 6
	 * gives 2 because the zero-length row never matches, and any offset of 12 or more returns -1.
	 * It relies on sentLength being at least as long as selectedData.
	 */
	public int countLine(int position) {
		// ラインナンバーを調べる
		int count=0;
		for(int i=0;i<selectedData.length;i++){
			count+=sentLength[i];
			if(position<count){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Clicks are logged in every mode, but focus changes happen only in segment or sentence mode;
	 * in the plain listing nothing else changes.
	 */
	@Override
	public void mouseClicked(MouseEvent e){
    writeClickLog ();
    if(segmentMode||sentenceMode){
	  for(int i=0;i<selectedData.length;i++){
		  selectedData[i]=false;
	  }
    // The click has already moved the caret, so its offset identifies the clicked row.
    endPosition=text1.getCaretPosition();
    int countLine=countLine(endPosition);
    if (countLine!= -1) {
      if(segmentMode){
		  setMainFocusSegment(countLine,true);
      }
      if(sentenceMode){
		  setMainFocusSentence(countLine,true);      
      }
      selectedData[countLine]=true;
    }else{
      // A click past the last row clears the focus instead of choosing a row.
      resetMainSub();
	  }
    repaintOthersByFocus();
    executeOthersByFocus ();
    // The rebuild comes last, so the new highlight and the restored caret reflect the focus just
    // set.
    displayOperations(37);
    }
  }

	/**
	 * These MouseListener callbacks are left empty, so only clicks trigger any behaviour here.
	 */
	@Override
	public void mouseEntered(MouseEvent e){
	}
			 
	@Override
	public void mouseExited(MouseEvent e){
	}
			 
	@Override
	public void mousePressed(MouseEvent e){			 
	}
			 
	@Override
	public void mouseReleased(MouseEvent e){
	}

  
}
