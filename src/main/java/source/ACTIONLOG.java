/*
 * Appends timestamped action lines to a file, with times in seconds from class load. The mouse
 * helpers add a tag and the window name, then go through writeActionLog, whose synchronization
 * keeps lines from different threads from mixing.
 */
package source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/*
 * Action log: one line per action, "seconds since start*fields...", appended to logFile
 * (Control sets it under absolutePath at start).
 */
public class ACTIONLOG {
	/**
	 * Fixed when the class is first loaded, so every time counts from then.
	 */
	static final long startTime = System.currentTimeMillis();
	public static File logFile;

	public static double getDiffTime() {
		return (System.currentTimeMillis() - startTime) / 1000.0;
	}

	public static synchronized void writeActionLog(String action) {
		// Until logFile is set, actions are dropped.
		if (logFile == null) {
			return;
		}
		// Three decimals, so 12.3456 s is rounded to 12.346.
		String line = String.format("%.3f", getDiffTime()) + "*" + action + System.lineSeparator();
		// Opened for appending and closed after each line, so earlier lines stay.
		try (FileOutputStream out = new FileOutputStream(logFile, true)) {
			out.write(line.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.out.println("writing ERROR in ACTIONLOG: " + logFile);
		}
	}

	public static void writeMouseLog(String window, String action) {
		writeActionLog("MOUSE*" + window + "*" + action);
	}

	public static void writeMouseWheelLog(String window, int rotation) {
		writeActionLog("MOUSEWHEEL*" + window + "*" + rotation);
	}
}
