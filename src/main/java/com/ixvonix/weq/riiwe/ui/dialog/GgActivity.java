package com.ixvonix.weq.riiwe.ui.dialog;

import P6cNv.LXiR5_2;
import P6cNv.lqXjY_2;

import ThFle.qQ1BU_2;

import handlers.SkipClickListener;
import handlers.SkipCoroutine;
import handlers.SkipViewModel;

import listeners.DismissClickListener;

import permission.PermissionResultCallback;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import app.base.BaseActivity;
import app.config.AnalyticsLogger;
import databinding.ActivityGgBinding;

import eVc4B.kSyvW_2;

import java.util.Objects;

import contracts.VpnPrepareContract;

import tensor.yQEz9_2;

/**
 * Binds SkipViewModel, wires the OK and dismiss clicks, and launches the view model's coroutine on
 * create.
 */
public final class GgActivity extends BaseActivity<ActivityGgBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Static, so it is shared by all instances and stays set after this activity finishes.
     */
    public static ResultListener resultListener;
    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Void> vpnLauncher = registerForActivityResult(
            new VpnPrepareContract(),
            new PermissionResultCallback(this)
    );

    /**
     * The retry path sets this and clears startPending at the same time.
     */
    public boolean permissionRequested;
    public boolean startPending;
    public TryAgainDialog tryAgainDialog;

    public GgActivity() {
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
        getBinding().setViewModel(new SkipViewModel(this));
        getBinding().okButton.setOnClickListener(new SkipClickListener(this));
        getBinding().rootLayout.setOnClickListener(new DismissClickListener(this));

        // Read back from the binding; a null view model skips starting the coroutine.
        SkipViewModel vm = getBinding().getViewModel() ;
        if (vm != null) {
            qQ1BU_2 dispatcher = lqXjY_2.Lb78i;
            LXiR5_2 context = kSyvW_2.qQ1BU();
            Objects.requireNonNull(dispatcher);
            // Start the view model's coroutine in a new scope built from the dispatcher and context.
            yQEz9_2.JuZga(
                    AzqVm.AzqVm_2.Lb78i(BjoAa.AzqVm_2.t5wN1_2.t5wN1_3.YWWMV(dispatcher, context)),
                    null,
                    new SkipCoroutine(vm, null),
                    3
            );
        }
    }

    public interface ResultListener {
        void onGranted();
        void onRetry();
        void onDenied();
    }

    public static final class Companion {
    }
}
