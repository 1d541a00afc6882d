/*
 * Turns an image name into a Bitmap, first as a drawable resource looked up by name through
 * reflection on R.drawable, then as a stored PNG file.
 */
package engine.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import engine.game.R;
import engine.tools.DataStatic;

import java.io.IOException;
import java.lang.reflect.Field;

public class ImageCache {
    public static Bitmap decodeBitmap(String imageName, Context contextLocal) {
        Bitmap bitmap = null;
        try {
            // Reflection maps the name to the generated resource id; a name with no matching field
            // throws NoSuchFieldException and falls through to the file path below.
            Field idField = R.drawable.class.getDeclaredField(imageName);
            Integer res = (Integer) idField.get(null);

            try {
                // Non-scaled options decode at the resource's pixel size with no density scaling;
                // on OutOfMemoryError a garbage collection is requested and decoding is retried
                // once, and a second failure propagates to the caller.
                bitmap = BitmapFactory.decodeResource(contextLocal.getResources(), res, ImageConfig
                        .getInstance().getNonScaledOptions());
            } catch (OutOfMemoryError ioOOM) {
                System.gc();
                bitmap = BitmapFactory.decodeResource(contextLocal.getResources(), res, ImageConfig
                        .getInstance().getNonScaledOptions());
            }
            return bitmap;
        } catch (SecurityException e1) {
            e1.printStackTrace();

        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        }

        // no drawable resource with that name: fall back to a stored file
        try {
            bitmap = DataStatic.loadFileB(imageName + ".png", contextLocal);
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return bitmap;
    }

}
