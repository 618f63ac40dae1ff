package source.TextData;

import java.awt.Color;
import java.awt.Graphics2D;

/*
 * A network of words: nodes, links and a spring layout.
 */
public class DisplayNetwork {
	public NetworkObject[] object;
	public double[][] value;
	public double linkThreshold;

	public class NetworkObject {
		public int id;
		public double x;
		public double y;
		public int fontSize;
		public Color color;
		public boolean active;
		public String word;
		public String fontName;
	}

	public DisplayNetwork(String[] words, int fontSize, Color color, String fontName) {
		object = new NetworkObject[words.length];
		value = new double[words.length][words.length];
	}

	public void createLinksFromValue() {}
	public void startSpringModel(int w, int h) {}
	public void drawLink(Graphics2D g) {}
	public void fillOval(Graphics2D g) {}
	public void drawOval(Graphics2D g) {}
	public void fillOval(Graphics2D g, int idx) {}
	public void drawOval(Graphics2D g, int idx) {}
	public int getOnMouseObjectAddLeft(int x, int y) { return -1; }
	public void moveObjectByMouse(int x, int y, int idx) {}
	public void moveObjects(int dx, int dy) {}
}
