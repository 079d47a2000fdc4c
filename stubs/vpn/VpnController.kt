// Stand-in for the VPN core's service controls (the core is not served here): start the VPN service
// for the selected profile, and release this screen's use of it.
package vpn

import app.connection.VpnService

object VpnController {
    fun cancelStart() = VpnService.start()

    fun release() {
    }
}
