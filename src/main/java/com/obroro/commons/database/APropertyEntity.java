/*
 * Base for persisted name and value property rows. It maps the two text columns, and a subclass
 * adds the id and owner mapping, with setOwner letting generic code attach a row to its owner.
 */
package com.obroro.commons.database;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * A property (name and value) of an owner that may be persisted in DB. The caller's
 * <code>Entity</code> subclass maps its id and its owner, and keeps a public no-argument
 * constructor for {@link JPropertiesDb}.
 *
 * @param <Owner> the property owner's type
 */
@MappedSuperclass
public abstract class APropertyEntity<Owner extends Serializable> implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "property", nullable = false)
	private String property;

	/**
	 * Nullable, unlike the name column, so a property row can hold no value.
	 */
	@Column(name = "value")
	private String value;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public abstract void setOwner(Owner owner);
}
