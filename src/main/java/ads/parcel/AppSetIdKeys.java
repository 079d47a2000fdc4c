/*
 * Defines the single "app_set_id" key and an array that lists only that key.
 */
package ads.parcel;

public final class AppSetIdKeys {
    public static final p3QWD.Lb78i_2 APP_SET_ID = new p3QWD.Lb78i_2("app_set_id");
    public static final p3QWD.Lb78i_2[] ALL_KEYS = {APP_SET_ID};
}
