/*
 * Keeps references to the nine required children of a topic card whose root is a CardView. The
 * inflate overloads inflate the layout with attachment off, add the root to parent by hand when
 * asked, and call bind. bind looks up each child by id in a fixed order. It builds the binding
 * only when every lookup succeeds and throws a NullPointerException naming the first missing id
 * otherwise.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutCardviewTopicBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; bind has already cast it to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivTopicIcon;

    /**
     * Declared as a FrameLayout but looked up by the id ll_container. A view with that id of
     * another class would fail the implicit cast during lookup in bind.
     */
    @NonNull
    public final FrameLayout llContainer;

    @NonNull
    public final TextView tvDatePosted;

    @NonNull
    public final TextView tvLikes;

    @NonNull
    public final TextView tvPostedBy;

    @NonNull
    public final TextView tvReplies;

    @NonNull
    public final TextView tvTopicText;

    @NonNull
    public final TextView tvTopicTitle;

    @NonNull
    public final TextView tvViews;

    /**
     * Private, so only bind constructs instances, and each argument is non-null by then.
     */
    private LayoutCardviewTopicBinding(@NonNull CardView rootView, @NonNull ImageView ivTopicIcon,
            @NonNull FrameLayout llContainer, @NonNull TextView tvDatePosted,
            @NonNull TextView tvLikes, @NonNull TextView tvPostedBy, @NonNull TextView tvReplies,
            @NonNull TextView tvTopicText, @NonNull TextView tvTopicTitle,
            @NonNull TextView tvViews) {
        this.rootView = rootView;
        this.ivTopicIcon = ivTopicIcon;
        this.llContainer = llContainer;
        this.tvDatePosted = tvDatePosted;
        this.tvLikes = tvLikes;
        this.tvPostedBy = tvPostedBy;
        this.tvReplies = tvReplies;
        this.tvTopicText = tvTopicText;
        this.tvTopicTitle = tvTopicTitle;
        this.tvViews = tvViews;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView on every call.
        return rootView;
    }

    @NonNull
    public static LayoutCardviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must
        // attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardviewTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call, so the inflated root is returned rather
        // than parent, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_cardview_topic, parent, false);
        // addView is called on parent when attachToParent is true, so parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardviewTopicBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // The lookup order is ivTopicIcon, ll_container, tvDatePosted, tvLikes, tvPostedBy,
        // tvReplies, tvTopicText, tvTopicTitle, tvViews. If tvLikes and tvViews are both missing,
        // tvLikes is reported.
        missingId: {
            id = R.id.ivTopicIcon;
            ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicIcon == null) {
                break missingId;
            }

            id = R.id.ll_container;
            FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tvDatePosted;
            TextView tvDatePosted = ViewBindings.findChildViewById(rootView, id);
            if (tvDatePosted == null) {
                break missingId;
            }

            id = R.id.tvLikes;
            TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
            if (tvLikes == null) {
                break missingId;
            }

            id = R.id.tvPostedBy;
            TextView tvPostedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvPostedBy == null) {
                break missingId;
            }

            id = R.id.tvReplies;
            TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
            if (tvReplies == null) {
                break missingId;
            }

            id = R.id.tvTopicText;
            TextView tvTopicText = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicText == null) {
                break missingId;
            }

            id = R.id.tvTopicTitle;
            TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            id = R.id.tvViews;
            TextView tvViews = ViewBindings.findChildViewById(rootView, id);
            if (tvViews == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The cast then requires the layout's root
            // element to be a CardView.
            return new LayoutCardviewTopicBinding((CardView) rootView, ivTopicIcon, llContainer,
                    tvDatePosted, tvLikes, tvPostedBy, tvReplies, tvTopicText, tvTopicTitle,
                    tvViews);
        }
        // id is the first id not found, e.g. "com.dramevio.propertyleasemanager:id/tvViews" when
        // only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked and propagates through inflate to its caller
        // unless caught.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
