package source;

import java.awt.Image;

import javax.swing.Icon;

/*
 * One recorded interpretation: what the user read from the panels, and the panels.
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
}
