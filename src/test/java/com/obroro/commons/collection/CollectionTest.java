/*
 * Checks that JLists turns a list's bracketed text form back into strings and that JReductor folds
 * a list with or without a seed.
 */
package com.obroro.commons.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CollectionTest {

	@Test
	public void listFromItsTextForm() {
		assertTrue(JLists.of("[]").isEmpty());
		// The inner space in "b c" stays inside its item, since only the comma-space separates
		// items.
		assertEquals(Arrays.asList("a", "b c", "d"), JLists.of("[a, b c, d]"));
	}

	@Test
	public void reducesWithAndWithoutInitialValue() {
		List<Integer> numbers = Arrays.asList(1, 2, 3, 4);
		assertEquals(Integer.valueOf(10), JReductor.reduce((a, b) -> a + b, numbers));
		assertEquals("-1234", JReductor.reduce((s, n) -> s + n, numbers, "-"));
		// An empty list with no seed reduces to null, and with a seed it gives back the seed.
		assertNull(JReductor.reduce((Integer a, Integer b) -> a + b, Collections.<Integer>emptyList()));
		assertEquals("-", JReductor.reduce((s, n) -> s + n, Collections.<Integer>emptyList(), "-"));
	}
}
