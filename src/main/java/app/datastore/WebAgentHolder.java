/*
 * The static initializer reads the WebView user agent once. getStoredDouble returns the
 * totalAdValue double from the default MMKV instance.
 */
package app.datastore;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.ixvonix.weq.riiwe.ACtrlApp;
import com.tencent.mmkv.MMKV;

public final class WebAgentHolder {
    static {
        // ACtrlApp's instance must already be available when this class first loads, because a
        // WebView is built from it here.
        String agent = new WebView(ACtrlApp.holder.getInstance()).getSettings().getUserAgentString();
        Intrinsics.checkNotNullExpressionValue(agent, "WebView(ACtrlApp.instanc\u2026.settings.userAgentString");
    }

    public static final double getStoredDouble() {
        return MMKV.defaultMMKV().decodeDouble("totalAdValue");
    }
}
