// Stand-in for the VPN core's server profile (the shadowsocks core is not served here).
package com.github.shadowsocks.database

data class Profile(
    var id: Long = 0L,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "",
    var userOrder: Long = 0L,
)
