package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import source.GameMode.ExpData;
import source.GameMode.ExpPanel;
import source.TextData.Focus;
import source.TextData.TextData;

/*
 * The main window: the game status bar, a row of buttons that open the program's windows, and
 * below them the panels of mining and visualization modules.
 */
public class Control extends JFrame implements ActionListener {
	// the folder that holds the compiled classes and the resources, ending with a separator
	public String absolutePath;
	public SettingData sp1;
	public ExpData ex1;
	public ExpPanel expPanel;
	public String expFile;
	public TextData text = new TextData();
	public Focus focus = text.focus;
	public ReadModuleData moduleData;
	public ReadModuleData readModuleData;
	public Select[] panel = new Select[0];
	public int panelNumber;
	// the current combination of panels, kept by panelSet: a new text rebuilds it
	public int[] panelMiningIDs, panelVisualizationIDs, panelTextIDs, panelSizeX;
	public InterpretationData[] interpretation = new InterpretationData[0];
	public int interpretationNumber;
	public SelectionAssistData selectionAssistData;
	public Navigation navigationControl = new Navigation(this);
	// true while code changes a button, so that its handler stays quiet
	public boolean autoSet;
	public int characterTutorial;
	public String last_original_file;

	JPanel topPanel = new JPanel(new BorderLayout());
	JPanel buttonPanel = new JPanel(new GridLayout(2, 0));
	JPanel panelArea = new JPanel(new java.awt.GridBagLayout());

	public JButton btLoad;
	public JToggleButton btx;
	public JToggleButton btd3;
	public JToggleButton bt72;
	public JToggleButton bt78;
	public JButton btInterpretation;
	public JToggleButton btInterpretationList;
	public JToggleButton btSetting;
	public JToggleButton btNavigation;
	public JToggleButton btTutorial;
	public AbstractButton btxx;
	public AbstractButton btxxx;
	// the index each button counts under in ExpData.addExpByControlButton
	AbstractButton[] controlButton;
	int[] controlButtonIndex;

