/*
 * A full-screen "What's new" dialog that shows a bundled HTML page in a WebView, the app version,
 * a dismiss button and a button that opens the Facebook page. onCreateDialog builds an untitled
 * window with only an empty layout. The framework DialogFragment then swaps in the view from
 * onCreateView as the dialog's content. Creating that view also records in Preferences that the
 * notes were shown.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class WhatsNewDialog extends DialogFragment {

    private final static String TAG = "WhatsNewDialog";

    public static WhatsNewDialog newInstance(){
        return new WhatsNewDialog();
    }

    /**
     * The empty RelativeLayout is only a placeholder. The real content comes from onCreateView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rllp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(rllp);
        TypefaceUtil.set(layout);
        Dialog dialog = new Dialog(getActivity());
        // requestFeature must come before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets. Together with
            // the MATCH_PARENT layout, this makes the dialog cover the whole display behind a
            // dimmed backdrop.
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        return dialog;
    }

    /**
     * Adds the fragment with a plain transaction. If the commit throws IllegalStateException, for
     * example because it runs after the activity saved its state, the error is printed and logged
     * to Crashlytics instead of crashing, and the dialog is simply not shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Error caused in " + TAG + ": " + ex.getMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with the activity's inflater rather than the one passed in, and is
        // not attached to the container.
        View subview = getActivity().getLayoutInflater().inflate(R.layout.fragment_whats_new, container, false);
        TypefaceUtil.set(subview);

        TextView tvVersion = subview.findViewById(R.id.tvVersionCode);
        tvVersion.setText("Version " + Utils.APP_VERSION_NAME);

        Button btnDismiss = subview.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(v -> dismiss());

        Button btnLikeFBPage = subview.findViewById(R.id.btnLikeFBPage);
        btnLikeFBPage.setOnClickListener(v -> Utils.initiateOpenFBPageActivity(getActivity()));

        final ProgressBar pb = subview.findViewById(R.id.pb);

        WebView wvContent = subview.findViewById(R.id.wvWhatsNewContent);
        wvContent.setWebChromeClient(new WebChromeClient() {
            // WebChromeClient reports load progress from 0 to 100. The bar tracks it and is
            // removed once the page reaches 100.
            public void onProgressChanged(WebView view, int progress) {
                pb.setProgress(progress);

                if (progress == 100)
                    pb.setVisibility(View.GONE);
            }
        });
        wvContent.loadUrl("file:///android_asset/whatsnew/whatsnew.html");
        // The flag is set as soon as the view is built, before the page finishes loading.
        Preferences.setWhatsNewShown();
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

        return subview;
    }

}
