/*
 * A timed arithmetic typing drill with six modes: addition, subtraction, multiplication and
 * division, with operand ranges of 1-10, 1-100 or 1-9. A mode button only selects the mode, and
 * `displayOperations(1)` starts a set. `createSeed` then fills three parallel arrays indexed by
 * question number: left operand, right operand and answer. `keyTyped` steps through the answer
 * string one character at a time, and `endTyping` computes a score that one `Score` object per
 * mode ranks and writes to its own text file. Painting uses the `typing` and `result` flags to
 * choose between the question view and the result view.
 */
package module.VisualizationModules.TypingCalculation;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import source.VisualizationModule;

public class TypingCalculation extends VisualizationModule implements KeyListener, ActionListener {
    boolean typing; // true : 入力中
    boolean result; // true : 結果
    int maxQuestion; // 1セットの問題数
    int questionNumber; // 問題番号
    char inputChar; // 入力した文字
    char nextChar; // 次に入力する文字
    String[] answers; // 数と文字列の対応
    int[] seed; // 問題番号→数
    int[] seedA; // 問題番号→乱数1
    int[] seedB; // 問題番号→乱数2
    int seed1max = 10; // 乱数1の最大値
    int seed2max = 10; // 乱数2の最大値
    String inputWord; // 入力後画面に出す文字列
    String lastInputWord; // 前回の inputWord を一時保存しておく
    long startTime; // setStartTime で設定
    long endTime; // getDiffTime で設定
    double lapTime; // タイムアタックの開始から現在までの経過時間
    double lastLapTime;
    int totalLength; // 問題の総文字数
    int missed; // ミスタイプ累積数
    int skipped; // スキップした問題数
    String[] kuku;
    String kukuFilename;
    Score[] score;

    JPanel buttonPanel;
    JButton button[];

    /**
     * Holds one mode's top-ten ranking, kept in descending order both in memory and in its file.
     */
    class Score {
        int mode;
        String filename; // score[mode].txt
        int currentRank;
        String[] stringScores;
        int[] scores;
        int rankMaxNumber = 10;

        Score(int mode) {
            this.mode = mode;
            this.filename = myModulePath + "score" + mode + ".txt";
            initializeScore();
        }

        /**
         * Ranks the file does not supply stay 0, and lines past the tenth are ignored; each line
         * read must parse as an int.
         */
        public void initializeScore() {
            this.stringScores = fileReadArray(this.filename);
            this.scores = new int[rankMaxNumber];
            for (int i = 0; i < rankMaxNumber; i++) {
                this.scores[i] = 0;
            }
            for (int i = 0; i < this.stringScores.length && i < rankMaxNumber; i++) {
                this.scores[i] = Integer.parseInt(this.stringScores[i]);
            }
            // 保存時に全順位を書き込めるよう，短いファイルでも配列を順位数まで広げる
            if (this.stringScores.length < rankMaxNumber) {
                this.stringScores = Arrays.copyOf(this.stringScores, rankMaxNumber);
            }
        }

        /**
         * Every slot is rewritten from `scores`, so the null padding added by `initializeScore` is
         * never what gets written.
         */
        public void saveScore() { // ランキング scrores をテキストファイルに保存する
            for (int i = 0; i < rankMaxNumber; i++) {
                stringScores[i] = Integer.toString(this.scores[i]);
            }
            fileWriteArray(filename, stringScores, rankMaxNumber);// これは終了時に呼ぶ
        }

        /**
         * A new score goes in front of the first entry it strictly beats, so it lands below any
         * equal scores. For example, with scores 50,40,30,… a new 45 returns rank 1: 40 and
         * everything after it move down one place, and the last entry is dropped. A return value
         * of `rankMaxNumber` means the score did not place, and `drawScores` then highlights no
         * row.
         */
        public int addScoreToRank(int newScore) {
            int rank = rankMaxNumber;
            for (int j = 0; j < this.rankMaxNumber; j++) // ここでは降順にランキングを並べ替える
                if (newScore > this.scores[j]) {
                    rank = j;
                    break;
                }
            if (rank == rankMaxNumber)
                return rank;
            for (int j = this.rankMaxNumber - 1; j > rank; j--) {
                this.scores[j] = this.scores[j - 1];
            }
            this.scores[rank] = newScore;
            return rank;
        }

        /**
         * Resets the ranking to 10,9,…,1 in memory and on disk.
         */
        public void initializeScorefile() {
            for (int i = 0; i < rankMaxNumber; i++) {
                scores[i] = 10 - i;
                stringScores[i] = Integer.toString(scores[i]);
            }
            fileWriteArray(filename, stringScores, rankMaxNumber);
        }
    }

