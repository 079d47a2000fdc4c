// Stand-in for the VPN core's initialisation (the core is not served here): it records the app and
// the activity that the core's notification opens.
package app.launcher

import android.app.Application
import kotlin.reflect.KClass

object AppLauncher {
    lateinit var app: Application
    var configureClass: KClass<*>? = null

    fun setup(app: Application, configureClass: KClass<*>) {
        this.app = app
        this.configureClass = configureClass
    }
}
