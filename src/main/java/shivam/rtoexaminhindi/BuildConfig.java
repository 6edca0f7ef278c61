package shivam.rtoexaminhindi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
