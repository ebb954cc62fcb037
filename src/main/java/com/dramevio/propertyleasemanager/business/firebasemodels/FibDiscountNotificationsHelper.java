/*
 * Reads the database-notifications node once from the realtime database, turns each child into a
 * FiBDiscountNotification, and gives the listener the first one that is enabled and inside its
 * display window. The listener gets exactly one call per query: either that notification, or null
 * when the node is absent, no child qualifies or the read is cancelled.
 */
package com.dramevio.propertyleasemanager.business.firebasemodels;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FibDiscountNotificationsHelper {
    private static final String TAG = "FibHelper";

    public static void getActiveDiscountNotification(final FBDiscountNotificationQueryListener fbDiscountNotificationQueryListener) {
        FirebaseDatabase.getInstance().getReference().child("database-notifications").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    /*
                     * Return the first child notification that is enabled and currently due to be shown.
                     */
                    for(DataSnapshot child: dataSnapshot.getChildren()) {
                        if(child.exists()) {
                            FiBDiscountNotification result = child.getValue(FiBDiscountNotification.class);
                            // shouldShow uses strict bounds against local midnight of the yyyyMMdd
                            // dates, so a notification is hidden for its whole shownTo day.
                            if(result != null && result.enabled && result.shouldShow()) {
                                fbDiscountNotificationQueryListener.onDataReceived(result);
                                return;
                            }
                        }
                    }
                }
                fbDiscountNotificationQueryListener.onDataReceived(null);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read also reports null, so callers cannot tell an error apart from
                // having no active notification.
                fbDiscountNotificationQueryListener.onDataReceived(null);
            }
        });
    }

    public interface FBDiscountNotificationQueryListener {
        void onDataReceived(FiBDiscountNotification result);
    }
}
