/*
 * Click handler that forwards the click to the header layout, logs two boost analytics events and
 * hides the content group. Unlike BoostClickListener, it does not check canMoveToBack itself.
 */
package app.mainscreen;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixvonix.weq.riiwe.ui.mm.MmActivity;

import app.base.BaseActivity;
import app.config.AnalyticsLogger;
import app.databinding.MainContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DismissGroupClickListener implements View.OnClickListener {
    public final MmActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity mmActivity = this.activity;
        int i = MmActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mmActivity, "this$0");
        ((MainContentBinding) mmActivity.getViewBinging()).headerLayout.callOnClick();
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        AnalyticsLogger.logEventByName(analyticsLogger, "classv_boost_pop1");
        AnalyticsLogger.logEventByName(analyticsLogger, "classv_boostAll");
        Group group = ((MainContentBinding) mmActivity.getViewBinging()).contentGroup;
        Intrinsics.checkNotNullExpressionValue(group, "viewBinging.group");
        // 8 is View.GONE, which removes the group's views from layout as well as hiding them.
        group.setVisibility(8);
    }

    public DismissGroupClickListener(MmActivity mmActivity) {
        this.activity = mmActivity;
    }
}
