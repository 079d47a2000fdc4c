// Stand-in for the VPN core's service controls (the core is not served here): the connectivity
// manager, start and stop of the VPN service for the selected profile, and release of a screen's use.
package vpn

import android.content.Context
import android.net.ConnectivityManager
import app.connection.VpnService
import app.launcher.AppLauncher

object VpnController {
    val connectivityManager: ConnectivityManager
        get() = AppLauncher.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun cancelStart() = VpnService.start()

    fun disconnect() = VpnService.stop()

    fun release() {
    }
}
