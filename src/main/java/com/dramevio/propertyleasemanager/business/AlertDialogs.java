/*
 * Static helpers that build and show themed AlertDialogs and then restyle their text. Every method
 * uses AlertDialog.Builder with AppCompatAlertDialogStyle and passes the dialog returned by show()
 * to applyDialogTextProperties, which sets the regular typeface on the title and message and sets
 * the message size and spacing. Styling has to come after show(), because the dialog's title and
 * message views are only created when it is shown. The overloads differ in whether the message is
 * parsed as HTML or used as given, which buttons and icon they add, and whether back or outside
 * taps can dismiss the dialog.
 */
package com.dramevio.propertyleasemanager.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.utils.Utils;

public class AlertDialogs {

    /**
     * The title view is looked up by the framework identifier "alertTitle". getIdentifier returns
     * 0 when no such id exists, so the > 0 check skips the lookup, and the null check covers a
     * themed layout that lacks the view. Neither view being found is not an error; that part is
     * just left unstyled.
     */
    public static void applyDialogTextProperties(Context context, Dialog dialog) {
        Typeface typeface = TypefaceUtil.getRegularTypeface();

        int titleIdAd = context.getResources().getIdentifier("alertTitle", "id", "android");

        if (titleIdAd > 0) {
            TextView titleTv = dialog.findViewById(titleIdAd);

            if (titleTv != null) titleTv.setTypeface(typeface);
        }

        TextView messageTv = dialog.findViewById(android.R.id.message);

        if (messageTv != null) {
            messageTv.setTypeface(typeface);
            // MESSAGE_SIZE is passed to setTextSize(float), which uses scaled pixels, so the
            // message shows at 15sp.
            messageTv.setTextSize(MESSAGE_SIZE);
            // Adds 5 pixels of extra space between lines and keeps the line-height multiplier at
            // 1.
            messageTv.setLineSpacing(5, 1);
        }
    }

    /**
     * Delegates to the ALERT_TYPE overload with YES_NO. The result is "Yes" and "No" buttons, an
     * HTML-parsed message and a cancelable dialog, unlike the single-listener Yes/No overload,
     * which cannot be cancelled.
     */
    public static void alert(Context context, String title, String message,
                             DialogInterface.OnClickListener okClickListener,
                             DialogInterface.OnClickListener cancelClickListener) {
        alert(context, title, message, okClickListener, cancelClickListener, ALERT_TYPE.YES_NO);
    }

    /**
     * Chooses the positive and negative button labels in the ALERT_TYPE overload of alert, for
     * example OK_CANCEL gives "OK" and "Cancel".
     */
    public enum ALERT_TYPE {
        YES_NO,
        OK_CANCEL,
        PROCEED_CANCEL
    }

    private static final int MESSAGE_SIZE = 15;

