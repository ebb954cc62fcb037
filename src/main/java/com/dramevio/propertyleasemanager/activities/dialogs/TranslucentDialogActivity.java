/*
 * Base activity for dialog-style screens: it loads the activity_translucent_dialog layout over a
 * transparent window, binds its views through the generated TranslucentDialogActivity_ViewBinding,
 * and closes on either button.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

public abstract class TranslucentDialogActivity extends Activity {

    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.dialog_bg)
    DialogBackgroundLinearLayout dialog_bg;

    @BindView(R.id.ll_dialogIcon)
    LinearLayout ll_dialogIcon;

    @BindView(R.id.ivDialogIcon)
    ImageView ivDialogIcon;

    @BindView(R.id.btnOK)
    protected Button btnOK;

    @BindView(R.id.btnCancel)
    protected Button btnCancel;

    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    @BindView(R.id.tvMessage)
    protected TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_translucent_dialog);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content, and must precede any use of the bound fields such as rootView below.
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);

        // Raises the icon container above its siblings so it draws on top where they overlap.
        ll_dialogIcon.bringToFront();

        setFinishOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_bg.animateDashboardColor(
                0xFFFFFFFF,
                0x00CCCCCC,
                1500);
        // Both buttons only finish the activity; a subclass can replace this by setting its own
        // listener after super.onCreate, since a view keeps one click listener.
        btnCancel.setOnClickListener(view -> {
            finish();
        });
        btnOK.setOnClickListener(view -> {
            finish();
        });
    }
}
