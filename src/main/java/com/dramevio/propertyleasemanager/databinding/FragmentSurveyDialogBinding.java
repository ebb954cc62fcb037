/*
 * Wraps the survey dialog layout, whose root is a FrameLayout and which has no child views bound
 * to fields. inflate loads R.layout.fragment_survey_dialog and passes the root to bind, which only
 * checks the root for null and casts it.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;

public final class FragmentSurveyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSurveyDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_survey_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen. bind fails only for a null rootView or for one that is not a
   * FrameLayout, which the cast rejects with ClassCastException.
   */
  @NonNull
  public static FragmentSurveyDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSurveyDialogBinding((FrameLayout) rootView);
  }
}
