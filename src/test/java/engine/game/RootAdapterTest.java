/*
 * Checks RootAdapter on its own. A row shows the text at its position and the bitmap set for it.
 * setItem replaces the list, so the count and the rows follow the new, shorter array.
 */
package engine.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootAdapterTest {

	@Test
	public void rowsShowTheirTextAndImageAndANewShorterListIsCounted() {
		RootAdapter adapter = new RootAdapter(RuntimeEnvironment.getApplication(), R.layout.levelgrid, new String[] {"a", "b", "c"},
				null, null, null, new Integer[] {R.id.textViewLevel}, R.id.imageViewLevel, null);
		Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		adapter.setBitmap(1, image);
		View row = adapter.getView(1, null, null);
		assertEquals("b", ((TextView) row.findViewById(R.id.textViewLevel)).getText().toString());
		// The row must show the very Bitmap object that was set.
		assertSame(image, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageViewLevel)).getDrawable()).getBitmap());
		adapter.setItem(new String[] {"x"});
		// After setItem, three items become one.
		assertEquals(1, adapter.getCount());
		assertEquals("x", ((TextView) adapter.getView(0, null, null).findViewById(R.id.textViewLevel)).getText().toString());
	}
}
