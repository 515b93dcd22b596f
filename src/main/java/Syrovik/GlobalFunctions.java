/*
 * Static helpers: a recursive binary search over event names, and a string shortener that adds an
 * ellipsis.
 */
package Syrovik;

import java.awt.List;
import java.util.Vector;

public class GlobalFunctions {
	/**
	 * Works on a sorted Vector of EventItem or a java.awt.List of strings. It returns the lowest
	 * index in lo..hi whose name is not below s, or hi if there is none. For example, with Apple,
	 * Bob, Carl and s "B", the range 0..2 narrows to 0..1, then to 1..1, returning 1.
	 */
	public static int binarySearch(Object obj, String s, int lo, int hi) {
		int mid;

		if (!(obj instanceof Vector) && !(obj instanceof List))
			throw new RuntimeException("Illegal call to binary search");
	
		if (lo > hi)
			throw new RuntimeException("Illegal call to binary search");

		if (lo == hi)
			return hi;

		mid = (lo + hi) / 2;

		if (obj instanceof Vector) {
			if (((EventItem) ((Vector) obj).get(mid)).getName().compareTo(s) < 0)
				return binarySearch(obj, s, mid + 1, hi);
			else
				return binarySearch(obj, s, lo, mid);
		} else { //obj instanceof List
			if (((List) obj).getItem(mid).compareTo(s) < 0)
				return binarySearch(obj, s, mid + 1, hi);
			else
				return binarySearch(obj, s, lo, mid);
		}
	}

	public static String getFittedString(String s, int width) {
		if (s.length() > width) {
			// Keeps width characters before the ellipsis, so width 30 gives 30 characters plus
			// three dots.
			return (s.substring(0, width).concat("..."));
		}

		return s;
	}
}
