/*
 * Handles the guide's VPN consent result. On a grant it closes the guide and tells the static
 * result listener. Otherwise it replaces any open try-again dialog with a new one wired to
 * VpnPermissionListener.
 */
package permission;

import androidx.activity.result.ActivityResultCallback;

import com.ixvonix.weq.riiwe.ui.dialog.GgActivity;
import com.ixvonix.weq.riiwe.ui.dialog.TryAgainDialog;
import com.ixvonix.weq.riiwe.ui.dialog.VpnPermissionListener;

/**
 * The VPN consent result of the guide: granted closes the guide and reports it; denied offers the
 * try-again dialog.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final GgActivity activity;

    public PermissionResultCallback(GgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A null result counts as denied.
        if (Boolean.TRUE.equals(granted)) {
            // The guide finishes before the listener runs, so the listener acts with the guide
            // already closing.
            activity.finish();
            GgActivity.ResultListener listener = GgActivity.resultListener;
            if (listener != null) listener.onGranted();
            return;
        }
        if (activity.tryAgainDialog != null) {
            // Allowing state loss lets the old dialog go even after the activity has saved its
            // state; dismissing it keeps two dialogs from stacking.
            activity.tryAgainDialog.dismissAllowingStateLoss();
        }
        TryAgainDialog dialog = new TryAgainDialog();
        dialog.listener = new VpnPermissionListener(activity, dialog);
        // Stored so that the next denial can dismiss this one.
        activity.tryAgainDialog = dialog;
        dialog.show(activity.getSupportFragmentManager(), "TryAgainDialog");
    }
}
