/*
 * A test entity whose payload is stored in a jsonb column through PayloadType, a JSON user type
 * that maps Payload with one shared Gson. Its parent field is a self-reference that the
 * persistence test uses to provoke a foreign-key failure.
 */
package com.obroro.commons.database;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Type;

import com.google.gson.Gson;
import com.obroro.commons.hibernate.AJsonUserType;

/**
 * A caller's entity with a JSON column.
 */
@Entity
public class Item {

	@Id
	@GeneratedValue
	public Long id;

	public String name;

	/**
	 * The type is named by its binary name, with $ before the nested class, so this string must
	 * change if the class is moved or renamed.
	 */
	@Type(type = "com.obroro.commons.database.Item$PayloadType")
	@Column(columnDefinition = "jsonb")
	public Payload payload;

	@ManyToOne
	public Item parent;

	public Item() {
	}

	public Item(String name, Payload payload) {
		this.name = name;
		this.payload = payload;
	}

	public static class Payload {
		public String color;
		public List<Integer> sizes;
	}

	public static class PayloadType extends AJsonUserType {
		private static final Gson GSON = new Gson();

		@Override
		public Class<?> returnedClass() {
			return Payload.class;
		}

		@Override
		protected Gson getGson() {
			return GSON;
		}
	}
}
