/*
 * Resolves the address the app currently counts as its IP and looks up a country code for it in a
 * map kept by AppPreferences. It also records new IP-to-country pairs in that map.
 * getCurrentCountryCode asks getLocalIp for an address and reads the stored map. putIpCountryCode
 * adds to the same map and saves the whole map back as JSON under ipForCountryCodeMap.
 */
package app.datastore;

import android.view.View;

import com.google.gson.Gson;

import app.datastore2.AppPreferences;
import app.mainscreen.ConnectManager;
import app.vpn3.ServerInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import com.cocrlye.baby.vpn.app.R;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CountryCodeStore {
    public static final CountryCodeStore primary = new CountryCodeStore();
    public static final CountryCodeStore secondary = new CountryCodeStore();
    public static final CountryCodeStore tertiary = new CountryCodeStore();

    /** The public IP lookup started when the app comes to the foreground. */
    public static Job loadJob;

    public static String getCurrentCountryCode() {
        String localIp = getLocalIp(true);
        AppPreferences instance = AppPreferences.INSTANCE;
        Map<String, String> localIpCountryCodeMap = instance.getIpForCountryCodeMap();
        String countryCode = localIpCountryCodeMap.get(localIp);
        // An IP with no entry, including the empty string, yields an empty code rather than null.
        return countryCode == null ? "" : countryCode;
    }

    public static String getLocalIp(boolean z) {
        ServerInfo currentServer;
        String currentIp;
        // The selected server's IP is used only when connected, z is true, a server is selected
        // and its ip is non-null; any other case starts from an empty string.
        if (!ConnectManager.instance.isConnected() || !z || (currentServer = ConnectManager.selectedServer) == null || (currentIp = currentServer.ip) == null) {
            currentIp = "";
        }
        // An empty result, including a server whose ip is an empty string, falls back to the saved
        // localIp value, which defaults to empty.
        if (currentIp.length() == 0) {
            currentIp = AppPreferences.INSTANCE.getValue("localIp", "");
        }
        return currentIp;
    }
    public static final void putIpCountryCode(String str, String str2) {
        AppPreferences instance = AppPreferences.INSTANCE;
        Map<String, String> ipForCountryCodeMap = instance.getIpForCountryCodeMap();
        ipForCountryCodeMap.put(str, str2);
        // A serialization or write failure is caught and not rethrown, so callers never see it.
        try {
            String json = new Gson().toJson(ipForCountryCodeMap);
            Intrinsics.checkNotNullParameter("putHashMapData key:ipForCountryCodeMap json:" + json, "msg");
            instance.putValue("ipForCountryCodeMap", json);
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("putHashMapData key:ipForCountryCodeMap e:" + e.getMessage(), "msg");
        }
    }
}
