/*
 * Holds a fixed list of eleven forum categories and writes each one into the Firestore
 * "categories" collection. The order index becomes the document ID, and set() overwrites an
 * existing document, so running createCategories again rewrites the same eleven documents instead
 * of adding copies.
 */
package com.dramevio.propertyleasemanager.business.firestore.model;

import com.dramevio.propertyleasemanager.business.firestore.FSManager;

public class Categories {

    /**
     * Order indexes must stay unique, because two entries sharing one would be written to the same
     * document and the later one would win.
     */
    public static Category[] categoryList = {
            new Category(1, "Forums Rules"),
            new Category(2, "Property Lease Manager App Support: Help, Tips & Tricks, Issues & Bug Reports"),
            new Category(3, "Landlord Tips & Ideas"),
            new Category(4, "Property Investment"),
            new Category(5, "Tenant Stories & Issues"),
            new Category(6, "Landlord Rights & Laws"),
            new Category(7, "Tenant Evictions"),
            new Category(8, "Rent Collection"),
            new Category(9, "Property Maintenance"),
            new Category(10, "Finding the right Tenants"),
            new Category(11, "Miscellaneous")
    };

    // Inserts the default category values into Firestore
    public static void createCategories() {
        for(Category category : categoryList) {
            // The returned write task is not observed, so the loop does not wait for any write to
            // finish.
            FSManager.getDbInstance().collection("categories")
                    .document(String.valueOf(category.orderIndex))
                    .set(category);
        }
    }

}
