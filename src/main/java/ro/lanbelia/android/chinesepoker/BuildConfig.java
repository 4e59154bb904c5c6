package ro.lanbelia.android.chinesepoker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ro.lanbelia.android.chinesepoker";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "store";
    public static final int VERSION_CODE = 256;
    public static final String VERSION_NAME = "2.5.6";
}
