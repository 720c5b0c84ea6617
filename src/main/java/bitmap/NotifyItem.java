package bitmap;

import java.io.File;

import sdk.component.network.common.net.core.Response;

/**
 * The file request: a file fetched for a key, reporting its progress and its response.
 */
public class NotifyItem {
   public final String url;
   public final Callback callback;

   public NotifyItem(String url, Callback callback) {
      this.url = url;
      this.callback = callback;
   }

   public interface Callback extends Response.Callback<File> {
      void onProgress(long current, long total);
   }
}
