/*
 * Reports scan progress by key; the integer id is not stored.
 */
package app.clean.junk.model;

public class ScanProgressEvent {

    public String key;

    public ScanProgressEvent(String key, int keyId) {
        this.key = key;
    }
}
