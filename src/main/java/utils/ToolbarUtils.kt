/*
 * Sets a view's top padding to the system status bar height, looked up by resource name.
 */
package utils

import android.view.View

/** Moves a screen's toolbar below the status bar that the screens draw under. */
fun adjustToolbar(toolbar: View) {
    val id = toolbar.resources.getIdentifier("status_bar_height", "dimen", "android")
    // The id is 0 when the resource is missing, and the top padding is then 0.
    val height = if (id > 0) toolbar.resources.getDimensionPixelSize(id) else 0
    // Replaces the top padding rather than adding to it, so a second call does not push the
    // toolbar further down.
    toolbar.setPadding(toolbar.paddingLeft, height, toolbar.paddingRight, toolbar.paddingBottom)
}
