/*
 * Builds a Spring context with a DataSource, a Hibernate entity manager factory and a JPA
 * transaction manager, then runs the two DAO beans against a real database. The context is built
 * once before all tests and closed after them, so the tests share tables and must not assume they
 * start empty. The property test also builds JPropertiesDb instances for one owner id from the
 * stored rows.
 */
package com.obroro.commons.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;
import javax.sql.DataSource;

import org.hibernate.jpa.HibernatePersistenceProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import com.obroro.commons.utils.JPropertiesUtilTest.Size;
import com.obroro.commons.utils.JPropertyDesc;
import com.obroro.commons.utils.JPropertyDescs;

/**
 * Runs the DAOs, the JSON column and JPropertiesDb in a caller's Spring context against the
 * PostgreSQL server at the system property obroro.db.url (database and role obroro on localhost).
 */
public class PersistenceTest {

	@Configuration
	@EnableTransactionManagement
	static class Config {
		@Bean
		DataSource dataSource() {
			// A system property can override the URL, but the credentials are fixed.
			return new DriverManagerDataSource(
					System.getProperty("obroro.db.url", "jdbc:postgresql://localhost/obroro"), "obroro", "obroro");
		}

		@Bean
		LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
			LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
			factory.setDataSource(dataSource);
			factory.setPersistenceProviderClass(HibernatePersistenceProvider.class);
			// Scanning this package picks up Item and ItemProperty as entities without any
			// persistence.xml.
			factory.setPackagesToScan("com.obroro.commons.database");
			Properties p = new Properties();
			p.setProperty("hibernate.dialect", "org.hibernate.dialect.PostgreSQL94Dialect");
			// create-drop builds the tables from the entities at startup and drops them when the
			// factory closes, so every run starts from an empty schema.
			p.setProperty("hibernate.hbm2ddl.auto", "create-drop");
			factory.setJpaProperties(p);
			return factory;
		}

		@Bean
		PlatformTransactionManager transactionManager(EntityManagerFactory factory) {
			return new JpaTransactionManager(factory);
		}

		@Bean
		IGenericDao<Item, Long> items() {
			// Anonymous subclasses fix the generic types. items uses AGenericDao and properties
			// uses AGenericJpaDao, so both base classes run here.
			return new AGenericDao<Item, Long>(Item.class) {};
		}

		@Bean
		IGenericDao<ItemProperty, Long> properties() {
			return new AGenericJpaDao<ItemProperty, Long>(ItemProperty.class) {};
		}
	}

	private static AnnotationConfigApplicationContext context;
	private static IGenericDao<Item, Long> items;
	private static IGenericDao<ItemProperty, Long> properties;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void start() {
		// Bean names are the @Bean method names, so renaming those methods breaks these lookups.
		context = new AnnotationConfigApplicationContext(Config.class);
		items = context.getBean("items", IGenericDao.class);
		properties = context.getBean("properties", IGenericDao.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	private static Item.Payload payload(String color, Integer... sizes) {
		Item.Payload payload = new Item.Payload();
		payload.color = color;
		payload.sizes = Arrays.asList(sizes);
		return payload;
	}

	@Test
	public void daoInsertsFindsUpdatesAndDeletes() {
		// Other tests share the table, so the counts below are relative to this starting size.
		int before = items.findAll().size();
		Item a = new Item("a", payload("red"));
		Item b = new Item("b", payload("green"));
		Item c = new Item("c", payload("blue"));
		items.insert(a);
		items.insertAll(Arrays.asList(b, c));

		// insert fills the generated id into the given object, and these lookups depend on that.
		assertEquals("b", items.find(b.id).get().name);
		assertFalse(items.find(-1L).isPresent());

		a.name = "a2";
		items.update(a);
		b.name = "b2";
		c.name = "c2";
		items.updateAll(Arrays.asList(b, c));
		assertEquals("a2", items.find(a.id).get().name);
		assertEquals("b2", items.find(b.id).get().name);
		assertEquals("c2", items.find(c.id).get().name);

		items.delete(a);
		assertFalse(items.find(a.id).isPresent());
		// Three rows were inserted and one deleted, so there are two more than at the start; for
		// example, 5 rows before gives 7 now.
		assertEquals(before + 2, items.findAll().size());

		Item child = new Item("child", payload("red"));
		child.parent = b;
		// child references b, so deleting b breaks the foreign key, and delete must throw
		// PersistenceException rather than return.
		items.insert(child);
		try {
			items.delete(b);
			throw new AssertionError("a delete that broke a foreign key returned");
		} catch (PersistenceException expected) {
		}
		assertTrue(items.find(b.id).isPresent());
	}

	@Test
	public void jsonColumnIsSavedReadAndCopied() {
		Item item = new Item("json", payload("red", 38, 40));
		items.insert(item);

		Item.Payload read = items.find(item.id).get().payload;
		assertEquals("red", read.color);
		assertEquals(Arrays.asList(38, 40), read.sizes);

		// deepCopy must give a separate object with equal contents, because Hibernate compares
		// snapshots made by it to detect changes in a mutable column.
		Item.Payload copy = (Item.Payload) new Item.PayloadType().deepCopy(read);
		assertNotSame(read, copy);
		assertEquals(read.color, copy.color);
		assertEquals(read.sizes, copy.sizes);

		// A null payload must be stored and updated without error and must read back as null.
		Item empty = new Item("empty", null);
		items.insert(empty);
		empty.name = "empty2";
		items.update(empty);
		assertEquals("empty2", items.find(empty.id).get().name);
		assertNull(items.find(empty.id).get().payload);
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void propertiesOfAnOwnerArePersistedAndReadBack() {
		JPropertyDesc<Integer> limit = JPropertyDescs.newIntProperty("limit", 0);
		// Each write for owner 7 marks a row as updated, and getUpdated hands those rows to the
		// caller to persist.
		JPropertiesDb<Long> props = new JPropertiesDb<>(7L, ItemProperty.class);
		props.set("title", "Shoes");
		props.setInt("count", 3);
		props.setDate("since", new Date(86400000L));
		props.setEnum("unit", TimeUnit.SECONDS);
		props.setEnum("size", Size.SMALL);
		props.set(limit, 9);
		// Six distinct names were written, so six rows are pending, and the descriptor write
		// counts like the plain ones.
		assertEquals(6, props.getUpdated().size());
		// The raw cast bridges the pending rows' collection type to the DAO's element type.
		properties.insertAll((Collection) props.getUpdated());

		// Built from the stored rows, the loaded set has nothing pending until it is written to.
		JPropertiesDb<Long> loaded = new JPropertiesDb<>(7L, ItemProperty.class, properties.findAll());
		assertEquals("Shoes", loaded.get("title"));
		assertEquals(3, loaded.getInt("count"));
		assertEquals(new Date(86400000L), loaded.getDate("since"));
		assertEquals(TimeUnit.SECONDS, loaded.getEnum("unit", TimeUnit.class));
		assertEquals(Size.SMALL, loaded.getEnum("size", Size.class));
		assertEquals(Integer.valueOf(9), loaded.get(limit));
		assertTrue(loaded.getUpdated().isEmpty());

		// Changing one value marks only that row, which is then updated in place.
		loaded.setInt("count", 4);
		assertEquals(1, loaded.getUpdated().size());
		properties.update((ItemProperty) loaded.getUpdated().iterator().next());
		assertEquals(4, new JPropertiesDb<>(7L, ItemProperty.class, properties.findAll()).getInt("count"));
		// The count stays at 6, so the update replaced the existing row instead of adding one.
		assertEquals(6, properties.findAll().size());
	}
}
