package source;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * One panel of the main window: a header (module names, buttons to choose the modules by name or
 * by image), the mining module's operation panel, and below them its visualization.
 * miningIDs and visualizationIDs are the installed modules; pair_visu[k] is the index in
 * visualizationIDs of the visualization shown with mining module k.
 */
public class Select extends JPanel implements ActionListener {
	public int[] miningIDs;
	public int selected_module;
	public int[] visualizationIDs;
	public int[] pair_visu;
	public MiningModule miningModule;
	public VisualizationModule visualizationModule;
	// the panel's position in control.panel
	public int number;
	public JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
	JLabel title = new JLabel();
	JButton byName = new JButton("NAME");
	JButton byImage = new JButton("IMAGE");
	Control control;

	Select(Control control, int number, int miningID, int visualizationID) {
		super(new BorderLayout());
		this.control = control;
		this.number = number;
		ReadModuleData md = control.moduleData;
		miningIDs = md.moduleIDs;
		visualizationIDs = md.visualizationModuleIDs;
		pair_visu = new int[miningIDs.length];
		for (int k = 0; k < miningIDs.length; k++) {
			// -1 is no module: the first installed visualization k pairs with
			pair_visu[k] = Math.max(0, md.findVisualizationFor(k, -1));
		}
		header.add(byName);
		header.add(byImage);
		header.add(title);
		byName.addActionListener(this);
		byImage.addActionListener(this);
		setModule(miningID, visualizationID);
	}

	// builds the panel's modules: both panels, the visualization's data, then the mining module's,
	// whose first operation is handed on; a visualization that is not installed is replaced by one
	// the mining module pairs with
	public void setModule(int miningID, int visualizationID) {
		ReadModuleData md = control.moduleData;
		selected_module = md.findModule(miningID);
		pair_visu[selected_module] = md.findVisualizationFor(selected_module, visualizationID);
		visualizationID = visualizationIDs[pair_visu[selected_module]];
		miningModule = md.newMiningModule(miningID, control);
		visualizationModule = md.newVisualizationModule(visualizationID, control);
		miningModule.select = this;
		visualizationModule.select = this;
		miningModule.initializePanel();
		visualizationModule.initializePanel();
		visualizationModule.initializeData();
		miningModule.initializeData();
		miningModule.miningOperations(0);
		miningModule.handData();
		visualizationModule.setFont();
		visualizationModule.displayOperations(0);

		title.setText(control.moduleName(miningID, false) + " / " + control.moduleName(visualizationID, true));
		removeAll();
		JPanel north = new JPanel(new BorderLayout());
		north.add(header, BorderLayout.NORTH);
		north.add(miningModule.operationPanel, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);
		add(visualizationModule, BorderLayout.CENTER);
		revalidate();
		repaint();
		control.rememberPanel(number, miningID, visualizationID);
	}

	// opens the choice of this panel's modules by name (0) or by image (1)
	public void actionPerformed(ActionEvent e) {
		int ppID = e.getSource() == byName ? 0 : 1;
		ACTIONLOG.writeActionLog("SELECT*" + number + "*" + ((JButton) e.getSource()).getText());
		control.ex1.addExpBySelectButton(ppID);
		control.repaintExpPanel();
		ReadModuleData md = control.moduleData;
		new PopUpForModuleSelect(control, this, control.sp1.inJapanese ? md.miningModuleNamesInJapanese : md.module_names,
				ppID, number, "PANEL " + (number + 1));
	}
}