    int selectedMode = 0;
    /**
     * Array indices are the mode numbers (0-5) used by `selectedMode`, `createSeed`, `score[]` and
     * the label arrays.
     */
    String buttonNames[] = { "+(1-10)", "+(1-100)", "-(1-10)", "-(1-100)", "*(1-9)", "/(1-9)" };
    String question[] = { "+", "+", "-", "-", "*", "/" };;
    int buttonNumber = buttonNames.length;;

    public TypingCalculation() {
        setModuleID(20003);
        setCategoryID(9);
        setUseMode(1);
        setToolType(1);
    }

    public void initializePanel() {
        buttonPanel = new JPanel(new GridLayout(1, buttonNumber));
        buttonPanel.setBackground(Color.yellow);
        add(buttonPanel, BorderLayout.SOUTH);
        button = new JButton[buttonNumber];

        for (int i = 0; i < buttonNumber; i++) {
            if (isMenuInJapanese()) {
                button[i] = new JButton(inJapanese[i]);
            } else {
                button[i] = new JButton(buttonNames[i]);
            }
            button[i].addActionListener(this);
            buttonPanel.add(button[i]);
        }
        addKeyListener(this);

        // 計算の答えは 以下のように与えられる
        answers = new String[1000];
        for (int i = 0; i < 1000; i++) {
            answers[i] = String.valueOf(i);
        }
        score = new Score[buttonNumber];
        for (int i = 0; i < buttonNumber; i++) {
            score[i] = new Score(i);
        }
        this.kukuFilename = myModulePath + "Japanesekuku.txt";
        this.kuku = fileReadArray(this.kukuFilename);

    }

    public void initializeData() {
        result = false;
        typing = false;
        maxQuestion = 10;
        seed = new int[maxQuestion];
        seedA = new int[maxQuestion];
        seedB = new int[maxQuestion];
    }

    /**
     * Operation codes: 0 repaints, 1 starts a set, 2 skips the current question, 3 stops the set
     * without scoring, and 4 resets every mode's score file.
     */
    public void displayOperations(int operation) {
        switch (operation) {

            case 0:
                repaint();
                break;
            case 1:
                requestFocus();
                startTyping();
                repaint();
                break;
            case 2:
                if (!typing)
                    return;
                skipped++;
                // A skipped answer's characters are removed from `totalLength`, so they do not
                // count toward speed or score.
                totalLength -= answers[seed[questionNumber]].length();
                requestFocus();
                if (questionNumber >= maxQuestion)
                    return;
                // Filling `inputWord` with the full answer makes `nextTyping` move it into
                // `lastInputWord`, so the skipped answer still appears in gray.
                inputWord = answers[seed[questionNumber]];
                nextTyping();
                // This check must come before the `charAt` below, because `seed[maxQuestion]` is
                // one past the end of the array.
                if (questionNumber == maxQuestion) {
                    endTyping();
                    return;
                }
                nextChar = answers[seed[questionNumber]].charAt(0);
                repaint();
                break;
            case 3:
                typing = false;
                for (int i = 0; i < buttonNumber; i++) {
                    button[i].setEnabled(true);
                }
                repaint();
                break;
            case 4:
                for (int i = 0; i < buttonNumber; i++) {
                    score[i].initializeScorefile();
                }
                repaint();
                break;
            default:
                break;
        }
    }

    public void setStartTime() {
        startTime = System.nanoTime();
    }

    /**
     * Returns the time in seconds since `setStartTime`, not since the previous call. Both
     * `nextTyping` and `endTyping` therefore report time measured from the start of the set.
     */
    public double getDiffTime() {
        endTime = System.nanoTime();
        return (double) (endTime - startTime) / 1000000000;
    }

    /**
     * Swaps the element at `index` between two parallel arrays.
     */
    public void exchange(int i[], int j[], int index) {
        int temp;

        temp = i[index];
        i[index] = j[index];
        j[index] = temp;
    }

