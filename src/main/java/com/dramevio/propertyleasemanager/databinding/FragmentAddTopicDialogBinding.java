/*
 * Holds direct references to the views of the add-topic dialog layout, so callers reach them
 * without looking each one up again. Instances come only from inflate or bind. inflate builds the
 * tree from R.layout.fragment_add_topic_dialog, may add it to a parent, and then hands the root to
 * bind. bind finds each required child and throws NullPointerException when one is absent. After
 * construction every field is final and points into the tree that getRoot returns.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The fields rootView and root hold the same LinearLayout object, because bind passes the one cast
 * root view for both arguments.
 */
public final class FragmentAddTopicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttachPhoto;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextInputEditText etTopicText;

  @NonNull
  public final TextInputEditText etTopicTitle;

  @NonNull
  public final LinearLayout llAttachPhotos;

  @NonNull
  public final LinearLayout llAttachedPhotos;

  @NonNull
  public final LinearLayout llTopicDiscussion;

  @NonNull
  public final LinearLayout llTopicTitle;

  /**
   * This is the same object as rootView, set from the cast in bind, so it is the whole dialog and
   * not a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final TextInputLayout tilTopicText;

  @NonNull
  public final TextInputLayout tilTopicTitle;

  @NonNull
  public final TextView tvAttachPhotos;

  /**
   * The constructor is private, so it runs only from bind, after every argument has been found
   * non-null.
   */
  private FragmentAddTopicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttachPhoto, @NonNull Button btnCancel, @NonNull Button btnOK,
      @NonNull TextInputEditText etTopicText, @NonNull TextInputEditText etTopicTitle,
      @NonNull LinearLayout llAttachPhotos, @NonNull LinearLayout llAttachedPhotos,
      @NonNull LinearLayout llTopicDiscussion, @NonNull LinearLayout llTopicTitle,
      @NonNull LinearLayout root, @NonNull Spinner spCategory,
      @NonNull TextInputLayout tilTopicText, @NonNull TextInputLayout tilTopicTitle,
      @NonNull TextView tvAttachPhotos) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etTopicText = etTopicText;
    this.etTopicTitle = etTopicTitle;
    this.llAttachPhotos = llAttachPhotos;
    this.llAttachedPhotos = llAttachedPhotos;
    this.llTopicDiscussion = llTopicDiscussion;
    this.llTopicTitle = llTopicTitle;
    this.root = root;
    this.spCategory = spCategory;
    this.tilTopicText = tilTopicText;
    this.tilTopicTitle = tilTopicTitle;
    this.tvAttachPhotos = tvAttachPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that suitable LayoutParams get created. Attaching is left to
    // the addView call below, which runs once and only on request.
    View root = inflater.inflate(R.layout.fragment_add_topic_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddTopicDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The variable id is reassigned before each lookup, so a break leaves it holding the id that
    // failed. For example, if btnOK is absent, id is R.id.btnOK and the lookups after it never
    // run.
    missingId: {
      id = R.id.btnAttachPhoto;
      Button btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etTopicText;
      TextInputEditText etTopicText = ViewBindings.findChildViewById(rootView, id);
      if (etTopicText == null) {
        break missingId;
      }

      id = R.id.etTopicTitle;
      TextInputEditText etTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTopicTitle == null) {
        break missingId;
      }

      id = R.id.ll_attachPhotos;
      LinearLayout llAttachPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llAttachPhotos == null) {
        break missingId;
      }

      id = R.id.ll_attachedPhotos;
      LinearLayout llAttachedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedPhotos == null) {
        break missingId;
      }

      id = R.id.ll_topicDiscussion;
      LinearLayout llTopicDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (llTopicDiscussion == null) {
        break missingId;
      }

      id = R.id.ll_topicTitle;
      LinearLayout llTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopicTitle == null) {
        break missingId;
      }

      // The root view itself becomes the root field. This cast throws ClassCastException if the
      // inflated root is not a LinearLayout, and it does so before spCategory and the later
      // children are searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.spCategory;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.til_topicText;
      TextInputLayout tilTopicText = ViewBindings.findChildViewById(rootView, id);
      if (tilTopicText == null) {
        break missingId;
      }

      id = R.id.til_topicTitle;
      TextInputLayout tilTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvAttachPhotos;
      TextView tvAttachPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachPhotos == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view.
      return new FragmentAddTopicDialogBinding((LinearLayout) rootView, btnAttachPhoto, btnCancel,
          btnOK, etTopicText, etTopicTitle, llAttachPhotos, llAttachedPhotos, llTopicDiscussion,
          llTopicTitle, root, spCategory, tilTopicText, tilTopicTitle, tvAttachPhotos);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into
    // package:type/entry form, for example com.dramevio.propertyleasemanager:id/btnOK, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
