/*
 * Shows a centered, non-cancelable confirmation dialog with a transparent window background and a
 * width scaled from the screen width. onCreate applies the dialog_style theme. onCreateView sizes
 * the window and inflates ConfirmDialogBaseBinding, and onViewCreated then wires the cancel and ok
 * views to click handlers that receive this fragment. Each show logs an analytics event. The
 * listener field holds a DialogListener such as VpnPermissionListener, whose onTryAgain and
 * onCancel decide the outcome.
 */
package com.ixvonix.weq.riiwe.ui.dialog;

import handlers.CancelClickListener;
import handlers.OkClickListener;

import app.config.AnalyticsLogger;
import app.databinding.ConfirmDialogBaseBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cocrlye.baby.vpn.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class TryAgainDialog extends DialogFragment {

    public static final int NO_STYLE = 0;

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle runs afterwards;
     * it is null before the view exists.
     */
    public ConfirmDialogBaseBinding binding;

    public DialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // requireDialog throws IllegalStateException when the fragment has no dialog; the window
        // itself can still be null, and window sizing is skipped in that case.
        final Window window = requireDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Activity activity = requireActivity();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The width is 280/360 of the screen width, multiplied before dividing to keep integer
            // precision: a 1080 px wide screen gives 1080 * 280 / 360 = 840 px.
            window.setLayout((metrics.widthPixels * 280) / 360, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        binding = ConfirmDialogBaseBinding.inflate(inflater, container, false);
        // Outside taps and the back key do not close the dialog, so only the cancel or ok view
        // ends it.
        requireDialog().setCanceledOnTouchOutside(false);
        requireDialog().setCancelable(false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FragmentManager.isLoggingEnabled(2)) {
            toString();
        }
        // Plain dialog style with the app's dialog theme.
        setStyle(STYLE_NORMAL, R.style.dialog_style);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // show commits the fragment transaction without waiting for it to run, so the event is
        // logged before the dialog is necessarily on screen.
        super.show(manager, tag);
        AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_twice_pop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both views are null-checked, so a layout that lacks either one leaves that button
        // without a handler instead of crashing.
        if (binding != null) {
            if (binding.cancelView != null) {
                binding.cancelView.setOnClickListener(new CancelClickListener(this));
            }
        }
        if (binding != null) {
            if (binding.okView != null) {
                binding.okView.setOnClickListener(new OkClickListener(this));
            }
        }
    }
    public static interface DialogListener {
        void onTryAgain();
        void onCancel();
    }
}
