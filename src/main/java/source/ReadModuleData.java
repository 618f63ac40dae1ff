package source;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

/*
 * Registry of the installed mining and visualization modules: each folder of
 * absolutePath/module/MiningModules/ and .../VisualizationModules/ whose class
 * module.<Kind>.<Folder>.<Folder> loads. The ID comes from an instance, the English name is the
 * folder name, the Japanese name the line of the folder's JapaneseName.txt.
 */
public class ReadModuleData {
	public int[] moduleIDs = new int[0];
	public String[] module_names = new String[0];
	public String[] miningModuleNamesInJapanese = new String[0];
	// per mining module, the visualization IDs it pairs with
	public int[][] pairingVisualizationIDs = new int[0][];
	public int[] visualizationModuleIDs = new int[0];
	public String[] visu_module_names = new String[0];
	public String[] visualizationModuleNamesInJapanese = new String[0];

	static final String MINING = "MiningModules", VISUALIZATION = "VisualizationModules";
	String absolutePath;

	public ReadModuleData(String absolutePath) {
		this.absolutePath = absolutePath;
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Object> modules = scan(MINING, names);
		module_names = names.toArray(new String[0]);
		moduleIDs = new int[modules.size()];
		pairingVisualizationIDs = new int[modules.size()][];
		miningModuleNamesInJapanese = japaneseNames(MINING, module_names);
		for (int i = 0; i < moduleIDs.length; i++) {
			MiningModule m = (MiningModule) modules.get(i);
			moduleIDs[i] = m.moduleID;
			pairingVisualizationIDs[i] = m.pairingVisualizationID;
		}
		names.clear();
		modules = scan(VISUALIZATION, names);
		visu_module_names = names.toArray(new String[0]);
		visualizationModuleIDs = new int[modules.size()];
		visualizationModuleNamesInJapanese = japaneseNames(VISUALIZATION, visu_module_names);
		for (int i = 0; i < visualizationModuleIDs.length; i++) {
			visualizationModuleIDs[i] = ((VisualizationModule) modules.get(i)).moduleID;
		}
	}

	// an instance of every module of one kind, in folder order; their folder names go to names
	ArrayList<Object> scan(String kind, ArrayList<String> names) {
		ArrayList<Object> modules = new ArrayList<Object>();
		String[] folders = new File(absolutePath + "module" + File.separator + kind).list();
		if (folders == null) {
			return modules;
		}
		Arrays.sort(folders);
		for (String folder : folders) {
			Object module = create(kind, folder);
			if (module != null) {
				modules.add(module);
				names.add(folder);
			}
		}
		return modules;
	}

	static Object create(String kind, String name) {
		try {
			return Class.forName("module." + kind + "." + name + "." + name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | LinkageError e) {
			// a folder without a module class holds no module
			return null;
		}
	}

	String modulePath(String kind, String name) {
		return absolutePath + "module" + File.separator + kind + File.separator + name + File.separator;
	}

	String[] japaneseNames(String kind, String[] names) {
		String[] japanese = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			String[] lines = FILEIO.TextFileAllReadCodeArray(new File(modulePath(kind, names[i]) + "JapaneseName.txt"));
			japanese[i] = lines.length > 0 ? lines[0] : names[i];
		}
		return japanese;
	}

	public int findModule(int id) { return indexOf(moduleIDs, id); }
	public int findVisualizationModule(int id) { return indexOf(visualizationModuleIDs, id); }

	// index in visualizationModuleIDs of visualization id, or, when that is not installed, of the
	// first installed one that mining module k pairs with; -1 when there is none
	public int findVisualizationFor(int k, int id) {
		int v = findVisualizationModule(id);
		for (int i = 0; v < 0 && i < pairingVisualizationIDs[k].length; i++) {
			v = findVisualizationModule(pairingVisualizationIDs[k][i]);
		}
		return v;
	}

	static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	// a new mining module on control's text, with its folder, labels and operation panel; null when
	// it is not installed
	public MiningModule newMiningModule(int id, Control control) {
		int i = findModule(id);
		if (i < 0) {
			return null;
		}
		MiningModule m = (MiningModule) create(MINING, module_names[i]);
		m.text = control.text;
		m.control = control;
		m.myModulePath = modulePath(MINING, module_names[i]);
		m.inJapanese = FILEIO.TextFileAllReadCodeArray(new File(m.myModulePath + "Japanese.txt"));
		m.operationPanel = new JPanel();
		if (m.defaultSetPanelModuleID == null) {
			m.defaultSetPanelModuleID = new int[] {id};
			m.defaultSetPanelVisualizationID = new int[] {m.pairingVisualizationID[0]};
		}
		return m;
	}

	public VisualizationModule newVisualizationModule(int id, Control control) {
		int i = findVisualizationModule(id);
		if (i < 0) {
			return null;
		}
		VisualizationModule v = (VisualizationModule) create(VISUALIZATION, visu_module_names[i]);
		v.text = control.text;
		v.control = control;
		v.myModulePath = modulePath(VISUALIZATION, visu_module_names[i]);
		v.inJapanese = FILEIO.TextFileAllReadCodeArray(new File(v.myModulePath + "Japanese.txt"));
		return v;
	}
}
