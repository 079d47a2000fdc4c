/*
 * Wraps SkipButtonBinding.inflate as a one-argument Kotlin function object. GgActivity passes the
 * shared INSTANCE to its base class, and invoke casts the argument to a LayoutInflater and
 * inflates the binding with no parent and no attachment.
 */
package com.ixvonix.weq.riiwe.ui.dialog;

import android.view.LayoutInflater;

import app.databinding.SkipButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class Inflater extends FunctionReferenceImpl implements Function1 {

    public static final Inflater INSTANCE = new Inflater();

    public Inflater() {
        super(1, SkipButtonBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/ixvonix/weq/riiwe/databinding/ActivityGgBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        // A null inflater is rejected with Kotlin's null-parameter exception, which names p0.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return SkipButtonBinding.inflate(layoutInflater, null, false);
    }
}
