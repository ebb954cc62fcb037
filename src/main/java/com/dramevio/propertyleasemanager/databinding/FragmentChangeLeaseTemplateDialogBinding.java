/*
 * Gives typed access to the views of the change-lease-template dialog, which holds a template
 * list, an empty-list message, a close icon and four buttons. inflate creates the tree from
 * R.layout.fragment_change_lease_template_dialog and passes the root to bind. bind resolves each
 * child by id, or throws a NullPointerException that names the first id it cannot find. The result
 * is immutable and keeps the root for getRoot.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Unlike some layouts, this one has no separate field for the root; only getRoot exposes it.
 */
public final class FragmentChangeLeaseTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModifyTemplate;

  @NonNull
  public final Button btnNewLeaseTemplate;

  @NonNull
  public final MaterialButton btnSelectTemplate;

  @NonNull
  public final MaterialButton btnUseDefaultTemplate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvNoTemplatesFound;

  private FragmentChangeLeaseTemplateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModifyTemplate, @NonNull Button btnNewLeaseTemplate,
      @NonNull MaterialButton btnSelectTemplate, @NonNull MaterialButton btnUseDefaultTemplate,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvTemplates,
      @NonNull TextView tvNoTemplatesFound) {
    this.rootView = rootView;
    this.btnModifyTemplate = btnModifyTemplate;
    this.btnNewLeaseTemplate = btnNewLeaseTemplate;
    this.btnSelectTemplate = btnSelectTemplate;
    this.btnUseDefaultTemplate = btnUseDefaultTemplate;
    this.ivClose = ivClose;
    this.rvTemplates = rvTemplates;
    this.tvNoTemplatesFound = tvNoTemplatesFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLeaseTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLeaseTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The addView below does the adding, and only when asked.
    View root = inflater.inflate(R.layout.fragment_change_lease_template_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLeaseTemplateDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The variable id is set just before each search, so a break carries the failing id to the
    // throw. For example, a layout without rvTemplates stops there with id equal to
    // R.id.rvTemplates.
    missingId: {
      id = R.id.btnModifyTemplate;
      Button btnModifyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyTemplate == null) {
        break missingId;
      }

      id = R.id.btnNewLeaseTemplate;
      Button btnNewLeaseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNewLeaseTemplate == null) {
        break missingId;
      }

      id = R.id.btnSelectTemplate;
      MaterialButton btnSelectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTemplate == null) {
        break missingId;
      }

      id = R.id.btnUseDefaultTemplate;
      MaterialButton btnUseDefaultTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnUseDefaultTemplate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvNoTemplatesFound;
      TextView tvNoTemplatesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTemplatesFound == null) {
        break missingId;
      }

      // This line is reached after all seven lookups succeed. The cast needs a LinearLayout root
      // and throws ClassCastException otherwise.
      return new FragmentChangeLeaseTemplateDialogBinding((LinearLayout) rootView,
          btnModifyTemplate, btnNewLeaseTemplate, btnSelectTemplate, btnUseDefaultTemplate, ivClose,
          rvTemplates, tvNoTemplatesFound);
    }
    // This line runs only after a break and reports the missing view by its resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
