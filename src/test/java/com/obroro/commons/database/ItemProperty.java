/*
 * A concrete property row with a generated id and an owner kept as a plain Long column rather than
 * a relation, set through setOwner.
 */
package com.obroro.commons.database;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A caller's property entity, owned by an item id.
 */
@Entity
public class ItemProperty extends APropertyEntity<Long> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	public Long id;

	public Long owner;

	@Override
	public void setOwner(Long owner) {
		this.owner = owner;
	}
}
