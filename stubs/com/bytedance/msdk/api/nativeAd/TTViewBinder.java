// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.nativeAd): which views of an ad layout
// show which part of a native ad (decriptionTextId and mediaViewIdId are the SDK's own spellings).
// The stand-in's registerView works on the views it is given, so the ids are taken and dropped.
package com.bytedance.msdk.api.nativeAd;

public class TTViewBinder {

    public static class Builder {

        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder();
        }
    }
}
