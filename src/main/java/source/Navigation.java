package source;

/*
 * The navigation steps the program has reached.
 */
public class Navigation {
	public void setSoundNumber(int n) {}
}
