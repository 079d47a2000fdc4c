/*
 * Completion action, used by VpnStateHandler after a disconnect when the install came from an ad
 * referrer, that opens RrActivity from MmActivity.
 */
package app.mainscreen;

import android.content.Intent;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;
import com.ixvonix.weq.riiwe.ui.rr.RrActivity;

import app.datastore.ActivityTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowRrLambda extends Lambda implements Function0 {
    public final MmActivity activity;
    /**
     * This field is final and initialised to true, so the foreground check below is the only
     * condition that can stop the launch.
     */
    public final boolean showRrScreen = true;

    public ShowRrLambda(MmActivity mmActivity) {
        super(0);
        this.activity = mmActivity;
    }

    @Override
    public final Object invoke() {
        boolean z = this.showRrScreen;
        MmActivity mmActivity = this.activity;
        // Nothing is started while the activity is not in the foreground.
        if (z && ActivityTracker.INSTANCE.isInForeground(mmActivity)) {
            mmActivity.startActivity(new Intent(mmActivity, (Class<?>) RrActivity.class));
        }
        return Unit.INSTANCE;
    }
}
