/*
 * A click handler that starts the server list screen from the given activity.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvonix.weq.riiwe.ui.ss.SsActivity;

/**
 * The main screen's server row: opens the server list.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The caller stays in the back stack under the list, so finishing the list returns to it.
        activity.startActivity(new Intent(activity, SsActivity.class));
    }
}
