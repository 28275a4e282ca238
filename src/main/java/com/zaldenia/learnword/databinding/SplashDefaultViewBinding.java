/*
 * Binds a splash layout whose ConstraintLayout root holds a Button, a nested ConstraintLayout,
 * three ImageViews and six TextViews. inflate builds the tree from the layout resource and passes
 * the root to bind. bind finds all eleven children by id in declaration order and returns a
 * binding only when every one exists; otherwise it throws with the resource name of the first
 * missing id. ActivityGetStartBinding also uses this bind to wrap the view it includes under
 * viewGetStart.
 */
package com.zaldenia.learnword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldenia.learnword.R;

public final class SplashDefaultViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when bound from an include it is the included view itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Typed as ConstraintLayout, so the view with id clPP must be of that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clPP;

  @NonNull
  public final ImageView imgD;

  @NonNull
  public final ImageView imgF;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView txtLD;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPP;

  @NonNull
  public final TextView txtPrivacyRight;

  @NonNull
  public final TextView txtlearn;

  @NonNull
  public final TextView txtp;

  private SplashDefaultViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ConstraintLayout clPP, @NonNull ImageView imgD, @NonNull ImageView imgF,
      @NonNull ImageView imgTop, @NonNull TextView txtLD, @NonNull TextView txtName,
      @NonNull TextView txtPP, @NonNull TextView txtPrivacyRight, @NonNull TextView txtlearn,
      @NonNull TextView txtp) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clPP = clPP;
    this.imgD = imgD;
    this.imgF = imgF;
    this.imgTop = imgTop;
    this.txtLD = txtLD;
    this.txtName = txtName;
    this.txtPP = txtPP;
    this.txtPrivacyRight = txtPrivacyRight;
    this.txtlearn = txtlearn;
    this.txtp = txtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDefaultViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // The search stops at the first missing child. If imgF is absent, bind throws naming imgF
      // even when later views such as txtp are also absent.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clPP;
      ConstraintLayout clPP = ViewBindings.findChildViewById(rootView, id);
      if (clPP == null) {
        break missingId;
      }

      id = R.id.imgD;
      ImageView imgD = ViewBindings.findChildViewById(rootView, id);
      if (imgD == null) {
        break missingId;
      }

      id = R.id.imgF;
      ImageView imgF = ViewBindings.findChildViewById(rootView, id);
      if (imgF == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.txtLD;
      TextView txtLD = ViewBindings.findChildViewById(rootView, id);
      if (txtLD == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPP;
      TextView txtPP = ViewBindings.findChildViewById(rootView, id);
      if (txtPP == null) {
        break missingId;
      }

      id = R.id.txtPrivacyRight;
      TextView txtPrivacyRight = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyRight == null) {
        break missingId;
      }

      id = R.id.txtlearn;
      TextView txtlearn = ViewBindings.findChildViewById(rootView, id);
      if (txtlearn == null) {
        break missingId;
      }

      id = R.id.txtp;
      TextView txtp = ViewBindings.findChildViewById(rootView, id);
      if (txtp == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to ConstraintLayout, which
      // throws if the layout's root is of another type.
      return new SplashDefaultViewBinding((ConstraintLayout) rootView, btnContinue, clPP, imgD,
          imgF, imgTop, txtLD, txtName, txtPP, txtPrivacyRight, txtlearn, txtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
