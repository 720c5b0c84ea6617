package app.clean.junk.model;

/**
 * Holds a single key string.
 */
public class JunkKey {

    public String key;

    public JunkKey(String key, int keyId) {
        this.key = key;
    }
}
