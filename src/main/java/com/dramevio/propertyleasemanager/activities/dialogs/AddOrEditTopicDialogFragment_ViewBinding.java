/*
 * Binds the views of AddOrEditTopicDialogFragment's layout to its @BindView fields and clears them
 * again. The constructor looks up each id in the given source view and assigns the cast result to
 * the matching package-visible field; unbind nulls those same fields and drops the target
 * reference. The field list here has to match the annotated fields in the fragment.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddOrEditTopicDialogFragment_ViewBinding implements Unbinder {
  private AddOrEditTopicDialogFragment target;

  @UiThread
  public AddOrEditTopicDialogFragment_ViewBinding(AddOrEditTopicDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.til_topicTitle = Utils.findRequiredViewAsType(source, R.id.til_topicTitle, "field 'til_topicTitle'", TextInputLayout.class);
    target.til_topicText = Utils.findRequiredViewAsType(source, R.id.til_topicText, "field 'til_topicText'", TextInputLayout.class);
    target.etTopicTitle = Utils.findRequiredViewAsType(source, R.id.etTopicTitle, "field 'etTopicTitle'", EditText.class);
    target.etTopicText = Utils.findRequiredViewAsType(source, R.id.etTopicText, "field 'etTopicText'", EditText.class);
    target.tvAttachPhotos = Utils.findRequiredViewAsType(source, R.id.tvAttachPhotos, "field 'tvAttachPhotos'", TextView.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
    target.ll_attachedPhotos = Utils.findRequiredViewAsType(source, R.id.ll_attachedPhotos, "field 'll_attachedPhotos'", LinearLayout.class);
    target.btnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.btnAttachPhoto, "field 'btnAttachPhoto'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditTopicDialogFragment target = this.target;
    // The target is copied to a local and the field cleared first, so a second unbind call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no references to views of a destroyed
    // layout.
    target.til_topicTitle = null;
    target.til_topicText = null;
    target.etTopicTitle = null;
    target.etTopicText = null;
    target.tvAttachPhotos = null;
    target.spCategory = null;
    target.ll_attachedPhotos = null;
    target.btnAttachPhoto = null;
    target.btnCancel = null;
    target.btnOK = null;
  }
}
