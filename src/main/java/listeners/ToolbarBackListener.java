/*
 * Click handler that routes the toolbar's back arrow through exitActivity, so a screen's exit
 * step, such as SsActivity's back ad, runs before it closes.
 */
package listeners;

import android.view.View;

import app.base.BaseActivity;

/**
 * Leaves the screen the way back does.
 */
public final class ToolbarBackListener implements View.OnClickListener {
    public final BaseActivity<?> activity;

    public ToolbarBackListener(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitActivity();
    }
}