	public Control() {
		super("Text Mining");
		absolutePath = findAbsolutePath();
		for (String folder : new String[] {"capture", "interpretation"}) {
			FILEIO.createFolder(absolutePath + folder);
		}
		ACTIONLOG.logFile = new File(absolutePath + "ActionLog.txt");
		sp1 = new SettingData(absolutePath);
		text.control = this;
		moduleData = readModuleData = new ReadModuleData(absolutePath);
		expFile = absolutePath + "source" + File.separator + "GameMode" + File.separator + "expData.txt";
		ex1 = new ExpData(expFile);
		selectionAssistData = new SelectionAssistData(this);
		readInterpretation();

		btLoad = new JButton("LOAD TEXT");
		btx = new JToggleButton("SET ALL MODULES");
		btd3 = new JToggleButton("SHRINK HISTORY");
		bt72 = new JToggleButton("SELECTION ASSIST");
		bt78 = new JToggleButton("KNOWLEDGE CREATION");
		btInterpretation = new JButton("RECORD INTERPRETATION");
		btInterpretationList = new JToggleButton("INTERPRETATION LIST");
		btSetting = new JToggleButton("SETTING");
		btNavigation = new JToggleButton("NAVIGATION");
		btTutorial = new JToggleButton("TUTORIAL");
		btxx = new JButton("SUPPORT FOR USERS");
		btxxx = new JButton("SUPPORT FOR DEVELOPERS");
		controlButton = new AbstractButton[] {btLoad, btx, btd3, bt72, btInterpretation, btInterpretationList,
				btSetting, btNavigation, btTutorial, btxx, btxxx, bt78};
		// ExpData counts 0, 1 as collecting, 3, 7-10 as choosing, 5, 11 as interpreting, 16 as knowledge, 2, 6 as other
		controlButtonIndex = new int[] {0, 1, 2, 3, 11, 5, 6, 7, 8, 9, 10, 16};
		for (AbstractButton b : controlButton) {
			b.addActionListener(this);
			buttonPanel.add(b);
		}
		topPanel.add(buttonPanel, BorderLayout.CENTER);
		if (sp1.gameMode) {
			expPanel = new ExpPanel(this);
			topPanel.add(expPanel, BorderLayout.NORTH);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(topPanel, BorderLayout.NORTH);
		getContentPane().add(panelArea, BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// what was earned or used in the game windows is kept when the program ends
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				ex1.save();
			}
		});
		setSize(1280, 800);
		setVisible(true);
		autoTextLoading(absolutePath + "text" + File.separator + "urashima.txt");
		panelSet(sp1.lastMiningID, sp1.lastVisualizationID, sp1.lastTextID, sp1.lastBalancedPanelSizeX);
	}

	static String findAbsolutePath() {
		try {
			File classes = new File(Control.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return classes.getAbsolutePath() + File.separator;
		} catch (URISyntaxException e) {
			return new File("").getAbsolutePath() + File.separator;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (autoSet) {
			return;
		}
		for (int i = 0; i < controlButton.length; i++) {
			if (e.getSource() == controlButton[i] && ex1 != null) {
				ex1.addExpByControlButton(controlButtonIndex[i]);
				repaintExpPanel();
			}
		}
		ACTIONLOG.writeActionLog("CONTROL*BUTTON*" + getButtonName(e));
		if (e.getSource() == btLoad) {
			JFileChooser chooser = new JFileChooser(absolutePath + "text");
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				autoTextLoading(chooser.getSelectedFile().getAbsolutePath());
			}
		}
		if (e.getSource() == btSetting) {
			openOrCloseSetting();
		}
		if (e.getSource() == btNavigation) {
			openOrCloseNavigation();
		}
		if (e.getSource() == btTutorial) {
			if (btTutorial.isSelected()) {
				openPopForStory();
			} else {
				closePopForStory();
				characterTutorial = 0;
				setCharacterTutorialButton();
			}
		}
		if (e.getSource() == btxx || e.getSource() == btxxx) {
			new PopUpForSupport(this, e.getSource() == btxx ? 0 : 1);
		}
		if (e.getSource() == btx || e.getSource() == bt72 || e.getSource() == btd3) {
			openOrCloseModuleWindow(e);
		}
		if (e.getSource() == btInterpretation || e.getSource() == btInterpretationList || e.getSource() == bt78) {
			openInterpretationWindow(e);
		}
	}

	public String getButtonName(ActionEvent e) {
		return ((AbstractButton) e.getSource()).getText();
	}

	/*---------------- panels ----------------*/
	// rebuilds the panels, side by side with relative widths sizeX; an entry is left out when its
	// mining module is not installed or no visualization for it is (textIDs: one text, all 0)
	public void panelSet(int[] miningIDs, int[] visualizationIDs, int[] textIDs, int[] sizeX) {
		int n = 0;
		int[] kept = new int[miningIDs.length];
		for (int i = 0; i < miningIDs.length; i++) {
			int k = moduleData.findModule(miningIDs[i]);
			if (k >= 0 && moduleData.findVisualizationFor(k, visualizationIDs[i]) >= 0) {
				kept[n++] = i;
			}
		}
		panelMiningIDs = new int[n];
		panelVisualizationIDs = new int[n];
		panelTextIDs = new int[n];
		panelSizeX = new int[n];
		for (int j = 0; j < n; j++) {
			panelMiningIDs[j] = miningIDs[kept[j]];
			panelVisualizationIDs[j] = visualizationIDs[kept[j]];
			panelTextIDs[j] = textIDs[kept[j]];
			panelSizeX[j] = sizeX[kept[j]];
		}
		panelNumber = 0;
		panel = new Select[n];
		panelArea.removeAll();
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.fill = java.awt.GridBagConstraints.BOTH;
		c.weighty = 1;
		for (int j = 0; j < n; j++) {
			panel[j] = new Select(this, j, panelMiningIDs[j], panelVisualizationIDs[j]);
			// no preferred width: the widths share the area by weight alone
			panel[j].setPreferredSize(new java.awt.Dimension(0, 0));
			c.weightx = panelSizeX[j];
			panelArea.add(panel[j], c);
		}
		panelNumber = n;
		panelArea.revalidate();
		panelArea.repaint();
		if (popForSetModule != null && popForSetModule.isDisplayable()) {
			popForSetModule.setMenu();
			popForSetModule.setSize(popForSetModule.getWidth(), 80 + 40 * panelNumber);
		}
	}

	// panel number now shows these modules; outside the tutorial the settings keep the combination
	void rememberPanel(int number, int miningID, int visualizationID) {
		panelMiningIDs[number] = miningID;
		panelVisualizationIDs[number] = visualizationID;
		if (!btTutorial.isSelected()) {
			sp1.lastMiningID = panelMiningIDs.clone();
			sp1.lastVisualizationID = panelVisualizationIDs.clone();
			sp1.lastTextID = panelTextIDs.clone();
			sp1.lastBalancedPanelSizeX = panelSizeX.clone();
			sp1.save();
		}
	}

	public MiningModule getPanel0Mining() {
		return panel[0].miningModule;
	}

	// the focus shows in every panel as its highlight (text.attention)
	public void setDisplayAllByFocus() {
		System.arraycopy(focus.getFocusSegments(), 0, text.attention.getAttentionSegments(), 0, text.segmentNumber);
		System.arraycopy(focus.getFocusSentences(), 0, text.attention.getAttentionSentences(), 0, text.sentenceNumber);
		repaintPanelsByFocus(null);
	}

	public void resetSelectPanelDataByFocusAll() {
		executePanelsByFocus(null);
	}

	// every panel but except redraws its visualization for the new focus (operation 37)
	void repaintPanelsByFocus(Select except) {
		for (int i = 0; i < panelNumber; i++) {
			if (panel[i] != except) {
				panel[i].visualizationModule.displayOperations(37);
			}
		}
	}

	// every panel but except whose mining module follows the focus computes again and redisplays
	void executePanelsByFocus(Select except) {
		for (int i = 0; i < panelNumber; i++) {
			if (panel[i] != except && panel[i].miningModule.focusExecute) {
				panel[i].miningModule.miningOperations(4500);
				panel[i].miningModule.displayOperations(0);
			}
		}
	}

	/*---------------- text ----------------*/
	public void autoTextLoading(String path) {
		PopUpForProcessing pop = new PopUpForProcessing(getX() + getWidth() / 2 - 200, getY() + getHeight() / 2 - 60, 400, 120,
				"TEXT", Color.blue, sp1.inJapanese ? "テキストを解析しています" : "Analysing the text",
				sp1.inJapanese ? "しばらくお待ちください" : "Please wait", "PROCESS");
		// the analysis runs beside the event thread, which meanwhile draws the pop-up (the window
		// takes no input until it ends)
		SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		TextData[] loaded = new TextData[1];
		new Thread(() -> {
			try {
				loaded[0] = new TextData(this, path, p -> SwingUtilities.invokeLater(() -> pop.setPercent(p)));
			} finally {
				SwingUtilities.invokeLater(loop::exit);
			}
		}).start();
		setEnabled(false);
		loop.enter();
		setEnabled(true);
		// the main focus integer outlives the rebuild of the panels on the new text
		loaded[0].focus.mainFocusInteger = focus.mainFocusInteger;
		text = loaded[0];
		focus = text.focus;
		// the new text's focus starts an empty history
		shrinkCondition = new ShrinkData[0];
		PopUpForShrinkInformation p = popForShrinkInformation;
		if (p != null && p.isDisplayable()) {
			p.resetPanel();
			p.undo.setEnabled(false);
			p.redo.setEnabled(false);
			p.invertion.setEnabled(false);
		}
		pop.setPercent(100);
		pop.dispose();
		if (panelNumber > 0) panelSet(panelMiningIDs, panelVisualizationIDs, panelTextIDs, panelSizeX);
	}

	/*---------------- module choice, selection assist, focus history ----------------*/
	PopUpForSetModule popForSetModule;
	PopUpForSelectionAssist popForSelectionAssist;
	PopUpForShrinkInformation popForShrinkInformation;
	ShrinkData[] shrinkCondition = new ShrinkData[0];

	void openOrCloseModuleWindow(ActionEvent e) {
		boolean jp = sp1.inJapanese;
		if (e.getSource() == btx && btx.isSelected()) {
			popForSetModule = new PopUpForSetModule(sp1, getX() + 100, getY() + 120, 640, 80 + 40 * panelNumber, this, 0,
					jp ? "全パネルのモジュール" : "SET ALL MODULES");
			popForSetModule.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		} else if (e.getSource() == btx) {
			popForSetModule.closeInformationWindow();
			popForSetModule.dispose();
		}
		if (e.getSource() == bt72 && bt72.isSelected()) {
			popForSelectionAssist = new PopUpForSelectionAssist(getWidth(), getHeight(), this, jp ? "組み合わせ" : "COMBINATION");
		} else if (e.getSource() == bt72) {
			popForSelectionAssist.dispose();
		}
		if (e.getSource() == btd3 && btd3.isSelected()) {
			popForShrinkInformation = new PopUpForShrinkInformation(getX() + getWidth() - 840, getY() + 120, 820, 240,
					sp1.fontSize, sp1.fontName, jp ? "絞り込みの履歴" : "SHRINK HISTORY", absolutePath, this);
			popForShrinkInformation.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			for (int i = 0; i < text.focus.shrinkStep.size(); i++) {
				reviseShrinkInformation(i, true, false);
			}
			if (text.focus.shrinkStep.size() > 0) {
				reviseShrinkInformation(text.focus.shrinkCount, false, false);
			}
		} else if (e.getSource() == btd3) {
			popForShrinkInformation.dispose();
		}
	}

	// step n of the focus history in its window: new (reviseData; an inversion copies step n-1
	// and inverts it) or recalled; the buttons act only where they can
	public void reviseShrinkInformation(int n, boolean added, boolean invertion) {
		PopUpForShrinkInformation p = popForShrinkInformation;
		if (p == null || !p.isDisplayable()) {
			return;
		}
		if (shrinkCondition.length <= n) {
			shrinkCondition = Arrays.copyOf(shrinkCondition, n + 10);
		}
		Focus.ShrinkStep s = text.focus.shrinkStep.get(n);
		if (added && invertion) {
			ShrinkData d = shrinkCondition[n - 1];
			shrinkCondition[n] = new ShrinkData(d.toolName, d.condition, d.objectWord, d.example, d.shrunkNumber,
					d.originalFocusSegments);
			p.reviseInvertionData(s.count, shrinkCondition, n);
		} else if (added) {
			p.reviseData(s.tool, s.statement, s.type, s.kind, s.count, s.total, shrinkCondition, n);
		} else {
			p.recallData(shrinkCondition, n);
		}
		p.undo.setEnabled(text.focus.shrinkCount > 0);
		p.redo.setEnabled(text.focus.shrinkCount < text.focus.shrinkCurrentMax);
		p.invertion.setEnabled(true);
	}

	// the user chose the modules of these panels: each counts in the game data
	void countModuleChoice(Select... chosen) {
		for (Select s : chosen) {
			ex1.addExpBySelectedModule(s.miningIDs[s.selected_module], s.visualizationIDs[s.pair_visu[s.selected_module]]);
		}
		repaintExpPanel();
	}

	// the game status bar shows the figures ex1 holds now
	public void repaintExpPanel() {
		if (expPanel != null) {
			expPanel.repaint();
		}
	}

	// the current panels: mining IDs, visualization IDs, text IDs, widths
	int[][] getPanelCombination() {
		return new int[][] {panelMiningIDs.clone(), panelVisualizationIDs.clone(), panelTextIDs.clone(), panelSizeX.clone()};
	}

	// the installed visualizations that mining module miningID pairs with
	int[] pairingVisualizationIDs(int miningID) {
		return Arrays.stream(moduleData.pairingVisualizationIDs[moduleData.findModule(miningID)])
				.filter(v -> moduleData.findVisualizationModule(v) >= 0).toArray();
	}

	// a module's name in the menu language (its ID when it is not installed)
	public String moduleName(int id, boolean visualization) {
		ReadModuleData md = moduleData;
		int i = visualization ? md.findVisualizationModule(id) : md.findModule(id);
		if (i < 0) {
			return "" + id;
		}
		if (visualization) {
			return (sp1.inJapanese ? md.visualizationModuleNamesInJapanese : md.visu_module_names)[i];
		}
		return (sp1.inJapanese ? md.miningModuleNamesInJapanese : md.module_names)[i];
	}

	// a module's picture, image.png in its folder, 160 px wide
	ImageIcon moduleIcon(int id, boolean visualization) {
		String folder = visualization ? ReadModuleData.VISUALIZATION + File.separator + moduleData.visu_module_names[moduleData.findVisualizationModule(id)]
				: ReadModuleData.MINING + File.separator + moduleData.module_names[moduleData.findModule(id)];
		ImageIcon icon = new ImageIcon(absolutePath + "module" + File.separator + folder + File.separator + "image.png");
		return new ImageIcon(icon.getImage().getScaledInstance(160, -1, Image.SCALE_SMOOTH));
	}

	// a picture of the panels as they are shown
	BufferedImage paintPanels() {
		BufferedImage image = new BufferedImage(panelArea.getWidth(), panelArea.getHeight(), BufferedImage.TYPE_INT_RGB);
		panelArea.paint(image.getGraphics());
		return image;
	}

	// appends the current combination to capture/panelInformation and pictures the panels
	public void savePanelInformation() {
		int[][] c = getPanelCombination();
		String s = "panelNumber=" + panelNumber + "\n";
		for (int i = 0; i < panelNumber; i++) {
			s += c[0][i] + " " + c[1][i] + " " + c[2][i] + "\n";
		}
		s += "#Panel Balance\n";
		for (int i = 0; i < panelNumber; i++) {
			s += c[3][i] + " ";
		}
		File file = new File(absolutePath + "capture" + File.separator + "panelInformation");
		FILEIO.TextFileWriteCode(file, FILEIO.TextFileAllReadCode(file) + s + "\n", "SJIS");
		try {
			ImageIO.write(paintPanels(), "png", new File(absolutePath + "capture" + File.separator + "Capture"
					+ selectionAssistData.selectionNumber + ".png"));
		} catch (IOException ex) {
			System.out.println("writing ERROR in savePanelInformation");
		}
		ACTIONLOG.writeActionLog("CAPTURE*" + selectionAssistData.selectionNumber);
		selectionAssistData.dataRead();
		selectionAssistData.readIcon();
		selectionAssistData.countNumber();
		if (popForSelectionAssist != null && popForSelectionAssist.isDisplayable()) {
			popForSelectionAssist.reConstruction();
		}
	}

	/*---------------- interpretations ----------------*/
	PopUpForInterpretationList popForInterpretationList;
	PopUpForKnowledgeCreation popForKnowledgeCreation;

	// the windows of btInterpretation, btInterpretationList and bt78, titled by the button
	void openInterpretationWindow(ActionEvent e) {
		if (e.getSource() == btInterpretation) {
			new PopUpForInterpretation(this, getButtonName(e));
		} else if (e.getSource() == btInterpretationList) {
			if (btInterpretationList.isSelected()) {
				popForInterpretationList = new PopUpForInterpretationList(getX() + 50, getY() + 50, 1100, 600, this, getButtonName(e));
			} else {
				closePopForInterpretationList();
			}
		} else if (!bt78.isSelected()) {
			closePopForKnowledgeCreation();
		} else if (interpretationNumber == 0) {
			// the window needs at least one interpretation
			bt78.setSelected(false);
		} else {
			popForKnowledgeCreation = new PopUpForKnowledgeCreation(getX() + 100, getY() + 50, 1080, getHeight() - 50, this,
					getButtonName(e), new File(text.sourceFilename).getName());
			popForKnowledgeCreation.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
	}

	public void readInterpretation() {
		interpretation = InterpretationData.readAll(absolutePath + "interpretation" + File.separator);
		interpretationNumber = interpretation.length;
	}

	// removes the files of interpretation index; readInterpretation() reads the rest again
	public void deleteInterpretation(int index) {
		InterpretationData.delete(absolutePath + "interpretation" + File.separator, index, interpretationNumber);
	}

	public void closePopForInterpretationList() {
		if (popForInterpretationList != null) {
			popForInterpretationList.dispose();
			popForInterpretationList = null;
		}
		btInterpretationList.setSelected(false);
	}

	/*---------------- knowledge creation ----------------*/
	public void closePopForKnowledgeCreation() {
		if (popForKnowledgeCreation != null) {
			popForKnowledgeCreation.dispose();
			popForKnowledgeCreation = null;
		}
		bt78.setSelected(false);
	}

	/*---------------- settings and navigation ----------------*/
	PopUpForSetting popForSetting;
	PopUpForNavigation popForNavigation;

	void openOrCloseSetting() {
		if (btSetting.isSelected()) {
			popForSetting = new PopUpForSetting(sp1, getX() + 100, getY() + 100, 420, 300, this, "SETTING");
		} else {
			popForSetting.settingPanel.closeWindow();
		}
	}

	void openOrCloseNavigation() {
		if (btNavigation.isSelected()) {
			popForNavigation = new PopUpForNavigation(this, getX() + getWidth() - 420, getY() + 100, 400, 160,
					navigationControl);
		} else {
			popForNavigation.navigationPanel.closeWindow();
		}
	}

	/*---------------- tutorial ----------------*/
	// the story menu page shown, and the assisting character (while characterTutorial == 1)
	source.Tutorial.PopUpForStory popForStory;
	source.Tutorial.PopUpForAssist popForAssist;

	public void openPopForStory() {
		StoryControl.PopPanel(this, 1);
		characterTutorial = 1;
		setCharacterTutorialButton();
	}

	// closes the story menu, the chapter lists and the running scene
	public void closePopForStory() {
		if (popForStory != null) {
			popForStory.dispose();
		}
		StoryControl.CloseAllSmallChapterWindow();
	}

	// btTutorial follows characterTutorial; the character is (re)built with StoryControl's face
	public void setCharacterTutorialButton() {
		autoSet = true;
		btTutorial.setSelected(characterTutorial == 1);
		autoSet = false;
		if (popForAssist != null) {
			popForAssist.closeWindow();
			popForAssist.dispose();
			popForAssist = null;
		}
		if (characterTutorial == 1) {
			popForAssist = new source.Tutorial.PopUpForAssist(StoryControl.charaX, StoryControl.charaY, 120, 160, true, this, StoryControl.face);
		}
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new Control();
			}
		});
	}
}
