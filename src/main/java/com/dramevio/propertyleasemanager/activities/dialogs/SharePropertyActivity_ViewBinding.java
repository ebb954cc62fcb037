/*
 * Connects the share-property screen's layout views to fields on a SharePropertyActivity, then
 * disconnects them again. A constructor looks up each view by its resource id and assigns it to
 * the matching field. unbind() sets every one of those fields back to null. Every view in the list
 * is required, so all of them must exist in the layout before a binding is created. unbind() may
 * be called once per binding.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public class SharePropertyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are being filled. It becomes null after unbind(), and
     * unbind() uses that null as its "already cleared" marker.
     */
    private SharePropertyActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found. setContentView must already have run, or the lookups below will fail.
     */
    public SharePropertyActivity_ViewBinding(SharePropertyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter is the root view that lookups search under. The target is stored first
     * so that unbind() can later reach the same activity.
     */
    public SharePropertyActivity_ViewBinding(SharePropertyActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType looks up the id under source and casts the result to the given
        // class. If the view is absent, it fails with an exception that names the quoted field.
        // The binding therefore stops at the first missing view, and later fields stay unassigned.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);


        target.cvShareHowToUse = Utils.findRequiredViewAsType(source, R.id.cvShareHowToUse, "field 'cvShareHowToUse'", CardView.class);
        target.ivCloseShareHowToUse = Utils.findRequiredViewAsType(source, R.id.ivCloseShareHowToUse, "field 'ivCloseShareHowToUse'", ImageView.class);

        target.ll_shareContainer = Utils.findRequiredViewAsType(source, R.id.ll_shareContainer, "field 'll_shareContainer'", LinearLayout.class);

        target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
        target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
        target.ll_generatedBy = Utils.findRequiredViewAsType(source, R.id.ll_generatedBy, "field 'll_generatedBy'", LinearLayout.class);

        target.ll_rooms = Utils.findRequiredViewAsType(source, R.id.ll_rooms, "field 'll_rooms'", LinearLayout.class);

        target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);

        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);

        target.ivProperty = Utils.findRequiredViewAsType(source, R.id.ivProperty, "field 'ivProperty'", ImageView.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", FrameLayout.class);

        target.tvPropertyLocationNotSet = Utils.findRequiredViewAsType(source, R.id.tvPropertyLocationNotSet, "field 'tvPropertyLocationNotSet'", TextView.class);
        target.tvShared = Utils.findRequiredViewAsType(source, R.id.tvShared, "field 'tvShared'", TextView.class);
        target.tvNumRooms = Utils.findRequiredViewAsType(source, R.id.tvNumRooms, "field 'tvNumRooms'", TextView.class);

        target.tvLandlordName = Utils.findRequiredViewAsType(source, R.id.tvLandlordName, "field 'tvLandlordName'", TextView.class);
        target.tvLandlordEmail = Utils.findRequiredViewAsType(source, R.id.tvLandlordEmail, "field 'tvLandlordEmail'", TextView.class);
        target.tvLandlordPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvLandlordPhoneNumber, "field 'tvLandlordPhoneNumber'", TextView.class);

        target.ll_contactInfo = Utils.findRequiredViewAsType(source, R.id.ll_contactInfo, "field 'll_contactInfo'", LinearLayout.class);

        // The note's TextInputLayout wrapper and its inner EditText are bound separately. Code can
        // then set hints or errors on the wrapper while reading text from the field.
        target.tilNote = Utils.findRequiredViewAsType(source, R.id.tilNote, "field 'tilNote'", TextInputLayout.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);

        // The three switches are typed as SwitchMaterial. A plain Switch or other widget under
        // these ids would fail the cast.
        target.swContactInfo = Utils.findRequiredViewAsType(source, R.id.swContactInfo, "field 'swContactInfo'", SwitchMaterial.class);
        target.swShowLocation = Utils.findRequiredViewAsType(source, R.id.swShowLocation, "field 'swShowLocation'", SwitchMaterial.class);
        target.swShowNote = Utils.findRequiredViewAsType(source, R.id.swShowNote, "field 'swShowNote'", SwitchMaterial.class);

        // btnShare is the last lookup. A successful constructor leaves every listed field
        // non-null.
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the activity.
        SharePropertyActivity target = this.target;
        // A second unbind() on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to the view hierarchy. Any activity
        // code that reads these fields after unbind() gets null.
        target.root = null;

        target.scrollView = null;


        target.cvShareHowToUse = null;
        target.ivCloseShareHowToUse = null;

        target.ll_shareContainer = null;

        target.ll_options = null;
        target.ll_note = null;
        target.ll_generatedBy = null;

        target.ll_rooms = null;

        target.tvPropertyName = null;
        target.tvAddress = null;

        target.ivSettings = null;

        target.ivProperty = null;
        target.mapContainer = null;

        target.tvPropertyLocationNotSet = null;
        target.tvShared = null;
        target.tvNumRooms = null;

        target.tvLandlordName = null;
        target.tvLandlordEmail = null;
        target.tvLandlordPhoneNumber = null;

        target.ll_contactInfo = null;

        target.tilNote = null;
        target.etNote = null;

        target.swContactInfo = null;
        target.swShowLocation = null;
        target.swShowNote = null;

        // The fields are cleared in the same order they were bound, so the two lists are easy to
        // compare when a view is added or removed.
        target.btnShare = null;
    }
}
