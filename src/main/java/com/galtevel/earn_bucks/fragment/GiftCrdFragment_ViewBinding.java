/*
 * Finds GiftCrdFragment's RecyclerView with id recycler_view1 in the given view and stores it in
 * the fragment's field. unbind clears that field and may run only once.
 */
package com.galtevel.earn_bucks.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevel.earn_bucks.R;

public class GiftCrdFragment_ViewBinding<T extends GiftCrdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftCrdFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;

    this.target = null;
  }
}
