package app.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for WeChat share thumbnails, which WeChat rejects when they are too large.
 */
public class ImageUtils {
    /**
     * Longest side of a share thumbnail, in pixels.
     */
    public static final int THUMB_SIZE = 150;

    /**
     * Scales the bitmap down so its longest side is at most THUMB_SIZE; recycles the source when
     * asked and a new bitmap was made.
     */
    public static Bitmap compress(Bitmap bitmap, boolean recycle) {
        // Never scales up. A 100x80 bitmap keeps scale 1; a 300x600 one gets 150/600 = 0.25.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Rounding can reach 0 on a very thin bitmap. 3000x4 at 0.05 gives 0.2, which rounds to 0,
        // so it is raised to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // With the size unchanged the result can be the source itself; recycling it would ruin the
        // returned bitmap.
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * JPEG bytes of the bitmap; recycles it afterwards when asked.
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
