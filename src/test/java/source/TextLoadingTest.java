/*
 * Checks text loading on one shared Control: the text present at start, a file picked through the
 * load button's file chooser, and an empty file loaded directly. The assertions pin the segment,
 * sentence and keyword counts, keyword lookups, polarity scores, segment cosine values and the
 * empty attention flags.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import source.TextData.TextData;

public class TextLoadingTest {
	static Control control;
	static TextData startText;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> control = new Control());
		startText = control.text;
	}

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> control.dispose());
	}

	static File write(String content) throws Exception {
		File f = File.createTempFile("text", ".txt");
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void startsWithUrashimaThenLoadsTheChosenFile() throws Exception {
		assertTrue(startText.sourceFilename.endsWith("urashima.txt"));
		assertEquals(7, startText.segmentNumber);

		// segments: the three lines that are not blank; keywords: 海 亀 笑顔 希望 嵐 危険
		File f = write("海は広い。亀が海で泳ぐ！\n\n笑顔と希望。\n嵐の海は危険だ？\n");
		// The chooser dialog is modal, so btLoad.doClick blocks inside invokeAndWait. This
		// repeating timer fires on the event thread during that modal loop, approves the temp file
		// in the showing dialog, and is stopped once the click returns.
		Timer approve = new Timer(300, ev -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JFileChooser chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
					chooser.setSelectedFile(f);
					chooser.approveSelection();
				}
			}
		});
		approve.start();
		SwingUtilities.invokeAndWait(() -> control.btLoad.doClick());
		approve.stop();

		TextData t = control.text;
		assertEquals(f.getAbsolutePath(), t.sourceFilename);
		assertSame(control, t.control);
		assertSame(control.focus, t.focus);
		assertEquals(3, t.segmentNumber);
		assertEquals(4, t.sentenceNumber);
		assertEquals(6, t.keywordNumber);
		assertEquals("亀が海で泳ぐ！", t.sentence[1].sentenceText);
		// Keyword IDs follow order of appearance in the sentence: 亀 (1) before 海 (0).
		assertArrayEquals(new int[] {1, 0}, t.sentence[1].keywordIDList);
		assertArrayEquals(new int[] {1, 1, 0, 1}, t.keyword[0].appearingSentenceTable);
		assertEquals(3, t.keyword[0].frequency);
		assertEquals(2, t.sentence[2].posiNega);
		assertEquals(-2, t.sentence[3].posiNega);
		assertEquals(-2, t.segment[2].posiNega);
		assertEquals(1.0, t.segmentRelation.cos[0][0], 0);
		assertEquals(0.0, t.segmentRelation.cos[0][1], 0);
		// These values match per-segment keyword counts of (2,1,0,0,0,0) for segment 0 and
		// (1,0,0,0,1,1) for segment 2: dot product 2 over √5·√3 gives 2/√15. Segments 0 and 1
		// share no keyword, hence 0.
		assertEquals(2 / Math.sqrt(15), t.segmentRelation.cos[0][2], 1e-9);
		assertArrayEquals(new boolean[3], t.attention.getAttentionSegments());
		assertArrayEquals(new boolean[4], t.attention.getAttentionSentences());
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof PopUpForProcessing && w.isDisplayable());
		}
	}

	@Test
	public void loadsAnEmptyFile() throws Exception {
		File f = write("");
		// autoTextLoading takes the path directly and skips the chooser; empty input is expected
		// to give zero segments, zero sentences and an empty attention array.
		SwingUtilities.invokeAndWait(() -> control.autoTextLoading(f.getAbsolutePath()));
		assertEquals(0, control.text.segmentNumber);
		assertEquals(0, control.text.sentenceNumber);
		assertEquals(0, control.text.attention.getAttentionSegments().length);
	}
}
