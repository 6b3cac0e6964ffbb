package com.obroro.commons.collection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Helper methods for building lists.
 *
 */
public class JLists  {
    
	/**
	 * Private constructor
	 */
	private JLists() {
		throw new AssertionError();
	}
	
	/**
	 * Transforms a String list representation into an in-memory java list.
	 * 
	 * @param value the string in the format "[item1, item2, ...]"
	 * @return the obtained <code>List</code>
	 */
	public static List<String> of(String value) {		
		// Strips the enclosing brackets without checking them; "[]" gives an empty immutable list,
		// "[a, b]" splits on comma plus whitespace into [a, b].
		String s = value.substring(1, value.length() - 1);
		return s.isEmpty() ? Collections.EMPTY_LIST : 
			Arrays.asList(s.split(",\\s"));
	}
	
	
}
