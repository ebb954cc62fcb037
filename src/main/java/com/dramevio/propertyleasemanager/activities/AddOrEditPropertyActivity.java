/*
 * Creates or edits a rental property: its name, address, rates and deposit, rooms when it is
 * shared, a picture and a map location. onCreate wires every listener and, when the intent's
 * "propertyId" loads a property, fills the fields and one room row per stored room. Room rows sit
 * in roomRows with their stored ids as view tags, and deleted stored rooms wait in deletedRoomIds
 * until save. A camera or gallery picture lands in pendingPicture and is copied to the property's
 * image file only on save, once the property has an id. Saving passes through CloudSyncService,
 * then writes the property, its rooms and its picture, in that order, sets the result and
 * finishes.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import android.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.databinding.LayoutAddRoomBinding;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Intent Extras
 * <ul>
 * <li>Long > <b>"propertyId"</b> > If provided, this is an <i>EDIT PROPERTY</i> operation, else an <i>ADD PROPERTY</i> operation</li>
 * </ul>
 * The result (RESULT_OK once saved) carries the saved property's id under <b>"propertyId"</b> and
 * <b>"picUpdated"</b> = true when a new picture was stored.</p>
 */
public class AddOrEditPropertyActivity extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell the map screen, the camera and the gallery
     * picker apart.
     */
    private static final int RC_MARK_ON_MAP = 1000, RC_TAKE_PICTURE = 1001, RC_CHOOSE_PICTURE = 1002;

    @BindView(R.id.root) CoordinatorLayout rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cv_tip1) CardView cv_tip1;
    @BindView(R.id.ivClose_tip1) ImageView ivClose_tip1;
    @BindView(R.id.cv_tip2) CardView cv_tip2;
    @BindView(R.id.ivClose_tip2) ImageView ivClose_tip2;
    @BindView(R.id.ivPropertyImage) ImageView ivPropertyImage;
    @BindView(R.id.ivSharedHelp) ImageView ivShared_Help;
    @BindView(R.id.etPropertyName) EditText etPropertyName;
    @BindView(R.id.etAddress) EditText etAddress;
    @BindView(R.id.swShared) SwitchCompat swShared;
    @BindView(R.id.etDailyRate) CurrencyEditText etDailyRate;
    @BindView(R.id.etWeeklyRate) CurrencyEditText etWeeklyRate;
    @BindView(R.id.etFortnightlyRate) CurrencyEditText etFortnightlyRate;
    @BindView(R.id.etMonthlyRate) CurrencyEditText etMonthlyRate;
    @BindView(R.id.etSecurityDeposit) CurrencyEditText etSecurityDeposit;
    @BindView(R.id.cbDefaultSecurityDeposit) CheckBox cbDefaultSecurityDeposit;
    @BindView(R.id.ll_rooms_container) LinearLayout ll_rooms_container;
    @BindView(R.id.ll_rooms) LinearLayout llRooms;
    @BindView(R.id.btnAddRoom) Button btnAddRoom;
    @BindView(R.id.btnTakePicture) Button btnTakePicture;
    @BindView(R.id.btnChooseFromGallery) Button btnChooseFromGallery;
    @BindView(R.id.ivPropertyPicturePreview) ImageView ivPropertyPicturePreview;
    @BindView(R.id.pbPropertyImage) ProgressBar pbPropertyImage;
    @BindView(R.id.tvMarkOnMap) TextView tvMarkOnMap;
    @BindView(R.id.tvHelpPropertyLocation) TextView tvHelpPropertyLocation;
    @BindView(R.id.mapContainer) FrameLayout mapContainer;
    @BindView(R.id.btnSaveProperty) Button btnSaveProperty;
    @BindView(R.id.fab) FloatingActionButton fab;

    /**
     * Loaded only when the intent carries "propertyId"; non-null selects the edit path on save.
     */
    private DBHelper.RentalProperty property = null;
    /**
     * Null means no location. It is set from the stored property or from the map screen, saved
     * with the property, and read by showLocation for the map preview.
     */
    private LatLng location = null;
    /**
     * A picture taken or picked here, waiting to be stored as the property's picture on save.
     */
    private final File pendingPicture = new File(Utils.PATH_TMP_CAPTURES + "/images", "property_tmp.jpg");
    /**
     * Set only after a camera or gallery result succeeds, so a file already at pendingPicture's
     * path is not stored unless a picture was taken or picked on this screen.
     */
    private boolean pictureChanged = false;
    /**
     * One binding per room row, in screen order. Each row's root holds the room id as its tag,
     * -1 for a room not yet stored.
     */
    private final List<LayoutAddRoomBinding> roomRows = new ArrayList<>();
    /**
     * Stored rooms whose rows were deleted. They leave the database only in saveProperty, so
     * leaving without saving keeps them.
     */
    private final List<Long> deletedRoomIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        TypefaceUtil.set(rootView);
        // Ads are set up only when no purchase has been made.
        if (!Preferences.Subscriptions.hasAtLeaseOnePurchase()) Utils.initAds(rootView, null);

        collapsingToolbarLayout.setExpandedTitleTypeface(TypefaceUtil.getBoldTypeface());
        collapsingToolbarLayout.setCollapsedTitleTypeface(TypefaceUtil.getBoldTypeface());
        etPropertyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                collapsingToolbarLayout.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When editing, the rooms are added before setChecked(property.shared) fires this
        // listener, so a property that already has rooms gets no extra blank row. Reverting to
        // checked re-enters the listener with isChecked true, and that call changes nothing
        // because the rows exist.
        swShared.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Rooms that still have leases cannot be dropped by making the property unshared.
            if (!isChecked && anyRoomLeased()) {
                swShared.setChecked(true);
                AlertDialogs.alert(this, "Shared Property", "This property has rooms with active or upcoming leases, so it must stay shared.");
                return;
            }
            llRooms.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Turning sharing on with no rows adds one blank row, so there is a room to fill in.
            if (isChecked && roomRows.isEmpty()) addRoomRow(null);
        });
        ivShared_Help.setOnClickListener(v -> AlertDialogs.info(this, "Shared Property",
                "Turn this on when the property is let room by room. Each room gets its own name and rates, and leases can then be made for a single room."));
        btnAddRoom.setOnClickListener(v -> addRoomRow(null));

        // The default deposit is kept as text and parsed once here, so a change to the setting
        // while this screen is open is not seen by the checkbox.
        float defaultDeposit = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this).getString("default_sec_deposit", "0"));
        cbDefaultSecurityDeposit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking fills the field with the default and locks it. Unchecking leaves that
            // amount in the field, ready for editing.
            etSecurityDeposit.setEnabled(!isChecked);
            if (isChecked) etSecurityDeposit.setAmount(defaultDeposit);
        });

        // Marking properties on maps is a paid add-on; without it the premium screen opens on it.
        tvMarkOnMap.setOnClickListener(v -> Preferences.Subscriptions.startAddOnDependentTask(this, () -> {
            Intent intent = new Intent(this, MarkOnMapActivity.class);
            // The name and the current location are passed only when set, so the map screen can
            // start from them.
            if (!etPropertyName.getText().toString().trim().isEmpty())
                intent.putExtra("propertyName", etPropertyName.getText().toString().trim());
            if (location != null) {
                intent.putExtra("lat", location.latitude);
                intent.putExtra("lng", location.longitude);
            }
            startActivityForResult(intent, RC_MARK_ON_MAP);
        }, Preferences.Subscriptions.ADDONS.SKU_MARK_PROPERTIES_ON_MAPS));
        tvHelpPropertyLocation.setOnClickListener(v -> AlertDialogs.info(this, "Property Location",
                "Mark your property on the map so that its location can be shared with tenants, for example by email from the lease screen."));

        btnTakePicture.setOnClickListener(v -> {
            // The directory is created first so the camera app can write into it. The app gets a
            // FileProvider URI with write permission and saves the photo straight to
            // pendingPicture.
            pendingPicture.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri uri = FileProvider.getUriForFile(this, Utils.getAuthorityForFileProvider(), pendingPicture);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, RC_TAKE_PICTURE);
            } catch (ActivityNotFoundException | IllegalArgumentException e) {
                SnackbarUtils.showSnackBar(this, "No camera app available");
            }
        });
        btnChooseFromGallery.setOnClickListener(v -> {
            // The picked image comes back as a content URI. onActivityResult copies it into
            // pendingPicture off the UI thread.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Property Picture"), RC_CHOOSE_PICTURE);
        });

        Utils.initQuickTip(rootView, cv_tip1, ivClose_tip1, "addproperty_tip1");
        Utils.initQuickTip(rootView, cv_tip2, ivClose_tip2, "addproperty_tip2");
        // The FAB's alpha is 1 - progress, so it fades as the app bar collapses. For example,
        // progress 0.25 gives alpha 0.75.
        Utils.addAppBarSizeChangedListener(findViewById(R.id.appbar), progress -> fab.setAlpha(1 - progress));

        // -1 marks a missing extra. If the id is given but getProperty returns null, property
        // stays null and the screen behaves as an add.
        long propertyId = getIntent().getLongExtra("propertyId", -1);
        if (propertyId != -1) property = DBAdapter.Properties.getProperty(propertyId);

        if (property != null) { //edit
            etPropertyName.setText(property.name);
            etAddress.setText(property.address);
            etDailyRate.setAmount(property.basicDailyRate);
            etWeeklyRate.setAmount(property.basicWeeklyRate);
            etFortnightlyRate.setAmount(property.basicFortnightlyRate);
            etMonthlyRate.setAmount(property.basicMonthlyRate);
            // A stored deposit of -1 means the default deposit setting applies.
            cbDefaultSecurityDeposit.setChecked(property.securityDeposit == -1);
            // A stored -1 checks the box, and the checkbox listener then fills in the default
            // amount. Any other value, for example 500, is shown as entered.
            if (property.securityDeposit != -1) etSecurityDeposit.setAmount(property.securityDeposit);
            for (DBHelper.Room room : DBAdapter.Properties.getRooms(property.propertyId)) addRoomRow(room);
            swShared.setChecked(property.shared);
            location = property.latlng;

            // The picture file is named after the property id, the same name saveProperty writes
            // to.
            File picture = new File(Utils.PATH_IMAGES_NEW, property.propertyId + ".jpg");
            if (picture.exists()) showPicture(picture);
            btnSaveProperty.setText("Edit Property");
        } else {
            cbDefaultSecurityDeposit.setChecked(true);
        }
        // Set here as well because the switch listener fires only on a change, not for the
        // starting state.
        llRooms.setVisibility(swShared.isChecked() ? View.VISIBLE : View.GONE);
        pbPropertyImage.setVisibility(View.GONE);
        showLocation();

        // The button and the FAB share one listener. saveProperty is handed to
        // CloudSyncService.verifyCloudSyncAndRunTask rather than called directly.
        View.OnClickListener saveListener = v -> CloudSyncService.verifyCloudSyncAndRunTask(this, this::saveProperty);
        btnSaveProperty.setOnClickListener(saveListener);
        fab.setOnClickListener(saveListener);
        etPropertyName.requestFocus();
    }

    /**
     * Inflates a row attached to the container and records it in roomRows. The tag is a Long,
     * either the stored room id or -1L, so the (long) casts in the delete listener, anyRoomLeased
     * and saveProperty succeed.
     */
    private void addRoomRow(DBHelper.Room room) {
        LayoutAddRoomBinding row = LayoutAddRoomBinding.inflate(getLayoutInflater(), ll_rooms_container, true);
        TypefaceUtil.set(row.getRoot());
        row.getRoot().setTag(room == null ? -1L : room.roomId);
        if (room != null) {
            row.etRoomTitle1.setText(room.name);
            row.etRoomDRate.setAmount(room.dailyRate);
            row.etRoomWRate.setAmount(room.weeklyRate);
            row.etRoomFRate.setAmount(room.fortnightlyRate);
            row.etRoomMRate.setAmount(room.monthlyRate);
        } else {
            // A new room starts from the property's rates.
            row.etRoomDRate.setAmount(etDailyRate.getAmount());
            // The rates are copied once, when the row is added. Later edits to the property's
            // rates don't change existing rows.
            row.etRoomWRate.setAmount(etWeeklyRate.getAmount());
            row.etRoomFRate.setAmount(etFortnightlyRate.getAmount());
            row.etRoomMRate.setAmount(etMonthlyRate.getAmount());
        }
        // A stored room with active or upcoming leases can't be removed. Any other row leaves the
        // screen and roomRows, and its id is queued for deletion only if it was stored.
        row.btnDeleteRoom.setOnClickListener(v -> {
            long roomId = (long) row.getRoot().getTag();
            if (roomId != -1 && DBAdapter.Leases.getActiveOrFutureLeasesCountForRoom(roomId) > 0) {
                AlertDialogs.alert(this, "Delete Room", "This room has active or upcoming leases and cannot be deleted.");
                return;
            }
            if (roomId != -1) deletedRoomIds.add(roomId);
            ll_rooms_container.removeView(row.getRoot());
            roomRows.remove(row);
        });
        roomRows.add(row);
    }

    /**
     * Only rows still on screen with stored ids are checked. Unsaved rows (-1) have no leases, and
     * rooms already queued for deletion are skipped.
     */
    private boolean anyRoomLeased() {
        for (LayoutAddRoomBinding row : roomRows) {
            long roomId = (long) row.getRoot().getTag();
            if (roomId != -1 && DBAdapter.Leases.getActiveOrFutureLeasesCountForRoom(roomId) > 0) return true;
        }
        return false;
    }

    /**
     * The name is required, and so is each room's name when the property is shared.
     */
    private boolean validate() {
        // Every check runs instead of stopping at the first failure, so all errors show at once,
        // and fields that are now valid have their errors cleared.
        boolean valid = true;
        if (etPropertyName.getText().toString().trim().isEmpty()) {
            etPropertyName.setError("Property name cannot be empty");
            valid = false;
        } else etPropertyName.setError(null);

        if (swShared.isChecked()) {
            // All rows can be deleted after sharing is turned on, so an empty list is caught here.
            if (roomRows.isEmpty()) {
                SnackbarUtils.showSnackBar(this, "Add at least one room to a shared property");
                valid = false;
            }
            for (LayoutAddRoomBinding row : roomRows) {
                if (row.etRoomTitle1.getText().toString().trim().isEmpty()) {
                    row.etRoomTitle1.setError("Room name cannot be empty");
                    valid = false;
                } else row.etRoomTitle1.setError(null);
            }
        }
        return valid;
    }

    private void saveProperty() {
        if (!validate()) return;

        String name = etPropertyName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        boolean shared = swShared.isChecked();
        // -1 records "use the default deposit". On edit it checks the box again, as in onCreate.
        float deposit = cbDefaultSecurityDeposit.isChecked() ? -1 : etSecurityDeposit.getAmount();

        long propertyId;
        // Adding returns the new id, and the rooms and the picture file use it. Editing passes
        // back property.note unchanged because this screen has no note field.
        if (property == null) {
            propertyId = DBAdapter.Properties.addProperty(name, address, shared, etDailyRate.getAmount(),
                    etWeeklyRate.getAmount(), etFortnightlyRate.getAmount(), etMonthlyRate.getAmount(), location, deposit);
        } else {
            propertyId = property.propertyId;
            DBAdapter.Properties.updateProperty(propertyId, name, address, shared, etDailyRate.getAmount(),
                    etWeeklyRate.getAmount(), etFortnightlyRate.getAmount(), etMonthlyRate.getAmount(), property.note, location, deposit);
        }

        // Queued deletions run first, before the remaining rows are written.
        for (long roomId : deletedRoomIds) DBAdapter.Properties.deleteRoom(roomId);
        // Each row is handled by its tag and the shared flag. An unshared property deletes every
        // stored row and ignores new ones. A shared one adds rows tagged -1 and updates the
        // others. For example, shared rows tagged -1 and 7 add one room and update room 7.
        for (LayoutAddRoomBinding row : roomRows) {
            long roomId = (long) row.getRoot().getTag();
            String roomName = row.etRoomTitle1.getText().toString().trim();
            // An unshared property keeps no rooms.
            if (!shared) {
                if (roomId != -1) DBAdapter.Properties.deleteRoom(roomId);
            } else if (roomId == -1) {
                DBAdapter.Properties.addRoom(propertyId, roomName, row.etRoomDRate.getAmount(), row.etRoomWRate.getAmount(),
                        row.etRoomFRate.getAmount(), row.etRoomMRate.getAmount());
            } else {
                DBAdapter.Properties.updateRoom(propertyId, roomId, roomName, row.etRoomDRate.getAmount(), row.etRoomWRate.getAmount(),
                        row.etRoomFRate.getAmount(), row.etRoomMRate.getAmount());
            }
        }

        boolean picUpdated = false;
        // The copy goes to PATH_IMAGES_NEW/<propertyId>.jpg. pendingPicture is deleted afterwards
        // whether or not the copy worked, and picUpdated carries copyFile's result.
        if (pictureChanged && pendingPicture.exists()) {
            File dir = new File(Utils.PATH_IMAGES_NEW);
            dir.mkdirs();
            try {
                picUpdated = FileUtils.copyFile(pendingPicture, new File(dir, propertyId + ".jpg"));
            } catch (IOException e) {
                SnackbarUtils.showSnackBar(this, "Failed to save the property picture");
            }
            pendingPicture.delete();
        }

        // The caller gets the property id, new or existing, and whether a picture was stored.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("propertyId", propertyId);
        returnIntent.putExtra("picUpdated", picUpdated);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The file is decoded twice: once for the app bar image and once for the preview.
     */
    private void showPicture(File picture) {
        ivPropertyPicturePreview.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        ivPropertyImage.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
    }

    /**
     * The map preview shows only when a location is set.
     */
    private void showLocation() {
        // The map preview is shown whenever a location is set. The marker is cleared and redrawn
        // each time at zoom 15, using a copy of location taken before the async map callback runs.
        mapContainer.setVisibility(location == null ? View.GONE : View.VISIBLE);
        tvMarkOnMap.setText(location == null ? "Mark on map" : "Change location on map");
        Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.map);
        if (location != null && mapFragment instanceof SupportMapFragment) {
            final LatLng latLng = location;
            ((SupportMapFragment) mapFragment).getMapAsync(map -> {
                map.clear();
                map.addMarker(new MarkerOptions().position(latLng).title(etPropertyName.getText().toString()));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_MARK_ON_MAP:
                if (resultCode == RESULT_OK && data != null) {
                    // A "clearLocation" result drops the location. Otherwise lat and lng are read,
                    // each defaulting to 0 if absent.
                    location = data.getBooleanExtra("clearLocation", false) ? null
                            : new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
                    showLocation();
                }
                break;
            case RC_TAKE_PICTURE:
                // The camera writes to the EXTRA_OUTPUT file and returns no data, so success is
                // checked by the file existing.
                if (resultCode == RESULT_OK && pendingPicture.exists()) {
                    pictureChanged = true;
                    showPicture(pendingPicture);
                }
                break;
            case RC_CHOOSE_PICTURE:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    pbPropertyImage.setVisibility(View.VISIBLE);
                    // The content URI is copied on a background thread while the progress bar
                    // shows. The outcome is posted back to the UI thread, and pictureChanged is
                    // set only if the copy succeeded.
                    new Thread(() -> {
                        boolean copied;
                        try {
                            pendingPicture.getParentFile().mkdirs();
                            Utils.copyFileUsingContentResolver(this, uri, pendingPicture);
                            copied = true;
                        } catch (IOException e) {
                            copied = false;
                        }
                        // A final copy so the UI-thread lambda can capture the outcome.
                        final boolean ok = copied;
                        runOnUiThread(() -> {
                            pbPropertyImage.setVisibility(View.GONE);
                            if (ok) {
                                pictureChanged = true;
                                showPicture(pendingPicture);
                            } else SnackbarUtils.showSnackBar(this, "Unable to load the picture");
                        });
                    }).start();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
