/*
 * Shows a one-time prompt offering to open the web platform, as a dialog fragment that builds its
 * own borderless window in onCreateDialog and fills it with an inflated layout in onCreateView.
 * The access button closes the prompt, starts WebPlatformActivity and records in app preferences
 * that the notification was shown. Either dismiss button first opens an OK alert explaining where
 * the feature lives in the side menu, and only that alert's callback closes the prompt and stores
 * two preference flags. A further preference flag is written every time the view is created,
 * before any button is pressed.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionManager;

import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.WebPlatformActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

// Intro View
public class ActivateWebPlatformDialog extends DialogFragment {

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static ActivateWebPlatformDialog newInstance() {
        return new ActivateWebPlatformDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window gets a blank full-size RelativeLayout as its first content; the view from
        // onCreateView is what the user sees, and the window is sized to wrap that content below.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(layout);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Tapping outside the window does not close the prompt, so the user normally leaves
        // through one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Darkens the activity behind to 75% and clears the window background so only the layout's
        // own shapes are drawn.
        window.setDimAmount(0.75f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_activate_web_platform_dialog, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);

        // Access Button
        rootView.findViewById(R.id.fabAccessWebPlatform).setOnClickListener(v -> {
            // Animates the root's layout change as the prompt closes.
            TransitionManager.beginDelayedTransition((ViewGroup) rootView);
            dismiss();

            // Launch web-platform
            Intent launchIntent = new Intent(getActivity(), WebPlatformActivity.class);
            startActivity(launchIntent);

            // Dismiss forever
            Preferences.setAppPref("access_web_platform_notification_shown", true);
        });

        // Dismiss Buttons
        View.OnClickListener onDismissBtnClickListener = v -> {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView);
            // The dismiss tap itself neither closes the prompt nor writes preferences; both happen
            // only in the alert's callback.
            AlertDialogs.alertOK(getContext(), "Web-Platform", Html.fromHtml("If you wish to activate and access the Web-Platform another time, you can do so by opening the side menu, and then tap on <b>Web Platform</b> under the Tools category.<br><br>Side Menu > Tools > Web Platform"),
                    (dialogInterface, i) -> {
                        dismiss();

                        // Show intro view again
                        Preferences.setAppPref("access_web_platform_force_show_notification", true);

                        // Dismiss this time
                        Preferences.setAppPref("access_web_platform_notification_shown", true);
                    });
        };
        // The floating button and the image share one listener, so both behave the same.
        rootView.findViewById(R.id.fabDismiss).setOnClickListener(onDismissBtnClickListener);
        rootView.findViewById(R.id.ivDismiss).setOnClickListener(onDismissBtnClickListener);

        // Written on every view creation, including recreation after rotation, whichever button is
        // pressed later.
        Preferences.setAppPref("access_web_platform_forced_show_notification", true);

        return rootView;
    }
}
