/*
 * Kotlin no-argument lambda that, when invoked, logs the loading-to-main analytics event. Only
 * while the loading activity is in the foreground, it starts MmActivity with the activity's
 * autoConnect value and then finishes the loading activity. In the background it neither navigates
 * nor finishes.
 */
package app.loading;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.ixvonix.weq.riiwe.ui.ll.LlActivity;
import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import java.util.Objects;


import app.config.AnalyticsLogger;
import app.datastore.ActivityTracker;


/**
 * Leaves the loading screen and routes to the main screen.
 */
public final class LoadingRouter extends Lambda<Unit> implements Function0<Unit> {
	public final LlActivity activity;

	public LoadingRouter(LlActivity activity) {
		// Arity 0 for the Kotlin Lambda base, matching Function0.
		super(0);
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		LlActivity activity = this.activity;
		Objects.requireNonNull(activity);
		AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
		AnalyticsLogger.logEventByName(analyticsLogger, "vctrl_loading_to_main");
		ActivityTracker activityTracker = ActivityTracker.INSTANCE;
		if (activityTracker.isInForeground(activity)) {
			// Start the main screen unless it is already open; with auto-connect it is started again to pass the flag.
			if (!activityTracker.hasActivityMatching(JvmClassMappingKt.getKotlinClass(MmActivity.class))) {
				Intent intent = new Intent(activity, MmActivity.class);
				// FromLoading is set only when autoConnect is false; an auto-connect start carries
				// just the autoConnect flag.
				if (!activity.autoConnect) {
					intent.putExtra("FromLoading", true);
				}
				intent.putExtra("autoConnect", activity.autoConnect);
				activity.startActivity(intent);
			}
			if (activity.autoConnect && activityTracker.hasActivityMatching(JvmClassMappingKt.getKotlinClass(MmActivity.class))) {
				Intent intent2 = new Intent(activity, MmActivity.class);
				intent2.putExtra("autoConnect", activity.autoConnect);
				activity.startActivity(intent2);
			}
			// Finishing after startActivity takes the loading screen off the back stack.
			activity.finish();
		}
		return Unit.INSTANCE;
	}
}
