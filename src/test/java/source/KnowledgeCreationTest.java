/*
 * Checks the knowledge creation window that bt78 opens. Interpretations whose meanings share a
 * noun become linked nodes with that noun shown in red. Merging two nodes writes a new scene to
 * sceneData and a line to MERGELOG, and the scenes survive closing and reopening the window. It
 * borrows InterpretationTest's Control, two-panel layout and helpers, so both classes clear the
 * same interpretation folder. Recording or deleting an interpretation while the window is open
 * must close the window first. The last test runs DisplayNetwork's spring layout with no window.
 */
package source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import source.TextData.DisplayNetwork;

public class KnowledgeCreationTest {
	static Control control;
	static File sceneData;

	@BeforeClass
	public static void start() throws Exception {
		// start builds Control and the two-panel layout; close restores the earlier layout and
		// disposes Control.
		InterpretationTest.start();
		control = InterpretationTest.control;
		sceneData = new File(control.absolutePath + "interpretation" + File.separator + "sceneData");
	}

	@AfterClass
	public static void close() throws Exception {
		InterpretationTest.close();
	}

	static PopUpForKnowledgeCreation.KnowledgeCreationPanel open() throws Exception {
		SwingUtilities.invokeAndWait(() -> control.bt78.doClick());
		return control.popForKnowledgeCreation.knowledgeCreationPanel;
	}

