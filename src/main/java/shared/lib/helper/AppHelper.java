package shared.lib.helper;

/**
 * The app's helper object, one per process; CleanMasterApp holds it.
 */
public class AppHelper {
    /**
     * Created eagerly at class load, so getInstance never returns null and needs no lock.
     */
    public static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }
}