    public void createSeed() { // 問題のもと seed[], SeedA[], SeedB[] をランダム生成
        // Operand upper bounds for each mode. Both operands are drawn uniformly from 1 to the
        // bound.
        int seed1maxs[] = { 10, 100, 10, 100, 9, 9 };
        int seed2maxs[] = { 10, 100, 10, 100, 9, 9 };

        this.seed1max = seed1maxs[selectedMode];
        this.seed2max = seed2maxs[selectedMode];

        totalLength = 0;
        for (int i = 0; i < maxQuestion; i++) {
            switch (selectedMode) {
                case 0:
                case 1: // +
                    seedA[i] = (int) (Math.random() * this.seed1max) + 1; // (int) を忘れずに!!!
                    seedB[i] = (int) (Math.random() * this.seed2max) + 1;
                    seed[i] = seedA[i] + seedB[i];
                    break;
                case 2:
                case 3: // -
                    seedA[i] = (int) (Math.random() * this.seed1max) + 1; // (int) を忘れずに!!!
                    seedB[i] = (int) (Math.random() * this.seed2max) + 1;
                    // Putting the larger operand first keeps the answer non-negative. For example,
                    // a draw of 3 and 7 becomes 7 - 3 = 4.
                    if (seedA[i] < seedB[i])
                        exchange(seedA, seedB, i);
                    seed[i] = seedA[i] - seedB[i];
                    break;
                case 4:
                case 5: // *
                    seedA[i] = (int) (Math.random() * this.seed1max) + 1; // (int) を忘れずに!!!
                    seedB[i] = (int) (Math.random() * this.seed2max) + 1;
                    seed[i] = seedA[i] * seedB[i];
                    // Division is built from a product: with A=3 and B=4, seed becomes 12, and the
                    // swap makes the question "12 / 4" and the answer 3. Every quotient is
                    // therefore a whole number from 1 to 9.
                    if (selectedMode == 5)
                        exchange(seedA, seed, i);

                    break;
                default:
                    break;
            }
            // `totalLength` counts answer characters only, which is the basis for the speed and
            // score.
            totalLength += answers[seed[i]].length();
        }
    }

    /**
     * Shows the typed prefix followed by '*' for each untyped character; for example, typed "1"
     * with answer "12" gives "1*". Spaces in the answer are kept in place.
     */
    public String createQuestionWord(String typed, String answer) {
        String masked = typed;
        for (int i = typed.length(); i < answer.length(); i++) { // 未入力部分を answer の長さまでマスクする
            if (answer.charAt(i) == ' ') { // answer の空白文字はそのまま残す
                masked += " ";
            } else {
                masked += "*";
            }
        }
        return masked;
    }

    // タイプ中/終了に応じて描画方法を切り替えるために2つのフラグを切り替える
    public void startTyping() {
        typing = true;
        result = false;
        // 開始ボタンを無効化
        for (int i = 0; i < buttonNumber; i++) {
            button[i].setEnabled(false);
        }
        createSeed();
        questionNumber = 0;
        missed = 0;
        skipped = 0;
        inputWord = "";
        lastInputWord = "";
        // The first expected character must be set here, because `keyTyped` compares each key
        // against `nextChar`.
        nextChar = answers[seed[0]].charAt(0);
        setStartTime();
        lapTime = lastLapTime = startTime;
    }

    // 1問終わったので次の問題へ
    public void nextTyping() {
        // `inputWord` must be reset before `keyTyped` reads `charAt(inputWord.length())`, so that
        // the next question starts at its first character.
        lastInputWord = inputWord;
        inputWord = "";
        questionNumber++;
        setMainFocusDouble(this.getDiffTime());
        repaintOthersByFocus();
    }

    // すべての問題が終わったので結果表示
    public void endTyping() {
        // `lapTime` becomes the whole set's duration in seconds.
        lapTime = getDiffTime();
        writeActionLog("Typing ResultTime = " + lapTime);
        typing = false;
        result = true;
        // 開始ボタンを有効化
        for (int i = 0; i < buttonNumber; i++) {
            button[i].setEnabled(true);
        }

        // 今回のスコアを保存
        score[selectedMode].currentRank = score[selectedMode]
                .addScoreToRank((int) (totalLength * 60 / lapTime - missed));
        score[selectedMode].saveScore();
        repaint();
    }

    public void drawBackground(Graphics2D g) {
        g.setColor(new Color(0, 128, 255));
        g.fillRect(0, 0, sizeX, sizeY);
        g.setFont(new Font(text.getFontName(), Font.BOLD, 40));
        g.setColor(Color.yellow);
        if (isMenuInJapanese()) {
            // The x position is always computed from the English label's length, even when the
            // Japanese label is drawn.
            g.drawString(inJapanese[selectedMode], sizeX / 2 - buttonNames[selectedMode].length() * 40 / 2, 50);
        } else {
            g.drawString(buttonNames[selectedMode], sizeX / 2 - buttonNames[selectedMode].length() * 40 / 2,
                    50);
        }
        Image im = new ImageIcon(myModulePath + "tet1208moto.gif").getImage();
        if (typing) {
            g.setColor(Color.white);
            g.drawLine(20, sizeY / 2, sizeX - 20, sizeY / 2);
        }
        g.drawImage(im, sizeX / 4, sizeY / 2 + sizeY / 4, sizeX / 4, sizeY / 4, this);
    }

