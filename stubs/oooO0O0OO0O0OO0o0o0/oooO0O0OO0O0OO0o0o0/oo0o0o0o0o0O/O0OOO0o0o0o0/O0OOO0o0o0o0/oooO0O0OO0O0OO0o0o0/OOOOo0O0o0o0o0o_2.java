// Stand-in for the image loader's (Glide, hidden-named copy) transition options for drawables, as
// the app creates them (no arguments).
package oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.O0OOO0o0o0o0.O0OOO0o0o0o0.oooO0O0OO0O0OO0o0o0;

import oooO0O0OO0O0OO0o0o0.oooO0O0OO0O0OO0o0o0.oo0o0o0o0o0O.o0oO0o0o0o0o_2;

public class OOOOo0O0o0o0o0o_2 extends o0oO0o0o0o0o_2 {
}
