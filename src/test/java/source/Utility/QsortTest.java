/*
 * Checks Qsort. quicksort sorts the first n values in descending order, applies the same moves to
 * an index array and leaves entries past n untouched; getSortedIndex sorts a double array in
 * place, descending, and returns the original positions.
 */
package source.Utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QsortTest {

	@Test
	public void quicksortOrdersDescendingAndCarriesTheIndex() {
		int[] original = {3, 9, 1, 9, 5};
		int[] values = original.clone();
		int[] index = new int[5];
		Qsort.initializeIndex(index, 5);
		Qsort.quicksort(values, index, 5);
		assertArrayEquals(new int[] {9, 9, 5, 3, 1}, values);
		for (int k = 0; k < 5; k++) {
			// The two 9s may come out in either order, so each index is checked through the value
			// it points to.
			assertEquals(original[index[k]], values[k]);
		}
	}

	@Test
	public void quicksortLeavesTheTailPastN() {
		int[] values = {1, 2, 7};
		int[] index = {0, 1, 2};
		Qsort.quicksort(values, index, 2);
		assertArrayEquals(new int[] {2, 1, 7}, values);
		assertArrayEquals(new int[] {1, 0, 2}, index);
	}

	@Test
	public void getSortedIndexSortsInPlace() {
		double[] a = {0.2, 0.9, 0.5};
		assertArrayEquals(new int[] {1, 2, 0}, Qsort.getSortedIndex(a));
		assertArrayEquals(new double[] {0.9, 0.5, 0.2}, a, 0.0);
	}
}
