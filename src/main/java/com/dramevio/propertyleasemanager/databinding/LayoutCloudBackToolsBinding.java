/*
 * Gives typed access to the cloud backup and restore card: backup and restore buttons, the
 * auto-backup checkbox, two LinearLayout containers and four text views. Callers either inflate
 * through one of the two overloads or bind a view that is already inflated. bind looks up all nine
 * children in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws with the name of the first one missing. Every field is final and is set once in the
 * constructor.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutCloudBackToolsBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and handed out through getRoot as a CardView so
     * callers can place it in a hierarchy.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btnBackup;

    @NonNull
    public final MaterialButton btnRestore;

    @NonNull
    public final CheckBox cbAutoBackup;

    @NonNull
    public final LinearLayout llAutoBackup;

    @NonNull
    public final LinearLayout llBackupAndRestoreButtons;

    @NonNull
    public final TextView tvAutomaticBackup;

    @NonNull
    public final TextView tvLastBackup;

    @NonNull
    public final TextView tvLastRestore;

    @NonNull
    public final TextView tvLearnMoreBackupTools;

    /**
     * Private, so every instance comes from bind, which passes only views it has found and checked
     * for null.
     */
    private LayoutCloudBackToolsBinding(@NonNull CardView rootView,
            @NonNull MaterialButton btnBackup, @NonNull MaterialButton btnRestore,
            @NonNull CheckBox cbAutoBackup, @NonNull LinearLayout llAutoBackup,
            @NonNull LinearLayout llBackupAndRestoreButtons, @NonNull TextView tvAutomaticBackup,
            @NonNull TextView tvLastBackup, @NonNull TextView tvLastRestore,
            @NonNull TextView tvLearnMoreBackupTools) {
        this.rootView = rootView;
        this.btnBackup = btnBackup;
        this.btnRestore = btnRestore;
        this.cbAutoBackup = cbAutoBackup;
        this.llAutoBackup = llAutoBackup;
        this.llBackupAndRestoreButtons = llBackupAndRestoreButtons;
        this.tvAutomaticBackup = tvAutomaticBackup;
        this.tvLastBackup = tvLastBackup;
        this.tvLastRestore = tvLastRestore;
        this.tvLearnMoreBackupTools = tvLearnMoreBackupTools;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutCloudBackToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudBackToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the card itself rather than parent, while
        // parent still provides layout parameters; attachment is handled by the check below.
        View root = inflater.inflate(R.layout.layout_cloud_back_tools, parent, false);
        // parent must be non-null on this path, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudBackToolsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // Each step stores its id before the lookup, so a break leaves the id that was not found.
        // Example: if btnBackup and btnRestore are found but cbAutoBackup is not, id holds
        // R.id.cbAutoBackup when the block is left.
        missingId: {
            id = R.id.btnBackup;
            MaterialButton btnBackup = ViewBindings.findChildViewById(rootView, id);
            if (btnBackup == null) {
                break missingId;
            }

            id = R.id.btnRestore;
            MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = R.id.cbAutoBackup;
            CheckBox cbAutoBackup = ViewBindings.findChildViewById(rootView, id);
            if (cbAutoBackup == null) {
                break missingId;
            }

            // The lookup goes by resource id, so the snake_case ids here must match the layout
            // even though the field names are camelCase.
            id = R.id.ll_autoBackup;
            LinearLayout llAutoBackup = ViewBindings.findChildViewById(rootView, id);
            if (llAutoBackup == null) {
                break missingId;
            }

            id = R.id.ll_backupAndRestoreButtons;
            LinearLayout llBackupAndRestoreButtons = ViewBindings.findChildViewById(rootView, id);
            if (llBackupAndRestoreButtons == null) {
                break missingId;
            }

            id = R.id.tvAutomaticBackup;
            TextView tvAutomaticBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvAutomaticBackup == null) {
                break missingId;
            }

            id = R.id.tvLastBackup;
            TextView tvLastBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvLastBackup == null) {
                break missingId;
            }

            id = R.id.tvLastRestore;
            TextView tvLastRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvLastRestore == null) {
                break missingId;
            }

            id = R.id.tvLearnMoreBackupTools;
            TextView tvLearnMoreBackupTools = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnMoreBackupTools == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast of rootView throws
            // ClassCastException if the layout root is not a CardView.
            return new LayoutCloudBackToolsBinding((CardView) rootView, btnBackup, btnRestore,
                    cbAutoBackup, llAutoBackup, llBackupAndRestoreButtons, tvAutomaticBackup,
                    tvLastBackup, tvLastRestore, tvLearnMoreBackupTools);
        }
        // This turns the numeric id into its full resource name for the message. For example, a
        // missing tvLastBackup gives com.dramevio.propertyleasemanager:id/tvLastBackup.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor the inflate overloads declare a
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
