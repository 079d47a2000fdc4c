package com.ixvonix.weq.riiwe.ui.dialog;

import android.view.LayoutInflater;

import databinding.ActivityGgBinding;

import eVc4B.kSyvW_2;

import fgr5c.Xv0Gp_2;

import XIp6r.JuZga_2;

/**
 * Single shared instance passed to BaseActivity; inflates ActivityGgBinding with no parent and
 * without attaching it.
 */
public final class Inflater extends JuZga_2 implements Xv0Gp_2 {

    public static final Inflater INSTANCE = new Inflater();

    public Inflater() {
        super(1, ActivityGgBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/ixvonix/weq/riiwe/databinding/ActivityGgBinding;");
    }

    /**
     * The argument arrives as Object and is cast; anything but a LayoutInflater throws
     * ClassCastException.
     */
    @Override
    public final Object kMdSO(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        kSyvW_2.oYd5o(layoutInflater, "p0");
        return ActivityGgBinding.inflate(layoutInflater, null, false);
    }
}
