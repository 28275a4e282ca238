/*
 * Binds a layout whose ConstraintLayout root holds one AppCompatButton and ten TextViews, giving
 * callers typed, final references to each. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up every child by id in a fixed order, then either
 * returns a binding holding all eleven or throws naming the first id it could not find. No view is
 * modified; the binding only holds references.
 */
package com.zaldenia.learnword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldenia.learnword.R;

public final class FragBottomOverlayBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it so the caller can attach it or set it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAllow;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final TextView txtChooses;

  @NonNull
  public final TextView txtChoosese;

  @NonNull
  public final TextView txtFind;

  @NonNull
  public final TextView txtFinds;

  @NonNull
  public final TextView txtFindse;

  @NonNull
  public final TextView txtLbl;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtPerReqd;

  @NonNull
  public final TextView txtTap;

  /**
   * Private so an instance exists only after bind has found all views, keeping every field
   * non-null.
   */
  private FragBottomOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAllow, @NonNull TextView txtChoose, @NonNull TextView txtChooses,
      @NonNull TextView txtChoosese, @NonNull TextView txtFind, @NonNull TextView txtFinds,
      @NonNull TextView txtFindse, @NonNull TextView txtLbl, @NonNull TextView txtOpen,
      @NonNull TextView txtPerReqd, @NonNull TextView txtTap) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.txtChoose = txtChoose;
    this.txtChooses = txtChooses;
    this.txtChoosese = txtChoosese;
    this.txtFind = txtFind;
    this.txtFinds = txtFinds;
    this.txtFindse = txtFindse;
    this.txtLbl = txtLbl;
    this.txtOpen = txtOpen;
    this.txtPerReqd = txtPerReqd;
    this.txtTap = txtTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here and done below by addView, so the parent supplies layout
    // parameters either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_bottom_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnAllow;
      // Lookups run in declaration order and stop at the first miss. For example, if btnAllow and
      // txtChoose exist but txtChooses does not, id holds R.id.txtChooses when the block is left,
      // and later views are never searched.
      AppCompatButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.txtChoose;
      TextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txtChooses;
      TextView txtChooses = ViewBindings.findChildViewById(rootView, id);
      if (txtChooses == null) {
        break missingId;
      }

      id = R.id.txtChoosese;
      TextView txtChoosese = ViewBindings.findChildViewById(rootView, id);
      if (txtChoosese == null) {
        break missingId;
      }

      id = R.id.txtFind;
      TextView txtFind = ViewBindings.findChildViewById(rootView, id);
      if (txtFind == null) {
        break missingId;
      }

      id = R.id.txtFinds;
      TextView txtFinds = ViewBindings.findChildViewById(rootView, id);
      if (txtFinds == null) {
        break missingId;
      }

      id = R.id.txtFindse;
      TextView txtFindse = ViewBindings.findChildViewById(rootView, id);
      if (txtFindse == null) {
        break missingId;
      }

      id = R.id.txtLbl;
      TextView txtLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtLbl == null) {
        break missingId;
      }

      id = R.id.txtOpen;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txtPerReqd;
      TextView txtPerReqd = ViewBindings.findChildViewById(rootView, id);
      if (txtPerReqd == null) {
        break missingId;
      }

      id = R.id.txtTap;
      TextView txtTap = ViewBindings.findChildViewById(rootView, id);
      if (txtTap == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast to ConstraintLayout, so a
      // root of any other type throws ClassCastException here.
      return new FragBottomOverlayBinding((ConstraintLayout) rootView, btnAllow, txtChoose,
          txtChooses, txtChoosese, txtFind, txtFinds, txtFindse, txtLbl, txtOpen, txtPerReqd,
          txtTap);
    }
    // The numeric id is turned into its resource name, so the error names the view instead of
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
