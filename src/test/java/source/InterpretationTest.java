/*
 * Records interpretations through PopUpForInterpretation as a user would, then checks how Control
 * reads them back and what the list window's recall, list moving and loading, and importance
 * filter do. The class sets two panels of the first mining and visualization pair once and
 * restores the layout it found at the end. Before each test the interpretation folder is emptied
 * and Control rereads it, so counts start at zero. KnowledgeCreationTest reuses start, close,
 * clear, record and openList, so these static helpers and the shared control serve both classes.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class InterpretationTest {
	static Control control;
	/**
	 * The layout found at start, as mining, visualization, text and size arrays, in the order
	 * panelSet takes them.
	 */
	static int[][] startPanels;

	// two panels of the first module pair
	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control = new Control();
			startPanels = control.getPanelCombination();
			int m = control.panelMiningIDs[0], v = control.panelVisualizationIDs[0];
			control.panelSet(new int[] {m, m}, new int[] {v, v}, new int[2], new int[] {1, 2});
		});
	}

	@AfterClass
	public static void close() throws Exception {
		// clear runs before the event-thread block because it calls invokeAndWait itself, and
		// calling invokeAndWait from the event thread throws an Error.
		clear();
		SwingUtilities.invokeAndWait(() -> {
			control.panelSet(startPanels[0], startPanels[1], startPanels[2], startPanels[3]);
			control.dispose();
		});
	}

	@Before
	public void clearInterpretations() throws Exception {
		clear();
	}

	static void clear() throws Exception {
		FILEIO.deleteFolder(control.absolutePath + "interpretation", false);
		// Control's in-memory list is reread after the folder is emptied, so it matches the disk.
		SwingUtilities.invokeAndWait(() -> control.readInterpretation());
	}

	// records an interpretation through its window, with a star dragged onto panel p
	static void record(String result, String meaning, int importance, int p) throws Exception {
		// A one-element array lets the first lambda hand the found window to the second
		// invokeAndWait.
		PopUpForInterpretation[] w = new PopUpForInterpretation[1];
		SwingUtilities.invokeAndWait(() -> {
			control.btInterpretation.doClick();
			// doClick returns nothing, so the window is found among all windows, and the last
			// displayable match is used.
			for (Window x : Window.getWindows()) {
				if (x instanceof PopUpForInterpretation && x.isDisplayable()) w[0] = (PopUpForInterpretation) x;
			}
			w[0].resultText.setText(result);
			w[0].meaningText.setText(meaning);
			// Importance runs from 1, so importance 4 presses importanceButton[3].
			w[0].importanceButton[importance - 1].doClick();
			w[0].starButton.doClick();
			Point c = control.panel[p].getLocationOnScreen();
			// The star is placed 10 pixels inside panel p's top-left corner on screen, which marks
			// p as noticed in the saved record.
			w[0].star.get(0).setLocation(c.x + 10, c.y + 10);
		});
		// The pause runs off the event thread, so queued events from the move can be handled
		// before the save.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> w[0].saveButton.doClick());
	}

	// answers the next confirmation dialog with YES
	static void answerYes() {
		// Every 200 ms the timer answers the first visible JDialog from inside the modal loop of
		// the dialog that the next click opens. Start it just before that click.
		Timer t = new Timer(200, null);
		t.addActionListener(e -> {
			for (Window x : Window.getWindows()) {
				if (x instanceof JDialog && x.isVisible()) {
					((JOptionPane) ((JDialog) x).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
					t.stop();
				}
			}
		});
		t.start();
	}

	static PopUpForInterpretationList openList() throws Exception {
		SwingUtilities.invokeAndWait(() -> control.btInterpretationList.doClick());
		// The button stores the window it opens in Control, so the window is read only after the
		// click has returned.
		return control.popForInterpretationList;
	}

	static InterpretationListPanel listPanel(PopUpForInterpretationList list) {
		// The list panel is the view of the window's scroll pane.
		return (InterpretationListPanel) list.listPane.getViewport().getView();
	}

	@Test
	public void recordedInterpretationsAreReadBackWithTheirPanels() throws Exception {
		// The second record marks the last panel, so entry 1 must mark that panel and entry 0 must
		// not. Entry 1 must also keep the panel arrays from record time and a 200-pixel-wide
		// thumbnail.
		int last = control.panelNumber - 1;
		record("亀が出てくる", "亀は恩返しをした", 4, 0);
		record("玉手箱が開く", "約束を破ると罰がある", 2, last);
		SwingUtilities.invokeAndWait(() -> control.readInterpretation());
		assertEquals(2, control.interpretationNumber);
		InterpretationData d = control.interpretation[1];
		assertEquals("玉手箱が開く", d.result);
		assertEquals("約束を破ると罰がある", d.meaning);
		assertEquals(2, d.importance);
		assertEquals("urashima.txt", d.sourceFilename);
		assertEquals(control.panelNumber, d.allPanelNumber);
		assertTrue(d.noticedPanelNumber[last]);
		assertFalse(control.interpretation[0].noticedPanelNumber[last]);
		assertArrayEquals(control.panelMiningIDs, d.allMiningIDs);
		assertArrayEquals(control.panelVisualizationIDs, d.allVisualizationIDs);
		assertArrayEquals(control.panelSizeX, d.allSizeX);
		assertEquals(200, d.smallImg.getWidth(null));
	}

	@Test
	public void recallAndThumbnailSetThePanels() throws Exception {
		// The layout is copied before any click, so the recall can be checked against it.
		int[] mining = control.panelMiningIDs.clone();
		record("文が長い", "説明が多い話だ", 3, 0);
		PopUpForInterpretationList list = openList();
		SwingUtilities.invokeAndWait(() -> {
			String name = control.moduleData.miningModuleNamesInJapanese[control.moduleData.findModule(mining[0])];
			assertTrue(listPanel(list).resultPanel[0].panelCombination.getText().contains(name));
			// The thumbnail button leaves a single panel, and panelRecallButton then sets the
			// recorded panels back.
			listPanel(list).createdInterpretationButton[0].doClick();
			assertEquals(1, control.panelNumber);
			listPanel(list).panelRecallButton[0].doClick();
			// Closing through Control also unselects the list button.
			control.closePopForInterpretationList();
		});
		assertArrayEquals(mining, control.panelMiningIDs);
		assertFalse(control.btInterpretationList.isSelected());
	}

	@Test
	public void moveListThenLoadListRestoresIt() throws Exception {
		record("昔話", "浦島太郎の話", 5, 0);
		PopUpForInterpretationList list = openList();
		SelectInterpretation si = list.selectInterpretation;
		SwingUtilities.invokeAndWait(() -> {
			// Buttons 0 and 2, each confirmed, leave the list empty, and button 1 with the same
			// folder name brings the one entry back.
			si.folderName.setText("savedList");
			answerYes();
			si.listButton[0].doClick();
			answerYes();
			si.listButton[2].doClick();
		});
		assertEquals(0, control.interpretationNumber);
		SwingUtilities.invokeAndWait(() -> {
			si.folderName.setText("savedList");
			answerYes();
			si.listButton[1].doClick();
		});
		assertEquals(1, control.interpretationNumber);
		assertEquals("浦島太郎の話", control.interpretation[0].meaning);
		// a missing source leaves the list as it is
		SwingUtilities.invokeAndWait(() -> {
			// A folder name that does not exist as the source leaves the one entry in place.
			si.folderName.setText("noSuchList");
			answerYes();
			si.listButton[1].doClick();
		});
		assertEquals(1, control.interpretationNumber);
		// the list's own folder as the source keeps the list
		SwingUtilities.invokeAndWait(() -> {
			si.folderName.setText("interpretation");
			answerYes();
			si.listButton[1].doClick();
			control.closePopForInterpretationList();
		});
		assertEquals(1, control.interpretationNumber);
		// The saved folder is deleted so that later runs start without it.
		FILEIO.deleteFolder(control.absolutePath + "savedList", true);
	}

	@Test
	public void importanceFilterHidesTheLowerOnes() throws Exception {
		record("亀", "優しさ", 2, 0);
		record("竜宮城", "楽しい時は短い", 4, 0);
		PopUpForInterpretationList list = openList();
		SwingUtilities.invokeAndWait(() -> {
			// importanceButton[3], the index that record uses for importance 4, hides the entry of
			// importance 2 and keeps the other. importanceButton[0] shows both again.
			list.selectInterpretation.importanceButton[3].doClick();
			assertEquals(1, listPanel(list).rightInterpretationPanel.getComponentCount());
			list.selectInterpretation.importanceButton[0].doClick();
			assertEquals(2, listPanel(list).rightInterpretationPanel.getComponentCount());
			control.closePopForInterpretationList();
		});
	}
}
