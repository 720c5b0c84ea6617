package bitmap;

/**
 * Runs on the main thread after a key's response was stored: takes the finished entry off
 * finishedRequests and delivers its bitmap, or its error, to every result that waited on it.
 */
public class DeliverResultsTask implements Runnable {
   public final ImageLoader imageLoader;

   public final String cacheKey;

   public DeliverResultsTask(ImageLoader imageLoader, String cacheKey) {
      this.imageLoader = imageLoader;
      this.cacheKey = cacheKey;
   }

   @Override
   public void run() {
      // Removing the entry first means a later task for the same key finds null and returns, so no
      // result is delivered twice.
      ImageLoader.RequestEntry entry = imageLoader.finishedRequests.remove(cacheKey);
      if (entry == null) {
         return;
      }
      for (ImageLoader.ImageResult result : entry.results) {
         // Results without a callback are skipped, and their bitmap stays unset.
         if (result.callback == null) {
            continue;
         }
         if (entry.error == null) {
            result.bitmap = entry.bitmap;
            new DeliverTask(imageLoader, result.callback, result).run();
         } else {
            result.callback.onErrorResponse(entry.response);
         }
      }
   }
}
