package app.core.lib.feature.manager;

/**
 * Whether the app's debug features are on; CleanMasterApp copies AppFlags.debug into it.
 */
public class FeatureFlags {
    /**
     * False until CleanMasterApp copies the value in.
     */
    public static boolean enabled;
}
