/*
 * Exercises JPropertiesUtil through IProperties. Every typed setter stores text that its getter
 * parses back, missing keys give the supplied defaults, a wrapped Properties object is written
 * through, and descriptors store and read typed values. Size is also used by the persistence test
 * as an enum whose text is not its name.
 */
package com.obroro.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class JPropertiesUtilTest {

	/** An enum whose text is not its constant's name. */
	public enum Size {
		SMALL;

		@Override
		public String toString() {
			return "small";
		}
	}

	@Test
	public void typedSettersAndGettersRoundTrip() {
		IProperties p = new JPropertiesUtil();
		p.setBool("bool", true);
		p.setByte("byte", (byte) 7);
		p.setDate("date", new Date(1234567890123L));
		p.setDouble("double", 1.5);
		p.setEnum("enum", TimeUnit.HOURS);
		p.setEnum("size", Size.SMALL);
		p.setEnumOrd("ord", TimeUnit.MINUTES);
		p.setFloat("float", 2.5f);
		p.setInt("int", 42);
		p.setLong("long", 1L << 40);
		p.setShort("short", (short) 300);

		assertTrue(p.getBool("bool"));
		assertEquals(7, p.getByte("byte"));
		assertEquals(new Date(1234567890123L), p.getDate("date"));
		// Dates are stored as epoch milliseconds, so the raw text is that number.
		assertEquals("1234567890123", p.get("date"));
		assertEquals(1.5, p.getDouble("double"), 0);
		assertEquals(TimeUnit.HOURS, p.getEnum("enum", TimeUnit.class));
		assertEquals(Size.SMALL, p.getEnum("size", Size.class));
		assertEquals(TimeUnit.MINUTES, p.getEnumOrd("ord", TimeUnit.class));
		// setEnumOrd stores the ordinal, so its stored values depend on constant order, unlike the
		// text that setEnum stores.
		assertEquals(String.valueOf(TimeUnit.MINUTES.ordinal()), p.get("ord"));
		assertEquals(2.5f, p.getFloat("float"), 0);
		assertEquals(42, p.getInt("int"));
		assertEquals(1L << 40, p.getLong("long"));
		assertEquals(300, p.getShort("short"));
		assertTrue(p.containsKey("int"));
		// Eleven setters ran with distinct keys, so eleven keys exist.
		assertEquals(11, p.getKeys().size());
		assertEquals("42", p.asMap().get("int"));
	}

	@Test
	public void missingKeyGivesTheDefault() {
		IProperties p = new JPropertiesUtil();
		assertFalse(p.containsKey("x"));
		assertEquals("d", p.get("x", "d"));
		assertTrue(p.getBool("x", true));
		assertEquals(new Date(5), p.getDate("x", new Date(5)));
		assertEquals(TimeUnit.DAYS, p.getEnum("x", TimeUnit.class, TimeUnit.DAYS));
		assertEquals(TimeUnit.DAYS, p.getEnumOrd("x", TimeUnit.class, TimeUnit.DAYS));
		assertEquals(3, p.getInt("x", 3));
		assertEquals(4L, p.getLong("x", 4L));
	}

	@Test
	public void readsAndReturnsTheGivenProperties() {
		Properties props = new Properties();
		props.setProperty("port", "8080");
		JPropertiesUtil p = new JPropertiesUtil(props);
		assertEquals(8080, p.getInt("port"));
		p.setBool("debug", true);
		// The given Properties object is kept rather than replaced, so writes through the wrapper
		// appear in the caller's object.
		assertSame(props, p.getProperties());
		assertEquals("true", props.getProperty("debug"));
	}

	@Test
	public void descriptorsAreStoredAndRead() {
		IProperties p = new JPropertiesUtil();
		JPropertyDesc<Date> since = JPropertyDescs.newDateProperty("since", new Date(0));
		JPropertyDesc<TimeUnit> unit = JPropertyDescs.newEnumOrdProperty("unit", TimeUnit.SECONDS, TimeUnit.class);
		JPropertyDesc<Integer> size = JPropertyDescs.newIntProperty("size", 10);
		// A null default is accepted when the descriptor is built.
		JPropertyDesc<Size> named = JPropertyDescs.newEnumProperty("named", null, Size.class);

		// Nothing is stored yet, so each descriptor returns its default.
		assertEquals(new Date(0), p.get(since));
		assertEquals(TimeUnit.SECONDS, p.get(unit));
		assertEquals(Integer.valueOf(10), p.get(size));

		p.set(since, new Date(86400000L));
		p.set(unit, TimeUnit.DAYS);
		p.set(size, 25);
		// The stored text is the descriptor's text form: epoch milliseconds for a date, and the
		// ordinal for the ordinal enum descriptor.
		assertEquals("86400000", p.get("since"));
		assertEquals(new Date(86400000L), p.get(since));
		assertEquals(String.valueOf(TimeUnit.DAYS.ordinal()), p.get("unit"));
		assertEquals(TimeUnit.DAYS, p.get(unit));
		assertEquals("25", p.get("size"));
		assertEquals(Integer.valueOf(25), p.get(size));
		// Size stores its toString text and still parses back to SMALL.
		p.set(named, Size.SMALL);
		assertEquals(Size.SMALL, p.get(named));
	}
}
