package source;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;

import source.Tutorial.ImagePanel;
import source.Tutorial.ImagePanel2;
import source.Tutorial.PopUpForChapter;
import source.Tutorial.PopUpForFunnel;
import source.Tutorial.PopUpForMoveCharacter;
import source.Tutorial.PopUpForQuestion;
import source.Tutorial.PopUpForSerif;
import source.Tutorial.PopUpForSquare;
import source.Tutorial.PopUpForStory;
import source.Tutorial.SoundPlay;

/*
 * Runs the tutorial: story menu, chapter lists and the dialogue of one scene.
 *
 * Dialogue files live in source/Tutorial/serif/: <title>_<scene>.txt for the chapters with a
 * scene list (title SL, L, N, A, SL3, L3, N3, A3 and the scene number ChapterPanel passes), and
 * Tool_<module ID>.txt for a scene of the tool chapters (SL2, L2, N2, A2). One line of the file
 * is one line of the scene, counted from 0; its fields are split by '|':
 *   <code>|<text>[|<key>=<value>]...
 * code  what makes the scene go on: 0 a left click on the bubble (a right click goes back);
 *       1 any click on the bubble; else the action nextSerif(code) reports: 6001-6011 the
 *       knowledge creation buttons, 10004001+i button i of TextInfoApplication, 2 (sent by
 *       nothing) the answer of the line's question.
 * text  the words in the bubble; '/' starts a new row.
 * keys  face=normal|smile|sad   the character's face (normal when absent)
 *       question=<a1>/<a2>/<a3>/<a4>/<right answer 1-4>/<line T>/<line F>
 *                              four answers; the right one goes to line T, the others to F
 *       next=<line>            the line that follows this one (else the next in the file)
 *       square=<target>        a red frame round the target
 *       funnel=<target>        a pointer at the target (it goes when the mouse enters it)
 *       moon=<target>          a moon at the target; the mouse on it moves the character across
 *       image=<file>           an image of source/Tutorial/image/ in its own window
 *       sound=<file>           a WAV of source/Tutorial/sound/
 * A target is the text of a button in the main window, or panelN for the N-th panel.
 * Past the last line the scene is cleared (ClearCheck files, exp) and its chapter list reopens.
 * When a scene ends, cleared or left, the text loaded before it (control.last_original_file,
 * which ChapterPanel keeps) is loaded again.
 */
public class StoryControl {
	public static Control control;
	public static int countSubmission;
	public static int[] subMissionNumber = new int[13];
	public static String[][] moduleNameInJapanese = new String[4][0];
	public static int[][] moduleTutorialIndex = new int[4][0];
	public static int SelectMode;
	public static boolean fromModule;
	public static boolean voice;
	public static int actionNumber;

	// where the character stands (the bubbles point there) and its face
	public static int charaX = 1000, charaY = 560;
	public static String face = "normal";

	// the running scene (lines == null when none) and the line shown
	static String[] lines;
	static int chapter, scene, current;
	// pop-ups of the line shown; chapter lists and slides
	static ArrayList<Window> popups = new ArrayList<Window>();
	static ArrayList<Window> windows = new ArrayList<Window>();

	public StoryControl(Control control, String title, int chapter, int scene) {
		StoryControl.control = control;
		StoryControl.chapter = chapter;
		StoryControl.scene = scene;
		String name = chapter % 3 == 2 ? "Tool_" + control.readModuleData.moduleIDs[moduleTutorialIndex[chapter / 3][scene - 1]]
				: title + "_" + scene;
		lines = FILEIO.TextFileAllReadCodeArray(file("serif" + File.separator + name + ".txt"));
		current = -1;
		if (control.characterTutorial != 1) {
			control.characterTutorial = 1;
			control.setCharacterTutorialButton();
		}
	}

	static File file(String name) {
		return new File(control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + name);
	}

