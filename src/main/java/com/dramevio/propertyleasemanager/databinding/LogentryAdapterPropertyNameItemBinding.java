/*
 * Binds the logentry_adapter_property_name_item layout, a LinearLayout holding a single
 * property-name text view. inflate produces the root and passes it to bind, which looks up that
 * one text view and either returns the binding or throws, naming the missing ID.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LogentryAdapterPropertyNameItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPropertyName;

    private LogentryAdapterPropertyNameItemBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView tvPropertyName) {
        this.rootView = rootView;
        this.tvPropertyName = tvPropertyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogentryAdapterPropertyNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogentryAdapterPropertyNameItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root layout params built for that
        // container, while the attachToParent flag alone decides whether it is added.
        View root = inflater.inflate(R.layout.logentry_adapter_property_name_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogentryAdapterPropertyNameItemBinding bind(@NonNull View rootView) {
        int id;
        // With one required view the block has a single break, taken only when tvPropertyName is
        // absent; id then still holds that ID for the message.
        missingId: {
            id = R.id.tvPropertyName;
            TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
            if (tvPropertyName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LogentryAdapterPropertyNameItemBinding((LinearLayout) rootView, tvPropertyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
