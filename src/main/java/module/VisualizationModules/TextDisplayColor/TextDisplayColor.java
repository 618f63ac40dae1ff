/*
 * Renders text entries with a background colour per entry in a read-only text pane inside a scroll
 * pane. setData stores the strings (index 1) and the ints (index 2) as handed in, and
 * displayOperations builds a fresh styled document from both and installs it. The wrap field is
 * shared with the inner pane class and decides whether lines follow the viewport width.
 */
package module.VisualizationModules.TextDisplayColor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import source.VisualizationModule;

/*
 * Shows the String[] handed as data 1 one entry per line, each on a background chosen by the int[]
 * handed as data 2: 1 (closest) deep yellow through 9 pale yellow, 10 white (a message).
 * Operations: 0 show, 199 clear, 200 show one line per entry, 300 show entries wrapped.
 */
public class TextDisplayColor extends VisualizationModule {
	ColorTextPane pane;
	String[] lines;
	int[] attribute;
	boolean wrap;

	public TextDisplayColor() {
		setModuleID(1);
		setCategoryID(1);
		setUseMode(0);
		setToolType(3);
	}

	class ColorTextPane extends JTextPane {
		@Override
		public boolean getScrollableTracksViewportWidth() {
			// When true the pane takes the viewport's width, so long lines wrap; when false it
			// keeps its own width and the scroll pane scrolls sideways.
			return wrap;
		}
	}

	@Override
	public void initializePanel() {
		pane = new ColorTextPane();
		pane.setEditable(false);
		JScrollPane scroll = new JScrollPane(pane);
		scroll.addMouseWheelListener(this);
		add(scroll);
	}

	@Override
	public void initializeData() {
		lines = new String[0];
		attribute = new int[0];
		wrap = false;
	}

	@Override
	public void setFont() {
		pane.setFont(new Font(text.getFontName(), Font.BOLD, getFontSize()));
	}

	@Override
	public boolean setData(int index, String[] data) {
		if (index != 1) return false;
		lines = data;
		return true;
	}

	@Override
	public boolean setData(int index, int[] data) {
		if (index != 2) return false;
		attribute = data;
		return true;
	}

	@Override
	public void displayOperations(int operation) {
		switch (operation) {
		case 199:
			pane.setText("");
			break;
		case 200:
		case 300:
			// 200 and 300 set the wrap mode that a later operation 0 keeps using.
			wrap = operation == 300;
			show(lines, attribute);
			break;
		case 0:
			show(lines, attribute);
			break;
		}
	}

	void show(String[] lines, int[] attribute) {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		try {
			for (int i = 0; i < lines.length; i++) {
				SimpleAttributeSet a = new SimpleAttributeSet();
				// Blue rises 25 per level: 1 gives (255,255,0), 9 gives (255,255,200); 10 or more
				// give white.
				StyleConstants.setBackground(a, attribute[i] >= 10 ? Color.white : new Color(255, 255, 25 * (attribute[i] - 1)));
				// Inserting at the current length keeps entries in order; a newline is added only
				// where one is missing, so each entry ends exactly one line.
				doc.insertString(doc.getLength(), lines[i].endsWith("\n") ? lines[i] : lines[i] + "\n", a);
			}
		} catch (BadLocationException e) {
			System.err.println("Accessed at illegal position out of the document.");
		}
		pane.setDocument(doc);
		// Caret at 0 scrolls the new document back to its top.
		pane.setCaretPosition(0);
	}
}
