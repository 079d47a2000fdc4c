/*
 * Reacts to ConnectState changes for MmActivity and acts only on the states with ordinals 0, 2 and
 * 4. Ordinal 2 records the connect time, logs the selected server's ip, launches the connect-state
 * coroutine and cancels any notice job. Ordinals 0 and 4 either retry startConnect when isBusy was
 * set, or start pinging, show an ad for ad-referrer installs and switch to the disconnected UI. In
 * that second path, the notice coroutine starts once per setting of ActivityTracker.initialized.
 */
package app.mainscreen;

import androidx.lifecycle.LifecycleOwnerKt;

import app.state.ConnectState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.ad.AdScene;
import app.ad.AdShowPosition;

import android.os.Bundle;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.config.AnalyticsLogger;
import app.config.InstallReferrerManager;
import app.config.NotificationHelper;
import app.config.ShowNoticeCoroutineKt;
import app.datastore.ActivityTracker;
import app.vpn3.ServerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class VpnStateHandler extends Lambda implements Function1 {
    public final MmActivity activity;

    public VpnStateHandler(MmActivity mmActivity) {
        super(1);
        this.activity = mmActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectState connectState = (ConnectState) obj;
        Intrinsics.checkNotNullParameter(connectState, "it");
        int ordinal = connectState.ordinal();
        boolean z = false;
        MmActivity mmActivity = this.activity;
        // The branches depend on the declaration order of ConnectState's constants; reordering the
        // enum changes which state runs which branch.
        if (ordinal != 0 && ordinal != 2 && ordinal != 4) {
            return Unit.INSTANCE;
        }
        if (ordinal == 2) {
            // ConnectToggleListener later reads this timestamp to report the connection's
            // duration.
            mmActivity.lastClickTime = System.currentTimeMillis();
            AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
            Bundle bundle = new Bundle();
            ServerInfo serverInfo = ConnectManager.selectedServer;
            String str = "xxx";
            // "xxx" is logged both when no server is selected and when the selected server has a
            // null ip.
            if (serverInfo != null && (str = serverInfo.ip) == null) {
                str = "xxx";
            }
            bundle.putString("rot", str);
            logger.logEvent("linssk1_ct", bundle);
            AnalyticsLogger.logEventByName(logger, "ctrl_link0");
            // launchWhenResumed suspends the coroutine's body whenever the activity is not
            // resumed. The Job replaces the previous serviceHandle.
            ConnectManager.serviceHandle = LifecycleOwnerKt.getLifecycleScope(mmActivity).launchWhenResumed((scope, c) -> ConnectStateCoroutineKt.connectStateCoroutine(mmActivity, c));
            Job noticeJob = NotificationHelper.noticeJob;
            if (noticeJob != null) {
                noticeJob.cancel(null);
            }
        } else {
            // isBusy is cleared before retrying, so the next state with ordinal 0 or 4 takes the
            // disconnected path instead of retrying again.
            boolean z2 = mmActivity.isBusy;
            if (z2) {
                mmActivity.isBusy = false;
                mmActivity.startConnect();
            } else {
                ConnectManager.instance.startPing();
                InstallReferrerManager installReferrerManager = InstallReferrerManager.INSTANCE;
                if (installReferrerManager.isAdReferrer()) {
                    MmActivity mmActivity3 = this.activity;
                    AdShowPosition adShowPosition = AdShowPosition.Connect;
                    Objects.requireNonNull(mmActivity3);
                    mmActivity3.showAd(mmActivity3, AdScene.vconnect, adShowPosition, new ShowRrLambda(mmActivity3));
                }
                mmActivity.showDisconnectedUi();
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                // Clearing initialized limits the notice start to once until the flag is set
                // again.
                if (ActivityTracker.initialized) {
                    ActivityTracker.initialized = false;
                    NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                    NotificationHelper.noticeTimestamp = System.currentTimeMillis();
                    Job job = NotificationHelper.noticeJob;
                    // A notice coroutine is launched only when there is no job or the previous one
                    // is no longer active, so two never run together.
                    if (job == null || !job.isActive()) {
                        z = true;
                    }
                    if (z) {
                        NotificationHelper.noticeJob = BuildersKt.launch(NotificationHelper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShowNoticeCoroutineKt.showNotice(scope, c));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
