/*
 * Points the shared JApplicationInfo singleton at a temporary folder that holds
 * appinfo.properties, then checks the values read from it, the version as a number, and the home
 * folders under user.home. The instance is shared, so the test restores user.home and ends by
 * pointing at an empty folder.
 */
package com.obroro.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JApplicationInfoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsTheAlternativeContextPath() throws Exception {
		File context = tmp.newFolder("context");
		Files.write(new File(context, "appinfo.properties").toPath(), ("Implementation-Title=shop\n"
				+ "Implementation-Version=1.3.1\nImplementation-Build=77\nImplementation-Id=shop-id\n").getBytes());
		JApplicationInfo info = JApplicationInfo.INSTANCE;
		info.setAlternativeContextPath(context.getPath());

		assertEquals("shop", info.getApplicationTitle());
		assertEquals("1.3.1", info.getApplicationVersion());
		// The version's digits are joined, so 1.3.1 becomes 131.
		assertEquals(131, info.getApplicationVersionInt());
		assertTrue(info.isBetaVersion());
		assertEquals("77", info.getApplicationBuild());
		assertEquals("shop-id", info.getApplicationId());
		assertEquals(JApplicationInfo.EEnvironment.PRODUCTION, info.getEnvironment());

		String home = System.getProperty("user.home");
		try {
			System.setProperty("user.home", tmp.getRoot().getPath());
			File obroro = new File(tmp.getRoot(), ".obroro");
			// The home folders follow user.home at call time: the shared folder sits under it, and
			// the application's folder, named by its title, sits inside that.
			assertEquals(obroro.getPath(), info.getObroroHome());
			assertEquals(new File(obroro, "shop").getPath(), info.getApplicationHome());
			assertTrue(info.makeApplicationHome());
			assertTrue(new File(obroro, "shop").isDirectory());
		} finally {
			System.setProperty("user.home", home);
		}

		// With no version in either the system property or the folder, the number falls back to 0
		// and beta to false.
		System.clearProperty("Implementation-Version");
		info.setAlternativeContextPath(tmp.newFolder("empty").getPath());
		assertEquals(0, info.getApplicationVersionInt());
		assertFalse(info.isBetaVersion());
	}
}
