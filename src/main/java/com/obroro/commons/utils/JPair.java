/*
 * Holds two values of independent types, fixed at construction and read through the getters.
 */
package com.obroro.commons.utils;

/**
 * A pair of values.
 *
 * @see JPairs
 */
public class JPair<F, S> {

    private final F first;
    private final S second;

    public JPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
