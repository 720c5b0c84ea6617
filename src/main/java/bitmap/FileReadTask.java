/*
 * Serves a file that is already on disk: it reports progress as complete, then delivers a
 * successful Response wrapping the file.
 */
package bitmap;

import java.io.File;

import com.bytedance.sdk.component.adnet.core.Response;

public class FileReadTask implements Runnable {
   public final File file;

   public final FileLoader.FileCache callback;

   public FileReadTask(FileLoader fileLoader, FileLoader.FileCache callback, File file) {
      this.callback = callback;
      this.file = file;
   }

   @Override
   public void run() {
      // Passing the length as both values signals 100%; a missing file has length 0, giving 0 of
      // 0.
      this.callback.onProgress(this.file.length(), this.file.length());
      this.callback.onResponse(new Response<>(this.file, null));
   }
}
