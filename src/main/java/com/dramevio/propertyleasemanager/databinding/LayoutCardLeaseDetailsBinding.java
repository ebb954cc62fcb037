/*
 * Keeps direct references to the 30 required children of the lease-details card, plus its CardView
 * root, so callers can update them without searching the view tree again. Every instance comes
 * from bind: both inflate overloads inflate the layout, add it to a parent only when asked, and
 * pass the root to bind. bind looks up each child by id and calls the private constructor only
 * when all of them are present. A missing child ends binding with a NullPointerException that
 * names the first absent id, and a root that is not a CardView fails the cast with a
 * ClassCastException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutCardLeaseDetailsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Group gPaymentDue;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final LinearLayout llCompletionInfoGraph;

    @NonNull
    public final TextView tvDuePayment;

    @NonNull
    public final TextView tvDuePaymentLabel;

    @NonNull
    public final TextView tvLeaseCompletionPerc;

    @NonNull
    public final TextView tvLeaseDuration;

    @NonNull
    public final TextView tvLeaseDurationLabel;

    @NonNull
    public final TextView tvLeaseEndDate;

    @NonNull
    public final TextView tvLeasePayment;

    @NonNull
    public final TextView tvLeasePaymentLabel;

    @NonNull
    public final TextView tvLeaseStartDate;

    @NonNull
    public final TextView tvLeaseStatus;

    @NonNull
    public final TextView tvLeaseStatusLabel;

    @NonNull
    public final TextView tvLeaseType;

    @NonNull
    public final TextView tvLeaseTypeLabel;

    @NonNull
    public final TextView tvLesseeFullname;

    @NonNull
    public final TextView tvLesseeLabel;

    @NonNull
    public final TextView tvTotalPayments;

    @NonNull
    public final TextView tvTotalPaymentsExpectedAmount;

    @NonNull
    public final TextView tvZeroAmount;

    @NonNull
    public final View vBarLeaseComp;

    @NonNull
    public final View vBarLeaseIncomp;

    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    @NonNull
    public final View vDivider3;

    @NonNull
    public final View vDivider4;

    @NonNull
    public final View vDivider5;

    @NonNull
    public final View vDivider6;

    @NonNull
    public final View vLeaseProgress1;

    /**
     * Private, so an instance can come only from bind, either directly or through inflate, and
     * every argument has already passed a null check there. The constructor only stores references
     * and does no lookups of its own.
     */
    private LayoutCardLeaseDetailsBinding(@NonNull CardView rootView, @NonNull Group gPaymentDue,
            @NonNull ImageView ivContact, @NonNull LinearLayout llCompletionInfoGraph,
            @NonNull TextView tvDuePayment, @NonNull TextView tvDuePaymentLabel,
            @NonNull TextView tvLeaseCompletionPerc, @NonNull TextView tvLeaseDuration,
            @NonNull TextView tvLeaseDurationLabel, @NonNull TextView tvLeaseEndDate,
            @NonNull TextView tvLeasePayment, @NonNull TextView tvLeasePaymentLabel,
            @NonNull TextView tvLeaseStartDate, @NonNull TextView tvLeaseStatus,
            @NonNull TextView tvLeaseStatusLabel, @NonNull TextView tvLeaseType,
            @NonNull TextView tvLeaseTypeLabel, @NonNull TextView tvLesseeFullname,
            @NonNull TextView tvLesseeLabel, @NonNull TextView tvTotalPayments,
            @NonNull TextView tvTotalPaymentsExpectedAmount, @NonNull TextView tvZeroAmount,
            @NonNull View vBarLeaseComp, @NonNull View vBarLeaseIncomp, @NonNull View vDivider1,
            @NonNull View vDivider2, @NonNull View vDivider3, @NonNull View vDivider4,
            @NonNull View vDivider5, @NonNull View vDivider6, @NonNull View vLeaseProgress1) {
        this.rootView = rootView;
        this.gPaymentDue = gPaymentDue;
        this.ivContact = ivContact;
        this.llCompletionInfoGraph = llCompletionInfoGraph;
        this.tvDuePayment = tvDuePayment;
        this.tvDuePaymentLabel = tvDuePaymentLabel;
        this.tvLeaseCompletionPerc = tvLeaseCompletionPerc;
        this.tvLeaseDuration = tvLeaseDuration;
        this.tvLeaseDurationLabel = tvLeaseDurationLabel;
        this.tvLeaseEndDate = tvLeaseEndDate;
        this.tvLeasePayment = tvLeasePayment;
        this.tvLeasePaymentLabel = tvLeasePaymentLabel;
        this.tvLeaseStartDate = tvLeaseStartDate;
        this.tvLeaseStatus = tvLeaseStatus;
        this.tvLeaseStatusLabel = tvLeaseStatusLabel;
        this.tvLeaseType = tvLeaseType;
        this.tvLeaseTypeLabel = tvLeaseTypeLabel;
        this.tvLesseeFullname = tvLesseeFullname;
        this.tvLesseeLabel = tvLesseeLabel;
        this.tvTotalPayments = tvTotalPayments;
        this.tvTotalPaymentsExpectedAmount = tvTotalPaymentsExpectedAmount;
        this.tvZeroAmount = tvZeroAmount;
        this.vBarLeaseComp = vBarLeaseComp;
        this.vBarLeaseIncomp = vBarLeaseIncomp;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vDivider3 = vDivider3;
        this.vDivider4 = vDivider4;
        this.vDivider5 = vDivider5;
        this.vDivider6 = vDivider6;
        this.vLeaseProgress1 = vLeaseProgress1;
    }

    /**
     * Returns the same CardView on every call. The return type narrows ViewBinding's View, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root gets no layout params from a container, and the
     * caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static LayoutCardLeaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardLeaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call, so LayoutInflater returns the inflated root
        // instead of parent. When parent is non-null, it still supplies the root's layout params.
        View root = inflater.inflate(R.layout.layout_card_lease_details, parent, false);
        // Attachment happens here after inflation. When attachToParent is true, addView is called
        // on parent, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any inflated view and checks children in declaration order, from gPaymentDue to
     * vLeaseProgress1. For a root that lacks both tvLeaseType and vDivider3, tvLeaseType is
     * checked first, so the exception names it.
     */
    @NonNull
    public static LayoutCardLeaseDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // The return inside this labeled block is reached only when every lookup succeeds, so the
        // statements after the block run only on the failure path.
        missingId: {
            id = R.id.gPaymentDue;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. A view with the right id but a different class fails the implicit cast
            // at this assignment.
            Group gPaymentDue = ViewBindings.findChildViewById(rootView, id);
            if (gPaymentDue == null) {
                break missingId;
            }

            id = R.id.ivContact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            id = R.id.ll_completionInfoGraph;
            LinearLayout llCompletionInfoGraph = ViewBindings.findChildViewById(rootView, id);
            if (llCompletionInfoGraph == null) {
                break missingId;
            }

            id = R.id.tvDuePayment;
            TextView tvDuePayment = ViewBindings.findChildViewById(rootView, id);
            if (tvDuePayment == null) {
                break missingId;
            }

            id = R.id.tvDuePaymentLabel;
            TextView tvDuePaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDuePaymentLabel == null) {
                break missingId;
            }

            id = R.id.tvLeaseCompletionPerc;
            TextView tvLeaseCompletionPerc = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseCompletionPerc == null) {
                break missingId;
            }

            id = R.id.tvLeaseDuration;
            TextView tvLeaseDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseDuration == null) {
                break missingId;
            }

            id = R.id.tvLeaseDurationLabel;
            TextView tvLeaseDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseDurationLabel == null) {
                break missingId;
            }

            id = R.id.tvLeaseEndDate;
            TextView tvLeaseEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseEndDate == null) {
                break missingId;
            }

            id = R.id.tvLeasePayment;
            TextView tvLeasePayment = ViewBindings.findChildViewById(rootView, id);
            if (tvLeasePayment == null) {
                break missingId;
            }

            id = R.id.tvLeasePaymentLabel;
            TextView tvLeasePaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeasePaymentLabel == null) {
                break missingId;
            }

            id = R.id.tvLeaseStartDate;
            TextView tvLeaseStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseStartDate == null) {
                break missingId;
            }

            id = R.id.tvLeaseStatus;
            TextView tvLeaseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseStatus == null) {
                break missingId;
            }

            id = R.id.tvLeaseStatusLabel;
            TextView tvLeaseStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseStatusLabel == null) {
                break missingId;
            }

            id = R.id.tvLeaseType;
            TextView tvLeaseType = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseType == null) {
                break missingId;
            }

            id = R.id.tvLeaseTypeLabel;
            TextView tvLeaseTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvLesseeFullname;
            TextView tvLesseeFullname = ViewBindings.findChildViewById(rootView, id);
            if (tvLesseeFullname == null) {
                break missingId;
            }

            id = R.id.tvLesseeLabel;
            TextView tvLesseeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLesseeLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalPayments;
            TextView tvTotalPayments = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPayments == null) {
                break missingId;
            }

            id = R.id.tvTotalPaymentsExpectedAmount;
            TextView tvTotalPaymentsExpectedAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPaymentsExpectedAmount == null) {
                break missingId;
            }

            id = R.id.tvZeroAmount;
            TextView tvZeroAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvZeroAmount == null) {
                break missingId;
            }

            id = R.id.vBarLeaseComp;
            View vBarLeaseComp = ViewBindings.findChildViewById(rootView, id);
            if (vBarLeaseComp == null) {
                break missingId;
            }

            id = R.id.vBarLeaseIncomp;
            View vBarLeaseIncomp = ViewBindings.findChildViewById(rootView, id);
            if (vBarLeaseIncomp == null) {
                break missingId;
            }

            id = R.id.vDivider1;
            View vDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider1 == null) {
                break missingId;
            }

            id = R.id.vDivider2;
            View vDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider2 == null) {
                break missingId;
            }

            id = R.id.vDivider3;
            View vDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider3 == null) {
                break missingId;
            }

            id = R.id.vDivider4;
            View vDivider4 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider4 == null) {
                break missingId;
            }

            id = R.id.vDivider5;
            View vDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider5 == null) {
                break missingId;
            }

            id = R.id.vDivider6;
            View vDivider6 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider6 == null) {
                break missingId;
            }

            id = R.id.vLeaseProgress1;
            View vLeaseProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (vLeaseProgress1 == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a CardView. Any other root type
            // throws a ClassCastException here, even when every child was found.
            return new LayoutCardLeaseDetailsBinding((CardView) rootView, gPaymentDue, ivContact,
                    llCompletionInfoGraph, tvDuePayment, tvDuePaymentLabel, tvLeaseCompletionPerc,
                    tvLeaseDuration, tvLeaseDurationLabel, tvLeaseEndDate, tvLeasePayment,
                    tvLeasePaymentLabel, tvLeaseStartDate, tvLeaseStatus, tvLeaseStatusLabel,
                    tvLeaseType, tvLeaseTypeLabel, tvLesseeFullname, tvLesseeLabel, tvTotalPayments,
                    tvTotalPaymentsExpectedAmount, tvZeroAmount, vBarLeaseComp, vBarLeaseIncomp,
                    vDivider1, vDivider2, vDivider3, vDivider4, vDivider5, vDivider6,
                    vLeaseProgress1);
        }
        // id is the value assigned just before the break. getResourceName gives its full name,
        // e.g. "com.dramevio.propertyleasemanager:id/tvZeroAmount", which makes the message point
        // at the exact XML id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it reaches the caller of bind or inflate unless that
        // caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
