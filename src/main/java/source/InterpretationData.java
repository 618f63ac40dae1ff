/*
 * Holds one stored interpretation and maps it to and from a pair of files numbered n in one
 * folder. readAll counts consecutive numbers from 0 and loads each pair through the file
 * constructor. save writes the key=value text through SettingData.toText and the picture as PNG.
 * delete removes one pair and renames the later ones down, keeping the numbering without gaps;
 * readAll stops at the first missing number.
 */
package source;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/*
 * One recorded interpretation: what the user read from the panels, and the panels.
 * Stored as interpretation/<n>.txt (key=value lines, UTF-8) and interpretation/<n>.png (the
 * picture of the panels), n = 0, 1, 2, ... without gaps.
 */
public class InterpretationData {
	public int importance;
	public String result;
	public String meaning;
	public String sourceFilename;
	public Image smallImg;
	public Icon smallIcon;
	public int allPanelNumber;
	public boolean[] noticedPanelNumber;
	public int[] allMiningIDs;
	public int[] allVisualizationIDs;
	public int[] allTextIDs;
	public int[] allSizeX;

	InterpretationData() {
	}

	InterpretationData(File textFile, File pictureFile) {
		for (String line : FILEIO.TextFileAllReadCodeArray(textFile)) {
			// Splits at the first '=', so a value may itself contain '='; lines with unknown keys
			// are skipped.
			String key = line.substring(0, line.indexOf('='));
			String value = line.substring(line.indexOf('=') + 1);
			if (key.equals("importance")) importance = Integer.parseInt(value);
			else if (key.equals("result")) result = value;
			else if (key.equals("meaning")) meaning = value;
			else if (key.equals("sourceFilename")) sourceFilename = value;
			else if (key.equals("noticedPanelNumber")) {
				int[] noticed = toInts(value);
				// The panel count comes from the length of the noticed list; e.g. values 1, 0, 1
				// give three panels with the middle one not noticed.
				allPanelNumber = noticed.length;
				noticedPanelNumber = new boolean[allPanelNumber];
				for (int i = 0; i < allPanelNumber; i++) {
					noticedPanelNumber[i] = noticed[i] == 1;
				}
			}
			else if (key.equals("allMiningIDs")) allMiningIDs = toInts(value);
			else if (key.equals("allVisualizationIDs")) allVisualizationIDs = toInts(value);
			else if (key.equals("allTextIDs")) allTextIDs = toInts(value);
			else if (key.equals("allSizeX")) allSizeX = toInts(value);
		}
		try {
			// An unreadable picture is only reported, and smallImg and smallIcon then stay null.
			smallImg = ImageIO.read(pictureFile);
			smallIcon = new ImageIcon(smallImg);
		} catch (IOException e) {
			System.out.println("reading ERROR in InterpretationData: " + pictureFile);
		}
	}

	static int[] toInts(String value) {
		// An empty value gives an empty array without calling SettingData.toInts, so an empty list
		// reads back empty.
		return value.isEmpty() ? new int[0] : SettingData.toInts(value);
	}

	/**
	 * folder must end with a separator, as Control passes it; n = 3 gives folder + "3.txt".
	 */
	static File textFile(String folder, int n) {
		return new File(folder + n + ".txt");
	}

	static File pictureFile(String folder, int n) {
		return new File(folder + n + ".png");
	}

	// all interpretations in the folder; none when it is empty or missing
	static InterpretationData[] readAll(String folder) {
		int n = 0;
		// Counting stops at the first missing text file, so numbers after a gap are not read.
		while (textFile(folder, n).exists()) {
			n++;
		}
		InterpretationData[] data = new InterpretationData[n];
		for (int i = 0; i < n; i++) {
			data[i] = new InterpretationData(textFile(folder, i), pictureFile(folder, i));
		}
		return data;
	}

	// stores this interpretation as number n with the picture of the panels
	void save(String folder, int n, BufferedImage picture) {
		// allPanelNumber must not exceed the length of noticedPanelNumber; noticed panels are
		// written as 1, others as 0, as the reader expects.
		int[] noticed = new int[allPanelNumber];
		for (int i = 0; i < allPanelNumber; i++) {
			noticed[i] = noticedPanelNumber[i] ? 1 : 0;
		}
		// Each value must stay on one line, because the reader takes one key per line.
		String s = "importance=" + importance + "\n"
				+ "result=" + result + "\n"
				+ "meaning=" + meaning + "\n"
				+ "sourceFilename=" + sourceFilename + "\n"
				+ "noticedPanelNumber=" + SettingData.toText(noticed) + "\n"
				+ "allMiningIDs=" + SettingData.toText(allMiningIDs) + "\n"
				+ "allVisualizationIDs=" + SettingData.toText(allVisualizationIDs) + "\n"
				+ "allTextIDs=" + SettingData.toText(allTextIDs) + "\n"
				+ "allSizeX=" + SettingData.toText(allSizeX) + "\n";
		// Written as UTF-8, which is the charset the reader tries first.
		FILEIO.TextFileWriteCode(textFile(folder, n), s, "UTF-8");
		try {
			ImageIO.write(picture, "png", pictureFile(folder, n));
		} catch (IOException e) {
			System.out.println("writing ERROR in InterpretationData: " + pictureFile(folder, n));
		}
	}

	// removes number index of count and moves the later ones down by one
	static void delete(String folder, int index, int count) {
		// Deleting index 1 of count 4: 1.txt and 1.png go, then 2 becomes 1 and 3 becomes 2,
		// leaving 0 to 2.
		FILEIO.deleteFile(textFile(folder, index));
		FILEIO.deleteFile(pictureFile(folder, index));
		for (int i = index + 1; i < count; i++) {
			// Renaming runs upward from index + 1, so each target name has already been freed when
			// it is used.
			textFile(folder, i).renameTo(textFile(folder, i - 1));
			pictureFile(folder, i).renameTo(pictureFile(folder, i - 1));
		}
	}
}
