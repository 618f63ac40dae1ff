package source;

/*
 * Registry of the installed mining and visualization modules.
 */
public class ReadModuleData {
	public int[] moduleIDs = new int[0];
	public String[] module_names = new String[0];
	public String[] miningModuleNamesInJapanese = new String[0];
	public int[] visualizationModuleIDs = new int[0];
	public String[] visu_module_names = new String[0];
	public String[] visualizationModuleNamesInJapanese = new String[0];

	public ReadModuleData(String absolutePath) {
	}

	public int findModule(int id) { return -1; }
	public int findVisualizationModule(int id) { return -1; }
}
