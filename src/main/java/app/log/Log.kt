/*
 * Thin wrappers over android.util.Log.
 */
package app.log

import android.util.Log

/** Debug log of the app under its own tag. */
fun d(msg: String) {
    // Always the fixed tag, whatever the caller.
    Log.d("vpn", msg)
}

fun i(tag: String, msg: String) {
    Log.i(tag, msg)
}
