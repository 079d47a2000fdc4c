/*
 * Window helpers for the status bar: prepareWindow lets the window paint the bar itself, and
 * setStatusBarMode switches only the light-status-bar flag.
 */
package app.datastore;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar look of the app's screens.
 */
public final class SystemBarStyle {
    /** Lets the window draw the status bar's background itself. */
    public static void prepareWindow(Window window) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only paints the bar once the translucent status flag
        // is off, so the flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static void setStatusBarMode(Window window, boolean dark) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // OR sets and AND NOT clears this one bit, so the other system UI flags already on the
        // decor view stay as they were.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
