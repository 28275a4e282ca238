/*
 * Binds a dialog layout: a ConstraintLayout root with three AppCompatTextViews. inflate creates
 * the views from the layout and hands the root to bind. bind looks each text view up by id and
 * builds the binding once all are found, or throws naming the first missing one.
 */
package com.zaldenia.learnword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldenia.learnword.R;

public final class SplashBackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView txtDetailsWar;

  @NonNull
  public final AppCompatTextView txtProcess;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null.
   */
  private SplashBackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView txtDetailsWar,
      @NonNull AppCompatTextView txtProcess) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.txtDetailsWar = txtDetailsWar;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so inflate itself never attaches; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBackDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids here use underscores, unlike the field names. For example, R.id.text_title fills
      // textTitle, and that resource name is what the error would show.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_details_war;
      AppCompatTextView txtDetailsWar = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailsWar == null) {
        break missingId;
      }

      id = R.id.txt_process;
      AppCompatTextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new SplashBackDialogBinding((ConstraintLayout) rootView, textTitle, txtDetailsWar,
          txtProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
