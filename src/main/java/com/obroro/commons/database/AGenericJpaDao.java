package com.obroro.commons.database;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Defines a generic way of implementing the DAO pattern for JPA entities.
 * 
 * @param <Entity> the JPA entity
 * @param <PK> the entity identifier type, must extend <code>Serializable</code>
 */
public abstract class AGenericJpaDao<Entity, PK extends Serializable>
		implements IGenericDao<Entity, PK> {
	
	/**
	 * Supplies the class for find and the entity name in the JPQL strings.
	 */
	private Class<Entity> persistentClass = null;
	
	@PersistenceContext
	protected EntityManager entityManager = null;
	
	/**
	 * Creates a <code>AGenericJpaDao</code>. The <code>EntityManager</code> is
	 * injected into the class using the <code>PersistenceContext</code>
	 * annotation.
	 * 
	 * @param persistentClass the class type at runtime
	 */
    public AGenericJpaDao(Class<Entity> persistentClass) {
		this.persistentClass = persistentClass;
	}

	/* (non-Javadoc)
	 * @see com.obroro.commons.database.IGenericDao#insert(java.lang.Object)
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void insert(Entity entity) {
		entityManager.persist(entity);
	}

	/* (non-Javadoc)
	 * @see com.obroro.commons.database.IGenericDao#insertAll(java.util.Collection)
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void insertAll(Collection<Entity> entities) {
	    // The inner insert calls bypass the Spring proxy, so all of them run in this method's
	    // transaction and commit or roll back together.
	    for (Entity e : entities) insert(e);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Entity update(Entity entity) {
		// merge returns the managed copy; the argument stays detached, so callers must keep the
		// returned value.
		return entityManager.merge(entity);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateAll(Collection<Entity> entities) {
	    for (Entity e : entities) update(e);
	}	
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delete(Entity entity)
	{
		// The JPQL entity name must equal the class's simple name. A bulk delete skips the
		// persistence context, so a managed copy of the entity stays loaded.
		entityManager.createQuery("delete from " + persistentClass.getSimpleName() + " e where e = :entity")
		.setParameter("entity", entity)
		.executeUpdate();	
	}

	@Override
	public Optional<Entity> find(PK id) {
		Entity e;
		// An unknown id makes find return null, which becomes an empty Optional.
		try { e = entityManager.find(persistentClass, id); } catch (NoResultException ex) {e = null;}
		return Optional.ofNullable(e);
	}

	@Override
	@SuppressWarnings({ 
		"unchecked"
	 })
	public List<Entity> findAll() {
		List<Entity> found;
		try {
			String query = "select e from " + persistentClass.getSimpleName() + " e";
			// An empty table yields an empty list here; the fallback list is immutable.
			found = entityManager.createQuery(query).getResultList();
		} catch (NoResultException ex) { found = Collections.EMPTY_LIST; }
		return found;
	}

}
