/*
 * Keeps listeners in an insertion-ordered set; H1WVX adds one and returns false when that listener
 * is already present.
 */
package com.google.android.material.datepicker;

import androidx.fragment.app.y35Sy_2;

import java.util.LinkedHashSet;

public abstract class TiokL_2<S> extends y35Sy_2 {

  public final LinkedHashSet<l6Hj2_2<S>> WbElC =
      new LinkedHashSet<>();

  public boolean H1WVX(l6Hj2_2<S> listener) {
    return WbElC.add(listener);
  }
}
