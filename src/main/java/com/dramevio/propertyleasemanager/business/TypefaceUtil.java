/*
 * Loads four Urbanist font files from the assets fonts folder into static fields through
 * initTypefaces. It then walks a view tree and gives each TextView, including Buttons, the loaded
 * typeface that matches its current bold or italic style. On Android O and later the walk does
 * nothing unless started through setTypefaceForced. If initTypefaces has not run first, the fields
 * are still null and views are given null typefaces.
 */
package com.dramevio.propertyleasemanager.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.business.utils.Utils;

public class TypefaceUtil {

    public static final String FONT_NAME = "Urbanist";
    public static final String FONT_EXT = ".ttf";

    /**
     * Asset base names; getTypeface adds the fonts/ prefix and FONT_EXT, so Bold becomes
     * fonts/Urbanist-Bold.ttf.
     */
    public static final String Regular = FONT_NAME + "-Regular";
    public static final String Bold = FONT_NAME + "-Bold";
    public static final String Italic = FONT_NAME + "-Italic";
    public static final String BoldItalic = FONT_NAME + "-BoldItalic";

    /**
     * Filled by initTypefaces; null before that or when the asset failed to load.
     */
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    private static Typeface italicTypeface;
    private static Typeface boldItalicTypeface;

    public static Typeface getRegularTypeface() { return regularTypeface; }
    public static Typeface getBoldTypeface() { return boldTypeface; }
    public static Typeface getItalicTypeface() { return italicTypeface; }
    public static Typeface getBoldItalicTypeface() { return boldItalicTypeface; }

    public static void initTypefaces(Context context) {
        regularTypeface = getTypeface(context, Regular);
        boldTypeface = getTypeface(context, Bold);
        italicTypeface = getTypeface(context, Italic);
        boldItalicTypeface = getTypeface(context, BoldItalic);
    }


    private static void setTypefaceAccordingToStyle(View view) {
        setTypefaceAccordingToStyle(view, false);
    }

    /**
     * Recurses through ViewGroups and passes force down. Each call catches its own exceptions, so
     * a failing child is logged in its own call and its siblings are still processed. Button is
     * tested before TextView, but both branches do the same work.
     */
    private static void setTypefaceAccordingToStyle(View view, boolean force) {
        if (!force && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return; // On Android O and above fonts are only applied when forced
        }

        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTypefaceAccordingToStyle(((ViewGroup) view).getChildAt(i), force);
                }
            } else if (view instanceof Button) {
                Button button = (Button) view;
                button.setTypeface(determineTypefaceFromStyle(button.getTypeface()));
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(determineTypefaceFromStyle(textView.getTypeface()));
            }
        } catch (Exception e) {
            Log.d("ERROR TYPEFACE", "Failed to set typeface. " + e.getMessage());
        }
    }

    private static Typeface determineTypefaceFromStyle(Typeface typeface) {
        if (typeface != null) {
            // Maps the view's current style, so a bold TextView gets boldTypeface; a null typeface
            // or unrecognised style falls back to regular.
            switch (typeface.getStyle()) {
                case Typeface.BOLD:
                    return boldTypeface;
                case Typeface.ITALIC:
                    return italicTypeface;
                case Typeface.BOLD_ITALIC:
                    return boldItalicTypeface;
                case Typeface.NORMAL:
                default:
                    return regularTypeface;
            }
        }
        return regularTypeface;
    }

    public static Typeface getTypeface(Context context, String typefaceName) {
        try {
            // createFromAsset throws when the file is missing; the exception is logged and null is
            // returned.
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceName + FONT_EXT);
        } catch (Exception e) {
            Log.d("ERROR TYPEFACE", "Failed to set typeface. " + e.getMessage());
        }
        return null;
    }


    public static void set(View view) {
        setTypefaceAccordingToStyle(view);
    }

    public static void setTypefaceForced(View view) {
        setTypefaceAccordingToStyle(view, true);
    }

    /**
     * Starts an unforced walk at the activity's root view, so on Android O and later it changes
     * nothing.
     */
    public static void set(Activity activity) {
        View decorView = Utils.getRootView(activity);
        setTypefaceAccordingToStyle(decorView);
    }
}
