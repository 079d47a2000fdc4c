/*
 * Value describing one server: id, address, measured ping, location, provider, load and country
 * code, plus a mutable pingSuccess flag. Equality and hashing cover all nine constructor fields
 * and leave out pingSuccess, so updating the flag never changes equality or hash. The flag icon
 * comes from a fixed lookup of the lower-cased country code into mipmap resources.
 */
package app.vpn3;

import com.cocrlye.baby.vpn.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class ServerInfo {

    public final int id;
    public final String ip;
    public final int pingMs;
    public final String region;
    public final String isp;
    public final String country;
    public final String city;
    public final int load;
    public final String countryCode;
    /**
     * Starts false, since the constructor never sets it.
     */
    public boolean pingSuccess;

    public ServerInfo(int i, String str, int i2, String str2, String str3, String str4, String str5, int i3, String str6) {
        this.id = i;
        this.ip = str;
        this.pingMs = i2;
        this.region = str2;
        this.isp = str3;
        this.country = str4;
        this.city = str5;
        this.load = i3;
        this.countryCode = str6;
    }

    @Override 
    public final String toString() {
        // Prints only ip, country, city and pingSuccess, so two unequal servers can print the
        // same.
        return "[ip='" + this.ip + "', country='" + this.country + "', city='" + this.city + "' isPingSuccess=" + this.pingSuccess + ']';
    }

    @Override 
    public final int hashCode() {
        // Folds the nine fields in declaration order with multiplier 31, matching the fields that
        // equals compares.
        return this.countryCode.hashCode() + ((Integer.hashCode(this.load) + ((this.city.hashCode() + ((this.country.hashCode() + ((this.isp.hashCode() + ((this.region.hashCode() + ((Integer.hashCode(this.pingMs) + ((this.ip.hashCode() + (Integer.hashCode(this.id) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerInfo)) {
            return false;
        }
        ServerInfo serverInfo = (ServerInfo) obj;
        if (this.id != serverInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, serverInfo.ip)) {
            return false;
        }
        if (this.pingMs != serverInfo.pingMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, serverInfo.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isp, serverInfo.isp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, serverInfo.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, serverInfo.city)) {
            return false;
        }
        if (this.load != serverInfo.load) {
            return false;
        }
        return Intrinsics.areEqual(this.countryCode, serverInfo.countryCode);
    }

    public final int getFlagResId() {
        // Locale.ROOT keeps lower-casing independent of the device locale, so "IN" becomes "in"
        // even under a Turkish locale. For example, "US" maps to icon_unitedstates, and "FR" falls
        // to icon_unknown.
        String lowerCase = this.countryCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        switch (lowerCase) {
            case "au":
                return R.mipmap.icon_australia;
            case "ca":
                return R.mipmap.icon_canada;
            // Both "sw" and "se" map to the Sweden icon.
            case "sw":
                return R.mipmap.icon_sweden;
            // "fast" is not a country code but has its own icon.
            case "fast":
                return R.mipmap.icon_fast_server;
            case "us":
                return R.mipmap.icon_unitedstates;
            case "uk":
                return R.mipmap.icon_unitedkingdom;
            case "no":
                return R.mipmap.icon_norway;
            case "ru":
                return R.mipmap.icon_russianfederation;
            case "se":
                return R.mipmap.icon_sweden;
            case "in":
                return R.mipmap.icon_india;
            case "sg":
                return R.mipmap.icon_singapore;
            case "jp":
                return R.mipmap.icon_japan;
            case "tw":
                return R.mipmap.icon_taiwan;
            default:
                return R.mipmap.icon_unknown;
        }
    }

    /** The name the main screen shows: the country, or "Fast Server". */
    public final String getName() {
        // Returns the country field unchanged.
        return this.country;
    }

    /**
     * Alias for getFlagResId.
     */
    public final int icon() {
        return getFlagResId();
    }
}
