/*
 * Exercises the lessons window (Support), opened from a fresh Control in each test: the stage and
 * task listing, answer checking, clear flags, experience and the mission reward. A clear file
 * holds one 0/1 flag per task line. Tests seed these files through writeClear, open the window
 * with btxx, and read the results back from the file and from control.ex1. tearDown rewrites three
 * stages' flags to zeros, deletes the interpretations the test added, reloads the rest and
 * disposes every window, so no test depends on another's state.
 */
package source;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import source.GameMode.ExpPanel;

public class SupportTest {
	Control control;
	int interpretations;

	void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	File clearFile(String stage) {
		// Stage names starting with the developer prefix resolve under operateForDeveloper and all
		// others under operateForUser; e.g. operateBeginner-1 maps to
		// source/operateForUser/operateBeginner-1_clear.txt below absolutePath.
		String dir = stage.startsWith("developer") ? "operateForDeveloper" : "operateForUser";
		return new File(control.absolutePath + "source" + File.separator + dir + File.separator + stage + "_clear.txt");
	}

	void writeClear(String stage, String flags) {
		FILEIO.TextFileWriteCode(clearFile(stage), flags, "SJIS");
	}

	/**
	 * Collects depth-first in component order, so get(0) in the mission test is the first toggle
	 * button in the window's component tree.
	 */
	List<JToggleButton> toggles(java.awt.Container c) {
		List<JToggleButton> list = new ArrayList<JToggleButton>();
		for (Component k : c.getComponents()) {
			if (k instanceof JToggleButton) {
				list.add((JToggleButton) k);
			} else if (k instanceof java.awt.Container) {
				list.addAll(toggles((java.awt.Container) k));
			}
		}
		return list;
	}

	Support openUserLessons() throws Exception {
		run(() -> control.btxx.doClick());
		return openLessons();
	}

	/**
	 * Returns the first displayable PopUpForSupport and skips disposed ones; finding none fails
	 * the test with an AssertionError.
	 */
	Support openLessons() {
		for (Window w : Window.getWindows()) {
			if (w instanceof PopUpForSupport && w.isDisplayable()) {
				return ((PopUpForSupport) w).support;
			}
		}
		throw new AssertionError("no lessons window");
	}

	@Before
	public void setUp() throws Exception {
		run(() -> control = new Control());
		// Baseline count, so tearDown removes only the interpretations this test added.
		interpretations = control.interpretationNumber;
	}

	@After
	public void tearDown() throws Exception {
		for (String stage : new String[] {"operateBeginner-1", "operateBeginner-2", "operateDocumentPolish"}) {
			writeClear(stage, "0\n0\n0\n");
		}
		run(() -> {
			// Counts down from the highest index, so each deletion removes the current last entry
			// added since setUp.
			for (int i = control.interpretationNumber - 1; i >= interpretations; i--) {
				control.deleteInterpretation(i);
			}
			control.readInterpretation();
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	@Test
	public void stageListsMissionsAndTasksWithClearedOnesMarked() throws Exception {
		writeClear("operateBeginner-1", "1\n0\n0\n");
		Support s = openUserLessons();
		List<String> missions = new ArrayList<String>();
		for (Component c : s.listPanel.getComponents()) {
			if (c instanceof JLabel) {
				missions.add(((JLabel) c).getText());
			}
		}
		assertEquals(2, missions.size());
		assertEquals(s.data.theme[1].goal, missions.get(1));
		assertEquals(3, s.taskButton.length);
		assertEquals(s.data.clear_color, s.taskButton[0].getBackground());
		assertEquals(s.data.base_color, s.taskButton[1].getBackground());
		assertTrue(s.taskButton[1].isEnabled());
		assertFalse("task 3 opens once task 2 is cleared", s.taskButton[2].isEnabled());

		// Switching to stage index 2 rebuilds the task buttons; the test expects task 0 uncleared
		// and task 1 locked there.
		run(() -> s.stageButton[2].doClick());
		assertEquals(2, s.classstage_num);
		assertEquals(s.data.base_color, s.taskButton[0].getBackground());
		assertFalse(s.taskButton[1].isEnabled());
	}

	@Test
	public void rightAnswersAndAskedInterpretationClearTheTask() throws Exception {
		writeClear("operateBeginner-1", "1\n1\n0\n");
		Support s = openUserLessons();
		run(() -> {
			s.taskButton[2].doClick();
			s.answerButton[0][0].doClick();
			s.checkButton.doClick();
		});
		// The right answers alone do not clear task 2; the check also needs a recorded
		// interpretation.
		assertFalse("no interpretation recorded yet", s.data.task[2].clear);
		run(() -> {
			PopUpForInterpretation p = new PopUpForInterpretation(control, "INTERPRETATION");
			p.resultText.setText("段落が三つある");
			p.meaningText.setText("話が三つに分かれる");
			p.importanceButton[2].setSelected(true);
			p.saveButton.doClick();
		});
		// The baseline is taken after the interpretation is saved, so the +30 asserted below comes
		// from the second check alone.
		int exp = control.ex1.exp;
		run(() -> s.checkButton.doClick());
		assertTrue(s.data.task[2].clear);
		assertEquals(s.data.clear_color, s.data.task[2].color);
		assertEquals("1", FILEIO.TextFileAllReadCodeArray(clearFile("operateBeginner-1"))[2]);
		assertEquals(exp + 30, control.ex1.exp);
	}

	@Test
	public void wrongAnswerDoesNotClear() throws Exception {
		writeClear("operateBeginner-1", "1\n0\n0\n");
		Support s = openUserLessons();
		// Checking task 1 without doing it fails; the assertions then expect its flag line
		// unchanged and no experience added.
		run(() -> s.taskButton[1].doClick());
		int exp = control.ex1.exp;
		run(() -> s.checkButton.doClick());
		Select p = control.panel[0];
		assertEquals("the task sets TextInfoApplication in a panel", 40, p.miningIDs[p.selected_module]);
		assertFalse(s.data.task[1].clear);
		assertEquals("0", FILEIO.TextFileAllReadCodeArray(clearFile("operateBeginner-1"))[1]);
		assertEquals(exp, control.ex1.exp);
	}

	@Test
	public void missionTwoIsPaidOnceBothBeginnerStagesAreCleared() throws Exception {
		// mission is a private static field of ExpPanel, so it is read by reflection to be
		// clicked.
		java.lang.reflect.Field f = ExpPanel.class.getDeclaredField("mission");
		f.setAccessible(true);
		JToggleButton mission = (JToggleButton) f.get(null);
		run(() -> {
			control.ex1.readOriginalExpFile();
			mission.doClick();
			// Two clicks return the toggle to its starting state, so the coin baseline is read
			// before the third click, which is expected to pay.
			mission.doClick();
		});
		int coin = control.ex1.coin;
		writeClear("operateBeginner-1", "1\n1\n1\n");
		writeClear("operateBeginner-2", "1\n1\n1\n");
		run(() -> mission.doClick());
		assertEquals(coin + 5000, control.ex1.coin);
		// the Mission window's MISSION FOR USER button opens the user lessons
		for (Window w : Window.getWindows()) {
			if (w.isDisplayable() && w instanceof source.GameMode.PopUpForMission) {
				JToggleButton forUser = toggles((java.awt.Container) w).get(0);
				run(() -> forUser.doClick());
			}
		}
		assertEquals(0, openLessons().classstage_num);
	}
}
