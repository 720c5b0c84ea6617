// Stand-in for the image loader's (Glide, hidden-named copy) entry, as the app calls it:
// OOOOo0O0o0o0o0o(context) gives the loader, oo0o0o0o0o0O(path) a load request for a local file.
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O;

import android.content.Context;

public final class OOOOo0O0o0o0o0o_2 {

    private OOOOo0O0o0o0o0o_2() {
    }

    public static OOOOo0O0o0o0o0o_2 OOOOo0O0o0o0o0o(Context context) {
        return new OOOOo0O0o0o0o0o_2();
    }

    /** A request that loads the image file at the path. */
    public O0OoOO00o0o0_2 oo0o0o0o0o0O(String path) {
        return new O0OoOO00o0o0_2(path);
    }
}
