/*
 * A Runnable that gives one ImageResult to its LoadCallback, marked immediate, then signals
 * completion.
 */
package bitmap;

public class DeliverTask implements Runnable {
   public final ImageLoader.LoadCallback callback;

   public final ImageLoader.ImageResult result;

   public DeliverTask(ImageLoader imageLoader, ImageLoader.LoadCallback callback, ImageLoader.ImageResult result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public void run() {
      // Result comes before onComplete, so the callback sees data first.
      this.callback.onResult(this.result, true);

      this.callback.onComplete();
   }
}
