// Stand-in for the VPN core's settings (the core is not served here): the selected profile's id.
package app.settings

object Settings {
    var profileId: Long = 0L
}
