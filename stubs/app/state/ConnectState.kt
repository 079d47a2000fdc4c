// Stand-in for the VPN core's service state enum (the shadowsocks-style core is not served here).
package app.state

enum class ConnectState { Idle, Connecting, Connected, Stopping, Stopped }
