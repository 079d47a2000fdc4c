/*
 * Runs a screen built on the skip-button binding. When created, it logs an analytics event,
 * attaches a SkipViewModel and click handlers, and starts the view model's countdown on an
 * IO-dispatched coroutine scope. It registers a launcher for the VPN preparation contract, and the
 * launcher's result goes to PermissionResultCallback. VpnPermissionListener updates the
 * permissionRequested and startPending flags and reports outcomes through the static
 * resultListener, which every caller shown null-checks.
 */
package com.ixvonix.weq.riiwe.ui.dialog;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import handlers.SkipClickListener;
import app.viewmodel.SkipViewModel;

import listeners.DismissClickListener;

import permission.PermissionResultCallback;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import app.base.BaseActivity;
import app.config.AnalyticsLogger;
import app.databinding.SkipButtonBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Objects;

import contracts.VpnPrepareContract;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

public final class GgActivity extends BaseActivity<SkipButtonBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Static, so it is shared by every instance of this activity; it may be null, and
     * VpnPermissionListener checks it before each call.
     */
    public static ResultListener resultListener;
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires; launching it runs
     * VpnPrepareContract and hands the result to PermissionResultCallback built with this
     * activity.
     */
    public ActivityResultLauncher<Void> vpnLauncher = registerForActivityResult(
            new VpnPrepareContract(),
            new PermissionResultCallback(this)
    );

    /**
     * Set to true by VpnPermissionListener.onTryAgain before it checks VPN consent.
     */
    public boolean permissionRequested;
    /**
     * Cleared to false by VpnPermissionListener.onTryAgain together with the permissionRequested
     * update.
     */
    public boolean startPending;
    public TryAgainDialog tryAgainDialog;

    public GgActivity() {
        // Passes the base class a one-argument function that inflates SkipButtonBinding from a
        // LayoutInflater.
        super(Inflater.INSTANCE);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void exitActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_pre_pop");
        // The view model is placed on the binding first, so the getViewModel read below finds it
        // and the countdown can start.
        getBinding().setViewModel(new SkipViewModel(this));
        getBinding().okButton.setOnClickListener(new SkipClickListener(this));
        getBinding().rootLayout.setOnClickListener(new DismissClickListener(this));

        SkipViewModel vm = getBinding().getViewModel() ;
        if (vm != null) {
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // A supervisor job with no parent, so the failure of one child coroutine does not
            // cancel the scope's other children.
            CompletableJob context = SupervisorKt.SupervisorJob(null);
            Objects.requireNonNull(dispatcher);
            // Start the view model's coroutine in a new scope built from the dispatcher and context.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(dispatcher.plus(context)),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, c) -> vm.countDown(3, c)
            );
        }
    }

    /**
     * Outcome callbacks reached through the static resultListener; VpnPermissionListener calls
     * onGranted and onDenied.
     */
    public interface ResultListener {
        void onGranted();
        void onRetry();
        void onDenied();
    }

    public static final class Companion {
    }
}
