/*
 * Builds two listeners for one frame that write WINDOW*name entries to ACTIONLOG: the frame's
 * position on each move, its size on each resize, and OPEN and CLOSE events. Neither listener is
 * attached here, so the caller must add both to the frame.
 */
package source;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/*
 * Listeners that log a window's moves, resizes, opening and closing.
 */
public class WINDOWACTIONLOG {
	public ComponentListener componentListener;
	public WindowListener windowListener;

	public WINDOWACTIONLOG(final JFrame frame, final String windowName) {
		componentListener = new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				// Reads the frame's own coordinates rather than the event's, as in
				// WINDOW*Main*MOVE*120*80.
				ACTIONLOG.writeActionLog("WINDOW*" + windowName + "*MOVE*" + frame.getX() + "*" + frame.getY());
			}

			public void componentResized(ComponentEvent e) {
				ACTIONLOG.writeActionLog("WINDOW*" + windowName + "*RESIZE*" + frame.getWidth() + "*" + frame.getHeight());
			}
		};
		windowListener = new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				ACTIONLOG.writeActionLog("WINDOW*" + windowName + "*OPEN");
			}

			// windowClosing fires on a close request, so CLOSE is logged even if the frame stays
			// open.
			public void windowClosing(WindowEvent e) {
				ACTIONLOG.writeActionLog("WINDOW*" + windowName + "*CLOSE");
			}
		};
	}
}
