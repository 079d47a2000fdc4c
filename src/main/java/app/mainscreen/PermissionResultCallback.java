/*
 * Receives the result of an activity launched for a result. Only a result code of -1
 * (Activity.RESULT_OK) logs "perm_ct" and calls startConnect again; any other code leaves the
 * connection alone.
 */
package app.mainscreen;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.config.AnalyticsLogger;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final MmActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        MmActivity mmActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled request returns 0 and is ignored.
        if (activityResult.getResultCode() == -1) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "perm_ct");
            mmActivity.startConnect();
        }
    }

    public PermissionResultCallback(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
