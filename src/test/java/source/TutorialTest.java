/*
 * Walks the story tutorial through its windows on one shared Control: opening scenes from the
 * story menu, stepping through lines with synthetic mouse clicks, branching on question answers,
 * recording cleared scenes and restoring the user's own text. StoryControl keeps its state in
 * statics (current, lines, popups, windows). Each test therefore starts from reset(), which closes
 * the story popup, zeroes characterTutorial and rewrites the three clear-check files to four zero
 * flags. Helpers find the first displayable window of a type, press a button found by its text,
 * and click a window's content pane.
 */
package source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import source.Tutorial.PopUpForAssist;
import source.Tutorial.PopUpForPause;
import source.Tutorial.PopUpForQuestion;
import source.Tutorial.PopUpForSerif;
import source.Tutorial.PopUpForSquare;

public class TutorialTest {
	static Control control;
	static File serif;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> control = new Control());
		serif = new File(control.absolutePath + "source" + File.separator + "Tutorial" + File.separator + "serif");
	}

	@Before
	public void before() throws Exception {
		// reset runs before every test as well as after the class, because the clear-check files
		// and the static story state carry over between tests.
		reset();
	}

	@AfterClass
	public static void reset() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.closePopForStory();
			control.characterTutorial = 0;
			control.setCharacterTutorialButton();
		});
		for (String name : new String[] {"ClearCheckOperation", "ClearCheckTool", "ClearCheckMining"}) {
			write(name, "0\n0\n0\n0\n");
		}
	}

	static void write(String name, String text) {
		FILEIO.TextFileWriteCode(new File(serif, name + ".txt"), text, "UTF-8");
	}

	static <T extends Window> T find(Iterable<? extends Window> windows, Class<T> kind) {
		for (Window w : windows) {
			if (kind.isInstance(w) && w.isDisplayable()) {
				return kind.cast(w);
			}
		}
		return null;
	}

	/**
	 * The component found by its text is cast to AbstractButton, so it has to be a button.
	 */
	static void press(Window w, String text) {
		((AbstractButton) StoryControl.find(((JFrame) w).getContentPane(), text)).doClick();
	}

	static void click(Window w, int button) throws Exception {
		// Sleeps off the event thread first, then dispatches a single MOUSE_CLICKED at (5,5)
		// straight to the content pane with the given button; in the tests below BUTTON1 steps
		// forward and BUTTON3 steps back.
		Thread.sleep(600);
		SwingUtilities.invokeAndWait(() -> {
			Container pane = ((JFrame) w).getContentPane();
			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, button));
		});
	}

	// line 38 of the exp file
	static int tutorialExp() {
		// The value is trimmed before parsing; the finished-scene test expects it to grow by 10.
		return Integer.parseInt(FILEIO.TextFileAllReadCodeArray(new File(control.expFile))[38].trim());
	}

	static PopUpForSerif bubble() {
		return find(StoryControl.popups, PopUpForSerif.class);
	}

	// main window -> story menu -> super light operation -> chapter 1 -> the scene's button
	static void openScene(String scene) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.btTutorial.doClick();
			press(control.popForStory, "操作を学ぶ");
			press(control.popForStory, "スーパーライト");
			press(control.popForStory, "基本の操作");
			// The chapter window is the last one StoryControl added; its first component must
			// already have a width, that is, be laid out, before the scene button is pressed.
			JFrame chapter = (JFrame) StoryControl.windows.get(StoryControl.windows.size() - 1);
			assertTrue(chapter.getContentPane().getComponent(0).getWidth() > 0);
			press(chapter, scene);
		});
	}

	@Test
	public void sceneShowsItsFirstLineAndClicksGoLineByLine() throws Exception {
		openScene("0:メインウィンドウを知ろう");
		assertEquals(0, StoryControl.current);
		assertTrue(bubble().isShowing());
		assertNotNull(control.popForAssist);
		click(bubble(), MouseEvent.BUTTON1);
		assertEquals(1, StoryControl.current);
		assertNotNull(find(StoryControl.popups, PopUpForSquare.class));
		click(bubble(), MouseEvent.BUTTON1);
		assertEquals(2, StoryControl.current);
		click(bubble(), MouseEvent.BUTTON3);
		assertEquals(1, StoryControl.current);
	}

	@Test
	public void bubbleAndCharacterWithATitleBarArePlacedAndSized() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			PopUpForSerif b = new PopUpForSerif(100, 300, 0, 0, false, 0, new String[] {"こんにちは"}, 1, control, false, false);
			// Integer arithmetic: 5*15 = 75, 75/7 = 10, 10*11 = 110, so the one-line bubble is
			// expected to be 110 wide.
			assertEquals(5 * 15 / 7 * 11, b.getWidth());
			b.dispose();
			PopUpForAssist a = new PopUpForAssist(StoryControl.charaX, StoryControl.charaY, 120, 160, false, control, "normal");
			assertEquals(120, a.getWidth());
			a.dispose();
		});
	}

	@Test
	public void waitingLineGoesOnOnlyAfterTextInfoButton2() throws Exception {
		write("ClearCheckOperation", "1\n0\n0\n0\n");
		openScene("1:モジュールのボタンを押そう");
		SwingUtilities.invokeAndWait(() -> StoryControl.SerifControl(2, true));
		click(bubble(), MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> {
			StoryControl.nextSerif(6001);
			control.getPanel0Mining().toggleButton[1].doClick();
		});
		assertEquals(2, StoryControl.current);
		SwingUtilities.invokeAndWait(() -> control.getPanel0Mining().toggleButton[2].doClick());
		assertEquals(3, StoryControl.current);
	}

	@Test
	public void rightAnswerGoesToTLineAndWrongToF() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			new StoryControl(control, "SL", 1, 3);
			StoryControl.SerifControl(1, true);
			press(find(StoryControl.popups, PopUpForQuestion.class), "LOAD TEXT");
		});
		assertEquals(2, StoryControl.current);
		click(bubble(), MouseEvent.BUTTON1);
		assertEquals(4, StoryControl.current);
		SwingUtilities.invokeAndWait(() -> {
			StoryControl.SerifControl(1, true);
			press(find(StoryControl.popups, PopUpForQuestion.class), "TUTORIAL");
		});
		assertEquals(3, StoryControl.current);
	}

	@Test
	public void finishedSceneIsClearedAndUnlocksTheNext() throws Exception {
		int exp = tutorialExp();
		openScene("0:メインウィンドウを知ろう");
		int last = StoryControl.lines.length - 1;
		// Jumps to the last line so that one click ends the scene. lines then becomes null, the
		// first clear flag turns 1, the counter grows by 10 and the next scene's button appears.
		SwingUtilities.invokeAndWait(() -> StoryControl.SerifControl(last, true));
		click(bubble(), MouseEvent.BUTTON1);
		assertNull(StoryControl.lines);
		assertEquals("1", FILEIO.TextFileAllReadCodeArray(new File(serif, "ClearCheckOperation.txt"))[0]);
		assertEquals(exp + 10, tutorialExp());
		assertNotNull(StoryControl.find(((JFrame) StoryControl.windows.get(0)).getContentPane(), "1:モジュールのボタンを押そう"));
		// a tool scene sets its own field, filling a short line
		SwingUtilities.invokeAndWait(() -> {
			new StoryControl(control, "SL2", 2, 2);
			StoryControl.SerifControl(StoryControl.lines.length, true);
		});
		assertEquals("0,1", FILEIO.TextFileAllReadCodeArray(new File(serif, "ClearCheckTool.txt"))[0]);
	}

	@Test
	public void theUsersTextComesBackAfterAStorySceneAndAToolScene() throws Exception {
		File own = File.createTempFile("own", ".txt");
		own.deleteOnExit();
		FILEIO.TextFileWriteCode(own, "春の朝に桜が咲いた。\n", "UTF-8");
		SwingUtilities.invokeAndWait(() -> control.autoTextLoading(own.getPath()));
		openScene("0:メインウィンドウを知ろう");
		// A story scene swaps in urashima.txt while it runs; finishing the scene must bring the
		// user's own file back.
		assertTrue(control.text.sourceFilename.endsWith("urashima.txt"));
		int last = StoryControl.lines.length - 1;
		SwingUtilities.invokeAndWait(() -> StoryControl.SerifControl(last, true));
		click(bubble(), MouseEvent.BUTTON1);
		assertEquals(own.getPath(), control.text.sourceFilename);

		SwingUtilities.invokeAndWait(() -> {
			StoryControl.PopPanel(control, 3);
			press(control.popForStory, "ツールの使い方");
			press(StoryControl.windows.get(StoryControl.windows.size() - 1), StoryControl.moduleNameInJapanese[0][0]);
		});
		assertTrue(control.text.sourceFilename.endsWith("urashima.txt"));
		// Clicking the character opens the pause window; its end-chapter button is expected to
		// restore the user's one-sentence text.
		click(control.popForAssist, MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> press(find(java.util.Arrays.asList(Window.getWindows()), PopUpForPause.class), "チャプターを終わる"));
		assertEquals(own.getPath(), control.text.sourceFilename);
		assertEquals(1, control.text.sentenceNumber);
	}

	@Test
	public void pauseRestartsTheChapterAndOpensAgain() throws Exception {
		openScene("0:メインウィンドウを知ろう");
		click(control.popForAssist, MouseEvent.BUTTON1);
		// The restart button ends the scene and leaves only the first story window, and the pause
		// window must still open afterwards.
		SwingUtilities.invokeAndWait(() -> press(find(java.util.Arrays.asList(Window.getWindows()), PopUpForPause.class), "チャプターをやり直す"));
		assertNull(StoryControl.lines);
		assertEquals(1, StoryControl.windows.size());
		click(control.popForAssist, MouseEvent.BUTTON1);
		assertNotNull(find(java.util.Arrays.asList(Window.getWindows()), PopUpForPause.class));
	}
}
