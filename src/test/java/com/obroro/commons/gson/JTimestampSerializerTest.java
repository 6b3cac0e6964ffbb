/*
 * Checks that JTimestampSerializer writes a Timestamp as a UTC ISO-8601 instant with milliseconds
 * and reads it back, whatever the JVM's default zone.
 */
package com.obroro.commons.gson;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.TimeZone;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JTimestampSerializerTest {

	@Test
	public void timestampIsAnUtcInstantWhateverTheZone() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A non-UTC default zone makes any use of local time show up, and finally restores the
			// zone for other tests.
			TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
			Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new JTimestampSerializer()).create();
			Timestamp ts = Timestamp.from(Instant.parse("2020-03-01T12:30:00.250Z"));

			String json = gson.toJson(ts);
			assertEquals("\"2020-03-01T12:30:00.250Z\"", json);
			assertEquals(ts, gson.fromJson(json, Timestamp.class));
			// Text with a -03:00 offset names the same instant, so it must parse to an equal
			// Timestamp.
			assertEquals(ts, gson.fromJson("\"2020-03-01T09:30:00.250-03:00\"", Timestamp.class));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
