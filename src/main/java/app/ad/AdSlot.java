/*
 * Describes one ad placement: its scene, id, priority, ad unit and format, plus mutable load
 * state, session id and the IP recorded when shown. Equality and hashing use the scene, id,
 * priority, unit, format, both cache flags and the load state. ip and sessionId are left out, so
 * they can change without altering equality. resolveLocalIp picks the IP from the connection
 * state, and AdLoadCallback2 stores it through setIp at impression time.
 */
package app.ad;

import app.mainscreen.ConnectManager;
import app.datastore2.AppPreferences;
import app.vpn3.ServerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AdSlot {
    public final AdScene position;
    public final String id;
    public final int adPriority;
    public final String adUnit;
    public final String adFormat;
    /**
     * Starts false. Unlike isFromCache it is not taken from the constructor and can change later,
     * which changes equals and hashCode.
     */
    public boolean isFromCacheB;
    /**
     * Starts as an AdResult built with null, and it takes part in equals and hashCode.
     */
    public AdResult<?> loadState;
    public String sessionId;
    public String ip;
    public boolean isFromCache;

    public final int hashCode() {
        // Folds the fields in with the multiply-by-31 scheme over the same set equals compares, so
        // equal slots hash alike.
        int m = ((this.id.hashCode() + (this.position.hashCode() * 31)) * 31 + Integer.hashCode(this.adPriority)) * 31;
        int hashCode = (this.loadState.hashCode() + ((((((this.adFormat.hashCode() + ((this.adUnit.hashCode() + m) * 31)) * 31) + (this.isFromCache ? 1 : 0)) * 31) + (this.isFromCacheB ? 1 : 0)) * 31));
        return hashCode;
    }

    // While connected the selected server's address is used, otherwise the stored local one.
    public final String resolveLocalIp() {
        boolean connected = ConnectManager.instance.isConnected();
        // Stays empty when connected with no selected server, or with a server lacking an IP; for
        // example, connected with selectedServer null returns "".
        String str = "";
        if (connected) {
            ServerInfo serverInfo = ConnectManager.selectedServer;
            if (serverInfo != null) {
                String serverIp = serverInfo.ip;
                if (serverIp != null) {
                    str = serverIp;
                }
            }
        } else {
            // When disconnected, returns the stored "localIp" preference, or "" if none is stored.
            str = AppPreferences.INSTANCE.getValue("localIp", "");
        }
        return str;
    }

    public String toString() {
        // Only id, priority and isFromCacheB appear, so slots that differ in scene or unit can
        // print the same.
        return "[id='" + this.id + "', adPriority=" + this.adPriority + " isFromCacheB=" + this.isFromCacheB + ']';
    }

    public AdSlot(AdScene adScene, String str, int i, String str2, String str3, boolean z) {
        AdResult<Object> adResult = new AdResult<>(null);
        // Only position is null-checked here; id, adUnit and adFormat are stored as given.
        Intrinsics.checkNotNullParameter(adScene, "position");
        this.position = adScene;
        this.id = str;
        this.adPriority = i;
        this.adUnit = str2;
        this.adFormat = str3;
        this.isFromCache = z;
        this.isFromCacheB = false;
        this.loadState = adResult;
        // ip and sessionId start empty rather than null, and their setters reject null.
        this.ip = "";
        this.sessionId = "";
    }

    public final void setIp(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.ip = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSlot)) {
            return false;
        }
        AdSlot adSlot = (AdSlot) obj;
        // The scene is compared by identity; the strings and the load state use null-tolerant
        // equality.
        return this.position == adSlot.position && Intrinsics.areEqual(this.id, adSlot.id) && this.adPriority == adSlot.adPriority && Intrinsics.areEqual(this.adUnit, adSlot.adUnit) && Intrinsics.areEqual(this.adFormat, adSlot.adFormat) && this.isFromCache == adSlot.isFromCache && this.isFromCacheB == adSlot.isFromCacheB && Intrinsics.areEqual(this.loadState, adSlot.loadState);
    }

    public final void setSessionId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sessionId = str;
    }
}
