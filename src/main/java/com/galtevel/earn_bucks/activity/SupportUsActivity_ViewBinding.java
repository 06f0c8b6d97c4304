/*
 * Binds SupportUsActivity's views and clicks. The constructor looks up each view by id in source,
 * stores it in the activity's field and routes its click to the matching activity method. unbind
 * undoes all of this. unbind may run only once after the constructor; a second call throws
 * IllegalStateException. Each clickable view is also kept in a field of this class, so its
 * listener can be detached even after the activity's field is cleared.
 */
package com.galtevel.earn_bucks.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.earn_bucks.R;

public class SupportUsActivity_ViewBinding<T extends SupportUsActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners; they are set
   * once in the constructor and nulled in unbind.
   */
  private View imgBackListView;

  private View layoutfeedbackView;

  private View layoutaboutusView;

  private View layoutfaqView;

  private View layoutprivacyView;

  @UiThread
  public SupportUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type; the quoted text names the field in that error.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'backClick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first one, so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Each of the four rows follows the same steps as imgBackList: find, cast, keep the view, and
    // send its click to its own activity method.
    view = Utils.findRequiredView(source, R.id.layoutfeedback, "field 'layoutfeedback' and method 'feedbackClick'");
    target.layoutfeedback = Utils.castView(view, R.id.layoutfeedback, "field 'layoutfeedback'", RelativeLayout.class);
    layoutfeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutaboutus, "field 'layoutaboutus' and method 'aboutUsClick'");
    target.layoutaboutus = Utils.castView(view, R.id.layoutaboutus, "field 'layoutaboutus'", RelativeLayout.class);
    layoutaboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutfaq, "field 'layoutfaq' and method 'faqClick'");
    target.layoutfaq = Utils.castView(view, R.id.layoutfaq, "field 'layoutfaq'", RelativeLayout.class);
    layoutfaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutprivacy, "field 'layoutprivacy' and method 'privacyClick'");
    target.layoutprivacy = Utils.castView(view, R.id.layoutprivacy, "field 'layoutprivacy'", RelativeLayout.class);
    layoutprivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through it while this.target is nulled only at the
    // very end.
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views of a layout that has gone.
    target.txtAppbarList = null;
    target.imgBackList = null;
    target.layoutfeedback = null;
    target.layoutaboutus = null;
    target.layoutfaq = null;
    target.layoutprivacy = null;

    // Each listener holds the target, so it is removed before the view is dropped; otherwise the
    // view would keep the activity reachable.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    layoutfeedbackView.setOnClickListener(null);
    layoutfeedbackView = null;
    layoutaboutusView.setOnClickListener(null);
    layoutaboutusView = null;
    layoutfaqView.setOnClickListener(null);
    layoutfaqView = null;
    layoutprivacyView.setOnClickListener(null);
    layoutprivacyView = null;

    this.target = null;
  }
}
