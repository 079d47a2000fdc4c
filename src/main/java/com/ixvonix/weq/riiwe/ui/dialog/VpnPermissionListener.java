/*
 * Handles the try-again dialog's two buttons for GgActivity. Try again marks the activity's
 * request flags. It then either launches the VPN consent flow through the activity's launcher or,
 * when consent already exists, closes both screens and reports onGranted. Cancel finishes the
 * activity and reports onDenied through the static resultListener.
 */
package com.ixvonix.weq.riiwe.ui.dialog;

import android.net.VpnService;

import app.config.AnalyticsLogger;

public final class VpnPermissionListener implements TryAgainDialog.DialogListener{

    public final GgActivity activity;
    public final TryAgainDialog dialog;

    public VpnPermissionListener(GgActivity activity, TryAgainDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onTryAgain(){
        activity.permissionRequested = true;
        activity.startPending = false;

        // VpnService.prepare returns an Intent when the user must still approve the VPN, and null
        // when approval is already held.
        if (VpnService.prepare(dialog.requireContext()) != null) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_twice_pop2");
            activity.vpnLauncher.launch(null);
        } else {
            dialog.dismiss();
            activity.finish();
            GgActivity.ResultListener listener = GgActivity.resultListener;
            if (listener != null) listener.onGranted();
        }
    }
    @Override
    public void onCancel(){
        activity.finish();
        GgActivity.ResultListener listener = GgActivity.resultListener;
        if (listener != null) listener.onDenied();
    }

}
