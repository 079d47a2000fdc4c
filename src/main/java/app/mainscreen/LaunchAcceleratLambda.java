/*
 * Completion action for the boost ad, created by BoostClickListener, that opens AcceleratActivity
 * from MmActivity.
 */
package app.mainscreen;

import android.content.Intent;

import com.ixvonix.weq.riiwe.ui.AcceleratActivity;
import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.datastore.ActivityTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchAcceleratLambda extends Lambda implements Function0 {
    public final MmActivity activity;

    public LaunchAcceleratLambda(MmActivity mmActivity) {
        super(0);
        this.activity = mmActivity;
    }

    @Override
    public final Object invoke() {
        MmActivity mmActivity = this.activity;
        // The screen is opened only while ActivityTracker reports the activity in the foreground,
        // so an ad that finishes while the app is in the background starts nothing.
        if (ActivityTracker.INSTANCE.isInForeground(mmActivity)) {
            mmActivity.startActivity(new Intent(mmActivity, (Class<?>) AcceleratActivity.class));
        }
        return Unit.INSTANCE;
    }
}