	// clicks a node's oval, as the user selects it
	static void click(PopUpForKnowledgeCreation.KnowledgeCreationPanel p, int i) {
		// The click lands half a font size left of and below the node's x and y, for example 8
		// pixels each way at font size 16. The same offset hits node 1 in the spring test. The 1
		// is the click count, and false means no popup trigger.
		DisplayNetwork.NetworkObject o = p.scene.network.object[i];
		p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, (int) o.x - o.fontSize / 2,
				(int) o.y + o.fontSize / 2, 1, false));
	}

	// merges the first two nodes into one with that text
	static void mergeFirstTwo(PopUpForKnowledgeCreation.KnowledgeCreationPanel p, String text) throws Exception {
		PopUpForKnowledgeCreation w = control.popForKnowledgeCreation;
		SwingUtilities.invokeAndWait(() -> {
			click(p, 0);
			click(p, 1);
			w.mergeText[0].setText(text);
			w.mergeButton.doClick();
		});
	}

	@Test
	public void nodesSharingANounAreLinkedMergedAndKeptAcrossReopening() throws Exception {
		InterpretationTest.clear();
		InterpretationTest.record("亀", "浦島太郎は亀を助けた", 3, 0);
		InterpretationTest.record("亀", "亀が竜宮城へ連れて行った", 4, 0);
		// Repeating "、亀と海" thirty times gives the third meaning a word list longer than 100 words.
		InterpretationTest.record("亀", "亀の恩返しの話" + "、亀と海".repeat(30), 2, 0);
		PopUpForKnowledgeCreation.KnowledgeCreationPanel p = open();
		assertEquals(3, p.scene.dataNumber);
		assertTrue(p.scene.wordList[2].length > 100);
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < i; k++) {
				// Only the lower triangle of value, where k < i, is checked. Every pair of the
				// three nodes must be above linkThreshold.
				assertTrue(p.scene.network.value[i][k] > p.scene.network.linkThreshold);
			}
			int turtle = java.util.Arrays.asList(p.scene.wordList[i]).indexOf("亀");
			// In each node's word list, the shared noun 亀 is colored red.
			assertEquals(Color.red, p.scene.colorList[i][turtle]);
		}

		mergeFirstTwo(p, "亀が浦島太郎を竜宮城へ案内した");
		// Two nodes remain: the merged one and the third. The new scene count and the merged text
		// are saved to sceneData and logged in MERGELOG.
		assertEquals(2, p.scene.dataNumber);
		String scenes = FILEIO.TextFileAllReadCode(sceneData);
		assertTrue(scenes.contains("maxSceneNumber=2"));
		assertTrue(scenes.contains("dataName=亀が浦島太郎を竜宮城へ案内した"));
		String log = FILEIO.TextFileAllReadCode(new File(control.absolutePath + "interpretation" + File.separator + "MERGELOG"));
		assertTrue(log.contains("INTERPRETATION 1 : 亀が浦島太郎を竜宮城へ案内した"));

		// A second bt78 click closes the window and unselects the button. On reopening there are 2
		// scenes: the first with the 3 nodes from before the merge, the second with 2.
		SwingUtilities.invokeAndWait(() -> control.bt78.doClick());
		assertFalse(control.bt78.isSelected());
		PopUpForKnowledgeCreation.KnowledgeCreationPanel again = open();
		assertEquals(2, again.maxSceneNumber);
		assertEquals(3, again.knowledgeCreationScene[0].dataNumber);
		assertEquals(2, again.knowledgeCreationScene[1].dataNumber);
		SwingUtilities.invokeAndWait(() -> control.closePopForKnowledgeCreation());
		assertFalse(control.bt78.isSelected());

		// DELETE in the list removes the interpretation, renumbers the rest and strips it from the scenes
		PopUpForInterpretationList list = InterpretationTest.openList();
		SwingUtilities.invokeAndWait(() -> {
			// Deleting entry 2 renumbers the remaining files, so 2.txt is gone, the count drops to
			// 2, and the scenes no longer hold its meaning.
			InterpretationTest.listPanel(list).deleteButton[2].doClick();
			control.closePopForInterpretationList();
		});
		assertEquals(2, control.interpretationNumber);
		assertFalse(new File(control.absolutePath + "interpretation" + File.separator + "2.txt").exists());
		scenes = FILEIO.TextFileAllReadCode(sceneData);
		assertTrue(scenes.contains("totalDataNumber=2"));
		assertFalse(scenes.contains("亀の恩返しの話"));
	}

	// recording or deleting an interpretation closes the open window, which would write its old
	// scenes back
	@Test
	public void interpretationsChangedWithTheWindowOpenAreKept() throws Exception {
		InterpretationTest.clear();
		for (int i = 0; i < 3; i++)
			InterpretationTest.record("亀", "亀の話" + i, 3, 0);
		// A record made while the window is open must close the window, so on reopening it shows 4
		// nodes, and a merge keeps the fourth node in sceneData.
		open();
		InterpretationTest.record("亀", "四つ目の亀の話", 3, 0);
		assertFalse(control.bt78.isSelected());
		PopUpForKnowledgeCreation.KnowledgeCreationPanel p = open();
		assertEquals(4, p.scene.dataNumber);
		mergeFirstTwo(p, "亀の話");
		assertTrue(FILEIO.TextFileAllReadCode(sceneData).contains("dataName=四つ目の亀の話"));

		PopUpForInterpretationList list = InterpretationTest.openList();
		SwingUtilities.invokeAndWait(() -> {
			// A delete from the list must also close an open window before the scenes are
			// rewritten with a total of 3.
			InterpretationTest.listPanel(list).deleteButton[3].doClick();
			control.closePopForInterpretationList();
		});
		assertFalse(control.bt78.isSelected());
		assertTrue(FILEIO.TextFileAllReadCode(sceneData).contains("totalDataNumber=3"));
	}

	@Test
	public void springLayoutEndsInsideTheArea() throws Exception {
		// Four nodes at font size 16, with a single link of 0.5 between nodes 0 and 1. Node 3
		// starts at x 5000, far outside the 800 by 400 area, so the layout must pull it inside.
		DisplayNetwork n = new DisplayNetwork(new String[] {"a", "b", "c", "d"}, 16, Color.black, "IPAGothic");
		n.value[0][1] = n.value[1][0] = 0.5;
		n.object[3].x = 5000;
		n.createLinksFromValue();
		n.startSpringModel(800, 400);
		for (DisplayNetwork.NetworkObject o : n.object) {
			assertTrue(o.x >= 0 && o.x <= 800 && o.y >= 0 && o.y <= 400);
		}
		// A point 8 pixels left of and below node 1 hits it. Once node 1 is inactive, the same
		// point hits nothing and gives -1.
		assertEquals(1, n.getOnMouseObjectAddLeft((int) n.object[1].x - 8, (int) n.object[1].y + 8));
		n.object[1].active = false;
		assertEquals(-1, n.getOnMouseObjectAddLeft((int) n.object[1].x - 8, (int) n.object[1].y + 8));
	}
}
