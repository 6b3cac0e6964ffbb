/*
 * A typed key for a property store. It pairs a name with a default, and each subclass supplies
 * parse so that stored text becomes a value again.
 */
package com.obroro.commons.utils;

/**
 * Describes a property: its name, its default value and how its stored text is parsed.
 *
 * @param <T> the property's value type
 * @see JPropertyDescs
 */
public abstract class JPropertyDesc<T> {
	private final String name;
	private final T defaultValue;

	public JPropertyDesc(String name, T defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String name() {
		return name;
	}

	public T defaultValue() {
		return defaultValue;
	}

	/**
	 * Reads a value from its stored text.
	 */
	public abstract T parse(String s);

	/**
	 * The text stored for a value: its text form, the one that {@link #parse(String)} reads back.
	 */
	public String of(T value) {
		// A null value throws NullPointerException here, and parse must accept this text for a
		// stored value to read back equal.
		return value.toString();
	}
}