    /**
     * Shows the given view under an HTML message. OK hands the click to okClickListener. Cancel
     * first hides the soft keyboard for that view and then cancels the dialog. The builder is not
     * made non-cancelable, so back or outside taps can also close it.
     */
    public static void input(Context context, String title, String message, View view,
                             DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(Html.fromHtml(message));
        builder.setView(view);
        builder.setPositiveButton("OK", okClickListener);
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            // The keyboard is hidden before cancel() so it does not stay on screen over the
            // activity once the input view is gone.
            Utils.hideSoftInput(context, view);
            dialog.cancel();
        });

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * The message is shown exactly as given, with no HTML parsing. Because the dialog is
     * non-cancelable, only OK closes it, and the null listener means OK just dismisses.
     */
    public static void alert(Context context, String title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Same as the three-argument alert but with an icon beside the title.
     */
    public static void alert(Context context, String title, CharSequence message, int iconResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setIcon(iconResId)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Parses the message as HTML, shows an icon, and calls clickListener when the only button, OK,
     * is pressed. The dialog cannot be dismissed any other way.
     */
    public static void alert(Context context, String title, String message, int iconResId,
                             DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setIcon(iconResId)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK", clickListener);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * HTML counterpart of alert(context, title, message): a single OK that only dismisses, and no
     * cancelling.
     */
    public static void alertHtml(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Like alertHtml, but always shows the info_32 drawable as the icon.
     */
    public static void info(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setIcon(R.drawable.info_32)
                .setTitle(title)
                .setPositiveButton("OK", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Non-cancelable single-button dialog with a plain CharSequence message and a caller-supplied
     * OK listener.
     */
    public static void alertOK(Context context, String title, CharSequence message,
                               DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK", listener);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * The positive label is chosen by the caller. The "Cancel" button has no listener, so it only
     * dismisses, and the non-cancelable setting makes it the only way out apart from the positive
     * button.
     */
    public static void alert(Context context, String title, CharSequence message,
                             String positiveButtonText,
                             DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setNegativeButton("Cancel", null)
                .setPositiveButton(positiveButtonText, listener);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Unlike most overloads, the message String is set as given, without HTML parsing. The dialog
     * is cancelable, so a back press can close it without calling either listener.
     */
    public static void alert(Context context, String title, String message,
                             String positiveButtonText,
                             DialogInterface.OnClickListener positiveButtonListener,
                             String negativeButtonText,
                             DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(true)
                .setTitle(title)
                .setNegativeButton(negativeButtonText, negativeButtonListener)
                .setPositiveButton(positiveButtonText, positiveButtonListener);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * HTML message, icon, and a custom negative label whose button only dismisses. The dialog is
     * cancelable.
     */
    public static void alert(Context context, String title, String message, int iconResId,
                             String positiveButtonText,
                             DialogInterface.OnClickListener positiveButtonListener,
                             String negativeButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setIcon(iconResId)
                .setCancelable(true)
                .setTitle(title)
                .setNegativeButton(negativeButtonText, null)
                .setPositiveButton(positiveButtonText, positiveButtonListener);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Yes/No confirmation: only "Yes" reports back through clickListener. "No" just dismisses, and
     * non-cancelable means there is no other way to close it.
     */
    public static void alert(Context context, String title, String message,
                             DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("Yes", clickListener)
                .setNegativeButton("No", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * Adds a third, neutral button with its own label and listener alongside the fixed Yes/No
     * pair.
     */
    public static void alert(Context context, String title, String message,
                             DialogInterface.OnClickListener clickListener,
                             String neutralButtonText,
                             DialogInterface.OnClickListener neutralButtonClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("Yes", clickListener)
                .setNeutralButton(neutralButtonText, neutralButtonClickListener)
                .setNegativeButton("No", null);

        applyDialogTextProperties(context, builder.show());
    }

    /**
     * The labels come from type, and both buttons report to their listeners. A null type makes the
     * enum switch throw NullPointerException before any dialog is built.
     */
    public static void alert(Context context, String title, String message,
                             DialogInterface.OnClickListener clickListener,
                             DialogInterface.OnClickListener cancelClickListener, ALERT_TYPE type) {
        String positiveButtonText = null;
        String negativeButtonText = null;

        switch (type) {
            case YES_NO:
                positiveButtonText = "Yes";
                negativeButtonText = "No";
                break;
            case OK_CANCEL:
                positiveButtonText = "OK";
                negativeButtonText = "Cancel";
                break;
            case PROCEED_CANCEL:
                positiveButtonText = "Proceed";
                negativeButtonText = "Cancel";
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.AppCompatAlertDialogStyle);
        // Unlike the other HTML Yes/No overloads, this dialog is cancelable, so it can close
        // without either listener running.
        builder.setMessage(Html.fromHtml(message))
                .setCancelable(true)
                .setTitle(title)
                .setPositiveButton(positiveButtonText, clickListener)
                .setNegativeButton(negativeButtonText, cancelClickListener);

        applyDialogTextProperties(context, builder.show());
    }
}
