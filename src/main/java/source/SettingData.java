/*
 * Fills each setting from its default field, then overwrites it from setting.txt in the
 * constructor. save writes every stored key back in the same key=value form, so a saved file reads
 * back to the same values. Lines without '=' and unknown keys are skipped, while a malformed
 * number throws NumberFormatException out of the constructor. Arrays travel as space-separated
 * ints through toText and toInts.
 */
package source;

import java.io.File;

/*
 * The user's settings, kept as key=value lines in setting.txt beside the classes.
 */
public class SettingData {
	public boolean inJapanese = true;
	public String fontName = "IPAGothic";
	public int fontSize = 14;
	public int mode = 3;
	public boolean gameMode = true;
	/**
	 * Derived from the running system on each start and never saved, like dictionaryPath.
	 */
	public boolean isWindows = System.getProperty("os.name").startsWith("Windows");
	public String dictionaryPath;
	/**
	 * Each of the three default arrays has three entries, but the file can replace them with
	 * arrays of any length.
	 */
	public int[] lastMiningID = {40, 19, 1};
	public int[] lastVisualizationID = {3, 3, 1};
	public int[] lastTextID = {0, 0, 0};
	public int[] lastBalancedPanelSizeX = {1, 2, 2};

	File settingFile;

	public SettingData(String absolutePath) {
		// absolutePath is joined without a separator, so it must already end with one.
		settingFile = new File(absolutePath + "setting.txt");
		dictionaryPath = absolutePath + "dictionary";
		for (String line : FILEIO.TextFileAllReadCodeArray(settingFile)) {
			// Only the first '=' splits a line, so a value may itself contain '='.
			int eq = line.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			// parseBoolean gives true only for "true" in any case; any other value becomes false.
			if (key.equals("inJapanese")) inJapanese = Boolean.parseBoolean(value);
			else if (key.equals("fontName")) fontName = value;
			else if (key.equals("fontSize")) fontSize = Integer.parseInt(value);
			else if (key.equals("mode")) mode = Integer.parseInt(value);
			else if (key.equals("gameMode")) gameMode = Boolean.parseBoolean(value);
			else if (key.equals("lastMiningID")) lastMiningID = toInts(value);
			else if (key.equals("lastVisualizationID")) lastVisualizationID = toInts(value);
			else if (key.equals("lastTextID")) lastTextID = toInts(value);
			else if (key.equals("lastBalancedPanelSizeX")) lastBalancedPanelSizeX = toInts(value);
		}
	}

	public void save() {
		String s = "inJapanese=" + inJapanese + "\n"
				+ "fontName=" + fontName + "\n"
				+ "fontSize=" + fontSize + "\n"
				+ "mode=" + mode + "\n"
				+ "gameMode=" + gameMode + "\n"
				+ "lastMiningID=" + toText(lastMiningID) + "\n"
				+ "lastVisualizationID=" + toText(lastVisualizationID) + "\n"
				+ "lastTextID=" + toText(lastTextID) + "\n"
				+ "lastBalancedPanelSizeX=" + toText(lastBalancedPanelSizeX) + "\n";
		// The whole file is rewritten on every save, in UTF-8.
		FILEIO.TextFileWriteCode(settingFile, s, "UTF-8");
	}

	static int[] toInts(String value) {
		// Runs of whitespace separate the numbers, e.g. "40 19 1" gives {40, 19, 1}; an empty
		// value gives one empty part and parseInt throws.
		String[] parts = value.trim().split("\\s+");
		int[] ints = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ints[i] = Integer.parseInt(parts[i]);
		}
		return ints;
	}

	static String toText(int[] ints) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ints.length; i++) {
			// The separator goes before every element except the first, e.g. {1, 2, 2} gives "1 2
			// 2".
			sb.append(i == 0 ? "" : " ").append(ints[i]);
		}
		return sb.toString();
	}
}
