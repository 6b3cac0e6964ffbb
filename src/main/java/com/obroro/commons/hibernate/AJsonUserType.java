/*
 * Hibernate UserType base that stores an object as JSON text in one column, converting with the
 * Gson instance a subclass supplies through getGson() and the class returned by returnedClass().
 * Reads parse the column string into that class and writes serialize the value. deepCopy
 * round-trips through JSON, so the snapshot Hibernate keeps for dirty checking is a separate
 * object from the entity's value, and equals compares them with the class's own equals.
 */
package com.obroro.commons.hibernate;

import com.google.gson.Gson;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.usertype.UserType;

public abstract class AJsonUserType implements UserType{

	@Override
	public int[] sqlTypes() {
		return new int[]{Types.OTHER};
	}

	@Override
	public boolean equals(Object x, Object y) 
			throws HibernateException {
		return Objects.equals(x, y);
	}

	@Override
	public int hashCode(Object x) throws HibernateException {
		return Objects.hashCode(x);
	}

	@Override
	public boolean isMutable() {
		return true;//sim, o conteudo JSON pode ser mudado
	}

	@Override
	public Serializable disassemble(Object value)
			throws HibernateException {
		// Values must be Serializable or this cast throws ClassCastException when Hibernate caches
		// them.
		return (Serializable) value;
	}

	@Override
	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	@Override
	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object deepCopy(Object value) throws HibernateException {
        Gson gson = getGson();
		// A null value serializes to the text null and parses back to null.
		return gson.fromJson(gson.toJson(value), returnedClass());
	}

	@Override
	public Object nullSafeGet(
			ResultSet rs, 
			String[] names, 
			SessionImplementor session, 
			Object owner) 
					throws HibernateException, SQLException {
        // A SQL NULL column gives a null string, which Gson turns into a null value.
        return getGson().fromJson(rs.getString(names[0]), returnedClass());
	}

	@Override
	public void nullSafeSet(
			PreparedStatement statement, 
			Object value, 
			int index,
			SessionImplementor session) 
					throws HibernateException, SQLException {
		
		if (value == null) statement.setNull(index, Types.OTHER);
		else statement.setObject(index, getGson().toJson(value), Types.OTHER);
	}

	protected abstract Gson getGson();

}
