/*
 * Holds the panel layouts used for selection assist in three parallel sets, original, man and
 * plain, each read from its own text file and thumbnail images under the capture folder. A set is
 * a record count plus per-record arrays of panel count, mining, visualization and text IDs, and
 * panel widths. The constructor must read all three files before calling countNumber and the icon
 * loaders, because both size their work from the counts. Deleting from the man or plain set
 * rewrites its file without one record, shifts later capture images down by one, then rereads data
 * and icons.
 */
package source;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.ImageIcon;

public class SelectionAssistData {
	Control control;
	ImageIcon icon;
	Image smallImg;

	/**
	 * Original set: entry i of each array describes record i, and its thumbnail is originalCapture
	 * followed by i and .png.
	 */
	int[] originalPanelNumber;
	int[][] originalMiningIDs;
	int[][] originalVisualizationIDs;
	int[][] originalTextIDs;
	int[][] originalSizeX;
	ImageIcon[] originalSmallIcon;

	
	/**
	 * Man set, same shape as the original set, with thumbnails named ManCapture followed by the
	 * index.
	 */
	int[] manPanelNumber;
	int[][] manMiningIDs;
	int[][] manVisualizationIDs;
	int[][] manTextIDs;
	int[][] manSizeX;
	ImageIcon[] manSmallIcon;
	
	/**
	 * Plain set, same shape, with thumbnails named Capture followed by the index; only this set
	 * and the man set have delete methods.
	 */
	int[] panelNumber;
	int[][] miningIDs;
	int[][] visualizationIDs;
	int[][] textIDs;
	int[][] sizeX;
	ImageIcon[] smallIcon;

	String[] inJapanese;
	/**
	 * originalThroughNumber counts original records hidden at the current mode, dataNumber is how
	 * many records the mode shows, and totalDataNumber sums all three counts.
	 */
	int originalSelectionNumber;
	int originalThroughNumber;
	int manSelectionNumber;
	int selectionNumber;
	int dataNumber;
	int totalDataNumber;
	
	/**
	 * Mode level of each original record by index. countNumber hides a record whose value exceeds
	 * sp1.mode, and more than eight original records would index past this array.
	 */
	int originalMode[] = { 0, 3, 3, 3, 4, 1, 1, 1 };

	SelectionAssistData(Control control) {
		super();
		this.control = control;
		// The three reads set the counts that countNumber and the icon loaders depend on.
		originalDataRead();
		manDataRead();
		dataRead();
		countNumber();

		// Japanese Language support
		inJapanese = FILEIO.TextFileAllReadCodeArray(
				new File(control.absolutePath + "source" + File.separator + "japaneseText" + File.separator + "JapaneseAssist.txt"));

		readOriginalIcon();
		readManIcon();
		readIcon();
	}

	public void countNumber() {
		totalDataNumber = originalSelectionNumber + manSelectionNumber +selectionNumber;
		originalThroughNumber = 0;
		for (int i = 0; i < originalSelectionNumber; i++) {
			// Example with eight originals and mode 1: the entries 3, 3, 3 and 4 exceed 1, so
			// originalThroughNumber is 4 and four originals remain.
			if (originalMode[i] > control.sp1.mode)
				originalThroughNumber++;
		}
		dataNumber = 0;
		// Mode 0 shows only the originals, mode 1 adds the man set, and modes 2 and 3 add the
		// plain set too; any other mode leaves dataNumber at 0.
		switch (control.sp1.mode) {
		case 0:
			dataNumber = originalSelectionNumber - originalThroughNumber;
			break;
		case 1:
			dataNumber = originalSelectionNumber - originalThroughNumber + manSelectionNumber;
			break;
		case 2:
			dataNumber = originalSelectionNumber - originalThroughNumber + manSelectionNumber + selectionNumber;
			break;
		case 3:
			dataNumber = originalSelectionNumber - originalThroughNumber + manSelectionNumber + selectionNumber;
			break;
		}
	}

