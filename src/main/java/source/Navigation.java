package source;

import java.io.File;

import source.Tutorial.SoundPlay;

/*
 * The navigation steps the program has reached. Step n has a guidance line "n=text" in
 * source/navigation/navigation.txt and may have a sound source/navigation/n.wav.
 */
public class Navigation {
	Control control;
	// the current step; 0 before the first
	public int soundNumber;
	// the panel of the open navigation window, null when none is open
	NavigationPanel navigationPanel;

	public Navigation(Control control) {
		this.control = control;
	}

	String getPath() {
		return control.absolutePath + "source" + File.separator + "navigation" + File.separator;
	}

	public void setSoundNumber(int n) {
		soundNumber = n;
		ACTIONLOG.writeActionLog("NAVIGATION*" + n);
		File sound = new File(getPath() + n + ".wav");
		if (sound.exists()) {
			new SoundPlay(sound.getPath());
		}
		if (navigationPanel != null) {
			navigationPanel.showStep();
		}
	}

	// the guidance text of the current step, "" when none ships
	public String getGuidance() {
		for (String line : FILEIO.TextFileAllReadCodeArray(new File(getPath() + "navigation.txt"))) {
			if (line.startsWith(soundNumber + "=")) {
				return line.substring(line.indexOf('=') + 1);
			}
		}
		return "";
	}
}
