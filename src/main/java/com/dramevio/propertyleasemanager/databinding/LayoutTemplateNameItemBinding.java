/*
 * Gives typed access to the five required child views of the template name item layout and to its
 * root LinearLayout. Both inflate methods route into bind, which checks the children in
 * declaration order and throws on the first missing one, so a returned binding never holds a null
 * field.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutTemplateNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvTemplateLastModified;

  @NonNull
  public final TextView tvTemplateName;

  private LayoutTemplateNameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivRename, @NonNull LinearLayout llDelete,
      @NonNull TextView tvTemplateLastModified, @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivRename = ivRename;
    this.llDelete = llDelete;
    this.tvTemplateLastModified = tvTemplateLastModified;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must place getRoot into a container, and the
    // root's layout_ attributes get no parent from which to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, since an attached inflate returns parent and bind would then look
    // in the wrong view. When attachToParent is true, the root is added with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_template_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateNameItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id searched. For example, if ll_delete is missing, ivDelete and ivRename
    // are found, the break leaves id at ll_delete, and the last two views are skipped.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tvTemplateLastModified;
      TextView tvTemplateLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateLastModified == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new LayoutTemplateNameItemBinding((LinearLayout) rootView, ivDelete, ivRename,
          llDelete, tvTemplateLastModified, tvTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
