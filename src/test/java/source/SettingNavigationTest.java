/*
 * Drives the settings and navigation popups of one shared Control with button clicks on the Swing
 * event thread, then checks the saved setting file, the status bar and the guidance label.
 * setting.txt is backed up before the tests and put back afterwards, or deleted if it did not
 * exist before. The setting and navigation buttons open their popup on one click and close it on
 * the next, so each test closes whatever it opened.
 */
package source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SettingNavigationTest {
	static Control control;
	static File settingFile;
	static byte[] savedSetting;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> control = new Control());
		settingFile = new File(control.absolutePath + "setting.txt");
		// null records that no setting file existed, so close() deletes the file the tests created
		// instead of rewriting it.
		savedSetting = settingFile.exists() ? Files.readAllBytes(settingFile.toPath()) : null;
	}

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> control.dispose());
		if (savedSetting == null) {
			settingFile.delete();
		} else {
			Files.write(settingFile.toPath(), savedSetting);
		}
	}

	@Test
	public void fontSizeAndLanguageAreSavedAndReadBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.btSetting.doClick();
			SettingPanel panel = control.popForSetting.settingPanel;
			panel.fontSize.setSelectedItem(20);
			panel.language.setSelectedIndex(1);
			// The second click closes the popup; the test then expects the popup to be no longer
			// displayable and the chosen values to be readable from the file.
			control.btSetting.doClick();
		});
		SettingData read = new SettingData(control.absolutePath);
		assertEquals(20, read.fontSize);
		assertFalse(read.inJapanese);
		assertFalse(control.popForSetting.isDisplayable());
	}

	@Test
	public void gameModeHidesAndShowsTheStatusBar() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			control.btSetting.doClick();
			control.popForSetting.settingPanel.gameMode.doClick();
		});
		assertNull(control.expPanel);
		assertFalse(new SettingData(control.absolutePath).gameMode);
		SwingUtilities.invokeAndWait(() -> control.popForSetting.settingPanel.gameMode.doClick());
		assertNotNull(control.expPanel);
		assertTrue(control.expPanel.getParent() == control.topPanel);
		// Closes the setting popup so later tests start with it shut.
		SwingUtilities.invokeAndWait(() -> control.btSetting.doClick());
	}

	@Test
	public void layoutButtonShowsItsGuidance() throws Exception {
		String guidance = null;
		// The loop never breaks, so if several lines start with the prefix the last one wins;
		// guidance stays null if none does.
		for (String line : FILEIO.TextFileAllReadCodeArray(new File(control.navigationControl.getPath() + "navigation.txt"))) {
			if (line.startsWith("512=")) guidance = line.substring(4);
		}
		SwingUtilities.invokeAndWait(() -> {
			control.btNavigation.doClick();
			control.getPanel0Mining().toggleButton[1].doClick();
		});
		assertEquals(guidance, control.popForNavigation.navigationPanel.guidance.getText());
		SwingUtilities.invokeAndWait(() -> control.btNavigation.doClick());
		assertNull(control.navigationControl.navigationPanel);
	}
}
