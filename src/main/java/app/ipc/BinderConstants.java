package app.ipc;

/**
 * Holds only constants; the static block runs once, when the class is first initialised.
 */
public final class BinderConstants {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Looks up the class loader on class initialisation; the result is not kept.
        BinderConstants.class.getClassLoader();
    }
}
