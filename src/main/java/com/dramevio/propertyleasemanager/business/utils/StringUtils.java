/*
 * Uppercases only the first character of a string and leaves the rest unchanged; null or empty
 * input comes back as an empty string.
 */
package com.dramevio.propertyleasemanager.business.utils;

public class StringUtils {

    public static String capitalize(final String input) {
        if (input == null || input.length() == 0) {
            return "";
        }
        char firstLetter = input.charAt(0);
        if (Character.isUpperCase(firstLetter)) {
            return input;
        } else {
            return Character.toUpperCase(firstLetter) + input.substring(1);
        }
    }
}
