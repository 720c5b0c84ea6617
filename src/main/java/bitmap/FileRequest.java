package bitmap;

import java.io.File;

import com.bytedance.sdk.component.adnet.core.Response;

/**
 * The file request.
 */
public class FileRequest {

   /** A file request's response, with its progress. */
   public interface Callback extends Response.Callback<File> {
      /**
       * Reports how much of the file has arrived: current out of total.
       */
      void onProgress(long current, long total);
   }
}
