/*
 * Provides two shared BitmapFactory.Options sets, created once on the first getInstance call
 * through a holder class.
 */
package engine.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageConfig {
    private BitmapFactory.Options options;
    private BitmapFactory.Options nonScaledOptions;

    protected ImageConfig() {
        options = new BitmapFactory.Options();
        // Both sets decode to RGB_565, 16 bits per pixel with no alpha; nonScaledOptions
        // additionally turns off density scaling.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        nonScaledOptions = new BitmapFactory.Options();
        nonScaledOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        nonScaledOptions.inPurgeable = true;
        nonScaledOptions.inInputShareable = true;
        nonScaledOptions.inScaled = false;
    }

    public static ImageConfig getInstance() {
        return ImageConfigHolder.instance;
    }

    private static class ImageConfigHolder {
        private final static ImageConfig instance = new ImageConfig();
    }

    /**
     * The same option objects go to every caller, so changing a field on one changes decoding
     * everywhere.
     */
    public BitmapFactory.Options getOptions() {
        return options;
    }

    public BitmapFactory.Options getNonScaledOptions() {
        return nonScaledOptions;
    }
}
