/*
 * IProperties backed by a string map that stores every value as text: numbers and booleans via
 * String.valueOf, dates as epoch milliseconds, and enums by name or ordinal. Getters look up the
 * text and parse it with the matching wrapper-class method. A map passed to a constructor is used
 * directly, so changes made here and through the caller's reference are seen by both.
 */
package com.obroro.commons.utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class JPropertiesUtil implements IProperties {
	
	
	private final Map<String, String> properties;

	public JPropertiesUtil() {
		this.properties = new HashMap<>();
	}

	public JPropertiesUtil(Properties props) {
		// Properties is a Map<Object,Object>; this unchecked cast shares it, and a non-String
		// value put into it directly makes the String-typed reads throw ClassCastException.
		this.properties = (Map<String, String>)(Map)props;
	}

	public JPropertiesUtil(Map<String,String> props) {
		this.properties = props;
	}

	@Override
	public boolean containsKey(String key){
		return properties.containsKey(key);
	}

	public Properties getProperties() {
		// Returns the backing Properties itself when there is one, so writes to it reach this
		// object; otherwise it returns a copy that does not.
		if( Properties.class.isInstance(properties) ){
			return Properties.class.cast(properties);
		}else{
			Properties props = new Properties();
			props.putAll( properties );
			return props;
		}
	}
	
	@Override
	public Map<String, String> asMap(){
		// Returns the live backing map, not a copy; getKeys likewise returns its live key set.
		return properties;
	}

	@Override
	public <T> T get(JPropertyDesc<T> key){
		String s = properties.get(key.name());
		T value;
		// Only a missing key uses the descriptor's default; found text always goes through parse.
		if( s != null){
			value = key.parse(s);
		}else{
			value = key.defaultValue();
		}
		return value;
		
	}

	@Override
	public String get(String key){
		return properties.get(key);
	}

	@Override
	public String get(String key, String defaultValue) {
		String value = properties.get(key);
		return value != null ? value: defaultValue;
	}

	@Override
	public Set<String> getKeys(){
		return properties.keySet();
	}

	@Override
	public <T extends Enum<T>> T getEnum(String key, Class<T> enumClass) {
		// A missing key passes null to valueOf, which throws NullPointerException; a name with no
		// matching constant throws IllegalArgumentException.
		return Enum.valueOf(enumClass, properties.get(key));
	}
	
	@Override
	public <T extends Enum<T>> T getEnum(String key, Class<T> enumClass, T defaultValue) {
		String value = properties.get(key);
		return value != null ? Enum.valueOf(enumClass, value) : defaultValue;
	}

	@Override
	public <T extends Enum<T>> T getEnumOrd(String key, Class<T> enumClass) {
		int i = Integer.parseInt(properties.get(key));
		// The stored number indexes the constants in declaration order, so text "1" gives the
		// second constant. An out-of-range number throws ArrayIndexOutOfBoundsException, and
		// reordering the constants changes what stored values mean.
		return enumClass.getEnumConstants()[i];
	}
	
	@Override
	public <T extends Enum<T>> T getEnumOrd(String key, Class<T> enumClass, T defaultValue) {
		T result = defaultValue;
		String value = properties.get(key);
		if (value != null) {
			int i = Integer.parseInt(value);
			result = enumClass.getEnumConstants()[i];
		}
		return result;
	}

	@Override
	public int getInt(String key) {
		// Without a default, a missing key makes this and the other numeric getters throw:
		// NumberFormatException here, NullPointerException for double and float.
		return Integer.parseInt(properties.get(key));
	}

	@Override
	public int getInt(String key, int defaultValue) {
		String value = properties.get(key);
		// The default covers only a missing key; text that does not parse still throws.
		return value!=null ? Integer.parseInt(value) : defaultValue;
	}

	@Override
	public void set(String key, String value) {
		properties.put(key, value);
	}
	
	@Override
	public <T> void set( JPropertyDesc<T> pd,T value ){
		properties.put( pd.name(), pd.of(value));
	}

	@Override
	public boolean getBool(String key) {
		// parseBoolean yields true only for "true" in any letter case, so a missing key or any
		// other text reads as false.
		return Boolean.parseBoolean(properties.get(key));
	}
	
	@Override
	public boolean getBool(String key, boolean defaultValue) {
		String value = properties.get(key);
		return value != null ? Boolean.parseBoolean(value) : defaultValue;
	}

	@Override
	public byte getByte(String key) {
		return Byte.parseByte(properties.get(key));
	}

	@Override
	public byte getByte(String key, byte defaultValue) {
		String value = properties.get(key);
		return value != null ? Byte.parseByte(value) : defaultValue;
	}
	
	@Override
	public Date getDate( String key ){
		// Example: stored "1000" gives a Date one second after the epoch, since setDate stores
		// getTime() milliseconds.
		return new Date( getLong(key) );
	}
	
	@Override
	public Date getDate( String key, Date defaultValue ){
		String value = properties.get(key);
		return  value != null ? new Date( Long.parseLong( value ) ) : defaultValue;
	}
	
	@Override
	public double getDouble(String key) {
		return Double.parseDouble(properties.get(key));
	}

	@Override
	public double getDouble(String key, double defaultValue) {
		String value = properties.get(key);
		return value != null ? Double.parseDouble(value) : defaultValue;
	}

	@Override
	public float getFloat(String key) {
		return Float.parseFloat(properties.get(key));
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		String value = properties.get(key);
		return value != null ? Float.parseFloat(value) : defaultValue;
	}

	@Override
	public long getLong(String key) {
		return Long.parseLong(properties.get(key));
	}
	
	@Override
	public long getLong(String key, long defaultValue) {
		String value = properties.get(key);
		return value != null ? Long.parseLong(value) : defaultValue;
	}
	
	@Override
	public short getShort(String key) {
		return Short.parseShort(properties.get(key));
	}

	@Override
	public short getShort(String key, short defaultValue) {
		String value = properties.get(key);
		return value != null ? Short.parseShort(value) : defaultValue;
	}

	@Override
	public void setBool(String key, boolean value) {
		properties.put(key, String.valueOf(value));
	}
	
	@Override
	public void setByte(String key, byte value) {
		properties.put(key, String.valueOf(value));
	}
	
	@Override
	public void setDate(String key, Date value) {
		// A null date throws NullPointerException here.
		setLong( key, value.getTime() );
	}

	@Override
	public void setDouble(String key, double value) {
		properties.put(key, String.valueOf(value));
	}

	@Override
	public <T extends Enum<T>> void setEnum(String key, T value) {
		properties.put(key, value.name());
	}

	@Override
	public <T extends Enum<T>> void setEnumOrd(String key, T value) {
		// Stores the ordinal as text, e.g. "1" for the second constant, which getEnumOrd reads
		// back.
		setInt(key, value.ordinal());
	}

	@Override
	public void setFloat(String key, float value) {
		properties.put(key, String.valueOf(value));
	}

	@Override
	public void setInt(String key, int value) {
		properties.put(key, String.valueOf(value));
	}

	@Override
	public void setLong(String key, long value) {
		properties.put(key, String.valueOf(value));
	}
	
	@Override
	public void setShort(String key, short value) {
		properties.put(key, String.valueOf(value));
	}
	
}
