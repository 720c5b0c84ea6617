// Stand-in for the image loader's (Glide, hidden-named copy) load request, as the app calls it:
// shows the placeholder, then decodes the local image file (sampled down to the view's size) into
// the ImageView, inline on the calling thread. A file that doesn't decode leaves the placeholder.
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.O0OOO0o0o0o0.O0OOO0o0o0o0.OOOoOoooo0o0o0o0.O0oo0O0o0O0o_2;

public class O0OoOO00o0o0_2 {

    /** Target size used while the view has no size yet. */
    static final int DEFAULT_SIZE = 256;

    final String path;
    int placeholderId;
    DownsampleStrategy downsampleStrategy;
    O0oo0O0o0O0o_2 transformation;

    /** Size factor of a thumbnail pass; the decode here is inline and at once, so none is shown. */
    public float c;
    /** True while no transition of the app's own is set; false makes O0Oooooo0000oooOOO apply. */
    public boolean d = true;
    /** The transition that shows the loaded image. */
    public o0oO0o0o0o0o_2 O0Oooooo0000oooOOO;

    O0OoOO00o0o0_2(String path) {
        this.path = path;
    }

    /** Placeholder shown until the image is loaded (and if it can't be). */
    public O0OoOO00o0o0_2 oo0o0o0o0o0O(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /** How to sample the decode down, and the transformation the decoded bitmap gets. */
    public O0OoOO00o0o0_2 OOOoOoooo0o0o0o0(DownsampleStrategy downsampleStrategy, O0oo0O0o0O0o_2 transformation) {
        this.downsampleStrategy = downsampleStrategy;
        this.transformation = transformation;
        return this;
    }

    /** Loads the image into the view. */
    public void oo0o0o0o0o0O(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : DEFAULT_SIZE;
        int height = view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : DEFAULT_SIZE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = downsampleStrategy.sampleSize(options.outWidth, options.outHeight, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        Drawable image = new BitmapDrawable(view.getResources(), transformation.transform(bitmap, width, height));
        if (!d && O0Oooooo0000oooOOO != null && O0Oooooo0000oooOOO.oo0o0o0o0o0O != null) {
            O0Oooooo0000oooOOO.oo0o0o0o0o0O.show(view, image);
        } else {
            view.setImageDrawable(image);
        }
    }
}
