/*
 * A static hook that stops the VPN connection through ConnectionController when the app goes to
 * the background.
 */
package monitor

import app.connection.ConnectionController

/** The connection when the app leaves the foreground in the middle of a connect or disconnect. */
class ConnectionMonitor {
    companion object {
        /** The interrupted flow does not go on in the background: the VPN is stopped. */
        fun onEnterBackground() = ConnectionController.stopConnection()
    }
}
