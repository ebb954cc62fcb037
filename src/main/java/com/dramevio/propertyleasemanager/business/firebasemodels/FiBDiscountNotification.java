package com.dramevio.propertyleasemanager.business.firebasemodels;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class FiBDiscountNotification extends FirebaseModel {
    public String notId, title, message, posBtnText, actionBtnText, shownFrom, shownTo;
    public boolean enabled;

    public FiBDiscountNotification() {

    }

    public FiBDiscountNotification(String notId, String title, String message, String posBtnText, String actionBtnText, String shownFrom, String shownTo) {
        this.notId = notId;
        this.title = title;
        this.message = message;
        this.posBtnText = posBtnText;
        this.actionBtnText = actionBtnText;
        this.shownFrom = shownFrom; // yyyyMMdd
        this.shownTo = shownTo;
        this.enabled = true;
    }

    @Override
    protected Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("notId", notId);
        map.put("title", title);
        map.put("message", message);
        map.put("posBtnText", posBtnText);
        map.put("actionBtnText", actionBtnText);
        map.put("shownFrom", shownFrom);
        map.put("shownTo", shownTo);
        map.put("enabled", enabled);
        return map;
    }

    /**
     * Returns the value of the fb object shownFrom variable in Millis.
     *
     * @return shownFrom value in Millis.
     */
    @Exclude
    public long getShownFromMs() {
        int year = Integer.valueOf(shownFrom.substring(0, 4));
        int month = Integer.valueOf(shownFrom.substring(4, 6)) - 1;
        int day = Integer.valueOf(shownFrom.substring(6));
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns the value of the fb object shownTo variable in Millis.
     *
     * @return shownTo value in Millis.
     */
    @Exclude
    public long getShownToMs() {
        int year = Integer.valueOf(shownTo.substring(0, 4));
        int month = Integer.valueOf(shownTo.substring(4, 6)) - 1;
        int day = Integer.valueOf(shownTo.substring(6));
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Determines whether the fb object should be shown based on the date constraints against current date.
     *
     * @return true if the object should be shown.
     */
    @Exclude
    public boolean shouldShow() {
        return getShownFromMs() < System.currentTimeMillis() && System.currentTimeMillis() < getShownToMs();
    }

    @Override
    public void writeObject() {
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/database-notifications/1", toMap());
        dbRef.updateChildren(childUpdates);
    }
}
