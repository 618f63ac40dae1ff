package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URISyntaxException;

import javax.swing.AbstractButton;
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

	public void setDisplayAllByFocus() {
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
		text = new TextData(this, path);
		focus = text.focus;
		pop.setPercent(100);
		pop.dispose();
		if (panelNumber > 0) panelSet(panelMiningIDs, panelVisualizationIDs, panelTextIDs, panelSizeX);
	}

	/*---------------- selection assist ----------------*/
	public void savePanelInformation() {
	}

	/*---------------- interpretations ----------------*/
	public void readInterpretation() {
	}

	public void deleteInterpretation(int index) {
	}

	public void closePopForInterpretationList() {
	}

	/*---------------- knowledge creation ----------------*/
	public void closePopForKnowledgeCreation() {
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
