/*
 * Gson adapter that writes a java.sql.Timestamp as an ISO-8601 UTC instant string and reads such
 * strings back. On the way out, the timestamp's wall-clock fields are taken as being in the JVM
 * default zone, so output depends on the server's zone setting.
 */
package com.obroro.commons.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class JTimestampSerializer implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp>{

	/**
	 * Serializa o timestamp para o padrão UTC, ou seja, envia a data agora
	 * e já informando a timezone do servidor e assim possibilita que o
	 * usuário receba uma data correta dependende de onde ele esteja.
	 */
	@Override
	public JsonElement serialize(Timestamp src, Type typeOfSrc,
			JsonSerializationContext context) {
		LocalDateTime ldt = src.toLocalDateTime();
		// Example: with a default zone three hours behind UTC, a timestamp reading 10:00 is
		// written as 13:00 with a Z suffix, because ISO_INSTANT always prints in UTC.
		ZonedDateTime zdt = ldt.atZone(ZoneId.systemDefault());
		return new JsonPrimitive(zdt.format(DateTimeFormatter.ISO_INSTANT));
	}

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// ISO_DATE_TIME accepts text carrying an offset, such as the Z output of serialize, so a
		// round trip keeps the same instant; the default zone is only applied when the text has no
		// offset or zone.
		ZonedDateTime zdt = ZonedDateTime.parse(json.getAsJsonPrimitive().getAsString() , DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault()));
		return Timestamp.from(zdt.toInstant());
	}

}
