/*
 * Assigns AddOrEditPropertyActivity's view fields from its layout and clears them again on unbind.
 * The constructor resolves thirty required views by id and casts each one to the type of its
 * field. They cover the toolbar, two tip cards with close images, the property image, name,
 * address and shared switch, the rate and security-deposit inputs, the rooms area, picture capture
 * and preview, the map area and the save controls. No listeners are registered here, so unbind
 * only nulls those same thirty fields.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddOrEditPropertyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it also serves as the marker that the bindings were already cleared.
     */
    private AddOrEditPropertyActivity target;

    @UiThread
    public AddOrEditPropertyActivity_ViewBinding(AddOrEditPropertyActivity target) {
        // Searches from the window's decor view, so it must run after the activity has set its
        // content view, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrEditPropertyActivity_ViewBinding(AddOrEditPropertyActivity target, View source) {
        this.target = target;

        // Here the field name and the id differ (rootView from root), as they also do for
        // ivShared_Help and llRooms; renaming an id in the layout means editing the matching
        // lookup line.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // A view that is missing or of the wrong type throws an exception whose message carries
        // the quoted text, for example "field 'cv_tip1'", rather than leaving the field null.
        target.cv_tip1 = Utils.findRequiredViewAsType(source, R.id.cv_tip1, "field 'cv_tip1'", CardView.class);
        target.ivClose_tip1 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip1, "field 'ivClose_tip1'", ImageView.class);
        target.cv_tip2 = Utils.findRequiredViewAsType(source, R.id.cv_tip2, "field 'cv_tip2'", CardView.class);
        target.ivClose_tip2 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip2, "field 'ivClose_tip2'", ImageView.class);
        target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
        target.ivShared_Help = Utils.findRequiredViewAsType(source, R.id.ivSharedHelp, "field 'ivShared_Help'", ImageView.class);
        target.etPropertyName = Utils.findRequiredViewAsType(source, R.id.etPropertyName, "field 'etPropertyName'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.swShared = Utils.findRequiredViewAsType(source, R.id.swShared, "field 'swShared'", SwitchCompat.class);
        // The four rate inputs and the security deposit field must be CurrencyEditText, or a
        // subclass of it, in the layout; a plain EditText there fails the cast at bind time.
        target.etDailyRate = Utils.findRequiredViewAsType(source, R.id.etDailyRate, "field 'etDailyRate'", CurrencyEditText.class);
        target.etWeeklyRate = Utils.findRequiredViewAsType(source, R.id.etWeeklyRate, "field 'etWeeklyRate'", CurrencyEditText.class);
        target.etFortnightlyRate = Utils.findRequiredViewAsType(source, R.id.etFortnightlyRate, "field 'etFortnightlyRate'", CurrencyEditText.class);
        target.etMonthlyRate = Utils.findRequiredViewAsType(source, R.id.etMonthlyRate, "field 'etMonthlyRate'", CurrencyEditText.class);
        target.etSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.etSecurityDeposit, "field 'etSecurityDeposit'", CurrencyEditText.class);
        target.cbDefaultSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.cbDefaultSecurityDeposit, "field 'cbDefaultSecurityDeposit'", CheckBox.class);
        // Two separate layouts are bound: ll_rooms_container, and ll_rooms, which lands in
        // llRooms.
        target.ll_rooms_container = Utils.findRequiredViewAsType(source, R.id.ll_rooms_container, "field 'll_rooms_container'", LinearLayout.class);
        target.llRooms = Utils.findRequiredViewAsType(source, R.id.ll_rooms, "field 'llRooms'", LinearLayout.class);
        target.btnAddRoom = Utils.findRequiredViewAsType(source, R.id.btnAddRoom, "field 'btnAddRoom'", Button.class);
        // The two picture buttons, the preview image and its progress bar are bound independently;
        // each must exist in the layout even when the activity hides it.
        target.btnTakePicture = Utils.findRequiredViewAsType(source, R.id.btnTakePicture, "field 'btnTakePicture'", Button.class);
        target.btnChooseFromGallery = Utils.findRequiredViewAsType(source, R.id.btnChooseFromGallery, "field 'btnChooseFromGallery'", Button.class);
        target.ivPropertyPicturePreview = Utils.findRequiredViewAsType(source, R.id.ivPropertyPicturePreview, "field 'ivPropertyPicturePreview'", ImageView.class);
        target.pbPropertyImage = Utils.findRequiredViewAsType(source, R.id.pbPropertyImage, "field 'pbPropertyImage'", ProgressBar.class);
        target.tvMarkOnMap = Utils.findRequiredViewAsType(source, R.id.tvMarkOnMap, "field 'tvMarkOnMap'", TextView.class);
        target.tvHelpPropertyLocation = Utils.findRequiredViewAsType(source, R.id.tvHelpPropertyLocation, "field 'tvHelpPropertyLocation'", TextView.class);
        // mapContainer must be a FrameLayout or a subclass in the layout.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", FrameLayout.class);
        target.btnSaveProperty = Utils.findRequiredViewAsType(source, R.id.btnSaveProperty, "field 'btnSaveProperty'", Button.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrEditPropertyActivity target = this.target;
        // Calling unbind twice throws IllegalStateException rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree; any of these fields
        // read after unbind is null, so code that may run later must check for that.
        target.rootView = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.cv_tip1 = null;
        target.ivClose_tip1 = null;
        target.cv_tip2 = null;
        target.ivClose_tip2 = null;
        target.ivPropertyImage = null;
        target.ivShared_Help = null;
        target.etPropertyName = null;
        target.etAddress = null;
        target.swShared = null;
        target.etDailyRate = null;
        target.etWeeklyRate = null;
        target.etFortnightlyRate = null;
        target.etMonthlyRate = null;
        target.etSecurityDeposit = null;
        target.cbDefaultSecurityDeposit = null;
        target.ll_rooms_container = null;
        target.llRooms = null;
        target.btnAddRoom = null;
        target.btnTakePicture = null;
        target.btnChooseFromGallery = null;
        target.ivPropertyPicturePreview = null;
        target.pbPropertyImage = null;
        target.tvMarkOnMap = null;
        target.tvHelpPropertyLocation = null;
        target.mapContainer = null;
        target.btnSaveProperty = null;
        target.fab = null;
    }
}
