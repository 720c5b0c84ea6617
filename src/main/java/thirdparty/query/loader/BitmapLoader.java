package thirdparty.query.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.apache.http.HttpHost;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads one image (a file, content or resource uri; nothing from the network) off the main thread
 * and hands the bitmap, or null when it can't be read, to onBitmapLoaded on the main thread.
 */
public class BitmapLoader {
    public int targetWidth;
    public int fallbackId;
    public String url;
    public boolean memCache;
    public boolean fileCache;
    public WeakReference<ImageView> imageViewRef;
    public WeakReference<?> progressRef;
    public int policy;
    public HttpHost proxy;

    public void onBitmapLoaded(String url, ImageView view, Bitmap bitmap, LoadStatus status) {
    }

    public void load(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            // A null url, an unknown scheme, a missing file or an undecodable stream all end in a
            // null bitmap. The stream is closed either way.
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignore) {
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                // This is checked on the main thread: a view collected in the meantime gets no
                // callback at all.
                ImageView view = imageViewRef.get();
                if (view != null) {
                    onBitmapLoaded(url, view, result, new LoadStatus());
                }
            });
        }).start();
    }
}
