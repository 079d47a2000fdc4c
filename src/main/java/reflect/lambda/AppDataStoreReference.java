/*
 * Kotlin property reference that names AppPreferences' appDataStore getter, which takes a Context
 * and returns a DataStore, with flags 0.
 */
package reflect.lambda;

import app.datastore2.AppPreferences;

public final class AppDataStoreReference extends kotlin.jvm.internal.PropertyReference1Impl {
    public AppDataStoreReference() {
        super(AppPreferences.class, "appDataStore", "getAppDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }
}
