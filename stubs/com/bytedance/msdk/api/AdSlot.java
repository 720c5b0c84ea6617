// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): one ad request. The stand-in reads none
// of it: sizes, orientation, logo place, reward and custom data only matter to real networks.
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

import java.util.Map;

public class AdSlot {

    public static class Builder {
        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
