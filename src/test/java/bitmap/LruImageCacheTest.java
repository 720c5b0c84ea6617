/*
 * Checks LruImageCache sizing: entry "a" weighs 5000 bytes plus 100 × 100 × 4 = 40000 pixel bytes,
 * "b" only 10 × 10 × 4 = 400, and the limit is a sixteenth of the maximum heap.
 */
package bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruImageCacheTest {

    @Test
    public void anEntryWeighsItsBytesPlusItsPixelsAgainstASixteenthOfTheHeap() {
        LruImageCache images = new LruImageCache();
        images.put("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), new byte[5000]);
        images.put("b", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null);
        assertEquals(45000 + 400, images.cache.size());
        assertEquals((int) Runtime.getRuntime().maxMemory() / 16, images.cache.maxSize());
    }
}
