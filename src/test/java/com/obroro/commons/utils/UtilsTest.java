/*
 * Tests small utilities: NTP seconds versus Joda DateTime, file copy, move and delete, shell
 * commands, substring extraction, ordered maps from pairs, tuples that compare deeply, and
 * specifications used as stream predicates. Tests that change a process-wide default restore it in
 * a finally block.
 */
package com.obroro.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ntpSecondsToDateTimeAndBack() {
		DateTimeZone zone = DateTimeZone.getDefault();
		try {
			// A non-UTC default zone shows whether the conversion depends on the local zone.
			DateTimeZone.setDefault(DateTimeZone.forID("America/Sao_Paulo"));
			JNtp ntp = new JNtp();
			DateTime start = new DateTime(1900, 1, 1, 0, 0, 0, DateTimeZone.UTC);
			DateTime leapDay = new DateTime(2000, 2, 29, 12, 34, 56, DateTimeZone.UTC);
			DateTime endOfLeapCycle = new DateTime(2004, 12, 31, 23, 59, 59, DateTimeZone.UTC);

			// The epoch instant built above maps to 0 in both directions, which fixes where NTP
			// seconds start.
			assertEquals(0, ntp.dateTimeToNtpTime(start));
			assertEquals(start, ntp.ntpTimeToDateTime(0));
			assertEquals(3160816496L, ntp.dateTimeToNtpTime(leapDay));
			assertEquals(leapDay, ntp.ntpTimeToDateTime(3160816496L));
			// The same instant in another zone gives the same seconds, so only the instant counts,
			// not its zone.
			assertEquals(3160816496L, ntp.dateTimeToNtpTime(leapDay.withZone(DateTimeZone.getDefault())));
			assertEquals(endOfLeapCycle, ntp.ntpTimeToDateTime(ntp.dateTimeToNtpTime(endOfLeapCycle)));
		} finally {
			DateTimeZone.setDefault(zone);
		}
	}

	@Test
	public void copiesMovesAndDeletesFilesAndFolders() throws Exception {
		AFileSystem fs = AFileSystem.newFileSystem();
		File folder = tmp.newFolder("folder");
		File file = new File(folder, "a.txt");
		Files.write(file.toPath(), "hello".getBytes());

		File copy = new File(tmp.getRoot(), "b.txt");
		assertTrue(fs.copy(file, copy));
		assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));

		File folderCopy = new File(tmp.getRoot(), "copy");
		// The String overload copies a folder together with its contents.
		assertTrue(fs.copy(folder.getPath(), folderCopy.getPath()));
		assertTrue(new File(folderCopy, "a.txt").isFile());

		File moved = new File(tmp.getRoot(), "c.txt");
		assertTrue(fs.move(copy, moved));
		assertFalse(copy.exists());
		assertTrue(moved.isFile());

		assertTrue(fs.delete(moved));
		// Deleting the folder path also removes the file still inside it.
		assertTrue(fs.delete(folder.getPath()));
		assertFalse(moved.exists());
		assertFalse(folder.exists());
		// Deleting a file that no longer exists returns false rather than throwing.
		assertFalse(fs.delete(moved));
	}

	@Test(timeout = 20000)
	public void shellRunsCommands() throws Exception {
		assertEquals("hello world\n", JShell.exec("echo hello world"));
		// sh reports success as a boolean, while exec throws IllegalArgumentException when the
		// command fails.
		assertTrue(JShell.sh("true"));
		assertFalse(JShell.sh("false"));
		try {
			JShell.exec("false");
			throw new AssertionError("exec of a failing command returned");
		} catch (IllegalArgumentException expected) {
		}

		File noisy = tmp.newFile("noisy.sh");
		// The script writes many lines to both output and error. Both streams must be read, or the
		// child can block once a pipe buffer fills, and the timeout would catch that.
		Files.write(noisy.toPath(), "seq 100000\nseq 100000 >&2\n".getBytes());
		assertTrue(JShell.sh("sh " + noisy.getPath()));
		// Both sequences end the same way, so this tail check holds whether or not error output is
		// merged.
		assertTrue(JShell.exec("sh " + noisy.getPath()).endsWith("\n99999\n100000\n"));
	}

	@Test
	public void substringBetweenMarkers() {
		assertEquals("value", JStrings.substringBetween("<b>value</b>", "<b>", "</b>"));
		// When the end marker is missing, the result is an empty string, not the rest of the text.
		assertEquals("", JStrings.substringBetween("<b>value", "<b>", "</b>"));
	}

	@Test
	public void pairsToAnOrderedUnmodifiableMap() {
		Map<String, Integer> map = JPairs.toMap(Arrays.asList(new JPair<>("z", 1), new JPair<>("a", 2), new JPair<>("m", 3)));
		// Keys keep list order, not sorted order: z, a, m.
		assertEquals(Arrays.asList("z", "a", "m"), map.keySet().stream().collect(Collectors.toList()));
		assertEquals(Integer.valueOf(2), map.get("a"));
		try {
			map.put("b", 4);
			throw new AssertionError("the map was modified");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void tupleComparesDeeplyAndIterates() {
		JTuple t = new JTuple("a", 1, new int[] { 1, 2 });
		JTuple same = new JTuple("a", 1, new int[] { 1, 2 });
		// Equality and hashCode compare array elements, not array identity, so separate int arrays
		// with equal contents match.
		assertEquals(same, t);
		assertEquals(same.hashCode(), t.hashCode());
		assertNotEquals(new JTuple("a", 1, new int[] { 1, 3 }), t);
		assertEquals("[a, 1, [1, 2]]", t.toString());
		assertEquals(3, t.size());
		// get infers its return type from the assignment, and the overload with a Class returns
		// the element cast to that class.
		String first = t.get(0);
		assertEquals("a", first);
		assertArrayEquals(new int[] { 1, 2 }, t.get(2, int[].class));

		Iterator<Object> it = t.iterator();
		it.next();
		it.next();
		it.next();
		assertFalse(it.hasNext());
		try {
			it.next();
			throw new AssertionError("next past the end returned");
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void specificationIsAPredicate() {
		// A lambda works as an ISpecification and goes straight to Stream.filter, so the type is a
		// Predicate.
		ISpecification<String> shortWord = s -> s.length() < 4;
		List<String> words = Arrays.asList("sol", "chuva", "mar").stream().filter(shortWord).collect(Collectors.toList());
		assertEquals(Arrays.asList("sol", "mar"), words);
	}
}
