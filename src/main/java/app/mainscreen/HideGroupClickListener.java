/*
 * Click handler that hides the main content group and logs "classv_boost_pop0". Unlike
 * DismissGroupClickListener, it does not forward the click to the header layout, so no boost
 * action is triggered.
 */
package app.mainscreen;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.base.BaseActivity;
import app.config.AnalyticsLogger;
import app.databinding.MainContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HideGroupClickListener implements View.OnClickListener {
    public final MmActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity mmActivity = this.activity;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        Group group = ((MainContentBinding) mmActivity.getViewBinging()).contentGroup;
        Intrinsics.checkNotNullExpressionValue(group, "viewBinging.group");
        // 8 is View.GONE, so the group's views stop taking space in the layout.
        group.setVisibility(8);
        AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "classv_boost_pop0");
    }

    public HideGroupClickListener(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
