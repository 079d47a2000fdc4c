/*
 * Handles the connect action of MmActivity. It asks for VPN consent when needed, stops without an
 * active network, and disconnects when already connected. Otherwise it switches the screen to its
 * connecting look and launches a retrying connect coroutine in the activity's lifecycle scope.
 * Every path except disconnect logs an analytics event.
 */
package app.vpn2;

import android.content.Intent;
import android.net.VpnService;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import app.config.AnalyticsLogger;
import app.databinding.MainContentBinding;
import app.mainscreen.ConnectManager;

import kotlin.jvm.internal.Intrinsics;

import com.cocrlye.baby.vpn.app.R;
import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs the connect action of its target, which must be an
 * MmActivity. A target of the wrong type fails the cast.
 */
public final class TaskRunner implements Runnable {
    /**
     * The only branch casts this to MmActivity.
     */
    public final Object target;
    /**
     * Stored, but every value runs the same default branch.
     */
    public final int kind;

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                MmActivity mmActivity = (MmActivity) obj;
                int i2 = MmActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mmActivity, "this$0");
                // prepare returns an Intent while the user has not granted VPN consent and null
                // once granted; the launcher shows that consent screen.
                Intent prepare = VpnService.prepare(mmActivity);
                if (prepare != null) {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "pm_ct");
                    mmActivity.permissionLauncher.launch(prepare);
                    return;
                }
                vpn.VpnController vpnController = vpn.VpnController.INSTANCE;
                // No active network means no connection can start: connectPending is reset and a
                // long toast, length 1, is shown.
                if (vpnController.getConnectivityManager().getActiveNetwork() == null) {
                    mmActivity.connectPending = false;
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "connn_5555");
                    Toast.makeText(mmActivity, R.string.no_network, 1).show();
                    return;
                }
                // The same action toggles: when connected it disconnects, with manualDisconnect
                // set to true first.
                if (ConnectManager.instance.isConnected()) {
                    mmActivity.manualDisconnect = true;
                    vpnController.disconnect();
                    return;
                }
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "link_3");
                // Both flags are cleared before the UI changes and the launch, so results from an
                // earlier attempt do not carry over.
                mmActivity.connectFinished = false;
                ConnectManager.linkEstablished = false;
                Group group = ((MainContentBinding) mmActivity.getBinding()).contentGroup;
                Intrinsics.checkNotNullExpressionValue(group, "viewBinging.group");
                // 8 is View.GONE and 0 below is View.VISIBLE: the content group hides while the
                // badge and right icon appear.
                group.setVisibility(8);
                ((MainContentBinding) mmActivity.getBinding()).imageBanner.setImageResource(R.mipmap.icon_connect_bg_connecting);
                ((MainContentBinding) mmActivity.getBinding()).actionsLayout.setBackgroundResource(R.mipmap.ic_disconncet_bg);
                ((MainContentBinding) mmActivity.getBinding()).iconCenter.setImageResource(R.mipmap.ic_connecting_text);
                View view2 = ((MainContentBinding) mmActivity.getBinding()).imageBadge;
                Intrinsics.checkNotNullExpressionValue(view2, "viewBinging.rotateView");
                view2.setVisibility(0);
                ((MainContentBinding) mmActivity.getBinding()).imageBadge.startAnimation(mmActivity.rotateAnimation);
                ((MainContentBinding) mmActivity.getBinding()).headerLayout.setBackgroundResource(R.mipmap.ic_acceletate_bg_2);
                ((MainContentBinding) mmActivity.getBinding()).backIcon.setImageResource(R.mipmap.ic_accelerate_1);
                View view3 = ((MainContentBinding) mmActivity.getBinding()).iconRight;
                Intrinsics.checkNotNullExpressionValue(view3, "viewBinging.connectIcon");
                view3.setVisibility(0);
                // The job is kept in ConnectManager.serviceHandle. It runs in the lifecycle scope,
                // so it is cancelled when the activity is destroyed.
                ConnectManager.serviceHandle = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mmActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> mmActivity.startConnectRetry(c));
                return;
        }
    }
}
