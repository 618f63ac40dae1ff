/*
 * Lays out stage buttons and reset at the top, a scrolling list of missions and tasks at the left,
 * and the opened task in the centre. Every button is routed through actionPerformed. State lives
 * in data (the stage's MakeSupportTaskData, replaced by each openStage), currentTask and page.
 * openStage resets to no task, openTask reads the task's details and sets its first page, and
 * showTask and showPage redraw from these fields. Each question's choice is kept in que_ans[q][2]
 * as "T" or "F", which checkTask compares with que_ans[q][1]. showList recomputes locks every time
 * it runs, so clearing a task unlocks its dependents on the next redraw.
 */
package source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/*
 * Lessons for users (ver 0: source/operateForUser/, files operate<stage>) and for developers
 * (ver 1: source/operateForDeveloper/, files developer<stage>). The user picks a stage; its
 * missions and tasks come from MakeSupportTaskData. A task is locked until the task whose number
 * its <open> field names is cleared (0: open from the start). An opened task shows its pages and
 * T/F questions and sets the tool it assigns in a panel; it is cleared when every answer is right
 * and, where it has an RMI line, an interpretation recorded since it was opened matches.
 */
public class Support extends JPanel implements ActionListener {
	/**
	 * Stage names, indexed by classstage_num; the selected name is also the figure subfolder.
	 */
	public String[] classstage;
	public int classstage_num;
	public int ver;

	Control control;
	PopUpForSupport popUp;
	MakeSupportTaskData data;
	/**
	 * Lines of JapaneseSupport.txt, picked by index through label(i, english).
	 */
	String[] inJapanese;
	Font font;

	JToggleButton[] stageButton;
	JButton resetButton;
	JPanel listPanel = new JPanel();
	/**
	 * Starts empty so the button loops in actionPerformed have nothing to scan before showList
	 * fills the array.
	 */
	JButton[] taskButton = new JButton[0];

	// the opened task
	int currentTask = -1;
	/**
	 * Pages count from 1, or stay 0 when a task has no pages.
	 */
	int page;
	/**
	 * The value of control.interpretationNumber when the task opened; checkTask only looks at
	 * later entries.
	 */
	int interpretationStart;
	JLabel titleLabel = new JLabel();
	JTextArea pageText = new JTextArea();
	JPanel figurePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JButton prevButton, nextButton, checkButton;
	JLabel pageLabel = new JLabel();
	JPanel questionPanel = new JPanel(new GridLayout(0, 1));
	/**
	 * Entry [q][0] is the T button of question q and [q][1] the F button.
	 */
	JRadioButton[][] answerButton = new JRadioButton[0][];
	JLabel message = new JLabel(" ");

	public Support(Control control, PopUpForSupport popUp, int ver) {
		super(new BorderLayout());
		this.control = control;
		this.popUp = popUp;
		this.ver = ver;
		// ver 0 has three stages; any other value has one.
		classstage = ver == 0 ? new String[] {"Beginner-1", "Beginner-2", "DocumentPolish"} : new String[] {"beginner"};
		inJapanese = FILEIO.TextFileAllReadCodeArray(new File(control.absolutePath + "source" + File.separator
				+ "japaneseText" + File.separator + "JapaneseSupport.txt"));
		// The font is taken from the settings once, when the panel is built.
		font = new Font(control.sp1.fontName, Font.PLAIN, control.sp1.fontSize);

		JPanel stagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ButtonGroup group = new ButtonGroup();
		stageButton = new JToggleButton[classstage.length];
		for (int i = 0; i < classstage.length; i++) {
			stageButton[i] = new JToggleButton(classstage[i]);
			group.add(stageButton[i]);
			stagePanel.add(button(stageButton[i]));
		}
		resetButton = new JButton(label(2, "RESET"));
		stagePanel.add(button(resetButton));
		add(stagePanel, BorderLayout.NORTH);

		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
		JScrollPane listScroll = new JScrollPane(listPanel);
		// A width of 320 fixes the list column, and BorderLayout stretches the height.
		listScroll.setPreferredSize(new Dimension(320, 0));
		add(listScroll, BorderLayout.WEST);

		pageText.setEditable(false);
		pageText.setLineWrap(true);
		pageText.setFont(font);
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		JPanel pagePanel = new JPanel(new BorderLayout());
		pagePanel.add(pageText, BorderLayout.CENTER);
		pagePanel.add(figurePanel, BorderLayout.SOUTH);
		JPanel navigation = new JPanel(new FlowLayout(FlowLayout.LEFT));
		prevButton = new JButton(label(4, "PREV"));
		nextButton = new JButton(label(5, "NEXT"));
		checkButton = new JButton(label(6, "CHECK"));
		navigation.add(button(prevButton));
		navigation.add(pageLabel);
		navigation.add(button(nextButton));
		navigation.add(button(checkButton));
		navigation.add(message);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(questionPanel, BorderLayout.CENTER);
		bottom.add(navigation, BorderLayout.SOUTH);
		JPanel taskPanel = new JPanel(new BorderLayout());
		taskPanel.add(titleLabel, BorderLayout.NORTH);
		taskPanel.add(new JScrollPane(pagePanel), BorderLayout.CENTER);
		taskPanel.add(bottom, BorderLayout.SOUTH);
		add(taskPanel, BorderLayout.CENTER);

		// Selecting the toggle from code fires no action event, so the stage is opened explicitly.
		stageButton[0].setSelected(true);
		openStage(0);
	}

