/*
 * Checks that an entry written to the app cache directory is read back by a new FileCache over
 * that directory, that a missing key gives null, and that a name with a parent-directory step is
 * refused.
 */
package com.gallenia.libs.cache;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
	/**
	 * Clears the private singleton through reflection so getInstance builds a new cache, as after
	 * a restart.
	 */
	private static FileCache restart(File dir) throws Exception {
		Field f = FileCache.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		return FileCache.getInstance(dir);
	}

	@Test
	public void entryComesBackAfterRestartAndNamesCannotEscape() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		CacheEntry entry = new CacheEntry("weather");
		entry.setValue("sunny");
		assertTrue(restart(dir).putEntry(entry));
		assertEquals("sunny", restart(dir).getEntry("weather").getValue());
		assertNull(restart(dir).getEntry("never-written"));
		CacheEntry outside = new CacheEntry("../escape");
		outside.setValue("x");
		assertFalse(restart(dir).putEntry(outside));
	}
}
