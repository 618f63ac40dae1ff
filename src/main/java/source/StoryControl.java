package source;

/*
 * Runs the tutorial: story menu, chapter lists and the dialogue of one scene.
 */
public class StoryControl {
	public static Control control;
	public static int countSubmission;
	public static int[] subMissionNumber = new int[13];
	public static String[][] moduleNameInJapanese = new String[4][0];
	public static int[][] moduleTutorialIndex = new int[4][0];
	public static int SelectMode;
	public static boolean fromModule;
	public static boolean voice;
	public static int actionNumber;

	public StoryControl(Control control, String title, int chapter, int scene) {
		StoryControl.control = control;
	}

	public static void countSubMissionNumber() {}
	public static boolean SerifControl(int n, boolean forward) { return false; }
	public static void nextSerif(int code) {}
	public static void PopPanel(Control control, int page) {}
	public static void PopPanelForChapter(int chapter, Control control) {}
	public static void CloseAllSmallChapterWindow() {}
	public static void ImagePop(Control control, int n) {}
	public static void CharaStanding(int x, int y) {}
	public static void characterMoveReverse() {}
}
