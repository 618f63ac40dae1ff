package source.Utility;

/*
 * Descending sorts that carry an index array along.
 */
public class Qsort {

	public static void initializeIndex(int[] index, int n) {
		for (int k = 0; k < n; k++) {
			index[k] = k;
		}
	}

	// sorts values[0..n) in descending order in place, with the same swaps on index
	public static void quicksort(int[] values, int[] index, int n) {
		double[] keys = new double[n];
		for (int k = 0; k < n; k++) {
			keys[k] = values[k];
		}
		quicksort(keys, index, 0, n - 1);
		for (int k = 0; k < n; k++) {
			values[k] = (int) keys[k];
		}
	}

	// indices of a in descending order of its values; a itself is sorted in place, descending
	public static int[] getSortedIndex(double[] a) {
		int[] index = new int[a.length];
		initializeIndex(index, a.length);
		quicksort(a, index, 0, a.length - 1);
		return index;
	}

	static void quicksort(double[] values, int[] index, int left, int right) {
		if (left >= right) {
			return;
		}
		double pivot = values[(left + right) / 2];
		int i = left;
		int j = right;
		while (i <= j) {
			while (values[i] > pivot) i++;
			while (values[j] < pivot) j--;
			if (i <= j) {
				double t = values[i]; values[i] = values[j]; values[j] = t;
				int s = index[i]; index[i] = index[j]; index[j] = s;
				i++;
				j--;
			}
		}
		quicksort(values, index, left, j);
		quicksort(values, index, i, right);
	}
}
