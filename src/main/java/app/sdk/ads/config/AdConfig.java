package app.sdk.ads.config;

/** The ads' remote configuration. */
public class AdConfig {

    public static class RemoteConfig {

        /** Asks for the ad configuration again: there is no config server here, so it stays as it is. */
        public static void refresh() {
        }

        /** Makes sure the ad configuration is there before an ad is asked for (ResultDialog): as refresh. */
        public static void init() {
            // init always does exactly what refresh does, so work added to refresh also runs here.
            refresh();
        }
    }
}
