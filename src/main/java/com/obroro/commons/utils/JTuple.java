/*
 * Holds a fixed, ordered list of arbitrary values with value semantics. The constructor copies the
 * argument array, and equality, hashing and printing all compare or render nested arrays by
 * content.
 */
package com.obroro.commons.utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class JTuple implements Serializable, Iterable<Object> {
	private static final long serialVersionUID = 1L;
	private final Object[] values;
	
	public JTuple(Object... values) {
		this.values = Arrays.copyOf(values, values.length);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(int i) {
		// Unchecked cast: a wrong T fails with ClassCastException only where the caller uses the
		// result.
		return (T) values[i];
	}
	
	public <T> T get(int i, Class<T> c) {
		// A type mismatch fails here with ClassCastException; a null element passes.
		return c.cast(values[i]);
	}

	public int size() {
		return values.length;
	}
	
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 97 * hash + Arrays.deepHashCode(this.values);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final JTuple other = (JTuple) obj;
		if (!Arrays.deepEquals(this.values, other.values)) return false;
		return true;
	}

	@Override
	public String toString() {
		return Arrays.deepToString(values);
	}

	@Override
	public Iterator<Object> iterator() {
		return new Iterator<Object>() {
			private int index = 0;

			@Override
			public boolean hasNext() {
				return index < values.length;
			}

			@Override
			public Object next() {
				if (index < values.length) return values[index++];
				throw new NoSuchElementException();
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
			
		};
	}
}
