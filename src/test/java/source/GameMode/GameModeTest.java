/*
 * Exercises the game layer through one Control that is built once for the class: experience,
 * coins, stamina, the shop, items, missions and the login bonus. The exp file that Control names
 * is read into memory before any test runs and written back after all of them, so the tests can
 * save freely. Before each test, readOriginalExpFile resets the player. Static fields of ExpData,
 * ItemPanel, MissionPanel and CharacterData carry state between the game windows and the saved
 * file, so the tests set and check those fields directly. A Swing timer, started just before the
 * click that opens a confirm dialog, answers that dialog.
 */
package source.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import source.Control;

public class GameModeTest {
	static Control control;
	static File expFile;
	/**
	 * Raw bytes of the exp file at class start; close writes them back so the file on disk ends as
	 * it began.
	 */
	static byte[] savedExp;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> control = new Control());
		expFile = new File(control.expFile);
		savedExp = Files.readAllBytes(expFile.toPath());
	}

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The game windows are closed before the main frame is disposed.
			ExpPanel.closeAllPanel();
			control.dispose();
		});
		// The file is written after the event-thread work has returned, so this restore is the
		// last write the class makes to it.
		Files.write(expFile.toPath(), savedExp);
	}

	// a new player as the program resets one: rank 1, no exp, 100 coins and the day's 100
	@Before
	public void newPlayer() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.ex1.readOriginalExpFile();
			control.ex1.number2 = -1;
		});
	}

	// answers Yes to the next confirm dialog (runs inside its modal loop)
	static void sayYes() {
		// The click that shows a confirm dialog blocks inside the dialog's modal loop, but timer
		// events still run there. Every 100 ms the timer looks for a showing JDialog whose first
		// content component is a JOptionPane and sets YES. Start it just before the click that
		// opens the dialog.
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
					// Stopping after the first answer keeps later dialogs from being answered as
					// well.
					t.stop();
				}
			}
		});
		t.start();
	}

	@Test
	public void controlButtonAddsExpAndCoinAndTheSaveKeepsThem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.btSetting.doClick();
			control.btSetting.doClick(); // the same button again in a row counts once
		});
		// One counted press adds 10 exp and one coin to the reset 200, giving 201.
		assertEquals(10, control.ex1.exp);
		assertEquals(201, control.ex1.coin);
		// A fresh ExpData read from the file shows the press was saved and not only held in
		// memory.
		ExpData read = new ExpData(control.expFile);
		assertEquals(10, read.exp);
		assertEquals(201, read.coin);
		assertEquals(1, ExpData.controlButtonCount[6]);
	}

	@Test
	public void countedControlButtonRedrawsTheBar() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Dirty regions are flushed first, so a non-empty region after the click can only come
			// from the counted press asking expPanel to repaint.
			RepaintManager m = RepaintManager.currentManager(control.expPanel);
			m.paintDirtyRegions();
			control.btSetting.doClick();
			assertFalse(m.getDirtyRegion(control.expPanel).isEmpty());
			control.btSetting.doClick();
		});
	}

	@Test
	public void onlyTheUsersChoiceOfModulesCounts() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Setting panels from code and loading a text must earn nothing. Only
			// panelSetFromModule, the path a module's own layout choice takes, adds exp.
			control.panelSet(control.panelMiningIDs, control.panelVisualizationIDs, control.panelTextIDs, control.panelSizeX);
			control.autoTextLoading(control.text.sourceFilename);
		});
		assertEquals(0, control.ex1.exp);
		assertEquals(200, control.ex1.coin);
		SwingUtilities.invokeAndWait(() -> control.getPanel0Mining().panelSetFromModule(control.panelMiningIDs,
				control.panelVisualizationIDs, control.panelSizeX));
		assertTrue(control.ex1.exp > 0);
	}

	@Test
	public void closingTheMainWindowSavesTheGameData() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// mpnumber is set to 3 without saving. DO_NOTHING_ON_CLOSE lets the window-closing
			// listeners run without EXIT_ON_CLOSE ending the JVM. After mpnumber is reset to 0,
			// reading the file back must restore 3.
			ItemPanel.mpnumber = 3; // as the Item window leaves it, unsaved
			control.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			control.dispatchEvent(new WindowEvent(control, WindowEvent.WINDOW_CLOSING));
			control.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		});
		ItemPanel.mpnumber = 0;
		new ExpData(control.expFile);
		assertEquals(3, ItemPanel.mpnumber);
	}

	@Test
	public void saveWithoutModulesKeepsLaterLinesInPlace() throws Exception {
		// Even with zero mining and visualization modules, the save must write inputnumber where
		// the reader expects it, so 7 survives a reload.
		ExpData.miningModuleNumber = 0;
		ExpData.visualizationModuleNumber = 0;
		ExpData.inputnumber = 7;
		control.ex1.save();
		ExpData.inputnumber = 0;
		new ExpData(control.expFile);
		assertEquals(7, ExpData.inputnumber);
	}

	@Test
	public void mpItemCostsHundredCoinsAndRefillsStamina() throws Exception {
		// Stamina is lowered first so that the refill shows. Buying the MP item takes 100 of the
		// 200 coins, and using it sets stamina to 100.0 and stamina2 to 10.
		ExpData.stamina = 20;
		ExpData.stamina2 = 2;
		SwingUtilities.invokeAndWait(() -> {
			// The first shop click opens the window, sayYes confirms the purchase, and the second
			// shop click closes the window.
			ExpPanel.shop.doClick();
			sayYes();
			ShopPanel.buymp.doClick();
			ExpPanel.shop.doClick();
		});
		assertEquals(100, control.ex1.coin);
		assertEquals(1, ItemPanel.mpnumber);
		SwingUtilities.invokeAndWait(() -> {
			ExpPanel.item.doClick();
			sayYes();
			ItemPanel.mp.doClick();
			ExpPanel.item.doClick();
		});
		assertEquals(0, ItemPanel.mpnumber);
		assertEquals(100.0, ExpData.stamina, 0);
		assertEquals(10, ExpData.stamina2);
	}

	@Test
	public void characterWithTooFewCoinsIsNotBought() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ExpPanel.shop.doClick();
			sayYes();
			// With only 200 coins, the confirmed purchase of Chara[0] must leave the coins and its
			// bought count unchanged.
			ExpPanel.popForShop.shopPanel.Chara[0].doClick();
			ExpPanel.shop.doClick();
		});
		assertEquals(200, control.ex1.coin);
		assertEquals(0, CharacterData.buycharacternumber[0]);
	}

	@Test
	public void missionPaysOnceAndOnlyOnce() throws Exception {
		// Closing the mission window pays once: 200 + 5000 = 5200. popForMission then returns to
		// null. Opening and closing the window again pays nothing, and missionnumber[0] stays 1.
		control.ex1.addExp(9900); // rank 100
		SwingUtilities.invokeAndWait(() -> {
			ExpPanel.mission.doClick();
			ExpPanel.popForMission.missionPanel.closeWindow();
		});
		assertNull(ExpPanel.popForMission);
		assertEquals(5200, control.ex1.coin);
		SwingUtilities.invokeAndWait(() -> {
			ExpPanel.mission.doClick();
			ExpPanel.mission.doClick();
		});
		assertEquals(5200, control.ex1.coin);
		assertEquals(1, MissionPanel.missionnumber[0]);
	}

	@Test
	public void missionIsPaidInEnglishModeToo() throws Exception {
		control.ex1.addExp(9900); // rank 100
		// In English mode the mission text must still be filled and the reward paid. The finally
		// block restores Japanese so that a failed assertion leaves later tests unaffected.
		control.sp1.inJapanese = false;
		try {
			SwingUtilities.invokeAndWait(() -> {
				ExpPanel.mission.doClick();
				assertFalse(ExpPanel.popForMission.missionPanel.mis[0].getText().isEmpty());
				ExpPanel.mission.doClick();
			});
		} finally {
			control.sp1.inJapanese = true;
		}
		assertEquals(5200, control.ex1.coin);
	}

	@Test
	public void skillWindowShowsItsTitleAndDataWindowTheTutorialProgress() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ExpPanel.title.doClick();
			// A positive height shows the title panel was laid out when its window opened.
			assertTrue(ExpPanel.popForTitle.titlePanel.allTopPanel.getHeight() > 0);
			ExpPanel.title.doClick();
			ExpPanel.data.doClick();
			DataPanel d = ExpPanel.popForData.dataPanel;
			// The tutorial progress in data[22] must end with "/n2", and n2 must be positive.
			assertTrue(d.n2 > 0 && d.data[22].getText().endsWith("/" + d.n2));
			ExpPanel.data.doClick();
		});
	}

	@Test
	public void loginBonusIsPaidOnTheFirstStartOfADayOnly() throws Exception {
		// Copying the .original file over the exp file makes the next read a first start of the
		// day: the bonus brings coins to 200 and loginnumber to 1. A second read on the same day
		// must leave both values unchanged.
		Files.copy(new File(control.expFile + ".original").toPath(), expFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		assertEquals(200, new ExpData(control.expFile).coin);
		assertEquals(1, ExpData.loginnumber);
		assertEquals(200, new ExpData(control.expFile).coin);
		assertEquals(1, ExpData.loginnumber);
	}
}
