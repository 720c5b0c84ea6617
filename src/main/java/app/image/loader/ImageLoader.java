/*
 * All decoding runs on one shared background thread, so loads go one at a time in call order. The
 * bitmap is then set on the main thread. The view is held weakly and skipped if it is gone by
 * then. A failed load leaves the view unchanged.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image (a local file path or an http(s) url) into an ImageView:
 * ImageLoader.with(context).load(url).into(view).
 */
public class ImageLoader {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static OkHttpClient client;

    public String url;

    /**
     * The context is not kept, and each call gives a new, independent loader.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        // Copied to a final local so that a later load() on this same loader cannot change the
        // request already queued.
        final String source = url;
        final WeakReference<ImageView> target = new WeakReference<>(view);
        executor.execute(() -> {
            final Bitmap bitmap = decode(source);
            if (bitmap != null) {
                mainHandler.post(() -> {
                    ImageView imageView = target.get();
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public static Bitmap decode(String source) {
        if (!source.startsWith("http")) {
            return BitmapFactory.decodeFile(source.startsWith("file://") ? source.substring(7) : source);
        }
        // The client is made on the first remote load. When reached from into(), this runs only on
        // the single executor thread.
        if (client == null) {
            client = new OkHttpClient();
        }
        // try-with-resources closes the response and its body stream after decoding. A non-2xx
        // reply, a network error or any other exception returns null.
        try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
