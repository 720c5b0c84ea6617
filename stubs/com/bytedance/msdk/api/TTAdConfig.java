// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): the set-up config. The stand-in
// reaches no network, so its settings have nothing to steer: they are taken and dropped.
package com.bytedance.msdk.api;

/**
 * Each setter returns the builder without keeping its value, and build() gives an empty config,
 * whereas the SDK's builder keeps every setting.
 */
public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder openAdnTest(boolean open) {
            return this;
        }

        public Builder isPanglePaid(boolean paid) {
            return this;
        }

        public Builder setPublisherDid(String did) {
            return this;
        }

        public Builder openDebugLog(boolean open) {
            return this;
        }

        public Builder usePangleTextureView(boolean use) {
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder needPangleClearTaskReset(String... activities) {
            return this;
        }

        public Builder setUserInfoForSegment(UserInfoForSegment userInfo) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
