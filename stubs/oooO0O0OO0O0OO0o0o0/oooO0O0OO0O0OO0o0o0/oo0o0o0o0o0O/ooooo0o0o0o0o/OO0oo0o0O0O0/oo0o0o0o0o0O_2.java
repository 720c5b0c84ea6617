// Stand-in for the image loader's (Glide, hidden-named copy) fade factory, as the app creates it
// with (duration in ms, cross-fade): fades the loaded image in over the picture shown before it.
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.ooooo0o0o0o0o.OO0oo0o0O0O0;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class oo0o0o0o0o0O_2 {

    final int duration;
    /** Whether the picture shown before fades out as the image fades in. */
    final boolean crossFade;

    public oo0o0o0o0o0O_2(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    public void show(ImageView view, Drawable image) {
        Drawable before = view.getDrawable() != null ? view.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] {before, image});
        transition.setCrossFadeEnabled(crossFade);
        view.setImageDrawable(transition);
        transition.startTransition(duration);
    }
}
