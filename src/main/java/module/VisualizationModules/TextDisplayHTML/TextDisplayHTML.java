package module.VisualizationModules.TextDisplayHTML;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import source.VisualizationModule;

/*
 * Shows the String its mining module hands it (setData(int, String)) as an HTML page, e.g. the
 * report of TextInfoApplication.
 */
public class TextDisplayHTML extends VisualizationModule {
	JEditorPane pane;
	String html;

	public TextDisplayHTML() {
		setModuleID(3);
		setCategoryID(1);
		setUseMode(0);
		setToolType(3);
	}

	@Override
	public void initializePanel() {
		pane = new JEditorPane("text/html", "");
		pane.setEditable(false);
		// the page takes the component's font, so that Japanese shows
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		JScrollPane scroll = new JScrollPane(pane);
		scroll.addMouseWheelListener(this);
		add(scroll);
	}

	@Override
	public void initializeData() {
		html = "";
	}

	@Override
	public void setFont() {
		pane.setFont(new Font(text.getFontName(), Font.PLAIN, getFontSize()));
	}

	@Override
	public boolean setData(int index, String data) {
		html = data;
		return true;
	}

	// 0: show the page from its top
	@Override
	public void displayOperations(int operation) {
		if (operation == 0) {
			pane.setText(html);
			pane.setCaretPosition(0);
		}
	}
}
