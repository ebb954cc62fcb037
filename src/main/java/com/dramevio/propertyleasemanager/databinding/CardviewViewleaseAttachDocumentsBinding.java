/*
 * Holds typed references to the six children of the cardview_viewlease_attach_documents layout,
 * whose root is an androidx CardView. Both inflate overloads hand the inflated root to bind. bind
 * searches for each child by id and builds the holder only if all six are found; otherwise it
 * throws an exception naming the first id it could not find. The fields are final, so a holder
 * always refers to the view tree it was built from.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class CardviewViewleaseAttachDocumentsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnAttachDocument;

  @NonNull
  public final LinearLayout llAttachedDocuments;

  @NonNull
  public final LinearLayout llAttachedDocumentsTitleHolder;

  @NonNull
  public final LinearLayout llDocsPlaceholder;

  @NonNull
  public final TextView tvAttachedDocuments;

  @NonNull
  public final TextView tvAttachedDocumentsSummary;

  /**
   * Stores the references without checking them. Only bind calls it, and only after every lookup
   * has returned non-null.
   */
  private CardviewViewleaseAttachDocumentsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnAttachDocument, @NonNull LinearLayout llAttachedDocuments,
      @NonNull LinearLayout llAttachedDocumentsTitleHolder,
      @NonNull LinearLayout llDocsPlaceholder, @NonNull TextView tvAttachedDocuments,
      @NonNull TextView tvAttachedDocumentsSummary) {
    this.rootView = rootView;
    this.btnAttachDocument = btnAttachDocument;
    this.llAttachedDocuments = llAttachedDocuments;
    this.llAttachedDocumentsTitleHolder = llAttachedDocumentsTitleHolder;
    this.llDocsPlaceholder = llDocsPlaceholder;
    this.tvAttachedDocuments = tvAttachedDocuments;
    this.tvAttachedDocumentsSummary = tvAttachedDocumentsSummary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewViewleaseAttachDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViewleaseAttachDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never attaches there. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_viewlease_attach_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the children in the order listed and stops at the first one that is absent.
   * Example: if btnAttachDocument is found but ll_attachedDocuments is not, id is
   * R.id.ll_attachedDocuments at exit and the remaining four ids are not searched.
   */
  @NonNull
  public static CardviewViewleaseAttachDocumentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block for the throw below; success returns from inside it.
    missingId: {
      id = R.id.btnAttachDocument;
      MaterialButton btnAttachDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachDocument == null) {
        break missingId;
      }

      // These ids keep their underscores, while the fields drop them. A renamed id must be changed
      // on its lookup line.
      id = R.id.ll_attachedDocuments;
      LinearLayout llAttachedDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedDocuments == null) {
        break missingId;
      }

      id = R.id.ll_attachedDocumentsTitleHolder;
      LinearLayout llAttachedDocumentsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedDocumentsTitleHolder == null) {
        break missingId;
      }

      id = R.id.ll_docsPlaceholder;
      LinearLayout llDocsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llDocsPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvAttachedDocuments;
      TextView tvAttachedDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedDocuments == null) {
        break missingId;
      }

      id = R.id.tvAttachedDocumentsSummary;
      TextView tvAttachedDocumentsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedDocumentsSummary == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a CardView throws
      // ClassCastException here.
      return new CardviewViewleaseAttachDocumentsBinding((CardView) rootView, btnAttachDocument,
          llAttachedDocuments, llAttachedDocumentsTitleHolder, llDocsPlaceholder,
          tvAttachedDocuments, tvAttachedDocumentsSummary);
    }
    // Converts the id to its package:id/entry name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
