package com.obroro.commons.database;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Defines a generic way of updating and finding entities persisted in a
 * relation database by using the data access object pattern.
 * 
 * It takes two parameters: the Entity type and the entity identifier type.
 * 
 * @param <Entity> the entity type
 * @param <PK> the entity identifier type, must extend <code>Serializable</code>
 */
public interface IGenericDao<Entity, PK extends Serializable> {
	/**
	 * Persists a single entity.
	 * 
	 * @param entity the entity to be persisted
	 */
	void insert(Entity entity);
	
    /**
     * Persists a collection of entities.
     *
     * @param entities the collection of entities to be persisted.
     */
	void insertAll(Collection<Entity> entities);
	
	/**
	 * Updates a single entity.
	 * 
	 * @param entity the entity to be updated
	 * @return the updated entity
	 */
	Entity update(Entity entity);
    
    /**
     * Updates all entities in a collection.
     *
     * @param entities the collection of entities to be updated.
     */
    void updateAll(Collection<Entity> entities);
	
	/**
     * Deletes an entity
     *
     *@param entity the entity to be removed
     */
	void delete(Entity entity);
	
	/**
	 * Finds a single entity.
	 * 
	 * @param id the entity identifier
	 * @return the found entity or <code>empty()</code>
	 */
	Optional<Entity> find(PK id);
	
	/**
	 * Finds all entities.
	 * 
	 * @return the list entities found
	 */
	List<Entity> findAll();
}
