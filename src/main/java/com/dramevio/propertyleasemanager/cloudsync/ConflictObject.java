/*
 * Immutable pair of strings, a transaction and its details, that can be passed between Android
 * components as a Parcelable.
 */
package com.dramevio.propertyleasemanager.cloudsync;

import android.os.Parcel;
import android.os.Parcelable;

public class ConflictObject implements Parcelable {
    private final String transaction;
    private final String details;

    public ConflictObject(String transaction, String details) {
        this.transaction = transaction;
        this.details = details;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other swaps the two values.
     */
    protected ConflictObject(Parcel in) {
        transaction = in.readString();
        details = in.readString();
    }

    /**
     * Required by the Parcelable contract to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ConflictObject> CREATOR = new Creator<ConflictObject>() {
        @Override
        public ConflictObject createFromParcel(Parcel in) {
            return new ConflictObject(in);
        }

        @Override
        public ConflictObject[] newArray(int size) {
            return new ConflictObject[size];
        }
    };

    public String getTransaction() {
        return transaction;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transaction);
        dest.writeString(details);
    }
}
