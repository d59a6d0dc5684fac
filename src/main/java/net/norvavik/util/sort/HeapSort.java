/*
 * Sorts a Vector of Pair in place by its second value, read as a Double, with heapsort. buildheap
 * turns the vector into a max-heap, then each pass swaps the root to the end of a shrinking range
 * and downheap restores the heap, leaving ascending order. When bSort is false the sorted vector
 * is reversed to give descending order.
 */
package net.norvavik.util.sort;

import java.util.Vector;

import net.norvavik.util.Pair;

public class HeapSort {

    public static void sort(Vector<Pair> vecData, boolean bSort) {
        heapsort(vecData, vecData.size(), bSort);
    }

    private static void heapsort(Vector<Pair> vecData, int n, boolean bSort) {
		int num = n;
		
    	buildheap(vecData, n);

        while (true) {
            if (n <= 1) {
            	break;
            }
            n--;
            exchange(vecData, 0, n);
            downheap(vecData, n, 0);
        }
		
		if (bSort == false) {
			// Reversing swaps mirror pairs; for num=5 it swaps (0,4) and (1,3), leaving index 2 in
			// place.
			for (int i=0; i < num/2; i++) {
				exchange(vecData, i, num - i - 1);
			}
		}
    }

    private static void buildheap(Vector<Pair> vecData, int n) {
        int v;
        // Starts at the last node with a child; for n=6 that is index 2.
        for (v = n / 2 - 1; v >= 0; v--)
            downheap(vecData, n, v);
    }

    private static void downheap(Vector<Pair> vecData, int n, int v) {
        int w = 2 * v + 1;

        while (w < n) {
            // The larger child is chosen, so after the swap the parent is at least as large as
            // both children.
            if (w + 1 < n) // w has a right sibling
                if ((Double)vecData.get(w + 1).getSecond() > (Double)vecData.get(w).getSecond())
                    w++;

            if ((Double)vecData.get(v).getSecond() >= (Double)vecData.get(w).getSecond())
                return;
            else {
                exchange(vecData, v, w);
                v = w;
                w = 2 * v + 1;
            }
        }
    }

    private static void exchange(Vector<Pair> vecData, int i, int j) {
        // Swapping builds new Pair objects, so the vector never holds the original Pair instances
        // at the exchanged slots.
        Pair oPair = new Pair(vecData.get(i).getFirst(), vecData.get(i).getSecond());
        vecData.set(i, new Pair(vecData.get(j).getFirst(), vecData.get(j).getSecond()));
        vecData.set(j, oPair);
    }
}
