/*
 * Handles a click on the boost control of MmActivity. Clicks count only while the activity's
 * canMoveToBack flag is set, and each one logs two analytics events. With no connection, it starts
 * connecting and marks the boost as pending. With a connection, it shows the BoostInter ad, whose
 * completion callback opens the accelerate screen.
 */
package app.mainscreen;

import app.ad.AdScene;
import app.ad.AdShowPosition;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.config.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class BoostClickListener implements View.OnClickListener {
    public final MmActivity activity;

    @Override
    public final void onClick(View view) {
        MmActivity mmActivity = this.activity;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        if (mmActivity.canMoveToBack) {
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            AnalyticsLogger.logEventByName(analyticsLogger, "classv_boost");
            AnalyticsLogger.logEventByName(analyticsLogger, "classv_boostAll");
            if (!ConnectManager.instance.isConnected()) {
                // The pending flag is set before startConnect, and the method returns without
                // showing the ad.
                mmActivity.acceleratePending = true;
                mmActivity.startConnect();
                return;
            }
            AdShowPosition adShowPosition = AdShowPosition.BoostInter;
            LaunchAcceleratLambda launchAcceleratLambda = new LaunchAcceleratLambda(mmActivity);
            // LaunchAcceleratLambda is wrapped in InvokeCallbackLambda and handed to showAd as the
            // action to run once the ad is done.
            mmActivity.showAd(mmActivity, AdScene.vconnect, adShowPosition, new InvokeCallbackLambda(launchAcceleratLambda));
        }
    }

    public BoostClickListener(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
