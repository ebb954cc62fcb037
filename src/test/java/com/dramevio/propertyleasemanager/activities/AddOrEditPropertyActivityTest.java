/*
 * Fills the property editor for a shared property with two rooms, saves it, and reads the property
 * and its rooms back through DBAdapter using the id returned in the result intent. It then reopens
 * the editor with that id, renames the second room and saves again, checking that the room count
 * stays at two and the name changed.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dramevio.propertyleasemanager.databinding.LayoutAddRoomBinding;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddOrEditPropertyActivityTest {

    @Test
    public void sharedPropertyWithTwoRoomsIsSavedAndReadBack() {
        AddOrEditPropertyActivity activity = Robolectric.buildActivity(AddOrEditPropertyActivity.class).setup().get();
        activity.etPropertyName.setText("Beach House");
        activity.etAddress.setText("4 Shore Rd");
        activity.etMonthlyRate.setAmount(900f);
        // The loop below binds children 0 and 1 of the rooms container, so turning on the shared
        // switch plus one add-room click must leave two room rows there.
        activity.swShared.performClick();
        activity.btnAddRoom.performClick();
        String[] names = {"Blue Room", "Green Room"};
        for (int i = 0; i < 2; i++) {
            // bind wraps the row view that already exists in the container, so setting its fields
            // edits the row the activity will save.
            LayoutAddRoomBinding row = LayoutAddRoomBinding.bind(activity.ll_rooms_container.getChildAt(i));
            row.etRoomTitle1.setText(names[i]);
            row.etRoomMRate.setAmount(450f);
        }
        activity.btnSaveProperty.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The property id comes back in the result intent rather than from the database; -1 is
        // only the fallback when the extra is absent.
        long propertyId = shadowOf(activity).getResultIntent().getLongExtra("propertyId", -1);
        DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(propertyId);
        assertEquals("Beach House", property.name);
        assertTrue(property.shared);
        assertEquals(900f, property.basicMonthlyRate, 0.001);
        List<DBHelper.Room> rooms = DBAdapter.Properties.getRooms(propertyId);
        assertEquals(2, rooms.size());
        assertEquals("Blue Room", rooms.get(0).name);
        // Rooms are expected back in the order they were entered: index 0 is the first name typed,
        // index 1 carries the second row's 450 rate.
        assertEquals(450f, rooms.get(1).monthlyRate, 0.001);

        // Reopened for editing, a renamed room is updated in place rather than added again.
        Intent edit = new Intent().putExtra("propertyId", propertyId);
        // The intent carries the saved propertyId, so the editor is built in edit mode and is
        // expected to refill the rooms container with the two stored rooms; child 1 is the second
        // room.
        AddOrEditPropertyActivity editor = Robolectric.buildActivity(AddOrEditPropertyActivity.class, edit).setup().get();
        LayoutAddRoomBinding.bind(editor.ll_rooms_container.getChildAt(1)).etRoomTitle1.setText("Red Room");
        editor.btnSaveProperty.performClick();

        rooms = DBAdapter.Properties.getRooms(propertyId);
        // A count of two rather than three shows that the save updated the existing room row.
        assertEquals(2, rooms.size());
        assertEquals("Red Room", rooms.get(1).name);
    }
}
