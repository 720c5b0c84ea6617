/*
 * Reports a found junk size; the string argument is not stored.
 */
package app.clean.junk.model;

public class JunkFoundEvent {

    public long bytes;
    public JunkFoundEvent(String s, long size) {
        this.bytes = size;
    }
}
