/*
 * Contract for a string-keyed store whose values are kept as text and read back as typed values.
 * Each getter comes in two forms: one with a default that is returned when the key is absent, and
 * one without. Setters write the typed value as text under the key.
 */
package com.obroro.commons.utils;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * 	Key=Value with a more expressive interface than conventional
 * {@link Map Map&lt;String,String&gt;}.
 */
public interface IProperties {

	/**
	 * In JPropertiesUtil the descriptor's name() is the key, parse() converts found text, and
	 * defaultValue() covers absence.
	 */
	public <T> T get( JPropertyDesc<T> pd );

	public String get( String key );
	public String get( String key, String defaultValue );

	public boolean getBool(String key);
	public boolean getBool(String key, boolean defaultValue);

	public byte getByte(String key);
	public byte getByte(String key, byte defaultValue);

	public Date getDate(String key);
	public Date getDate(String key, Date defaultValue);

	public double getDouble(String key);
	public double getDouble(String key, double defaultValue);

	public <T extends Enum<T>> T getEnum( String key, Class<T> enumClass );
	public <T extends Enum<T>> T getEnum( String key, Class<T> enumClass, T defaultValue);

	/**
	 * The Ord forms work on a constant's ordinal instead of its name, so a value must be read back
	 * with the same form it was written with.
	 */
	public <T extends Enum<T>> T getEnumOrd( String key, Class<T> enumClass );
	public <T extends Enum<T>> T getEnumOrd( String key, Class<T> enumClass, T defaultValue);

	public float getFloat(String key);
	public float getFloat(String key, float defaultValue);

	public int getInt(String key);
	public int getInt(String key, int defaultValue);

	public long getLong(String key);
	public long getLong(String key, long defaultValue);

	public short getShort(String key);
	public short getShort(String key, short defaultValue);
	
	public void set( String key, String value );
	public <T> void set( JPropertyDesc<T> pd,T value );

	public void setBool(String key, boolean value);
	public void setByte(String key, byte value);
	public void setDate(String key, Date value);
	public void setDouble(String key, double value);

	public <T extends Enum<T>> void setEnum(String key, T value);
	public <T extends Enum<T>> void setEnumOrd(String key, T value);

	public void setFloat(String key, float value);
	public void setInt(String key, int value);
	public void setLong(String key, long value);
	public void setShort(String key, short value);

	public boolean containsKey( String key );

	public Map<String,String> asMap();
	
	public Set<String> getKeys();
}
