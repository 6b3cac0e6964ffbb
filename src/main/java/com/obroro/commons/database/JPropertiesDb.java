/*
 * Holds one owner's properties as entities in a name-keyed map, answers typed reads by parsing
 * each entity's string value, and records every entity created or changed by a setter in a second
 * map, so a caller can fetch just those through getUpdated and persist them. Both constructors go
 * through init, which indexes the supplied entities. Each typed setter funnels into set(String,
 * String): setDate goes through setLong and setEnumOrd through setInt. Typed getters without a
 * default pass get(key) straight to the parser, so a missing key passes null to it.
 */
package com.obroro.commons.database;

import com.obroro.commons.utils.IProperties;
import com.obroro.commons.utils.JPropertyDesc;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An <code>IProperties</code> implementation backed by property entities
 * that may be persisted in DB.
 *
 * @param <Owner> the property owner's type
 */
public class JPropertiesDb<Owner extends Serializable> 
    implements IProperties, Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Concrete entity type created through its no-argument constructor whenever a setter meets a
     * key that is not yet in the map.
     */
    private Class<? extends APropertyEntity<Owner>> clazz;
    
    /**
     * Every known property by name: both the entities given at construction and those created by
     * the setters.
     */
    private Map<String, APropertyEntity> mapProps = new HashMap<>();
    
    /**
     * Entities touched by a setter, keyed by name, so setting the same key twice leaves a single
     * entry.
     */
    private Map<String, APropertyEntity> updated = new HashMap<>();
		
	/**
	 * Assigned to each entity the setters create; loaded entities keep whatever owner they already
	 * had.
	 */
	private Owner owner;
	
	public JPropertiesDb(Owner owner, Class<? extends APropertyEntity<Owner>> clazz) {
	    init(owner, clazz, Collections.EMPTY_LIST);
    }
	
	public JPropertiesDb(Owner owner, Class<? extends APropertyEntity<Owner>> clazz,
	        List<? extends APropertyEntity<Owner>> properties) {
	    init(owner, clazz, properties);
	}

    /**
     * Sets the fields and indexes the given properties by name.
     */
    private void init(Owner owner, Class<? extends APropertyEntity<Owner>> clazz,
            List<? extends APropertyEntity<Owner>> properties) {
        this.clazz = clazz;
        this.owner = owner;
        // If two entities share a property name, the later one in the list replaces the earlier.
        for (APropertyEntity propertyEntity : properties) {
            mapProps.put(propertyEntity.getProperty(), propertyEntity);
        }
    }
    
    /**
     * @see com.obroro.commons.utils.IProperties#containsKey(java.lang.String)
     */
    @Override
    public boolean containsKey(String key) {
        return mapProps.containsKey(key);
    }	

	/**
	 * @see com.obroro.commons.utils.IProperties#asMap()
	 */
	@Override
	public Map<String, String> asMap() {
		// Copies the values into a new map, so edits to the result do not reach the entities.
		Map<String, String> m = new HashMap<>(mapProps.size());
		for (String key: mapProps.keySet()) {
			m.put(key, mapProps.get(key).getValue());
		}
		return m;
	}

	/**
     * @see com.obroro.commons.utils.IProperties#get(com.obroro.commons.utils.JPropertyDesc)
     */
    @Override
	public <T> T get(JPropertyDesc<T> key) {
	    // Parses the stored string when the name is present, otherwise returns the descriptor's
	    // default; a present entity whose value is null still goes to parse.
	    APropertyEntity pe = mapProps.get(key.name());
	    T value;
	    if (pe!=null) {
	        value = key.parse(pe.getValue());
	    }
	    else {
	        value = key.defaultValue();
	    }
		return value;
	}

    @Override
    public String get(String property) {
        APropertyEntity pe = mapProps.get(property);
        return pe!=null ? pe.getValue() : null;
    }

    @Override
    public Set<String> getKeys() {
        // This is the map's live key view, so it also shows keys added later through set.
        return mapProps.keySet();
    }

    @Override
    public void set(String key, String value) {
        // An existing entity is changed in place, while an unknown key gets a new entity; either
        // way it is added to updated so the change can be persisted.
        if (mapProps.containsKey(key)) {
            APropertyEntity propertyEntity = mapProps.get(key);
            propertyEntity.setValue(value);
            updated.put(key, propertyEntity);
        }
        else {
            try {
                // Any failure while creating or filling the entity, such as a missing or
                // inaccessible no-argument constructor, is rethrown as IllegalStateException.
                APropertyEntity propertyEntity = clazz.newInstance();
                propertyEntity.setOwner(owner);
                propertyEntity.setProperty(key);
                propertyEntity.setValue(value);
                mapProps.put(key, propertyEntity);
                updated.put(key, propertyEntity);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public <T> void set(JPropertyDesc<T> key, T value) {
        if (mapProps.containsKey(key.name())) {
            APropertyEntity propertyEntity = mapProps.get(key.name());
            // The descriptor turns the typed value into the stored string, which the descriptor's
            // parse reads back in get.
            propertyEntity.setValue(key.of(value));
            updated.put(key.name(), propertyEntity);
        }
        else {
            try {
                APropertyEntity propertyEntity = clazz.newInstance();
                propertyEntity.setOwner(owner);
                propertyEntity.setProperty(key.name());
                propertyEntity.setValue(key.of(value));
                mapProps.put(key.name(), propertyEntity);
                updated.put(key.name(), propertyEntity);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns the property entities created or changed through the setters.
     */
    public Collection<APropertyEntity> getUpdated() {        
        // Returns the map's value view; nothing here clears updated, so it keeps every entity
        // touched since construction.
        return updated.values();
    }
    
    @Override
    public String get(String key, String defaultValue) {
        String value = get(key);
        return value!=null ? value : defaultValue;
    }

	@Override
	public <T extends Enum<T>> T getEnum(String key, Class<T> e) {
		// Reads the constant by name; a missing key passes null to Enum.valueOf, which throws.
		return Enum.valueOf(e, get(key));
	}

	@Override
	public <T extends Enum<T>> T getEnum(String key, Class<T> e, T defaultValue) {
		String value = get(key);
		return value!=null ? Enum.valueOf(e, value) : defaultValue;
	}

	@Override
	public <T extends Enum<T>> T getEnumOrd(String key, Class<T> e) {
        // The value is a zero-based ordinal, so "2" gives the third constant; a number outside the
        // constants' range throws ArrayIndexOutOfBoundsException.
        int i = Integer.parseInt(get(key));
		return e.getEnumConstants()[i];
	}

	@Override
	public <T extends Enum<T>> T getEnumOrd(String key, Class<T> e, T defaultValue) {
		T r = defaultValue;
		String value = get(key);
		if (value!=null) {
		    int i = Integer.parseInt(value);
		    r = e.getEnumConstants()[i];
		}
		return r;
	}

	@Override
	public int getInt(String key) {
		return Integer.parseInt(get(key));
	}

	@Override
	public int getInt(String key, int defaultValue) {
		String value = get(key);
		return value!=null ? Integer.parseInt(value) : defaultValue;
	}

	@Override
	public boolean getBool(String key) {
		// Boolean.parseBoolean is true only for "true" in any letter case, so a missing key gives
		// false rather than an exception.
		return Boolean.parseBoolean(get(key));
	}

	@Override
	public boolean getBool(String key, boolean defaultValue) {
		String value = get(key);
		return value!=null ? Boolean.parseBoolean(value) : defaultValue;
	}

	@Override
	public byte getByte(String key) {
		return Byte.parseByte(get(key));
	}

	@Override
	public byte getByte(String key, byte defaultValue) {
		String value = get(key);
		return value!=null ? Byte.parseByte(value) : defaultValue;
	}

	@Override
	public Date getDate(String key) {
		// The stored string is milliseconds since the epoch, read through getLong.
		return new Date(getLong(key));
	}

	@Override
	public Date getDate(String key, Date defaultValue) {
		String value = get(key);
		return value!=null ? new Date(Long.parseLong(value)) : defaultValue;
	}

	@Override
	public double getDouble(String key) {
		return Double.parseDouble(get(key));
	}

	@Override
	public double getDouble(String key, double defaultValue) {
	    String value = get(key);
	    return value!=null ? Double.parseDouble(value) : defaultValue;
	}

	@Override
	public float getFloat(String key) {
	    return Float.parseFloat(get(key));
	}

	@Override
	public float getFloat(String key, float defaultValue) {
	    String value = get(key);
        return value!=null ? Float.parseFloat(value) : defaultValue;
	}

	@Override
	public long getLong(String key) {
	    return Long.parseLong(get(key));
	}

	@Override
	public long getLong(String key, long defaultValue) {
	    String value = get(key);
        return value!=null ? Long.parseLong(value) : defaultValue;
	}

	@Override
	public short getShort(String key) {
        return Short.parseShort(get(key));
	}

	@Override
	public short getShort(String key, short defaultValue) {
	    String value = get(key);
        return value!=null ? Short.parseShort(value) : defaultValue;
	}

	@Override
	public void setBool(String key, boolean value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public void setByte(String key, byte value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public void setDate(String key, Date value) {
		// Stores getTime() milliseconds, the form getDate and the getDate overload with a default
		// parse back.
		this.setLong(key, value.getTime());
	}

	@Override
	public void setDouble(String key, double value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public <T extends Enum<T>> void setEnum(String key, T value) {
		// Stored by constant name, so getEnum needs the same spelling.
		this.set(key, value.name());
	}

	@Override
	public <T extends Enum<T>> void setEnumOrd(String key, T value) {
		// Stored as the ordinal, so reordering the enum's constants changes which constant
		// getEnumOrd returns for saved values.
		this.setInt(key, value.ordinal());
	}

	@Override
	public void setFloat(String key, float value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public void setInt(String key, int value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public void setLong(String key, long value) {
		this.set(key, String.valueOf(value));
	}

	@Override
	public void setShort(String key, short value) {
		this.set(key, String.valueOf(value));
	}
	
}
