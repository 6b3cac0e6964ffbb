package com.obroro.commons.collection;

/**
 * Functional interface that represents a reducing operation. It is used as the
 * strategy of traversing a list of objects for calculation.
 * 
 * @param <A> the accumulated result type
 * @param <T> the type of the individual objects to be reduced
 */
@FunctionalInterface
public interface IReducer<A, T> {
	/**
	 * Applies the reducing function.
	 * 
	 * @param a the accumulated value
	 * @param t the next element
	 * @return the calculation result
	 */
	A apply(A a, T t);
}