	String label(int i, String english) {
		return control.sp1.inJapanese ? inJapanese[i] : english;
	}

	<T extends javax.swing.AbstractButton> T button(T b) {
		b.setFont(font);
		b.addActionListener(this);
		return b;
	}

	// reads the stage's missions, tasks and clear flags
	void openStage(int n) {
		classstage_num = n;
		data = new MakeSupportTaskData(control, this, n, 0, ver == 0 ? "operateForUser" : "operateForDeveloper",
				ver == 0 ? "operate" : "developer");
		data.sendtimeData(n, "STAGE");
		// Task indexes belong to the previous stage's data, so the open task is dropped before
		// redrawing.
		currentTask = -1;
		showTask();
		showList();
	}

	// missions in their colour, each followed by its tasks (level = the mission's level)
	void showList() {
		listPanel.removeAll();
		listPanel.setBackground(data.thema_color);
		// Only tasks whose level matches a mission get a button; the other slots stay null and
		// never match a source.
		taskButton = new JButton[data.task.length];
		for (MakeSupportTaskData.Items theme : data.theme) {
			JLabel l = new JLabel(theme.goal);
			l.setFont(font.deriveFont(Font.BOLD));
			l.setOpaque(true);
			l.setBackground(theme.color);
			listPanel.add(l);
			for (int i = 0; i < data.task.length; i++) {
				MakeSupportTaskData.Items t = data.task[i];
				if (t.level != theme.level) {
					continue;
				}
				// A task is open when its open field is 0 or any task numbered open is cleared,
				// e.g. open=3 unlocks once task 3 is cleared.
				t.canopen = t.open == 0;
				for (MakeSupportTaskData.Items o : data.task) {
					t.canopen |= o.no == t.open && o.clear;
				}
				taskButton[i] = button(new JButton((t.canopen ? "" : label(7, "[LOCKED] ")) + t.no + ". " + t.goal + " (" + t.exp + " EXP)"));
				// The opened task is drawn in click_color, the others in their own colour, which
				// is clear_color once cleared.
				taskButton[i].setBackground(i == currentTask ? data.click_color : t.color);
				taskButton[i].setEnabled(t.canopen);
				listPanel.add(taskButton[i]);
			}
		}
		listPanel.revalidate();
		listPanel.repaint();
	}

	// opens a task: reads its pages, sets its tool and notes where new interpretations begin
	void openTask(int i) {
		currentTask = i;
		MakeSupportTaskData.Items t = data.task[i];
		// The task's pages, figures and questions are read here, before page and showTask use
		// them.
		data.read_task_details(i);
		t.click_num++;
		// Taking this snapshot here means only interpretations recorded after opening the task can
		// clear it.
		interpretationStart = control.interpretationNumber;
		data.sendtimeData(classstage_num, "TASK*" + t.no + "*" + t.click_num);
		// The tool is set only when both names are found in the installed lists; it fills a single
		// panel with text 0 and size 1.
		if (t.AssignMiningname != null) {
			int m = Arrays.asList(control.moduleData.module_names).indexOf(t.AssignMiningname);
			int v = Arrays.asList(control.moduleData.visu_module_names).indexOf(t.AssignVisualizationname);
			if (m >= 0 && v >= 0) {
				control.panelSet(new int[] {control.moduleData.moduleIDs[m]},
						new int[] {control.moduleData.visualizationModuleIDs[v]}, new int[] {0}, new int[] {1});
			}
		}
		// Gives page 1 normally, or 0 when max_page is 0.
		page = Math.min(1, t.max_page);
		showTask();
		showList();
	}

	// the current page's text and figures, and the task's questions
	void showTask() {
		boolean open = currentTask >= 0;
		prevButton.setEnabled(open);
		nextButton.setEnabled(open);
		checkButton.setEnabled(open);
		message.setText(" ");
		questionPanel.removeAll();
		if (!open) {
			titleLabel.setText(label(12, "Choose a task from the list."));
			pageText.setText("");
			figurePanel.removeAll();
			pageLabel.setText("");
			return;
		}
		MakeSupportTaskData.Items t = data.task[currentTask];
		titleLabel.setText(t.no + ". " + t.goal + (t.clear ? "  " + label(13, "(CLEARED)") : ""));
		// New buttons are made for each task, so old ones never stay in the answer loop.
		answerButton = new JRadioButton[t.max_que][2];
		for (int q = 0; q < t.max_que; q++) {
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JLabel l = new JLabel("Q" + (q + 1) + ". " + t.que_ans[q][0]);
			l.setFont(font);
			row.add(l);
			ButtonGroup group = new ButtonGroup();
			for (int k = 0; k < 2; k++) {
				// Each button starts selected from the stored choice, so reopening a task shows
				// the answers given before.
				answerButton[q][k] = button(new JRadioButton(k == 0 ? "T" : "F", t.que_ans[q][2].equals(k == 0 ? "T" : "F")));
				group.add(answerButton[q][k]);
				row.add(answerButton[q][k]);
			}
			questionPanel.add(row);
		}
		showPage();
	}

