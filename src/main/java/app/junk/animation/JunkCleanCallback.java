package app.junk.animation;

/** Told when a clean's done animation has stopped. */
public interface JunkCleanCallback {
    void onStop();
}
