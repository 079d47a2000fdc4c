/*
 * Builds the list of VPN servers from a Base64-encoded JSON array read from the "vpn_config"
 * config value, falling back to a built-in encoded array when that value is empty. The text is
 * decoded as UTF-8, parsed with org.json, and each array element becomes a ServerInfo. Analytics
 * events mark the start and a successful finish. Any exception during the load turns the result
 * into an empty list instead of propagating.
 */
package app.vpn;

import kotlin.Result;

import app.config.AnalyticsLogger;
import app.config.VpnConfigManager;
import kotlin.NoWhenBranchMatchedException;
import app.vpn3.ServerInfo;

import kotlin.ResultKt;

import kotlin.text.Charsets;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;


public final class VpnListLoader {
    public static final List<ServerInfo> loadVpnList() {
        List list;
        try {
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            AnalyticsLogger.logEventByName(analyticsLogger, "connn123_555");
            // Fails with NullPointerException when the config manager has no instance; the outer
            // catch then returns an empty list.
            Objects.requireNonNull(VpnConfigManager.holderInstance.getInstance());
            String config = VpnConfigManager.holderInstance.getInstance().config.getString("vpn_config");
            boolean isEmpty = config.length() == 0;
            if (isEmpty) {
                config = "W3sKICAiaXAiOiAiNDUuMTQ3LjI1MC4xODEiLAogICJyZW1vdGVQb3J0IjogODE2NCwKICAicGFzc3dvcmQiOiAiMGdQdlF1RXhLSGlNTkZzbCIsCiAgIm1ldGhvZCI6ICJjaGFjaGEyMC1pZXRmLXBvbHkxMzA1IiwKICAiY291bnRyeSI6ICJJVCIsCiAgImNpdHkiOiAiTWlsYW4iLAogICJ3ZWlnaHQiOiA2LAogICJjb2RlIjogIklUIgp9LHsKICAiaXAiOiAiMzguMTE0LjExNC40MiIsCiAgInJlbW90ZVBvcnQiOiAzMzY0LAogICJwYXNzd29yZCI6ICJGYkJxVjJsYURaUlRQMU5IIiwKICAibWV0aG9kIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICJjb3VudHJ5IjogIlVTIiwKICAiY2l0eSI6ICJMb3MgQW5nZWxlcyIsCiAgIndlaWdodCI6IDEsCiAgImNvZGUiOiAiVVMiCn0sewogICJpcCI6ICIzOC4xMTQuMTE0LjE0NyIsCiAgInJlbW90ZVBvcnQiOiAyNzg0LAogICJwYXNzd29yZCI6ICJNVV91ZERjRTYxam5Kc0dtIiwKICAibWV0aG9kIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICJjb3VudHJ5IjogIlVTIiwKICAiY2l0eSI6ICJMb3MgQW5nZWxlcyIsCiAgIndlaWdodCI6IDgsCiAgImNvZGUiOiAiVVMiCn0sewogICJpcCI6ICIxMTMuMzAuMTUwLjI0NSIsCiAgInJlbW90ZVBvcnQiOiA4MTM0LAogICJwYXNzd29yZCI6ICI4aVk5QnVfUzJROEdGYXhqIiwKICAibWV0aG9kIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICJjb3VudHJ5IjogIklUIiwKICAiY2l0eSI6ICJNaWxhbiIsCiAgIndlaWdodCI6IDcsCiAgImNvZGUiOiAiSVQiCn0sewogICJpcCI6ICI0NS4xNDcuMjUwLjEyMiIsCiAgInJlbW90ZVBvcnQiOiAzMTM0LAogICJwYXNzd29yZCI6ICI0Y0JYNk9HV0k1bnBlZ3NEIiwKICAibWV0aG9kIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICJjb3VudHJ5IjogIklUIiwKICAiY2l0eSI6ICJNaWxhbiIsCiAgIndlaWdodCI6IDYsCiAgImNvZGUiOiAiSVQiCn0KXQ==";
            }
            if (config.length() == 0) {
                AnalyticsLogger.logEventByName(analyticsLogger, "connn123_444");
                return new ArrayList();
            }
            // Starts empty so a failed decode leaves "" behind. new JSONArray("") then throws, and
            // the outer catch returns an empty list.
            String decoded = "";
            try {
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
                byte[] bytes = config.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Flag 0 is Base64.DEFAULT, which accepts line breaks in the encoded text.
                byte[] decodedBytes = Base64.decode(bytes, 0);
                Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(str.toByteArray(c…UTF-8\")), Base64.DEFAULT)");
                decoded = new String(decodedBytes, Charsets.UTF_8);
            } catch (Throwable e) {
                // createFailure always yields a Result.Failure, so this test never throws and the
                // catch swallows any decoding error.
                if (!(ResultKt.createFailure(e) instanceof Result.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
            }
            ArrayList arrayList = new ArrayList();
            JSONArray jsonArray = new JSONArray(decoded);
            // Only checks that the built debug string is non-null; nothing is printed or stored.
            Intrinsics.checkNotNullParameter("getVpnList jsonArray:" + jsonArray, "msg");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // A non-object element returns null here. The optString call below then throws,
                // the outer catch runs, and the whole result becomes empty, not just that entry.
                JSONObject server = jsonArray.optJSONObject(i);
                // Missing fields fall back to "" for text and 0 for port and weight rather than
                // failing the entry.
                String ip = server.optString("ip", "");
                Intrinsics.checkNotNullExpressionValue(ip, "optString(\"ip\", \"\")");
                int remotePort = server.optInt("remotePort", 0);
                String method = server.optString("method", "");
                Intrinsics.checkNotNullExpressionValue(method, "optString(\"method\", \"\")");
                String password = server.optString("password", "");
                Intrinsics.checkNotNullExpressionValue(password, "optString(\"password\", \"\")");
                String country = server.optString("country", "");
                Intrinsics.checkNotNullExpressionValue(country, "optString(\"country\", \"\")");
                String city = server.optString("city", "");
                Intrinsics.checkNotNullExpressionValue(city, "optString(\"city\", \"\")");
                int weight = server.optInt("weight", 0);
                String code = server.optString("code", "");
                Intrinsics.checkNotNullExpressionValue(code, "optString(\"code\", \"\")");
                // The ServerInfo id is the 1-based position in the array, so a three-element array
                // yields ids 1, 2 and 3 in input order.
                arrayList.add(new ServerInfo(i + 1, ip, remotePort, method, password, country, city, weight, code));
            }
            Intrinsics.checkNotNullParameter("getVpnList size:" + arrayList.size() + " list:" + arrayList, "msg");
            list = arrayList;
            // This event is logged only when decoding and parsing both succeed; the failure paths
            // return before reaching it.
            AnalyticsLogger.logEventByName(analyticsLogger, "connn123_666");
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("getVpnList e:".concat(String.valueOf(e.getMessage())), "msg");
            list = new ArrayList();
        }
        return list;
    }
}
