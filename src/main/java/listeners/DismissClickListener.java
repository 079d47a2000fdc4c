/*
 * Click handler that finishes the given activity directly, with no ad or other exit step, unlike
 * ToolbarBackListener.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it is set on.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Activity activity;

    public DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