	public void readOriginalIcon() {
		originalSmallIcon = new ImageIcon[originalSelectionNumber];
		for (int i = 0; i < originalSelectionNumber; i++) {
			icon = new ImageIcon(
					control.absolutePath + "capture" + File.separator + "originalCapture" + i + ".png");
			// Scales to 200 pixels wide, and the height of -1 keeps the aspect ratio; icon and
			// smallImg are scratch fields overwritten for each image.
			smallImg = icon.getImage().getScaledInstance(200, -1, Image.SCALE_SMOOTH);
			originalSmallIcon[i] = new ImageIcon(smallImg);
		}
	}
	
	public void readManIcon() {
		manSmallIcon = new ImageIcon[manSelectionNumber];
		for (int i = 0; i < manSelectionNumber; i++) {
			icon = new ImageIcon(control.absolutePath + "capture" + File.separator + "ManCapture" + i + ".png");
			smallImg = icon.getImage().getScaledInstance(200, -1, Image.SCALE_SMOOTH);
			manSmallIcon[i] = new ImageIcon(smallImg);
		}
	}

	public void readIcon() {
		smallIcon = new ImageIcon[selectionNumber];
		for (int i = 0; i < selectionNumber; i++) {
			icon = new ImageIcon(control.absolutePath + "capture" + File.separator + "Capture" + i + ".png");
			smallImg = icon.getImage().getScaledInstance(200, -1, Image.SCALE_SMOOTH);
			smallIcon[i] = new ImageIcon(smallImg);
		}
	}

	public void manDataRead() {
		String tmp = FILEIO.TextFileAllReadCode(new File(control.absolutePath + "capture" + File.separator + "manPanelInformation"));
		// The first pass only counts records. A record is a header panelNumber=N, N lines of IDs,
		// one marker line and one line of N widths, so each header skips N + 2 lines. The count
		// rises before the header is parsed, so a header that fails to parse is still counted and
		// ends the pass.
		manSelectionNumber = 0;
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			String line;
			while ((line = br.readLine()) != null) {
				manSelectionNumber++;
				String[] header = line.split("=");
				for (int j = 0; j < Integer.parseInt(header[1]); j++) {
					br.readLine();
				}
				br.readLine();
				br.readLine();
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR manPanelInformationText");
		}
		// The second pass fills arrays sized from the count. If a record fails to parse, the
		// exception ends the pass, and records after it keep a panel count of 0 and null inner
		// arrays.
		manPanelNumber = new int[manSelectionNumber];
		manMiningIDs = new int[manSelectionNumber][];
		manVisualizationIDs = new int[manSelectionNumber][];
		manTextIDs = new int[manSelectionNumber][];
		manSizeX = new int[manSelectionNumber][];
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			for (int i = 0; i < manSelectionNumber; i++) {
				String[] header = br.readLine().split("=");
				manPanelNumber[i] = Integer.parseInt(header[1]);
				manMiningIDs[i] = new int[manPanelNumber[i]];
				manVisualizationIDs[i] = new int[manPanelNumber[i]];
				manTextIDs[i] = new int[manPanelNumber[i]];
				manSizeX[i] = new int[manPanelNumber[i]];
				for (int j = 0; j < manPanelNumber[i]; j++) {
					// Each panel line holds the mining, visualization and text ID in that order;
					// any extra fields are ignored.
					String[] fields = br.readLine().split(" ");
					manMiningIDs[i][j] = Integer.parseInt(fields[0]);
					manVisualizationIDs[i][j] = Integer.parseInt(fields[1]);
					manTextIDs[i][j] = Integer.parseInt(fields[2]);
				}
				br.readLine();
				// After the marker line is skipped, the j-th value is the width of panel j. The
				// writer's trailing space adds no field, because split drops trailing empty
				// strings.
				String[] fields = br.readLine().split(" ");
				for (int j = 0; j < manPanelNumber[i]; j++) {
					manSizeX[i][j] = Integer.parseInt(fields[j]);
				}
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR manPanelInformationText2");
		}
	}

