package com.obroro.commons.collection;

import java.util.Iterator;

/**
 * Iterates on a collection.
 * 
 */
public class JReductor {
	

    /**
     * Reduces the elements using the first one as the initial value;
     * returns null for an empty iterable.
     */
    public static <T> T reduce(IReducer<T, T> reducer, Iterable<? extends T> it) {
        T result = null;
        Iterator<? extends T> iter = it.iterator();
        // The first element seeds the result and the reducer never sees it alone, so a one-element
        // iterable returns that element unchanged.
        if (iter.hasNext()) {
            result = iter.next();
        }
        while (iter.hasNext()) {
            result = reducer.apply(result, iter.next());
        }
        return result;
    }

    /**
     * An empty iterable returns the initializer unchanged.
     */
    public static <A, T> A reduce(IReducer<A, T> reducer, Iterable<? extends T> i, A initializer) {
        A result = initializer;
        Iterator<? extends T> iter = i.iterator();
        while (iter.hasNext()) {
            result = reducer.apply(result, iter.next());
        }
        return result;
    }

   
}
