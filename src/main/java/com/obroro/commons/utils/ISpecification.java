/*
 * Predicate whose test delegates to isSatisfiedBy, letting specifications be combined with and, or
 * and negate.
 */
package com.obroro.commons.utils;

import java.util.function.Predicate;

@FunctionalInterface
public interface ISpecification<T> extends Predicate<T> {
	
	public boolean isSatisfiedBy(T candidate);

	@Override
	public default boolean test(T t) {
		return this.isSatisfiedBy(t);
	}
}