	/**
	 * Same two-pass format and error handling as manDataRead, applied to the original file.
	 */
	public void originalDataRead() {
		String tmp = FILEIO.TextFileAllReadCode(
				new File(control.absolutePath + "capture" + File.separator + "originalPanelInformation"));
		originalSelectionNumber = 0;
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			String line;
			while ((line = br.readLine()) != null) {
				originalSelectionNumber++;
				String[] header = line.split("=");
				for (int j = 0; j < Integer.parseInt(header[1]); j++) {
					br.readLine();
				}
				br.readLine();
				br.readLine();
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR originalPanelInformationText");
		}
		
		originalPanelNumber = new int[originalSelectionNumber];
		originalMiningIDs = new int[originalSelectionNumber][];
		originalVisualizationIDs = new int[originalSelectionNumber][];
		originalTextIDs = new int[originalSelectionNumber][];
		originalSizeX = new int[originalSelectionNumber][];
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			for (int i = 0; i < originalSelectionNumber; i++) {
				String[] header = br.readLine().split("=");
				originalPanelNumber[i] = Integer.parseInt(header[1]);
				originalMiningIDs[i] = new int[originalPanelNumber[i]];
				originalVisualizationIDs[i] = new int[originalPanelNumber[i]];
				originalTextIDs[i] = new int[originalPanelNumber[i]];
				originalSizeX[i] = new int[originalPanelNumber[i]];
				for (int j = 0; j < originalPanelNumber[i]; j++) {
					String[] fields = br.readLine().split(" ");
					originalMiningIDs[i][j] = Integer.parseInt(fields[0]);
					originalVisualizationIDs[i][j] = Integer.parseInt(fields[1]);
					originalTextIDs[i][j] = Integer.parseInt(fields[2]);
				}
				br.readLine();
				String[] fields = br.readLine().split(" ");
				for (int j = 0; j < originalPanelNumber[i]; j++) {
					originalSizeX[i][j] = Integer.parseInt(fields[j]);
				}
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR originalPanelInformationText2");
		}
	}

	/**
	 * Same two-pass format and error handling as manDataRead, applied to the plain file.
	 */
	public void dataRead() {
		String tmp = FILEIO.TextFileAllReadCode(new File(control.absolutePath + "capture" + File.separator + "panelInformation"));
		selectionNumber = 0;
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			String line;
			while ((line = br.readLine()) != null) {
				selectionNumber++;
				String[] header = line.split("=");
				for (int j = 0; j < Integer.parseInt(header[1]); j++) {
					br.readLine();
				}
				br.readLine();
				br.readLine();
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR panelInformationText");
		}
		panelNumber = new int[selectionNumber];
		miningIDs = new int[selectionNumber][];
		visualizationIDs = new int[selectionNumber][];
		textIDs = new int[selectionNumber][];
		sizeX = new int[selectionNumber][];
		try {
			BufferedReader br = new BufferedReader(new StringReader(tmp));
			for (int i = 0; i < selectionNumber; i++) {
				String[] header = br.readLine().split("=");
				panelNumber[i] = Integer.parseInt(header[1]);
				miningIDs[i] = new int[panelNumber[i]];
				visualizationIDs[i] = new int[panelNumber[i]];
				textIDs[i] = new int[panelNumber[i]];
				sizeX[i] = new int[panelNumber[i]];
				for (int j = 0; j < panelNumber[i]; j++) {
					String[] fields = br.readLine().split(" ");
					miningIDs[i][j] = Integer.parseInt(fields[0]);
					visualizationIDs[i][j] = Integer.parseInt(fields[1]);
					textIDs[i][j] = Integer.parseInt(fields[2]);
				}
				br.readLine();
				String[] fields = br.readLine().split(" ");
				for (int j = 0; j < panelNumber[i]; j++) {
					sizeX[i][j] = Integer.parseInt(fields[j]);
				}
			}
		} catch (Exception e) {
			System.out.println("Text Reading ERROR panelInformationText2");
		}
	}

