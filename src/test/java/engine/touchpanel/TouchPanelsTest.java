/*
 * Renders touch panels with native graphics and checks what they show. The loader must put the
 * banner logo's bottom-right pixel in the bottom-right corner of an 800x480 bitmap. The manager
 * must format a level time without the time zone offset.
 */
package engine.touchpanel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.game.R;
import engine.game.logic.GameManager;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchPanelsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void screenOf800x480() {
		// Panels take the screen size from GameManager's static fields, so it is set by hand
		// before each test, the halves included.
		GameManager.canvasW = 800;
		GameManager.canvasH = 480;
		GameManager.canvasW2 = 400;
		GameManager.canvasH2 = 240;
	}

	@Test
	public void theLoaderDrawsTheLogoInTheBottomRightCorner() {
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		new TouchPanelLoader(context, null).draw(new Canvas(screen), new Paint());
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.banner);
		int logoColour = logo.getPixel(logo.getWidth() - 1, logo.getHeight() - 1), drawn = screen.getPixel(799, 479);
		// Only red and blue are compared, each allowing a difference of up to 8.
		assertEquals(Color.red(logoColour), Color.red(drawn), 8);
		assertEquals(Color.blue(logoColour), Color.blue(drawn), 8);
	}

	@Test
	public void theTopBarShowsTheLevelTimeWithoutTheZoneOffset() {
		TimeZone zone = TimeZone.getDefault();
		// This zone's offset of five and a half hours would move the minutes by 30, so 01:05 for
		// 65000 ms shows the formatter ignores the zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			TouchPanelManager bar = new TouchPanelManager(context, null);
			bar.d.setTime(65000);
			assertEquals("01:05", bar.df.format(bar.d));
		} finally {
			// Restored in finally so that later tests keep the original default zone.
			TimeZone.setDefault(zone);
		}
	}
}