	// scenes per chapter from the chapter files; the tool chapters list the installed mining
	// modules of their mode or below that have a dialogue file
	public static void countSubMissionNumber() {
		ReadModuleData r = control.readModuleData;
		countSubmission = 0;
		for (int c = 1; c < 13; c++) {
			if (c % 3 == 2) {
				int[] index = new int[r.moduleIDs.length];
				int k = 0;
				for (int i = 0; i < r.moduleIDs.length; i++) {
					MiningModule m = (MiningModule) ReadModuleData.create(ReadModuleData.MINING, r.module_names[i]);
					if (m.useMode <= c / 3 && file("serif" + File.separator + "Tool_" + r.moduleIDs[i] + ".txt").exists()) {
						index[k++] = i;
					}
				}
				moduleTutorialIndex[c / 3] = Arrays.copyOf(index, k);
				moduleNameInJapanese[c / 3] = new String[k];
				for (int j = 0; j < k; j++) {
					moduleNameInJapanese[c / 3][j] = r.miningModuleNamesInJapanese[index[j]];
				}
				subMissionNumber[c] = k;
			} else {
				subMissionNumber[c] = FILEIO.TextFileAllReadCodeArray(file("Chapter" + c + ".txt")).length - (c == 1 ? 3 : 2);
			}
			countSubmission += subMissionNumber[c];
		}
	}

	// value of key in the fields of a line, null when absent
	static String value(String[] f, String key) {
		for (int i = 2; i < f.length; i++) {
			if (f[i].startsWith(key + "=")) {
				return f[i].substring(key.length() + 1);
			}
		}
		return null;
	}

	public static boolean SerifControl(int n, boolean forward) {
		if (lines == null) {
			return false;
		}
		if (forward && n == current + 1 && current >= 0) {
			String next = value(lines[current].split("\\|"), "next");
			if (next != null) {
				n = Integer.parseInt(next);
			}
		}
		if (n < 0 || !forward && !lines[n].startsWith("0|")) {
			return false;
		}
		closeAll(popups);
		if (n >= lines.length) {
			clear();
			return true;
		}
		current = n;
		String[] f = lines[n].split("\\|");
		actionNumber = Integer.parseInt(f[0]);
		String newFace = value(f, "face") == null ? "normal" : value(f, "face");
		if (!newFace.equals(face)) {
			face = newFace;
			control.setCharacterTutorialButton();
		}
		String q = value(f, "question");
		if (q != null) {
			String[] a = q.split("/");
			popups.add(new PopUpForQuestion(control, n, a[0], a[1], a[2], a[3], Integer.parseInt(a[4]), Integer.parseInt(a[5]),
					Integer.parseInt(a[6]), true));
		}
		Rectangle r = target(value(f, "square"));
		if (r != null) {
			popups.add(new PopUpForSquare(r.x - 10, r.y - 10, r.width + 20, r.height + 20, control));
		}
		r = target(value(f, "funnel"));
		if (r != null) {
			popups.add(new PopUpForFunnel(r.x + r.width / 2, r.y + r.height / 2, control.absolutePath));
		}
		r = target(value(f, "moon"));
		if (r != null) {
			popups.add(new PopUpForMoveCharacter(r.x, r.y, control.absolutePath));
		}
		if (value(f, "image") != null) {
			ImagePanel2 image = new ImagePanel2(control.absolutePath, value(f, "image"));
			image.setVisible(true);
			popups.add(image);
		}
		if (value(f, "sound") != null) {
			new SoundPlay(control.absolutePath, value(f, "sound"));
		}
		// the bubble last, above the other pop-ups
		showBubble();
		return true;
	}

	// the bubble of the current line beside the character
	static void showBubble() {
		String[] f = lines[current].split("\\|");
		int type = actionNumber == 0 && value(f, "question") == null ? 1 : actionNumber == 1 ? 2 : 3;
		popups.add(new PopUpForSerif(charaX, charaY, 0, 0, true, type == 1 ? current : current - 1, f[1].split("/"), type, control,
				voice, current == lines.length - 1));
	}

