/*
 * Toggles the VPN from the main screen's connect control when canMoveToBack allows it. If
 * ConnectManager reports a connection, it blocks further clicks and clears the connect request. It
 * then switches the bound views to their disconnecting look, logs how long the connection lasted,
 * and launches the disconnect coroutine in the activity's lifecycle scope. If there is no
 * connection, it calls startConnect.
 */
package app.mainscreen;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.cocrlye.baby.vpn.app.R;
import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.config.AnalyticsLogger;
import app.databinding.MainContentBinding;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Arrays;

public final class ConnectToggleListener implements View.OnClickListener {
    public final MmActivity activity;

    @Override
    public final void onClick(View view) {
        MmActivity mmActivity = this.activity;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        if (mmActivity.canMoveToBack) {
            if (ConnectManager.instance.isConnected()) {
                // Clearing canMoveToBack makes this listener and the others that check the flag
                // ignore clicks until something sets it again.
                mmActivity.canMoveToBack = false;
                ConnectManager.connectRequested = false;
                // The content group is hidden; 8 is View.GONE.
                Group group = ((MainContentBinding) mmActivity.getViewBinging()).contentGroup;
                Intrinsics.checkNotNullExpressionValue(group, "viewBinging.group");
                group.setVisibility(8);
                ((MainContentBinding) mmActivity.getViewBinging()).imageBanner.setImageResource(R.mipmap.icon_connect_bg_connecting);
                ((MainContentBinding) mmActivity.getViewBinging()).actionsLayout.setBackgroundResource(R.mipmap.ic_connected_bg);
                ((MainContentBinding) mmActivity.getViewBinging()).iconCenter.setImageResource(R.mipmap.ic_disconnecting_text);
                // The badge is made visible (0 is View.VISIBLE) and spun with the activity's
                // rotateAnimation while the disconnect runs.
                View view2 = ((MainContentBinding) mmActivity.getViewBinging()).imageBadge;
                Intrinsics.checkNotNullExpressionValue(view2, "viewBinging.rotateView");
                view2.setVisibility(0);
                ((MainContentBinding) mmActivity.getViewBinging()).imageBadge.startAnimation(mmActivity.rotateAnimation);
                ((MainContentBinding) mmActivity.getViewBinging()).headerLayout.setBackgroundResource(R.mipmap.ic_acceletate_bg_2);
                ((MainContentBinding) mmActivity.getViewBinging()).backIcon.setImageResource(R.mipmap.ic_accelerate_1);
                View view3 = ((MainContentBinding) mmActivity.getViewBinging()).iconRight;
                Intrinsics.checkNotNullExpressionValue(view3, "viewBinging.connectIcon");
                view3.setVisibility(0);
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                Bundle bundle = new Bundle();
                // Seconds since lastClickTime, which VpnStateHandler sets on the state with
                // ordinal 2, formatted to two decimals. For example, 125400 ms elapsed gives
                // "125.40".
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf((System.currentTimeMillis() - mmActivity.lastClickTime) / 1000.0f)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                bundle.putString("duration", format);
                analyticsLogger.logEvent("dislink_ct", bundle);
                // The disconnect Job replaces ConnectManager.serviceHandle. Because it runs in
                // lifecycleScope, it is cancelled if the activity is destroyed.
                ConnectManager.serviceHandle = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mmActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DisconnectCoroutineKt.disConnect(mmActivity, c));
                return;
            }
            // There is no connection, so the click starts one instead.
            mmActivity.startConnect();
        }
    }

    public ConnectToggleListener(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
