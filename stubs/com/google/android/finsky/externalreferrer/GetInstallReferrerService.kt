// Stand-in for the Play Store's install-referrer service (a host program, not here): it answers the
// referrer given by the "install_referrer" setting. The host (a run or a test) registers it with
// Robolectric as the Play Store's service; the app reaches it through the served client library.
package com.google.android.finsky.externalreferrer

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

class GetInstallReferrerService : Service() {
    private val startedAt = System.currentTimeMillis() / 1000

    val binder = object : IGetInstallReferrerService.Stub() {
        override fun c(params: Bundle): Bundle = Bundle().apply {
            putString("install_referrer", System.getProperty("install_referrer", ""))
            putLong("referrer_click_timestamp_seconds", startedAt)
            putLong("install_begin_timestamp_seconds", startedAt)
            putString("install_version", "1.0")
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
