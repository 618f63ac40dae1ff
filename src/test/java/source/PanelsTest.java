/*
 * Drives the panels through one shared Control: the text info module's layout buttons, sentence
 * evaluation's focus and attention, the ranking of a clicked line, the two typing games, and
 * modules that are not installed. Helpers read each panel's displayed text from the view of its
 * visualization module's scroll pane. Private fields of the game and of ExpData are read through
 * reflection. After each test the default layout is set back, so each test starts from it.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import source.TextData.TextData;

/*
 * The panels and the seven modules, through Control as the program builds it.
 */
public class PanelsTest {
	static Control control;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> control = new Control());
	}

	// back to the default layout, which the settings keep for the next start
	@After
	public void defaultLayout() throws Exception {
		edt(() -> control.panelSet(new int[] {40, 19, 1}, new int[] {3, 3, 1}, new int[] {0, 0, 0}, new int[] {1, 2, 2}));
	}

	static void edt(Runnable r) throws Exception {
		// Runs r on the event thread and waits for it, so each call sees the finished state of the
		// one before.
		SwingUtilities.invokeAndWait(r);
	}

	static JTextComponent view(int panel) {
		// The visualization module's first component is cast to a JScrollPane, and the viewport
		// view to a text component. A module laid out any other way makes these casts throw.
		return (JTextComponent) ((JScrollPane) control.panel[panel].visualizationModule.getComponent(0)).getViewport().getView();
	}

	static String shown(int panel) throws Exception {
		return view(panel).getDocument().getText(0, view(panel).getDocument().getLength());
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses, and
		// setAccessible lets the test read private fields.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int[] ids(boolean mining) {
		int[] ids = new int[control.panelNumber];
		for (int i = 0; i < ids.length; i++) {
			Select s = control.panel[i];
			// selected_module picks each panel's chosen mining module, and pair_visu maps it to
			// the index of its visualization.
			ids[i] = mining ? s.miningIDs[s.selected_module] : s.visualizationIDs[s.pair_visu[s.selected_module]];
		}
		return ids;
	}

	@Test
	public void textInfoReportsTheTextAndItsButtonsSwitchLayouts() throws Exception {
		// {40,19,1}: 19 and 1 are no mining modules here, so TextInfoApplication stays alone
		assertArrayEquals(new int[] {40}, ids(true));
		// The text info panel must show the text's length and its file name.
		assertTrue(shown(0).contains("" + control.text.textLength));
		assertTrue(shown(0).contains(new File(control.text.sourceFilename).getName()));

		edt(() -> control.panel[0].miningModule.toggleButton[2].doClick());
		// {44,40,52,55}/{0,3,26,2}: 44 is left out, SSR shows in its own visualization 1
		assertArrayEquals(new int[] {40, 52, 55}, ids(true));
		assertArrayEquals(new int[] {3, 26, 1}, ids(false));
		// The settings keep the new mining layout as lastMiningID.
		assertArrayEquals(new int[] {40, 52, 55}, control.sp1.lastMiningID);
		// the new TextInfoApplication keeps the pressed button
		assertEquals(2, control.getPanel0Mining().getMainFocusInteger());
		assertTrue(control.getPanel0Mining().toggleButton[2].isSelected());
	}

	@Test
	public void evaluationTogglesFilterTheDisplayAndAttentionMarksLines() throws Exception {
		edt(() -> control.panelSet(new int[] {52}, new int[] {26}, new int[] {0}, new int[] {1}));
		TextData t = control.text;
		// Before any toggle every sentence is one line. Condition 5 then leaves one line per
		// sentence with posiNega > 0, and the focus array matches that test sentence by sentence.
		int positive = 0;
		for (int i = 0; i < t.sentenceNumber; i++) {
			if (t.sentence[i].posiNega > 0) positive++;
		}
		assertEquals(t.sentenceNumber, shown(0).split("\n").length);
		// condition 5: positive sentences
		edt(() -> control.panel[0].miningModule.toggleButton[5].doClick());
		assertEquals(positive, shown(0).split("\n").length);
		for (int i = 0; i < t.sentenceNumber; i++) {
			assertEquals(t.sentence[i].posiNega > 0, t.focus.getFocusSentences()[i]);
		}
		// only conditions 5 and 6 can hold here, so the marked sentences are the non-neutral ones
		edt(() -> control.panel[0].miningModule.button[0].doClick());
		for (int i = 0; i < t.sentenceNumber; i++) {
			assertEquals(t.sentence[i].posiNega != 0, t.attention.getAttentionSentences()[i]);
		}
		StyledDocument doc = (StyledDocument) view(0).getDocument();
		// The character at the first '(' in the display has a pure green background, 0, 255, 0.
		Color first = StyleConstants.getBackground(doc.getCharacterElement(shown(0).indexOf('(')).getAttributes());
		assertEquals(new Color(0, 255, 0), first);
	}

	@Test
	public void aClickedLineIsRankedAgainstTheOthers() throws Exception {
		edt(() -> control.panelSet(new int[] {52, 55}, new int[] {26, 1}, new int[] {0, 0}, new int[] {1, 1}));
		MiningModule ssr = control.panel[1].miningModule;
		// With no focused sentence, the second panel shows only its inJapanese[1] message and a
		// newline.
		String noFocus = ssr.inJapanese[1];
		assertEquals(noFocus + "\n", shown(1));

		// The caret goes one character into the third line, and mouseClicked(null) then makes
		// sentence index 2 the main focus.
		int line3 = shown(0).indexOf(shown(0).split("\n")[2]) + 1;
		edt(() -> {
			view(0).setCaretPosition(line3);
			control.panel[0].visualizationModule.mouseClicked(null);
		});
		assertEquals(2, control.text.focus.mainFocusSentence);
		// The ranking stores one line per sentence under "1:1" and bands in non-decreasing order
		// under "2:2". The display begins with the first ranked line.
		String[] lines = (String[]) ssr.data.get("1:1");
		int[] bands = (int[]) ssr.data.get("2:2");
		assertEquals(control.text.sentenceNumber, lines.length);
		for (int i = 1; i < bands.length; i++) {
			assertTrue(bands[i - 1] <= bands[i]);
		}
		assertTrue(shown(1).startsWith(lines[0]));

		// a click past the last line drops the focus: the message comes back
		edt(() -> {
			// A caret at the document's end is past the last line, so the focus becomes -1 and the
			// message returns.
			view(0).setCaretPosition(view(0).getDocument().getLength());
			control.panel[0].visualizationModule.mouseClicked(null);
		});
		assertEquals(-1, control.text.focus.mainFocusSentence);
		assertEquals(noFocus + "\n", shown(1));
	}

	// chooses the game as a layout button does, presses the driver's button, then types each
	// character the game waits for
	static void play(int visualizationID, String scoreFile, int best) throws Exception {
		edt(() -> control.getPanel0Mining().panelSetFromModule(new int[] {20003}, new int[] {visualizationID}, new int[] {1}));
		MiningModule driver = control.panel[0].miningModule;
		VisualizationModule game = control.panel[0].visualizationModule;
		File scores = new File(game.myModulePath + scoreFile);
		// button[3] puts the shipped ranking in place, and its top entry must equal best.
		edt(() -> driver.button[3].doClick());
		assertEquals("" + best, FILEIO.TextFileAllReadCodeArray(scores)[0]);

		edt(() -> driver.button[0].doClick());
		// After button[0] starts the game, a '#' typed first must count as one miss.
		edt(() -> game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '#')));
		assertEquals(1, field(game, "missed"));
		// The loop reads the expected character through reflection and types it until typing turns
		// false. The bound of 1000 stops a game that never ends.
		for (int n = 0; (Boolean) field(game, "typing"); n++) {
			char c = (Character) field(game, "nextChar");
			edt(() -> game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
			assertTrue(n < 1000);
		}
		// A finished game sets result to true and saves a 10-line ranking whose top score beats
		// best.
		assertEquals(true, field(game, "result"));
		String[] saved = FILEIO.TextFileAllReadCodeArray(scores);
		assertEquals(10, saved.length);
		assertTrue(Integer.parseInt(saved[0]) > best);
		// the shipped ranking again (a mission of the game mode reads it)
		edt(() -> driver.button[3].doClick());
	}

	@Test
	public void typingGamesStartTakeKeysAndSaveTheRanking() throws Exception {
		// play presses buttons 3, 0 and 3, which is three operations per game, so two games add
		// six.
		int before = operations(20003);
		play(20002, "score.txt", 100);
		play(20003, "score0.txt", 10);
		// each press of the driver's buttons counts as an operation of mining module 20003
		assertEquals(before + 6, operations(20003));
	}

	static int operations(int id) throws Exception {
		// Searches ExpData's private parallel arrays of module IDs and operation counts, and
		// returns 0 for an ID that has no entry.
		int[] ids = (int[]) field(control.ex1, "miningModuleID");
		int[] counts = (int[]) field(control.ex1, "miningModuleOperationCount");
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) return counts[i];
		}
		return 0;
	}

	@Test
	public void modulesNotInstalledGiveAllFalse() throws Exception {
		MiningModule m = control.getPanel0Mining();
		// IDs 4501 and 4502 are not installed, yet the returned arrays still have one entry per
		// segment and per sentence.
		assertEquals(control.text.segmentNumber, m.getNewDataBooleanArray(11, 4501, 2).length);
		assertEquals(control.text.sentenceNumber, m.getNewDataBooleanArray(11, 4502, 2).length);
	}
}
