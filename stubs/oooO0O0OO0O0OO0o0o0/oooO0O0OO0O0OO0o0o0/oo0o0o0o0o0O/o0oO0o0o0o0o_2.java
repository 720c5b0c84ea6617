// Stand-in for the image loader's (Glide, hidden-named copy) transition options, as the app sets
// them: the factory of the transition that shows a loaded image.
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O;

import oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.ooooo0o0o0o0o.OO0oo0o0O0O0.oo0o0o0o0o0O_2;

public abstract class o0oO0o0o0o0o_2 {

    /** The fade that shows the loaded image. */
    public oo0o0o0o0o0O_2 oo0o0o0o0o0O;
}
