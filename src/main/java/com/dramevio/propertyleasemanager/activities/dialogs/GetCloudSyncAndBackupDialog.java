/*
 * Shows a dialog that promotes CloudSync and backup with a feature image and two ways out.
 * onCreateDialog builds an untitled, dimmed window with a transparent background, sized to the
 * screen width minus 32dp. onCreateView inflates the layout that DialogFragment then shows inside
 * that window. "Learn more" closes the dialog, opens CloudSyncActivity and sets the "notification
 * shown" preference. The dismiss icon first shows an alert that explains where the feature lives,
 * and closes this dialog only from that alert's callback.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionManager;

import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.CloudSyncActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.squareup.picasso.Picasso;

public class GetCloudSyncAndBackupDialog extends DialogFragment {


    /**
     * Takes no arguments and sets no Bundle, so a recreated instance needs no saved state.
     */
    public static GetCloudSyncAndBackupDialog newInstance() {

        GetCloudSyncAndBackupDialog dialog = new GetCloudSyncAndBackupDialog();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Empty root sized to fill the window, so the dialog has a content view before the
        // inflated layout replaces it.
        RelativeLayout root = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        TypefaceUtil.set(root);

        Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before setContentView, or Android throws at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Outside taps do not close the dialog; only its buttons or the Back key do.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        // Dims what lies behind to 75%; the transparent window background lets the layout's own
        // drawn shape show.
        dialogWindow.setDimAmount(0.75f);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // Element 0 of the returned array is taken as the width; for example, 1080 px minus a
        // dpToPx(32) of 84 px gives 996 px.
        final int[] STATICS_dimensions = Utils.getDeviceScreenSize();

        int dialog_width = STATICS_dimensions[0];
        dialog_width -= Utils.dpToPx(32);
        // Height wraps the inflated layout, so the dialog is only as tall as its content.
        dialogWindow.setLayout(dialog_width, FrameLayout.LayoutParams.WRAP_CONTENT);


        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_get_cloudsync_and_backup_dialog, container, false);
        ButterKnife.bind(this, v);
        TypefaceUtil.set(v);

        ImageView ivCloudSyncFeature = v.findViewById(R.id.ivCloudSyncFeature);

        //Load Feature Image
        Picasso.get()
                .load(R.drawable.cloudsync_feature)
                .into(ivCloudSyncFeature);


        // Steps run in this order: close the dialog, open CloudSyncActivity, then record that the
        // promotion was shown. Only this path sets the preference.
        v.findViewById(R.id.btnLearnMore).setOnClickListener(view -> {
            // Animates any layout change on the root while the dialog closes.
            TransitionManager.beginDelayedTransition((ViewGroup) v);
            dismiss();
            startActivity(new Intent(getActivity(), CloudSyncActivity.class));
            Preferences.setAppPref("access_get_cloudsync_and_backup_notification_shown", true);
        });


        v.findViewById(R.id.ivDismissTip).setOnClickListener(view -> {
            TransitionManager.beginDelayedTransition((ViewGroup) v);



            // This dialog stays open behind the alert; it closes only when the alert's button
            // callback runs.
            AlertDialogs.alertOK(getContext(), "CloudSync & Backup",
                    Html.fromHtml("If you wish to activate CloudSync another time, you can do so by opening the side menu, and then tap on <b>CloudSync + Backup</b> under the Tools category.<br><br>Side Menu > Tools > CloudSync + Backup"),
                    (dialog, which) -> {
                        dismiss();
                    });
        });


        return v;
    }

}
