// Stand-in for the image loader's (Glide, hidden-named copy) bitmap transformation that the app
// pairs with DownsampleStrategy.OOOoOoooo0o0o0o0: scales the bitmap to cover the target size and
// crops the overhang evenly from both sides.
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.O0OOO0o0o0o0.O0OOO0o0o0o0.OOOoOoooo0o0o0o0;

import android.graphics.Bitmap;

public class O0oo0O0o0O0o_2 {

    public Bitmap transform(Bitmap source, int width, int height) {
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