	// screen bounds of a button of the main window with that text, or of panelN
	static Rectangle target(String name) {
		if (name == null) {
			return null;
		}
		control.validate();
		Component c = name.startsWith("panel") ? control.panel[Integer.parseInt(name.substring(5))] : find(control.getContentPane(), name);
		return c == null || !c.isShowing() ? null : new Rectangle(c.getLocationOnScreen(), c.getSize());
	}

	static Component find(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText().trim())) {
				return c;
			}
			Component found = c instanceof Container ? find((Container) c, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// the scene is cleared: record it, give exp, reopen the chapter list
	static void clear() {
		int kind = chapter % 3;
		File f = file("serif" + File.separator + new String[] {"ClearCheckMining", "ClearCheckOperation", "ClearCheckTool"}[kind] + ".txt");
		String[] c = FILEIO.TextFileAllReadCodeArray(f);
		int row = kind == 0 ? chapter / 3 - 1 : chapter / 3;
		if (kind == 2) {
			String[] old = c[row].split(",");
			String[] v = Arrays.copyOf(old, Math.max(old.length, scene));
			Arrays.fill(v, old.length, v.length, "0");
			v[scene - 1] = "1";
			c[row] = String.join(",", v);
		} else {
			c[row] = String.valueOf(Math.max(Integer.parseInt(c[row]), kind == 1 ? scene : scene + 1));
		}
		FILEIO.TextFileWriteCode(f, String.join("\n", c) + "\n", "UTF-8");
		control.ex1.addExptutorial(10);
		ACTIONLOG.writeActionLog("TUTORIAL*CLEAR*" + chapter + "*" + scene);
		int cleared = chapter;
		CloseAllSmallChapterWindow();
		PopPanelForChapter(cleared, control);
	}

	public static void nextSerif(int code) {
		if (lines != null && code == actionNumber) {
			SerifControl(current + 1, true);
		}
	}

	public static void PopPanel(Control control, int page) {
		StoryControl.control = control;
		control.popForStory = new PopUpForStory(control.getX() + 80, control.getY() + 120, 420, 420, control, page);
	}

	public static void PopPanelForChapter(int chapter, Control control) {
		StoryControl.control = control;
		windows.add(new PopUpForChapter(control.getX() + 80, control.getY() + 120, 460, 400, control, chapter));
	}

	static void closeAll(ArrayList<Window> list) {
		for (Window w : list) {
			w.dispose();
		}
		list.clear();
	}

	// closes the chapter lists, the slides and the running scene's pop-ups; the scene ends and
	// the text loaded before it comes back
	public static void CloseAllSmallChapterWindow() {
		closeAll(windows);
		closeAll(popups);
		boolean sceneEnds = lines != null;
		lines = null;
		actionNumber = 0;
		if (sceneEnds && control.last_original_file != null && !control.last_original_file.equals(control.text.sourceFilename)) {
			control.autoTextLoading(control.last_original_file);
		}
	}

	public static void ImagePop(Control control, int n) {
		ImagePanel image = new ImagePanel(control, n);
		image.setVisible(true);
		windows.add(image);
	}

	public static void CharaStanding(int x, int y) {
		charaX = x;
		charaY = y;
	}

	// moves the character across to the other side of the main window; the bubble follows
	public static void characterMoveReverse() {
		Window chara = control.popForAssist;
		if (chara == null || lines == null) {
			return;
		}
		chara.setLocation(control.getX() * 2 + control.getWidth() - chara.getWidth() - chara.getX(), chara.getY());
		CharaStanding(chara.getX(), chara.getY());
		for (Window w : popups) {
			if (w instanceof PopUpForSerif) {
				w.dispose();
			}
		}
		popups.removeIf(w -> w instanceof PopUpForSerif);
		showBubble();
	}
}