	/**
	 * Rebuilds the panelInformation text in the format dataRead parses, leaving out record num.
	 * With three records and num 1, the text holds records 0 and 2 in that order; a num outside
	 * the range keeps every record.
	 */
	public String createPanelInformationWithoutOne(int num) {
		String information = "";
		for (int i = 0; i < selectionNumber; i++) {
			if (i != num) {
				try {
					StringWriter tmpInformation = new StringWriter();
					BufferedWriter tmpBw = new BufferedWriter(tmpInformation);
					tmpBw.write("panelNumber=" + panelNumber[i]);
					tmpBw.newLine();
					for (int j = 0; j < panelNumber[i]; j++) {
						tmpBw.write(
								miningIDs[i][j] + " " + visualizationIDs[i][j] + " " + textIDs[i][j]);
						tmpBw.newLine();
					}
					tmpBw.write("#Panel Balance");
					tmpBw.newLine();
					for (int j = 0; j < panelNumber[i]; j++) {
						tmpBw.write(sizeX[i][j] + " ");
					}
					tmpBw.newLine();
					// The BufferedWriter must be flushed before toString, otherwise the record
					// text would still sit in its buffer.
					tmpBw.flush();
					tmpInformation.flush();
					information += tmpInformation.toString();
					tmpBw.close();
					tmpInformation.close();
				} catch (Exception e) {
					System.out.println("Text Writing ERROR in createPanelInformationWithoutOne1");
				}
			}
		}
		return information;
	}

	/**
	 * Removes plain record num on disk and in memory. The file is rewritten in SJIS, Capture num
	 * is deleted, and each later capture is renamed down one. With three records and num 1,
	 * Capture2.png becomes Capture1.png, so image indices stay aligned with records.
	 */
	public void dataDelete(int num) {
		String information = createPanelInformationWithoutOne(num);
		FILEIO.TextFileWriteCode(
				new File(control.absolutePath + "capture" + File.separator + "panelInformation"), information, "SJIS");
		new File(control.absolutePath + "capture" + File.separator + "Capture" + num + ".png").delete();
		for (int i = num + 1; i < selectionNumber; i++) {
			(new File(control.absolutePath + "capture" + File.separator + "Capture" + i + ".png")).
					renameTo(new File(control.absolutePath + "capture" + File.separator + "Capture" + (i - 1) + ".png"));
		}
		// The decremented count feeds countNumber; dataRead then recounts from the rewritten file,
		// and readIcon reloads the thumbnails at their new indices.
		selectionNumber--;
		countNumber();
		dataRead();
		readIcon();
	}

	/**
	 * Same rebuild as createPanelInformationWithoutOne, over the man set.
	 */
	public String manCreatePanelInformationWithoutOne(int num) {
		String information = "";
		for (int i = 0; i < manSelectionNumber; i++) {
			if (i != num) {
				try {
					StringWriter tmpInformation = new StringWriter();
					BufferedWriter tmpBw = new BufferedWriter(tmpInformation);
					tmpBw.write("panelNumber=" + manPanelNumber[i]);
					tmpBw.newLine();
					for (int j = 0; j < manPanelNumber[i]; j++) {
						tmpBw.write(manMiningIDs[i][j] + " " + manVisualizationIDs[i][j] + " " + manTextIDs[i][j]);
						tmpBw.newLine();
					}
					tmpBw.write("#Panel Balance");
					tmpBw.newLine();
					for (int j = 0; j < manPanelNumber[i]; j++) {
						tmpBw.write(manSizeX[i][j] + " ");
					}
					tmpBw.newLine();
					tmpBw.flush();
					tmpInformation.flush();
					information += tmpInformation.toString();
					tmpBw.close();
					tmpInformation.close();
				} catch (Exception e) {
					System.out.println("Text Writing ERROR in createPanelInformationWithoutOne2");
				}
			}
		}
		return information;
	}

	/**
	 * Same steps as dataDelete, applied to the manPanelInformation file and the ManCapture images.
	 */
	public void manDataDelete(int num) {
		String information = manCreatePanelInformationWithoutOne(num);
		FILEIO.TextFileWriteCode(new File(control.absolutePath + "capture" + File.separator + "manPanelInformation"),
				information, "SJIS");
		new File(control.absolutePath + "capture" + File.separator + "ManCapture" + num + ".png").delete();
		for (int i = num + 1; i < manSelectionNumber; i++) {
			(new File(control.absolutePath + "capture" + File.separator + "ManCapture" + i + ".png"))
					.renameTo(new File(control.absolutePath + "capture" + File.separator + "ManCapture" + (i - 1) + ".png"));
		}
		manSelectionNumber--;
		countNumber();
		manDataRead();
		readManIcon();
	}

}
