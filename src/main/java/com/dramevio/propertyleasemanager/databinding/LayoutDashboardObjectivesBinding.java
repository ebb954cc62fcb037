/*
 * Binds the dashboard objectives card: a dismiss button, a left icon, a progress bar and three
 * text views, plus the root card exposed a second time as cvInitialObjectives. bind checks the
 * children in field order and takes the root for cvInitialObjectives without a lookup. It builds
 * the binding once all six lookups succeed, and otherwise throws with the name of the first id not
 * found. The inflate overloads produce the card and route it through bind.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutDashboardObjectivesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btnDismissInstructions;

    /**
     * Refers to the same CardView as rootView, because bind assigns the root to both.
     */
    @NonNull
    public final CardView cvInitialObjectives;

    @NonNull
    public final ImageView ivLeftIcon;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvInstructionTitle;

    @NonNull
    public final TextView tvSetupInstructions;

    @NonNull
    public final TextView tvStepIntructions;

    /**
     * Private, so every instance comes from bind with its six looked-up views found and non-null
     * and the root passed twice.
     */
    private LayoutDashboardObjectivesBinding(@NonNull CardView rootView,
            @NonNull MaterialButton btnDismissInstructions, @NonNull CardView cvInitialObjectives,
            @NonNull ImageView ivLeftIcon, @NonNull ProgressBar pbProgress,
            @NonNull TextView tvInstructionTitle, @NonNull TextView tvSetupInstructions,
            @NonNull TextView tvStepIntructions) {
        this.rootView = rootView;
        this.btnDismissInstructions = btnDismissInstructions;
        this.cvInitialObjectives = cvInitialObjectives;
        this.ivLeftIcon = ivLeftIcon;
        this.pbProgress = pbProgress;
        this.tvInstructionTitle = tvInstructionTitle;
        this.tvSetupInstructions = tvSetupInstructions;
        this.tvStepIntructions = tvStepIntructions;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDashboardObjectivesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDashboardObjectivesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the card itself for bind to cast, while parent still supplies
        // layout parameters. The check below attaches it, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dashboard_objectives, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDashboardObjectivesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // Lookups run in the order written, so if ivLeftIcon and pbProgress are both missing the
        // break happens at ivLeftIcon and the message names that id.
        missingId: {
            id = R.id.btnDismissInstructions;
            MaterialButton btnDismissInstructions = ViewBindings.findChildViewById(rootView, id);
            if (btnDismissInstructions == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so it can never be missing. Its cast
            // throws ClassCastException if the root is not a CardView, and that can happen only
            // after btnDismissInstructions has been found.
            CardView cvInitialObjectives = (CardView) rootView;

            id = R.id.ivLeftIcon;
            ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIcon == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            // The three text views are checked last, so a missing title, setup or step text is
            // reported only when every earlier view was found.
            id = R.id.tvInstructionTitle;
            TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionTitle == null) {
                break missingId;
            }

            id = R.id.tvSetupInstructions;
            TextView tvSetupInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupInstructions == null) {
                break missingId;
            }

            id = R.id.tvStepIntructions;
            TextView tvStepIntructions = ViewBindings.findChildViewById(rootView, id);
            if (tvStepIntructions == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; cvInitialObjectives and the cast
            // rootView are the same object.
            return new LayoutDashboardObjectivesBinding((CardView) rootView, btnDismissInstructions,
                    cvInitialObjectives, ivLeftIcon, pbProgress, tvInstructionTitle,
                    tvSetupInstructions, tvStepIntructions);
        }
        // This gives the full resource name for the message. For example, a missing pbProgress
        // gives com.dramevio.propertyleasemanager:id/pbProgress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
