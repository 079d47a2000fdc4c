/*
 * Tracks which activities exist and how many are visible, and runs the app's foreground and
 * background work from those counts. The lifecycleCallbacks object keeps all shared state in
 * static fields: it adds to activities on create, removes on destroy, and moves startedCount up on
 * start and down on stop. When startedCount goes from 0 to 1, it cancels pending background work,
 * checks the IP, preloads ads, logs a cold or hot start and may open LlActivity. When startedCount
 * drops back to 0, it may cancel the service job, close ad screens and launch disConnect on
 * appScope.
 */
package app.datastore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;
import com.ixvonix.weq.riiwe.ui.AcceleratActivity;
import com.ixvonix.weq.riiwe.ui.ll.LlActivity;

import app.ad.AdScene;
import callbacks.ConfigCallback;
import app.config.AnalyticsLogger;
import app.config.VpnConfigManager;
import app.mainscreen.ConnectManager;
import monitor.ConnectionMonitor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.weq.riiwe.utils.AppLifecycleKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTracker {
    /**
     * Used for background work that must outlive any single activity, such as the disConnect job.
     */
    public static final CoroutineScope appScope;
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Activities that have been created but not yet destroyed, in creation order. Lifecycle
     * callbacks run on the main thread, so the list is only changed from there.
     */
    public static final ArrayList activities = new ArrayList();
    /**
     * Number of activities that are started but not stopped. Android starts the next activity
     * before it stops the previous one, so moving from A to B goes 1, 2, 1 and never reaches 0.
     */
    public static int startedCount = 0;
    /**
     * The disConnect job launched when the app goes to the background. It is cancelled when the
     * app returns to the foreground.
     */
    public static Job adLoadJob = null;
    /**
     * When true, the background transition leaves an active ConnectManager.serviceHandle running.
     */
    public static boolean resumeBlocked = false;
    public static boolean initialized = false;

    // App-wide scope: IO dispatcher combined with its own job.
    static {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // scope.
        CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        appScope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(parentJob));
    }

    /**
     * Compares each tracked activity's exact Kotlin class with type using equality, so a subclass
     * does not match. An empty list returns false.
     */
    public final boolean hasActivityMatching(KClass<? extends Activity> type) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // A failing class comparison counts as no match.
            boolean matches;
            try {
                matches = Intrinsics.areEqual(JvmClassMappingKt.getKotlinClass(activity.getClass()), type);
            } catch (Throwable e) {
                matches = false;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result depends only on startedCount; the argument is never read.
     */
    public static boolean isInForeground(Activity isStarted) {
        return startedCount > 0;
    }

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            // Each activity is created once, so it is added once and removed in
            // onActivityDestroyed.
            ActivityTracker.activities.add(activity);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // The count is incremented before the check, so the first visible activity makes it
            // exactly 1.
            ActivityTracker.startedCount = ActivityTracker.startedCount + 1;
            // First visible activity: the app came to the foreground.
            if (ActivityTracker.startedCount == 1) {
                Job pendingJob = ActivityTracker.adLoadJob;
                if (pendingJob != null) {
                    // Stops a disConnect job left from the last background transition, so it
                    // cannot act after the user has returned.
                    pendingJob.cancel(null);
                }
                // The IP check job is kept in CountryCodeStore.loadJob so other code can see or
                // wait on it.
                CountryCodeStore.loadJob = BuildersKt.launch(SharedScopeProvider.sharedScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> CheckIpCoroutineKt.checkIp((kotlin.coroutines.Continuation) c));
                AdScene.loadAds$default(AdScene.vhomeNative, false, 1, null);
                AdScene resultNative = AdScene.resultNative;
                AdScene.loadAds$default(resultNative, false, 1, null);
                AdScene.loadAds$default(AdScene.vconnect, false, 1, null);
                resultNative.loadAds(false);
                String eventName;
                // The enabled flag is true only until the first foreground start. That start logs
                // coldApp_ct and clears the flag, and every later start logs hotApp_ct.
                if (AnalyticsLogger.enabled) {
                    AnalyticsLogger.enabled = false;
                    eventName = "coldApp_ct";
                } else {
                    eventName = "hotApp_ct";
                }
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, eventName);
                ConnectManager.INSTANCE.startPing();
                // LlActivity is not opened over itself. It is also not opened while a service job
                // is still active.
                if (!(activity instanceof LlActivity)) {
                    Job serviceHandle = ConnectManager.serviceHandle;
                    if (!(serviceHandle != null && serviceHandle.isActive())) {
                        activity.startActivity(new Intent(activity, LlActivity.class));
                        VpnConfigManager configManager = VpnConfigManager.holderInstance.getInstance();
                        FirebaseRemoteConfig config = configManager.config;
                        if (config != null) {
                            FirebaseRemoteConfig observer = config;
                            if (observer != null) {
                                // A ConfigCallback is attached only when the remote config
                                // instance already exists.
                                observer.addOnConfigUpdateListener(new ConfigCallback(configManager));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // When the count reaches 0, no activity is visible and the app has gone to the
            // background.
            ActivityTracker.startedCount = ActivityTracker.startedCount - 1;
            // Last visible activity stopped: the app went to the background.
            if (ActivityTracker.startedCount == 0) {
                if (activity instanceof AcceleratActivity) {
                    activity.finish();
                }
                // Unless resumeBlocked is set, an active service job is cancelled. If
                // ConnectManager still reports a connection, the monitor is also told the app
                // entered the background.
                if (!ActivityTracker.resumeBlocked) {
                    Job activeHandle = ConnectManager.serviceHandle;
                    if (activeHandle != null && activeHandle.isActive()) {
                        ActivityTracker.resumeBlocked = false;
                        Job serviceHandle = ConnectManager.serviceHandle;
                        if (serviceHandle != null) {
                            serviceHandle.cancel(null);
                        }
                        if (ConnectManager.INSTANCE.isConnected()) {
                            ConnectionMonitor.Companion.onEnterBackground();
                        }
                    }
                }
                Job currentHandle = ConnectManager.serviceHandle;
                // Job.isActive turns false as soon as cancel is called. So if the service job was
                // cancelled above, this branch runs in the same call.
                if (!(currentHandle != null && currentHandle.isActive())) {
                    ArrayList allActivities = ActivityTracker.activities;
                    // The ad activities are first copied into a separate list, so finishing them
                    // does not iterate over activities itself.
                    ArrayList adActivities = new ArrayList();
                    for (Object element : allActivities) {
                        Activity candidate = (Activity) element;
                        if (candidate instanceof AdActivity) {
                            adActivities.add(element);
                        }
                    }
                    Iterator adIterator = adActivities.iterator();
                    while (adIterator.hasNext()) {
                        Activity adActivity = (Activity) adIterator.next();
                        adActivity.finish();
                    }
                    Job currentJob = ActivityTracker.adLoadJob;
                    // If a disConnect job is already running, no second one is launched. startTime
                    // records the moment the app went to the background.
                    if (!(currentJob != null && currentJob.isActive())) {
                        long startTime = System.currentTimeMillis();
                        ActivityTracker.adLoadJob = BuildersKt.launch(ActivityTracker.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> AppLifecycleKt.disConnect(scope, startTime, c));
                    }
                }
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Removing the activity here keeps destroyed activities out of the list and out of
            // hasActivityMatching.
            ActivityTracker.activities.remove(activity);
        }
    };

}
