package app.clean.junk.model;

public class JunkSize {

    public long bytes;
    /**
     * bytes holds the size argument unchanged.
     */
    public JunkSize(String s, long size) {
        this.bytes = size;
    }
}
