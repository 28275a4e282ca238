/*
 * Binds the get-start screen's layout, whose root ConstraintLayout holds two included splash
 * layouts. inflate creates the view tree and passes it to bind. bind finds each included view by
 * id and wraps it in its own binding, so a caller reaches nested widgets through viewGetStart and
 * viewOverlay.
 */
package com.zaldenia.learnword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldenia.learnword.R;

public final class ActivityGetStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the root itself is the view exposed under this name.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SplashDefaultViewBinding viewGetStart;

  @NonNull
  public final SplashOverlayViewBinding viewOverlay;

  private ActivityGetStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull SplashDefaultViewBinding viewGetStart,
      @NonNull SplashOverlayViewBinding viewOverlay) {
    this.rootView = rootView;
    this.main = main;
    this.viewGetStart = viewGetStart;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout parameters from that
    // parent. Attaching is done separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast without a lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.viewGetStart;
      View viewGetStart = ViewBindings.findChildViewById(rootView, id);
      if (viewGetStart == null) {
        break missingId;
      }
      // The included view is wrapped by SplashDefaultViewBinding.bind, which throws in the same
      // way if one of its own children is missing.
      SplashDefaultViewBinding binding_viewGetStart = SplashDefaultViewBinding.bind(viewGetStart);

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }
      SplashOverlayViewBinding binding_viewOverlay = SplashOverlayViewBinding.bind(viewOverlay);

      return new ActivityGetStartBinding((ConstraintLayout) rootView, main, binding_viewGetStart,
          binding_viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
