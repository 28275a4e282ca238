/*
 * Binds a layout with a RelativeLayout root holding an ImageView and two TextViews. inflate builds
 * the tree and passes it to bind, which finds each child by id and returns a binding only when all
 * three exist; otherwise it throws with the missing view's resource name.
 */
package com.zaldenia.learnword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldenia.learnword.R;

public final class FragmentAfterCallFeatureBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgApp;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtWord;

  private FragmentAfterCallFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgApp, @NonNull TextView txtDesc, @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.imgApp = imgApp;
    this.txtDesc = txtDesc;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterCallFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterCallFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_after_call_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterCallFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.imgApp;
      // Order is imgApp, txtDesc, txtWord. If both imgApp and txtDesc are missing, only imgApp is
      // named, because the first miss ends the search.
      ImageView imgApp = ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new FragmentAfterCallFeatureBinding((RelativeLayout) rootView, imgApp, txtDesc,
          txtWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