    public void drawQuestion(Graphics g) {
        g.setFont(new Font(text.getFontName(), Font.BOLD, 80));
        g.setColor(Color.yellow);
        String buttonname;
        int buttonname_shift;
        if (isMenuInJapanese()) {
            // The operator label is looked up at `buttonNumber + selectedMode`, which follows the
            // six button labels in the same array.
            buttonname = "" + seedA[questionNumber] + " " + inJapanese[buttonNumber + selectedMode] + " "
                    + seedB[questionNumber];
        } else {
            buttonname = "" + seedA[questionNumber] + " " + question[selectedMode] + " " + seedB[questionNumber];
        }
        // The offset is computed before the multiplication text is appended, so only the
        // expression itself is centred.
        buttonname_shift = (sizeX / 2 - 80 * buttonname.length() / 2);
        if (selectedMode == 4)
            buttonname += "     " + kuku[(seedA[questionNumber] - 1) * 9 + (seedB[questionNumber] - 1)];
        g.drawString(buttonname, buttonname_shift, sizeY / 4);
        g.setFont(new Font(text.getFontName(), Font.BOLD, 40));
        g.setColor(Color.white);
        g.drawString(createQuestionWord(inputWord, answers[seed[questionNumber]]), 20, sizeY / 2);
    }

    public void drawInputKeywords(Graphics g) {
        g.setFont(new Font(text.getFontName(), Font.BOLD, 40));
        g.setColor(Color.yellow);
        // This is drawn at the same spot as the masked answer from `drawQuestion`, so the yellow
        // typed prefix covers the start of the mask.
        g.drawString(inputWord, 20, sizeY / 2);
        g.setColor(Color.gray);
        g.drawString(lastInputWord, 20, 3 * sizeY / 4);
        g.drawString(" " + nextChar, 0, 30);// ミスタイプチェックのために打つべき文字を表示
    }

    public void drawTime(Graphics g) {
        g.setFont(new Font(text.getFontName(), Font.BOLD, 30));
        g.setColor(Color.yellow);
        g.drawString("SCORE = " + (int) (totalLength * 60 / lapTime - missed) + "[points]", 20, sizeY / 8);
        g.setColor(Color.green);
        g.drawString("Speed = " + String.format("%.2f", ((double) totalLength * 60 / lapTime)) + "[chars/min]", 20,
                sizeY / 4);
        g.drawString("Missed = " + missed + "[times]", 20, 3 * sizeY / 8);
        g.drawString("Words = " + totalLength + "[words]", 20, sizeY / 2);
        g.drawString("Time = " + String.format("%.2f", lapTime) + "[sec]", 20, 5 * sizeY / 8);
    }

    public void drawScores(Graphics g) {
        g.setFont(new Font(text.getFontName(), Font.BOLD, 30));
        g.setColor(Color.white);
        for (int i = 0; i < score[selectedMode].rankMaxNumber; i++)
            if (i != score[selectedMode].currentRank)
                g.drawString(String.format("%2d : %6d", i + 1, score[selectedMode].scores[i]), sizeX - 300,
                        sizeY * (i + 1) / 11);
            else {
                g.setColor(Color.yellow);
                g.drawString(String.format("%2d : %6d", i + 1, score[selectedMode].scores[i]), sizeX - 300,
                        sizeY * (i + 1) / 11);
                g.setColor(Color.white);
            }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        this.getPanelSize();
        drawBackground(g2);
        // `result` and `typing` are never both true, since each start or end of a set sets one and
        // clears the other. As a result, only one of these views is drawn at a time.
        if (typing) {
            drawQuestion(g);
            drawInputKeywords(g);
        }
        if (result) {
            drawTime(g);
            drawScores(g);
        }
    }

    /**
     * Calls `paintComponent` directly, so the full background is redrawn on every update.
     */
    public void update(Graphics g) {
        paintComponent(g);
    }

    // ==== KeyListener ====
    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
        if (!typing)
            return;
        inputChar = e.getKeyChar();
        // A wrong key only increases `missed`. Because `inputWord` does not grow, `nextChar` stays
        // the same and the player must type the correct character.
        if (inputChar != nextChar) { // 不正解なら
            missed++;
            return;
        }
        // 正解であれば
        inputWord += inputChar;
        // もし1問書き終わったなら
        if (answers[seed[questionNumber]].length() == inputWord.length()) {
            nextTyping();
            // もし1セットが終わったなら
            if (questionNumber == maxQuestion) {
                endTyping();
                return;
            }
        }
        nextChar = answers[seed[questionNumber]].charAt(inputWord.length()); // 不正解なら、nextChar を更新しない（というのも、不正解なら、入力文字列は伸びないので inputWord.length() の指す文字は変わらないので）
        repaint();
    }

    // ==== ActionListener ====
    public void actionPerformed(ActionEvent e) {
        writeButtonLog(e);
        for (int i = 0; i < buttonNumber; i++) {
            if (e.getSource() == button[i]) {
                selectedMode = i;
                repaint();
            }
        }
    }

}
