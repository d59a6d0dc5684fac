package net.norvavik.util.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists a map's keys ordered by their values, which must be Comparable with one another.
 */
public class SortByValue {

	public static List ascending(final Map map) {
		List oList = new ArrayList(map.keySet());
		Collections.sort(oList, (o1, o2) -> ((Comparable) map.get(o1)).compareTo(map.get(o2)));
		return oList;
	}

	public static List descending(Map map) {
		List oList = ascending(map);
		Collections.reverse(oList);
		return oList;
	}
}
