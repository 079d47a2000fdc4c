/*
 * Maps the app's layout resources to generated binding classes so data binding can build a binding
 * for an inflated view. A static table turns each layout resource id into a case number.
 * getDataBinder checks the view's tag against the expected layout tag before it constructs the
 * binding. Layouts missing from the table yield null. collectDependencies supplies the base
 * adapters library mapper as the one dependency. The array form, the tag lookup and the BR name
 * lookup always return null or 0.
 */
package com.ixvonix.weq.riiwe;

import app.databinding.AcceleratePageBinding;
import app.databinding.LoadingOverlayBinding;
import app.databinding.MainConnectBinding;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdItemBinding;
import app.databinding.ServerItemBinding;
import app.databinding.ServerListBinding;
import app.databinding.SkipAdBinding;
import app.databinding.SkipButtonBinding;
import app.databinding.TextDialogBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued 1 to 10; the capacity of 10 matches the ten entries put
   * in the static block. A missing key reads back as 0, which getDataBinder treats as not handled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    // These case numbers must match the switch labels in getDataBinder, so adding a layout needs
    // both a new entry here and a new case there.
    layoutIds.put(R.layout.activity_gg, 1);
    layoutIds.put(R.layout.activity_ll, 2);
    layoutIds.put(R.layout.activity_mm, 3);
    layoutIds.put(R.layout.activity_rr, 4);
    layoutIds.put(R.layout.activity_ss, 5);
    layoutIds.put(R.layout.dialog_gg, 6);
    layoutIds.put(R.layout.dialog_try_again, 7);
    layoutIds.put(R.layout.item_ss, 8);
    layoutIds.put(R.layout.layout_admob_native, 9);
    layoutIds.put(R.layout.layout_admob_native_main, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_ss gives 8, while an id not put in the table gives the
    // SparseIntArray default of 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive case numbers are handled, so an unknown layout falls through to the null
    // return instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its binding tag cannot be checked, so it fails here
      // instead of returning a binding for the wrong view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the layout path with the _0 suffix; any other tag is rejected, and
          // the message includes the tag that was received.
          if ("layout/activity_gg_0".equals(tag)) {
            return new SkipButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gg is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_ll_0".equals(tag)) {
            return new LoadingOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ll is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_mm_0".equals(tag)) {
            return new MainConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mm is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_rr_0".equals(tag)) {
            return new AcceleratePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rr is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_ss_0".equals(tag)) {
            return new ServerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ss is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_gg_0".equals(tag)) {
            return new SkipAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gg is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_try_again_0".equals(tag)) {
            return new TextDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_try_again is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_ss_0".equals(tag)) {
            return new ServerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ss is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_admob_native_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_admob_native is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_admob_native_main_0".equals(tag)) {
            return new NativeAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_admob_native_main is invalid. Received: " + tag);
        }
      }
    }
    // The null result means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly one dependency, the mapper of the base adapters library, created fresh on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's layouts has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0 here, so this mapper finds no layout by tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are converted; every id yields null.
    return null;
  }
}
