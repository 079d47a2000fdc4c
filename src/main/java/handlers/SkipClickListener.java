/*
 * Wires the guide's confirm button to the activity's VPN consent launcher.
 */
package handlers;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.dialog.GgActivity;

/**
 * The guide's OK: asks for VPN consent.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final GgActivity activity;

    public SkipClickListener(GgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startPending is set before launch, so it is already true whenever the consent result
        // comes back.
        activity.startPending = true;
        activity.vpnLauncher.launch(null);
    }
}
