/*
 * Supplies the ad configuration as a JSONObject and keeps persistent ad show and click counters.
 * getAdConfig takes the base64 text of the remote "ad_config" value, or a built-in literal when
 * that text is empty or reading it throws, and hands it to parseConfig to decode and parse. The
 * count getters and applyShowAdFlags each call getAdConfig again, so every call re-reads and
 * re-parses the config instead of caching it. The show and click counters live in their own MMKV
 * store and are only read or overwritten here, never incremented.
 */
package app.ad;

import android.util.Base64;

import app.config.VpnConfigManager;
import app.limit.AdLimiter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Charsets;

import com.tencent.mmkv.MMKV;

import java.nio.charset.Charset;

import org.json.JSONObject;

public final class AdConfigStore {
    /**
     * Shared singleton; the failure path of getAdConfig calls parseConfig through it.
     */
    public static final AdConfigStore instance = new AdConfigStore();

    /**
     * Opened in the static initializer, so MMKV must already be initialized when this class is
     * first touched; the counters below persist in this store across launches.
     */
    public static final MMKV adStore = MMKV.mmkvWithID("ctrl_ad_store");

    public final JSONObject getAdConfig() {
        Object result;
        try {
            FirebaseRemoteConfig remoteConfig = VpnConfigManager.holderInstance.getInstance().config;
            // A null remote config object and a null string both become empty text below, which
            // selects the built-in literal.
            String adConfig = remoteConfig != null ? remoteConfig.getString("ad_config") : null;
            if (adConfig == null) {
                adConfig = "";
            }
            // An empty remote value falls back to the built-in config
            result = parseConfig(adConfig.length() == 0 ? "ewoJIm1heEFsbEFkU2hvd0NvdW50IjogMzAsCgkibWF4QWxsQWRDbGlja0NvdW50IjogNSwKCSJhZENhY2hlT3V0VGltZSI6IDMwMDAsCgkic2hvd0FkRm9yTm9SZSI6IHsKCQkibG9hZGluZyI6IHRydWUsCgkJInZjb25uZWN0IjogZmFsc2UsCgkJInJlc3VsdEJhY2tIb21lIjogZmFsc2UsCgkJInZob21lTmF0aXZlIjogZmFsc2UsCgkJInJlc3VsdE5hdGl2ZSI6IHRydWUsCgkJInNlcnZlck5hdGl2ZSI6IGZhbHNlLAoJCSJzZXJ2ZXJCYWNrIjogZmFsc2UsCgkJInBpbmdJbnRlciI6IGZhbHNlLAoJCSJib29zdEludGVyIjogZmFsc2UsCgkJImJvb3N0QmFjayI6IGZhbHNlLAoJCSJib29zdE5hdGl2ZSI6IHRydWUKCX0sCgkibG9hZGluZyI6IFt7CgkJImFkSWQiOiAiY2EtYXBwLXB1Yi02NDY1NzUzNTQ2NTI2MzkwLzYzOTc3MjQ3NTkiLAoJCSJhZFByaW9yaXR5IjogMywKCQkiYWRQbGF0Zm9ybSI6ICJhZG1vYiIsCgkJImFkVHlwZSI6ICJvcGVuIgoJfV0sCgkidmNvbm5lY3QiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC82MDU1Njc0NTU0IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAiaW50ZXJzdGl0aWFsIgoJfV0sCgkidmhvbWVOYXRpdmUiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC84MjQyODU0MTk1IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAibmF0aXZlIiwKCQkiaXNBZENsaWNrT25seUJ1dHRvbiI6IGZhbHNlCgl9XSwKCSJyZXN1bHROYXRpdmUiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC8zNDA1NDYwNDg4IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAibmF0aXZlIiwKCQkiaXNBZENsaWNrT25seUJ1dHRvbiI6IGZhbHNlCgl9XQp9" : adConfig);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // The built-in literal is parsed here only when something before parseConfig threw.
        // parseConfig catches its own errors, so a non-empty remote value that is not valid base64
        // JSON yields an empty object, not the built-in config, and every key lookup on it then
        // misses.
        return (JSONObject) (result instanceof Result.Failure ? instance.parseConfig("ewoJIm1heEFsbEFkU2hvd0NvdW50IjogMzAsCgkibWF4QWxsQWRDbGlja0NvdW50IjogNSwKCSJhZENhY2hlT3V0VGltZSI6IDMwMDAsCgkic2hvd0FkRm9yTm9SZSI6IHsKCQkibG9hZGluZyI6IHRydWUsCgkJInZjb25uZWN0IjogZmFsc2UsCgkJInJlc3VsdEJhY2tIb21lIjogZmFsc2UsCgkJInZob21lTmF0aXZlIjogZmFsc2UsCgkJInJlc3VsdE5hdGl2ZSI6IHRydWUsCgkJInNlcnZlck5hdGl2ZSI6IGZhbHNlLAoJCSJzZXJ2ZXJCYWNrIjogZmFsc2UsCgkJInBpbmdJbnRlciI6IGZhbHNlLAoJCSJib29zdEludGVyIjogZmFsc2UsCgkJImJvb3N0QmFjayI6IGZhbHNlLAoJCSJib29zdE5hdGl2ZSI6IHRydWUKCX0sCgkibG9hZGluZyI6IFt7CgkJImFkSWQiOiAiY2EtYXBwLXB1Yi02NDY1NzUzNTQ2NTI2MzkwLzYzOTc3MjQ3NTkiLAoJCSJhZFByaW9yaXR5IjogMywKCQkiYWRQbGF0Zm9ybSI6ICJhZG1vYiIsCgkJImFkVHlwZSI6ICJvcGVuIgoJfV0sCgkidmNvbm5lY3QiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC82MDU1Njc0NTU0IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAiaW50ZXJzdGl0aWFsIgoJfV0sCgkidmhvbWVOYXRpdmUiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC84MjQyODU0MTk1IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAibmF0aXZlIiwKCQkiaXNBZENsaWNrT25seUJ1dHRvbiI6IGZhbHNlCgl9XSwKCSJyZXN1bHROYXRpdmUiOiBbewoJCSJhZElkIjogImNhLWFwcC1wdWItNjQ2NTc1MzU0NjUyNjM5MC8zNDA1NDYwNDg4IiwKCQkiYWRQcmlvcml0eSI6IDMsCgkJImFkUGxhdGZvcm0iOiAiYWRtb2IiLAoJCSJhZFR5cGUiOiAibmF0aXZlIiwKCQkiaXNBZENsaWNrT25seUJ1dHRvbiI6IGZhbHNlCgl9XQp9") : result);
    }

    /**
     * Decodes base64 into UTF-8 text and parses that as a JSON object; for any input it returns an
     * empty object instead of throwing.
     */
    public final JSONObject parseConfig(String encoded) {
        Object result;
        try {
            String decoded;
            try {
                Charset charset = Charset.forName("UTF-8");
                byte[] bytes = encoded.getBytes(charset);
                // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException into
                // the inner catch.
                byte[] decodedBytes = Base64.decode(bytes, 0);
                Charset textCharset = Charsets.UTF_8;
                decoded = new String(decodedBytes, textCharset);
            } catch (Throwable th) {
                if (!(ResultKt.createFailure(th) instanceof Result.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Undecodable input becomes empty text, which the JSONObject constructor rejects,
                // so it also ends as the empty object.
                decoded = "";
            }
            result = new JSONObject(decoded);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Anything that fails to decode or parse yields an empty object
        return (JSONObject) (result instanceof Result.Failure ? new JSONObject() : result);
    }

    /**
     * Copies the "showAdForNoRe" booleans into AdLimiter.limitedByRefer. A missing object or
     * missing key sets that flag to false. Any failure is swallowed.
     */
    public final void applyShowAdFlags() {
        try {
            JSONObject optJSONObject = instance.getAdConfig().optJSONObject("showAdForNoRe");
            if (optJSONObject == null) {
                optJSONObject = new JSONObject();
            }
            boolean optBoolean = optJSONObject.optBoolean("loading");
            boolean optBoolean2 = optJSONObject.optBoolean("vconnect");
            boolean optBoolean3 = optJSONObject.optBoolean("vhomeNative");
            boolean optBoolean4 = optJSONObject.optBoolean("resultNative");
            boolean optBoolean5 = optJSONObject.optBoolean("resultBackHome");
            boolean optBoolean6 = optJSONObject.optBoolean("serverNative");
            boolean optBoolean7 = optJSONObject.optBoolean("serverBack");
            boolean optBoolean8 = optJSONObject.optBoolean("pingInter");
            boolean optBoolean9 = optJSONObject.optBoolean("boostInter");
            boolean optBoolean10 = optJSONObject.optBoolean("boostBack");
            boolean optBoolean11 = optJSONObject.optBoolean("boostNative");
            // The shared flags object is written only after all eleven reads succeed, and each
            // call overwrites every flag, including ones set true by an earlier call.
            ShowLimitFlags showLimitFlags = AdLimiter.limitedByRefer;
            showLimitFlags.loading = optBoolean;
            showLimitFlags.vconnect = optBoolean2;
            showLimitFlags.vhomeNative = optBoolean3;
            showLimitFlags.resultNative = optBoolean4;
            showLimitFlags.resultBackHome = optBoolean5;
            showLimitFlags.serverNative = optBoolean6;
            showLimitFlags.serverBack = optBoolean7;
            showLimitFlags.pingInter = optBoolean8;
            showLimitFlags.boostInter = optBoolean9;
            showLimitFlags.boostBack = optBoolean10;
            showLimitFlags.boostNative = optBoolean11;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Returns "maxAllAdShowCount" from a fresh config parse, or 0 when the key is absent, not an
     * integer, or the config parsed to an empty object.
     */
    public final int getMaxAllAdShowCount() {
        Object result;
        try {
            result = Integer.valueOf(getAdConfig().getInt("maxAllAdShowCount"));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            result = 0;
        }
        return ((Number) result).intValue();
    }

    /**
     * MMKV returns 0 for a key that was never written.
     */
    public final int getAdClickCount() {
        return adStore.decodeInt("ctrl_ad_click");
    }

    /**
     * Overwrites the stored value; a caller that wants to count up must read, add and write back
     * itself.
     */
    public final void setAdClickCount(int i) {
        adStore.encode("ctrl_ad_click", i);
    }

    /**
     * Same store as the click count but a separate key, so the two counters change independently.
     */
    public final int getAdShowCount() {
        return adStore.decodeInt("ctrl_ad_show");
    }

    public final void setAdShowCount(int i) {
        adStore.encode("ctrl_ad_show", i);
    }

    /**
     * Same lookup as getMaxAllAdShowCount; a result of 0 may mean the key is missing, which
     * callers cannot tell apart from a configured zero.
     */
    public final int getMaxAllAdClickCount() {
        Object result;
        try {
            result = Integer.valueOf(getAdConfig().getInt("maxAllAdClickCount"));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            result = 0;
        }
        return ((Number) result).intValue();
    }
}
