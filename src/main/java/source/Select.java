package source;

import javax.swing.JPanel;

/*
 * One panel of the main window: a mining module's operation panel above its visualization.
 */
public class Select extends JPanel {
	public int[] miningIDs;
	public int selected_module;
	public int[] visualizationIDs;
	public int[] pair_visu;
	public MiningModule miningModule;
	public VisualizationModule visualizationModule;
}
