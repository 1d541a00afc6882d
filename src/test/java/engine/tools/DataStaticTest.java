/*
 * Checks DataStatic's save and load by key in the app's files. loadJSON gives null before anything
 * is saved, and a second saveJSON replaces the first value instead of adding to it.
 */
package engine.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStaticTest {

	@Test
	public void savedValueIsReadBackAndMissingFileGivesNull() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(DataStatic.loadJSON("musicid", context));
		DataStatic.saveJSON("musicid", "2", context);
		assertEquals("2", DataStatic.loadJSON("musicid", context));
		DataStatic.saveJSON("musicid", "1", context);
		assertEquals("1", DataStatic.loadJSON("musicid", context));
	}
}
