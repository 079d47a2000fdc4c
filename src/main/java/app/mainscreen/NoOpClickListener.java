/*
 * Stateless click listener whose onClick does nothing; its single shared INSTANCE can be set on
 * views that should react to no click.
 */
package app.mainscreen;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = MmActivity.DEFAULT_STATE;
    }
}
