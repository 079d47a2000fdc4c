/*
 * Click handler that calls startConnect only when canMoveToBack allows it and ConnectManager
 * reports no connection. Unlike ConnectToggleListener, it never disconnects, so a click while
 * connected does nothing.
 */
package app.mainscreen;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VpnCheckClickListener implements View.OnClickListener {
    public final MmActivity activity;

    @Override
    public final void onClick(View view) {
        MmActivity mmActivity = this.activity;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        if (mmActivity.canMoveToBack && !ConnectManager.instance.isConnected()) {
            mmActivity.startConnect();
        }
    }

    public VpnCheckClickListener(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
