package oooO0O0OO0O0OO0o0o0.o0o00000o0O0o.oo0o0o0o0o0O.O0OOO0o0o0o0.OOOoOoooo0o0o0o0;

/** Told when a clean's done animation has stopped. */
public interface JunkCleanCallback {
    void onStop();
}
