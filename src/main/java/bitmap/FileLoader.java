/*
 * Holds shared state for loading files: a main-thread handler, a request queue, and a thread-safe
 * map of pending requests. PendingRequest groups every FileCache callback waiting on the same key
 * and URL, so one fetch can serve them all. FileCache is the callback type that also supplies the
 * cache file and temp file for a key and stores the finished file.
 */
package bitmap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bytedance.sdk.component.adnet.core.RequestQueue;
import app.base.common.util.CommonUtils;

public class FileLoader {
    public final Handler handler;

    @NonNull
    public final RequestQueue requestQueue;

    public final Map<String, PendingRequest> pendingRequests;

    public Context context;

    public FileLoader(Context context, @NonNull RequestQueue requestQueue) {
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.requestQueue = requestQueue;
        // Each map call is synchronized, and iteration follows insertion order, oldest pending
        // request first.
        this.pendingRequests = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public class PendingRequest {
        public String key;
        public String url;
        public FileRequest request;
        public List<FileCache> callbacks;


        @Override
        public boolean equals(Object other) {
            if (other instanceof PendingRequest) {
                PendingRequest request = (PendingRequest) other;
                return request.key.equals(this.key);
            } else {
                // For any other type, identity comparison applies.
                return super.equals(other);
            }
        }

        /**
         * The timeout flag is not stored; the callback list starts with the given callback, or
         * stays null if it is null.
         */
        public PendingRequest(String key, String url, FileCache callback, boolean timeoutEnabled) {
            this.key = key;
            this.url = url;
            this.addCallback(callback);
        }

        public void addCallback(FileCache cb) {
            // Null callbacks are dropped, and the list is created only on the first real one, so
            // callbacks may be null.
            if (cb != null) {
                if (this.callbacks == null) {
                    this.callbacks = CommonUtils.newList();
                }

                this.callbacks.add(cb);
            }
        }
    }


    /**
     * A file callback that also owns storage: getCacheFile and getTempFile map a key to files, and
     * putFile records a finished file.
     */
    public interface FileCache extends FileRequest.Callback {
        File getCacheFile(String key);

        File getTempFile(String key);

        void putFile(String key, File file);
    }
}
