/*
 * Drives one panel of mining module 52 with visualization 26 on the Swing event thread, narrowing
 * the focused sentences with two toggle clicks and then opening the history window with btd3. The
 * test checks that window's text and its undo, redo and inversion buttons against copies of the
 * focus taken along the way. Each GUI test builds its own Control and clicks btd3 again at the
 * end. A third test checks ShrinkData's tool-name prefix directly, with no window.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/*
 * The focus history kept from SentenceEvaluation's narrowing steps, with undo, redo and
 * inversion in its window.
 */
public class FocusHistoryTest {
	Control control;
	/**
	 * Held in a field so the lambda given to invokeAndWait can assign it, because a local variable
	 * used there would have to be effectively final.
	 */
	PopUpForShrinkInformation pop;

	@Test
	public void undoRedoAndInversionOfNarrowingSteps() throws Exception {
		// invokeAndWait runs the whole scenario on the event thread, so each doClick's listeners
		// have finished before the next assertion reads the state.
		SwingUtilities.invokeAndWait(() -> {
			control = new Control();
			control.panelSet(new int[] {52}, new int[] {26}, new int[] {0}, new int[] {1});
			JToggleButton[] toggle = control.panel[0].miningModule.toggleButton;
			// positive sentences, then positive or negative ones
			toggle[5].doClick();
			// Cloned so the snapshot stays fixed even if the returned array is the one that later
			// clicks update.
			boolean[] first = control.focus.getFocusSentences().clone();
			toggle[6].doClick();
			boolean[] second = control.focus.getFocusSentences().clone();
			assertEquals(1, control.focus.shrinkCount);
			control.btd3.doClick();
			pop = control.popForShrinkInformation;
			// The history window shows one line per step: two lines after two narrowing clicks,
			// and the second line starts with the popup's inJapanese[1] label.
			String[] lines = pop.shrinkInformationPanel.text1.getText().split("\n");
			assertEquals(2, lines.length);
			assertTrue(lines[1].startsWith(pop.inJapanese[1]));
			// At the newest step there is nothing to redo.
			assertFalse(pop.redo.isEnabled());

			// One undo goes back to the focus after the first click, and the text display's
			// attention array must follow it.
			pop.undo.doClick();
			assertArrayEquals(first, control.focus.getFocusSentences());
			// TextDisplaySelect highlights the restored focus
			assertArrayEquals(first, control.text.attention.getAttentionSentences());
			assertTrue(pop.shrinkInformationPanel.text1.getText().startsWith(pop.inJapanese[1]));
			// Undo is disabled at the oldest step, so the history cannot move past its first
			// entry.
			assertFalse(pop.undo.isEnabled());
			pop.redo.doClick();
			assertArrayEquals(second, control.focus.getFocusSentences());

			// Inversion flips every sentence of the current focus and tags the history text with
			// [NOT]. A second inversion brings back the earlier array.
			pop.invertion.doClick();
			boolean[] inverted = control.focus.getFocusSentences();
			for (int i = 0; i < second.length; i++)
				assertEquals(!second[i], inverted[i]);
			assertArrayEquals(inverted, control.text.attention.getAttentionSentences());
			assertTrue(pop.shrinkInformationPanel.text1.getText().contains("[NOT]"));
			pop.invertion.doClick();
			assertArrayEquals(second, control.focus.getFocusSentences());
			// The two narrowing steps leave shrinkCount at 1, and each inversion adds a step, so
			// after two inversions the highest index is 3.
			assertEquals(3, control.focus.shrinkCurrentMax);
			control.btd3.doClick();
		});
	}

	@Test
	public void aNewTextStartsAnEmptyHistoryInTheOpenWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control = new Control();
			control.panelSet(new int[] {52}, new int[] {26}, new int[] {0}, new int[] {1});
			control.panel[0].miningModule.toggleButton[5].doClick();
			control.panel[0].miningModule.toggleButton[6].doClick();
			control.btd3.doClick();
			pop = control.popForShrinkInformation;
			// Loading another text while the window is open must empty the history text and
			// disable all three buttons.
			control.autoTextLoading(control.absolutePath + "text" + File.separator + "pra1.txt");
			assertEquals("", pop.shrinkInformationPanel.text1.getText());
			assertFalse(pop.undo.isEnabled() || pop.redo.isEnabled() || pop.invertion.isEnabled());
			control.panel[0].miningModule.toggleButton[5].doClick();
			// One new narrowing step plus one inversion give two history lines.
			pop.invertion.doClick();
			assertEquals(2, pop.shrinkInformationPanel.text1.getText().split("\n").length);
			control.btd3.doClick();
		});
	}

	@Test
	public void uninvertingKeepsTheWholeToolName() {
		ShrinkData d = new ShrinkData("A B", "OR:", "x", "y", 3, new boolean[0]);
		// Inverting with 2 prefixes [NOT], and inverting with 3 must strip only that prefix. The
		// name contains a space, so the check fails if the removal cuts the name at a blank.
		d.createInvertionData(2, new boolean[0]);
		assertEquals("[NOT] A B", d.toolName);
		d.createInvertionData(3, new boolean[0]);
		assertEquals("A B", d.toolName);
	}
}
