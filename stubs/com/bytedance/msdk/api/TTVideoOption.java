// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): video play options of a request
// (the stand-in plays no video, so it has none to hold).
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {
        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
