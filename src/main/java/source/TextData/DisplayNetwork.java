package source.TextData;

import java.awt.Color;
import java.awt.Graphics2D;

/*
 * A network of words: nodes, links and a spring layout.
 * A node's word starts at (x, y) and runs to the right, one line of fontSize high; its oval
 * (fontSize wide) lies just left of the word.
 */
public class DisplayNetwork {
	public NetworkObject[] object;
	public double[][] value;
	public double linkThreshold;
	boolean[][] link;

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
		link = new boolean[words.length][words.length];
		for (int i = 0; i < words.length; i++) {
			object[i] = new NetworkObject();
			object[i].id = i;
			object[i].word = words[i];
			object[i].fontSize = fontSize;
			object[i].color = color;
			object[i].fontName = fontName;
			object[i].active = true;
		}
	}

	// links every pair of nodes whose value is above linkThreshold
	public void createLinksFromValue() {
		for (int i = 0; i < object.length; i++) {
			for (int k = 0; k < object.length; k++) {
				link[i][k] = i != k && value[i][k] > linkThreshold;
			}
		}
	}

	// force-directed layout of the active nodes (linked nodes attract, all nodes repel),
	// ending with every node inside w x h
	public void startSpringModel(int w, int h) {
		int n = object.length;
		double k = Math.sqrt((double) w * h / Math.max(1, n)) / 2;
		for (int step = 0; step < 300; step++) {
			double temperature = w / 10.0 * (1 - step / 300.0) + 1;
			double[] dx = new double[n];
			double[] dy = new double[n];
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					if (!object[i].active || !object[j].active) {
						continue;
					}
					double ex = object[i].x - object[j].x;
					double ey = object[i].y - object[j].y;
					double d = Math.sqrt(ex * ex + ey * ey);
					if (d < 1) {
						ex = 1;
						ey = j - i;
						d = Math.sqrt(1 + ey * ey);
					}
					double force = k * k / d;
					if (link[i][j]) {
						force -= d * d / k;
					}
					dx[i] += ex / d * force;
					dy[i] += ey / d * force;
					dx[j] -= ex / d * force;
					dy[j] -= ey / d * force;
				}
			}
			for (int i = 0; i < n; i++) {
				double d = Math.sqrt(dx[i] * dx[i] + dy[i] * dy[i]);
				if (d > temperature) {
					dx[i] *= temperature / d;
					dy[i] *= temperature / d;
				}
				object[i].x += dx[i];
				object[i].y += dy[i];
				keepInside(object[i], w, h);
			}
		}
	}

	// room for the oval (and the picture beside it) on the left and a label line above
	void keepInside(NetworkObject o, int w, int h) {
		int margin = o.fontSize * 3;
		o.x = Math.max(margin, Math.min(w - margin, o.x));
		o.y = Math.max(margin, Math.min(h - o.fontSize, o.y));
	}

	public void drawLink(Graphics2D g) {
		for (int i = 0; i < object.length; i++) {
			for (int k = i + 1; k < object.length; k++) {
				if (link[i][k] && object[i].active && object[k].active) {
					g.drawLine(centerX(i), centerY(i), centerX(k), centerY(k));
				}
			}
		}
	}

	int centerX(int i) {
		return (int) object[i].x - object[i].fontSize / 2;
	}

	int centerY(int i) {
		return (int) object[i].y + object[i].fontSize / 2;
	}

	// every active node in its own colour
	public void fillOval(Graphics2D g) {
		Color current = g.getColor();
		for (int i = 0; i < object.length; i++) {
			if (object[i].active) {
				g.setColor(object[i].color);
				fillOval(g, i);
			}
		}
		g.setColor(current);
	}

	public void drawOval(Graphics2D g) {
		for (int i = 0; i < object.length; i++) {
			if (object[i].active) {
				drawOval(g, i);
			}
		}
	}

	// one node in the current colour
	public void fillOval(Graphics2D g, int idx) {
		NetworkObject o = object[idx];
		g.fillOval((int) o.x - o.fontSize, (int) o.y, o.fontSize, o.fontSize);
	}

	public void drawOval(Graphics2D g, int idx) {
		NetworkObject o = object[idx];
		g.drawOval((int) o.x - o.fontSize, (int) o.y, o.fontSize, o.fontSize);
	}

	// the active node whose oval or word lies under (x, y), the last drawn first; -1 when none
	public int getOnMouseObjectAddLeft(int x, int y) {
		for (int i = object.length - 1; i >= 0; i--) {
			NetworkObject o = object[i];
			if (o.active && x >= o.x - o.fontSize && x <= o.x + o.word.length() * o.fontSize
					&& y >= o.y && y <= o.y + o.fontSize) {
				return i;
			}
		}
		return -1;
	}

	// puts the node's oval under the mouse
	public void moveObjectByMouse(int x, int y, int idx) {
		object[idx].x = x + object[idx].fontSize / 2;
		object[idx].y = y - object[idx].fontSize / 2;
	}

	public void moveObjects(int dx, int dy) {
		for (NetworkObject o : object) {
			o.x += dx;
			o.y += dy;
		}
	}
}
