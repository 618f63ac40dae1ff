package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/*
 * A panel's modules chosen through SetToolPanel2 are set and saved for the selection
 * assist; a cancelled choice saves nothing; a stored combination sets the panels.
 */
public class ModuleChoiceTest {
	Control control;

	@Before
	public void setUp() throws Exception {
		File capture = new File(Control.findAbsolutePath() + "capture");
		new File(capture, "panelInformation").delete();
		for (int i = 0; new File(capture, "Capture" + i + ".png").delete(); i++)
			;
		SwingUtilities.invokeAndWait(() -> {
			control = new Control();
			control.sp1.mode = 3;
			control.panelSet(new int[] {40}, new int[] {3}, new int[] {0}, new int[] {1});
		});
	}

	// the module choice window that the panel's NAME button opened
	PopUpForModuleSelect openChoice() throws Exception {
		SwingUtilities.invokeAndWait(() -> control.panel[0].byName.doClick());
		for (Window w : Window.getWindows()) {
			if (w instanceof PopUpForModuleSelect && w.isDisplayable())
				return (PopUpForModuleSelect) w;
		}
		throw new AssertionError("no module choice window");
	}

	@Test
	public void chosenModulesAreSetAndSavedForTheAssist() throws Exception {
		PopUpForModuleSelect pop = openChoice();
		SwingUtilities.invokeAndWait(() -> {
			SetToolPanel2 p = pop.setToolPanel2;
			p.button[control.moduleData.findModule(52)].doClick();
			// the second step lists the visualizations that pair with the chosen module
			assertEquals(26, p.shownIDs[0]);
			p.button[0].doClick();
		});
		SwingUtilities.invokeAndWait(() -> {});
		Select s = control.panel[0];
		assertEquals(52, s.miningIDs[s.selected_module]);
		assertEquals(26, s.visualizationIDs[s.pair_visu[s.selected_module]]);
		SelectionAssistData read = new SelectionAssistData(control);
		assertEquals(1, read.selectionNumber);
		assertEquals(52, read.miningIDs[0][0]);
		assertEquals(26, read.visualizationIDs[0][0]);
		assertTrue(new File(control.absolutePath + "capture" + File.separator + "Capture0.png").isFile());
		// deleting a saved combination reads the list again
		control.selectionAssistData.dataDelete(0);
		assertEquals(0, control.selectionAssistData.miningIDs.length);
	}

	// deleting the first of two teacher's combinations in the assist moves the second and its
	// picture up
	@Test
	public void deletedTeachersCombinationMovesTheNextUp() throws Exception {
		File capture = new File(control.absolutePath + "capture");
		File list = new File(capture, "manPanelInformation");
		FILEIO.TextFileWriteCode(list, "panelNumber=1\n40 3 0\n#Panel Balance\n1 \npanelNumber=1\n55 1 0\n#Panel Balance\n1 \n", "SJIS");
		for (int i = 0; i < 2; i++)
			Files.copy(new File(capture, "originalCapture" + i + ".png").toPath(), new File(capture, "ManCapture" + i + ".png").toPath());
		try {
			SwingUtilities.invokeAndWait(() -> {
				control.selectionAssistData = new SelectionAssistData(control);
				control.bt72.doClick();
				SelectionAssistPanel p = control.popForSelectionAssist.selectionAssistPanel;
				int n = 0;
				while (p.kind[n] != 1)
					n++;
				p.delete[n].doClick();
				control.bt72.doClick();
			});
			SelectionAssistData data = control.selectionAssistData;
			assertEquals(1, data.manSelectionNumber);
			assertEquals(55, data.manMiningIDs[0][0]);
			assertTrue(new File(capture, "ManCapture0.png").isFile() && !new File(capture, "ManCapture1.png").exists());
		} finally {
			FILEIO.TextFileWriteCode(list, "", "SJIS");
			new File(capture, "ManCapture0.png").delete();
			new File(capture, "ManCapture1.png").delete();
		}
	}

	@Test
	public void cancelledChoiceSavesNothing() throws Exception {
		PopUpForModuleSelect pop = openChoice();
		SwingUtilities.invokeAndWait(() -> pop.dispatchEvent(new WindowEvent(pop, WindowEvent.WINDOW_CLOSING)));
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(!pop.isDisplayable());
		assertEquals(0, control.selectionAssistData.selectionNumber);
		assertEquals(40, control.panelMiningIDs[0]);
	}

	@Test
	public void clickOnCombinationSetsPanels() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.bt72.doClick();
			SelectionAssistPanel p = control.popForSelectionAssist.selectionAssistPanel;
			// the third original combination: three panels
			p.item[2].doClick();
			assertEquals(3, control.panelNumber);
			assertEquals(55, control.panelMiningIDs[2]);
			assertEquals(1, control.panelVisualizationIDs[2]);
			control.bt72.doClick();
		});
	}

	// SET ALL MODULES keeps a row per panel when the panels change under it, and a row offers
	// only the visualizations its mining module pairs with
	@Test
	public void setAllModulesFollowsThePanelsAndOffersPairsOnly() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.btx.doClick();
			control.bt72.doClick();
			control.popForSelectionAssist.selectionAssistPanel.item[2].doClick();
			control.bt72.doClick();
			SetModulePanel p = control.popForSetModule.setModulePanel;
			assertEquals(3, p.mining.length);
			p.mining[0].setSelectedIndex(control.moduleData.findModule(20003));
			assertArrayEquals(new int[] {20002, 20003}, p.shownVisualizationIDs[0]);
			p.visualization[0].setSelectedIndex(1);
			p.set.doClick();
			assertEquals(20003, control.panelVisualizationIDs[0]);
			assertEquals(55, control.panelMiningIDs[2]);
			control.btx.doClick();
		});
	}
}
