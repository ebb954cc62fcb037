/*
 * Shows a borderless dialog whose content comes from the fragment_survey_dialog layout and that
 * grows and fades in when started. onCreateDialog builds a title-less Dialog sized to the screen
 * width less a margin. onCreateView supplies the inflated layout, which DialogFragment places into
 * that dialog in place of the placeholder RelativeLayout. onStart then runs the entrance animation
 * on the shown window.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

public class SurveyDialog extends DialogFragment {

    public SurveyDialog() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //1. Create root view
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        TypefaceUtil.set(relativeLayout);

        // The display width sets the dialog width: if the 36 dp margin converts to 108 pixels, a
        // 1080-pixel-wide display gives a 972-pixel dialog.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        int paddingForDialog = Utils.dpToPx(36);
        width -= paddingForDialog;

        //2. Create dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        //3. Apply attributes to dialog
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each onStart replays the animation, including a return from the background: the window's
        // decor view scales from nothing to full size and fades from invisible to opaque over 700
        // ms, starting slowly and speeding up.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(getDialog().getWindow().getDecorView(), scaleX, scaleY, alpha);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(700);
        animation.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_dialog, container, false);
        return view;
    }
}