	void showPage() {
		MakeSupportTaskData.Items t = data.task[currentTask];
		StringBuilder s = new StringBuilder();
		for (int k = 0; k < t.line_max; k++) {
			// Column 0 of p_str holds the page number and column 1 the text; every line of the
			// current page is joined.
			if (Integer.parseInt(t.p_str[k][0]) == page) {
				s.append(t.p_str[k][1]).append("\n");
			}
		}
		pageText.setText(s.toString());
		pageText.setCaretPosition(0);
		figurePanel.removeAll();
		// Figures are stored in one flat list, so the page's first figure is the sum of page_fig
		// over earlier pages, e.g. page_fig {0, 2, 1} at page 2 starts at fig_name[2].
		int first = 0;
		for (int p = 0; p < page; p++) {
			first += t.page_fig[p];
		}
		for (int f = first; f < first + t.page_fig[page]; f++) {
			figurePanel.add(new JLabel(new ImageIcon(data.file_add + classstage[classstage_num] + File.separator + t.fig_name[f])));
		}
		pageLabel.setText(label(11, "PAGE ") + page + "/" + t.max_page);
		// PREV is disabled on the first page and NEXT on the last, so the page arithmetic in
		// actionPerformed stays in range.
		prevButton.setEnabled(page > Math.min(1, t.max_page));
		nextButton.setEnabled(page < t.max_page);
		revalidate();
		repaint();
	}

	// every answer right and, where asked, a matching interpretation recorded since the task opened
	void checkTask() {
		MakeSupportTaskData.Items t = data.task[currentTask];
		boolean right = true;
		for (int q = 0; q < t.max_que; q++) {
			right &= t.que_ans[q][2].equals(t.que_ans[q][1]);
		}
		// A task without a result_txt needs no interpretation.
		boolean interpreted = t.result_txt == null;
		// Only entries recorded since the task opened are checked, stopping at the first match.
		for (int i = interpretationStart; i < control.interpretationNumber && !interpreted; i++) {
			InterpretationData d = control.interpretation[i];
			// An interpretation matches when result and meaning contain the task's texts with at
			// least the given lengths, and its importance equals the task's unless that is 0.
			interpreted = d.result.contains(t.result_txt) && d.result.length() >= t.result_len
					&& d.meaning.contains(t.meaning_txt) && d.meaning.length() >= t.meaning_len
					&& (t.importance == 0 || d.importance == t.importance);
		}
		data.sendtimeData(classstage_num, "CHECK*" + t.no + "*" + right + "*" + interpreted);
		if (!right || !interpreted) {
			// Wrong answers are reported before a missing interpretation.
			message.setText(!right ? label(9, "Some answers are wrong.") : label(10, "No matching interpretation recorded yet."));
			return;
		}
		// A task already cleared gives no experience a second time.
		if (t.clear) {
			message.setText(label(13, "(CLEARED)"));
			return;
		}
		t.clear = true;
		t.color = data.clear_color;
		// The clear flag is stored so it survives reopening the stage.
		data.preserve_clear_list(classstage_num);
		data.sendtimeData(classstage_num, "CLEAR*" + t.no);
		control.ex1.addExp(t.exp);
		control.repaintExpPanel();
		showList();
		message.setText(label(8, "CLEARED! EXP +") + t.exp);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		ACTIONLOG.writeActionLog("SUPPORT*BUTTON*" + ((javax.swing.AbstractButton) source).getText());
		// Stage buttons are never in the other arrays, so scanning on without returning changes
		// nothing.
		for (int i = 0; i < stageButton.length; i++) {
			if (source == stageButton[i]) {
				openStage(i);
			}
		}
		for (int i = 0; i < taskButton.length; i++) {
			if (source == taskButton[i]) {
				openTask(i);
				return;
			}
		}
		for (int q = 0; q < answerButton.length; q++) {
			for (int k = 0; k < 2; k++) {
				if (source == answerButton[q][k]) {
					// The button text, "T" or "F", is the stored answer.
					data.task[currentTask].que_ans[q][2] = answerButton[q][k].getText();
				}
			}
		}
		if (source == prevButton || source == nextButton) {
			// The end buttons are disabled, so page never leaves 1..max_page by these clicks.
			page += source == nextButton ? 1 : -1;
			showPage();
		}
		if (source == checkButton) {
			checkTask();
		}
		if (source == resetButton && JOptionPane.showConfirmDialog(popUp, label(3, "Reset the clear list of this stage?"),
				classstage[classstage_num], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			data.initializeClearList(classstage_num);
			data.sendtimeData(classstage_num, "RESET");
			// Reopening the stage redraws the list with every lock recomputed from the reset
			// flags.
			openStage(classstage_num);
		}
	}
}
