package com.dramevio.propertyleasemanager.business.utils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.BuildConfig;
import com.dramevio.propertyleasemanager.MainApplication;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.PremiumSubscriptionActivity;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.getkeepsafe.taptargetview.TapTarget;
import com.github.mikephil.charting.charts.Chart;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helpers: the folders the app keeps its files in, money and currency formatting,
 * colours, view and screen helpers, and the intents that open mail, phone, browser, share and
 * file screens. Security signs the purchase records that Preferences checks; Analytics logs
 * events.
 */
public class Utils {

    public static final String APP_VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final int APP_VERSION_CODE = BuildConfig.VERSION_CODE;

    // Folders under the app's files dir
    private static final String PATH_ROOT = MainApplication.getContext().getFilesDir().getAbsolutePath();
    public static final String PATH_RECEIPTS = PATH_ROOT + "/Receipts";
    public static final String PATH_LEASE_AGREEMENTS = PATH_ROOT + "/Lease Agreements";
    public static final String PATH_LEASE_AGREEMENT_TEMPLATES = PATH_ROOT + "/Lease Agreement Templates";
    public static final String PATH_INCOME_EXPENSE_REPORTS = PATH_ROOT + "/Reports/Income Expense";
    private static final String PATH_CSV_EXPORTS = PATH_ROOT + "/CSV Exports";
    public static final String PATH_CSV_EXPORTS_LEASE_PAYMENTS = PATH_CSV_EXPORTS + "/Lease Payments";
    public static final String PATH_CSV_EXPORTS_OTHER_PAYMENTS = PATH_CSV_EXPORTS + "/Other Payments";
    public static final String PATH_CSV_EXPORTS_PAYMENTS_LOG = PATH_CSV_EXPORTS + "/Payments Log";
    public static final String PATH_CSV_EXPORTS_SECURITY_DEPOSITS = PATH_CSV_EXPORTS + "/Security Deposits";
    public static final String PATH_CSV_EXPORTS_EXPENSES = PATH_CSV_EXPORTS + "/Expenses";
    public static final String PATH_PROPERTY_DOCUMENTS = PATH_ROOT + "/Property Documents";
    public static final String PATH_ATTACHED_DOCUMENTS_NEW = PATH_ROOT + "/Attached Documents";
    public static final String PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS = PATH_ROOT + "/Repair Maintenance Log Attachments";
    public static final String PATH_IMAGES_NEW = PATH_ROOT + "/Images";
    private static final String PATH_CHARTS = PATH_ROOT + "/Charts";
    public static final String PATH_TMP_CAPTURES = PATH_ROOT + "/tmp";

    /** Material colours, shade 500; index 10 to 12 are the light ones (light green, lime, yellow). */
    public static final int[] COLORS_500 = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B,
            0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B};
    /** The same hues as COLORS_500, index for index, in shade 200. */
    public static final int[] COLORS_200 = {0xFFEF9A9A, 0xFFF48FB1, 0xFFCE93D8, 0xFFB39DDB, 0xFF9FA8DA,
            0xFF90CAF9, 0xFF81D4FA, 0xFF80DEEA, 0xFF80CBC4, 0xFFA5D6A7, 0xFFC5E1A5, 0xFFE6EE9C, 0xFFFFF59D,
            0xFFFFE082, 0xFFFFCC80, 0xFFFFAB91, 0xFFBCAAA4, 0xFFEEEEEE, 0xFFB0BEC5};
    /** Shade-500 colours ordered so that neighbours contrast, for chart series. */
    public static final int[] COLORS_500_2 = {0xFF2196F3, 0xFFFF9800, 0xFF4CAF50, 0xFFF44336, 0xFF9C27B0,
            0xFF009688, 0xFFFFC107, 0xFF3F51B5, 0xFFE91E63, 0xFF8BC34A, 0xFFFF5722, 0xFF00BCD4, 0xFF795548,
            0xFF673AB7, 0xFFCDDC39, 0xFF03A9F4, 0xFF607D8B};

    /** The lease screen's cards, in the order used until the user saves another. */
    public static final String[] DEFAULT_LEASE_CARD_ORDER = {"Payments", "Contract Details", "Contact Tenant",
            "Attached Documents", "Notes", "Reminders"};

    /**
     * The currencies as {code, symbol, name}, by country or region. The "selectedCurrency"
     * preference holds an index into this array; 96, US Dollar, is the default.
     */
    private static final String[][] CURRENCIES = {
            {"AFN", "؋", "Afghan Afghani"},
            {"ALL", "L", "Albanian Lek"},
            {"DZD", "DA", "Algerian Dinar"},
            {"AOA", "Kz", "Angolan Kwanza"},
            {"ARS", "$", "Argentine Peso"},
            {"AMD", "֏", "Armenian Dram"},
            {"AUD", "A$", "Australian Dollar"},
            {"AZN", "₼", "Azerbaijani Manat"},
            {"BSD", "$", "Bahamian Dollar"},
            {"BHD", "BD", "Bahraini Dinar"},
            {"BDT", "৳", "Bangladeshi Taka"},
            {"BBD", "$", "Barbadian Dollar"},
            {"BYN", "Br", "Belarusian Ruble"},
            {"BZD", "BZ$", "Belize Dollar"},
            {"BOB", "Bs", "Bolivian Boliviano"},
            {"BAM", "KM", "Bosnia-Herzegovina Convertible Mark"},
            {"BWP", "P", "Botswanan Pula"},
            {"BRL", "R$", "Brazilian Real"},
            {"BND", "B$", "Brunei Dollar"},
            {"BGN", "лв", "Bulgarian Lev"},
            {"KHR", "៛", "Cambodian Riel"},
            {"CAD", "C$", "Canadian Dollar"},
            {"XAF", "FCFA", "Central African CFA Franc"},
            {"CLP", "$", "Chilean Peso"},
            {"CNY", "¥", "Chinese Yuan"},
            {"COP", "$", "Colombian Peso"},
            {"CRC", "₡", "Costa Rican Colón"},
            {"CZK", "Kč", "Czech Koruna"},
            {"DKK", "kr", "Danish Krone"},
            {"DOP", "RD$", "Dominican Peso"},
            {"XCD", "EC$", "East Caribbean Dollar"},
            {"EGP", "E£", "Egyptian Pound"},
            {"ETB", "Br", "Ethiopian Birr"},
            {"EUR", "€", "Euro"},
            {"FJD", "FJ$", "Fijian Dollar"},
            {"GEL", "₾", "Georgian Lari"},
            {"GHS", "GH₵", "Ghanaian Cedi"},
            {"GTQ", "Q", "Guatemalan Quetzal"},
            {"HNL", "L", "Honduran Lempira"},
            {"HKD", "HK$", "Hong Kong Dollar"},
            {"HUF", "Ft", "Hungarian Forint"},
            {"ISK", "kr", "Icelandic Króna"},
            {"INR", "₹", "Indian Rupee"},
            {"IDR", "Rp", "Indonesian Rupiah"},
            {"IRR", "﷼", "Iranian Rial"},
            {"IQD", "ID", "Iraqi Dinar"},
            {"ILS", "₪", "Israeli New Shekel"},
            {"JMD", "J$", "Jamaican Dollar"},
            {"JPY", "¥", "Japanese Yen"},
            {"JOD", "JD", "Jordanian Dinar"},
            {"KZT", "₸", "Kazakhstani Tenge"},
            {"KES", "KSh", "Kenyan Shilling"},
            {"KWD", "KD", "Kuwaiti Dinar"},
            {"LBP", "L£", "Lebanese Pound"},
            {"MYR", "RM", "Malaysian Ringgit"},
            {"MVR", "Rf", "Maldivian Rufiyaa"},
            {"MUR", "Rs", "Mauritian Rupee"},
            {"MXN", "$", "Mexican Peso"},
            {"MDL", "L", "Moldovan Leu"},
            {"MNT", "₮", "Mongolian Tugrik"},
            {"MAD", "DH", "Moroccan Dirham"},
            {"MZN", "MT", "Mozambican Metical"},
            {"MMK", "K", "Myanmar Kyat"},
            {"NAD", "N$", "Namibian Dollar"},
            {"NPR", "Rs", "Nepalese Rupee"},
            {"NZD", "NZ$", "New Zealand Dollar"},
            {"NGN", "₦", "Nigerian Naira"},
            {"MKD", "ден", "Macedonian Denar"},
            {"NOK", "kr", "Norwegian Krone"},
            {"OMR", "RO", "Omani Rial"},
            {"PKR", "Rs", "Pakistani Rupee"},
            {"PAB", "B/.", "Panamanian Balboa"},
            {"PGK", "K", "Papua New Guinean Kina"},
            {"PYG", "₲", "Paraguayan Guarani"},
            {"PEN", "S/", "Peruvian Sol"},
            {"PHP", "₱", "Philippine Peso"},
            {"PLN", "zł", "Polish Zloty"},
            {"QAR", "QR", "Qatari Riyal"},
            {"RON", "lei", "Romanian Leu"},
            {"RUB", "₽", "Russian Ruble"},
            {"SAR", "SR", "Saudi Riyal"},
            {"RSD", "din", "Serbian Dinar"},
            {"SGD", "S$", "Singapore Dollar"},
            {"ZAR", "R", "South African Rand"},
            {"KRW", "₩", "South Korean Won"},
            {"LKR", "Rs", "Sri Lankan Rupee"},
            {"SEK", "kr", "Swedish Krona"},
            {"CHF", "CHF", "Swiss Franc"},
            {"TWD", "NT$", "New Taiwan Dollar"},
            {"THB", "฿", "Thai Baht"},
            {"TTD", "TT$", "Trinidad and Tobago Dollar"},
            {"TRY", "₺", "Turkish Lira"},
            {"UGX", "USh", "Ugandan Shilling"},
            {"UAH", "₴", "Ukrainian Hryvnia"},
            {"AED", "AED", "UAE Dirham"},
            {"GBP", "£", "British Pound"},
            {"USD", "$", "US Dollar"},
            {"UYU", "$U", "Uruguayan Peso"},
            {"UZS", "soʻm", "Uzbekistani Som"},
            {"VES", "Bs.S", "Venezuelan Bolívar"},
            {"VND", "₫", "Vietnamese Dong"},
            {"XOF", "CFA", "West African CFA Franc"},
            {"ZMW", "ZK", "Zambian Kwacha"},
    };
    private static final int DEFAULT_CURRENCY_INDEX = 96;

    /** Every currency's display name, "US Dollar (USD)", sorted as shown in the currency list. */
    public static final List<String> CURRENCY_LIST_SORTED;

    static {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < CURRENCIES.length; i++) names.add(currencyName(i));
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        CURRENCY_LIST_SORTED = Collections.unmodifiableList(names);
    }

    private static final Random RANDOM = new Random();
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> FAB_SCROLL_LISTENERS = new WeakHashMap<>();

    //region Money and currency

    private static String currencyName(int index) {
        return CURRENCIES[index][2] + " (" + CURRENCIES[index][0] + ")";
    }

    private static int selectedCurrencyIndex() {
        int index = Preferences.getAppPrefs().getInt("selectedCurrency", DEFAULT_CURRENCY_INDEX);
        return index >= 0 && index < CURRENCIES.length ? index : DEFAULT_CURRENCY_INDEX;
    }

    /**
     * The lease agreement's file name, without ".pdf", under PATH_LEASE_AGREEMENTS: listed
     * punctuation and spaces are stripped from the tenant's name and the lease id is appended in
     * brackets. Example: "Jo O'Hara" on lease 12 gives agreement_contract_JoOHara[12].
     */
    public static String getLeaseAgreementName(String tenantFullname, long leaseId) {
        return "agreement_contract_" + tenantFullname.replaceAll("[|?*<\":>+/']", "").replace(" ", "") + "[" + leaseId + "]";
    }

    /**
     * The requested-orientation value that keeps the screen as it is shown now: landscape or
     * portrait (a Configuration orientation is not a requested-orientation value).
     */
    public static int getScreenOrientation(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static String getCurrencySymbol() {
        return CURRENCIES[selectedCurrencyIndex()][1];
    }

    public static String getCurrencyCode() {
        return CURRENCIES[selectedCurrencyIndex()][0];
    }

    public static String getSelectedCurrency() {
        return currencyName(selectedCurrencyIndex());
    }

    /** The name at a position of the sorted currency list. */
    public static String currencyLookup(int position) {
        return CURRENCY_LIST_SORTED.get(position);
    }

    /** Maps a position of the sorted currency list to its index in the currency array. */
    public static int convertPositionToCurrencyListIndex(int position) {
        String name = CURRENCY_LIST_SORTED.get(position);
        for (int i = 0; i < CURRENCIES.length; i++) {
            if (currencyName(i).equals(name)) return i;
        }
        return DEFAULT_CURRENCY_INDEX;
    }

    /** Shows the selected currency's symbol before the text of the field's TextInputLayout. */
    public static void applyCurrencyPrefixToEditText(EditText editText) {
        View view = editText;
        while (view != null && !(view instanceof TextInputLayout))
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view != null) ((TextInputLayout) view).setPrefixText(getCurrencySymbol());
    }

    /** The amount with the currency symbol and at most two decimals: "$1,250.5". */
    public static String formatMoney(double amount) {
        return formatMoney(amount, true);
    }

    public static String formatMoney(double amount, boolean withCurrencySymbol) {
        return money(amount, withCurrencySymbol ? getCurrencySymbol() : "", "#,##0.##");
    }

    /** Always two decimals: "$1,250.50". */
    public static String formatMoneyDontTrimZeros(double amount) {
        return money(amount, getCurrencySymbol(), "#,##0.00");
    }

    /** Two decimals, with the symbol of the given ISO currency code. */
    public static String formatMoneyDontTrimZeros(double amount, String currencyCode) {
        return money(amount, symbolOf(currencyCode), "#,##0.00");
    }

    /** Rounded to whole units: "$1,251". */
    public static String formatMoneyRounded(double amount) {
        return money(amount, getCurrencySymbol(), "#,##0");
    }

    private static String money(double amount, String symbol, String pattern) {
        String number = new DecimalFormat(pattern).format(Math.abs(amount));
        boolean negative = amount < 0 && !number.matches("[0.,\\s]*");
        return (negative ? "-" : "") + symbol + number;
    }

    private static String symbolOf(String currencyCode) {
        for (String[] currency : CURRENCIES) {
            if (currency[0].equalsIgnoreCase(currencyCode)) return currency[1];
        }
        return currencyCode == null ? "" : currencyCode + " ";
    }

    /** Rounds half up to the given number of decimal places. */
    public static float round(double value, int decimalPlaces) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return (float) value;
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).floatValue();
    }

    /** A random int from 0 up to, not including, bound. */
    public static int randInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static int getRand500Color() {
        return COLORS_500[randInt(COLORS_500.length)];
    }

    //endregion

    //region Screen and views

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getDeviceScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static boolean isOnSmallScreenSize(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isOnNormalScreenSize(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    private static int screenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static String getDeviceName() {
        String model = Build.MODEL, manufacturer = Build.MANUFACTURER;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
    }

    /** False for null, finishing or destroyed activities, whose views must not be touched. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The root of the activity's layout (the content view's first child when there is one). */
    public static ViewGroup getRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup
                ? (ViewGroup) content.getChildAt(0) : content;
    }

    public static void setWeight(View view, float weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.weight = weight;
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int heightPx) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = heightPx;
        view.setLayoutParams(lp);
    }

    /**
     * An unstarted animator that grows the completed view's weight from 0 to fraction (0 to 1),
     * gives the rest to the incomplete view and shows the percentage in the text view.
     */
    public static ValueAnimator getAnimatedWeightedViews(float fraction, View completed, View incomplete, TextView tvPercentage) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, Math.max(0f, Math.min(1f, fraction)));
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            setWeight(completed, value);
            setWeight(incomplete, 1f - value);
            tvPercentage.setText(Math.round(value * 100) + "%");
        });
        return animator;
    }

    public static void animateWeightedViews(float fraction, View completed, View incomplete, TextView tvPercentage, long durationMs) {
        ValueAnimator animator = getAnimatedWeightedViews(fraction, completed, incomplete, tvPercentage);
        animator.setDuration(durationMs);
        animator.start();
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    /** Hides the keyboard of the view's window, or of the activity's window when view is null. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View anchor = view != null ? view : context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        if (imm != null && anchor != null) imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
    }

    /** Shows the keyboard for whatever input is focused, such as a dialog's field. */
    @SuppressWarnings("deprecation")
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Smoothly scrolls so that the view, a descendant of scrollView, is at the top. */
    public static void scrollToView(ScrollView scrollView, View view) {
        scrollView.post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            scrollView.offsetDescendantRectToMyCoords(view, rect);
            scrollView.smoothScrollTo(0, rect.top);
        });
    }

    /** Gives the view a bottom margin as tall as the system navigation bar. */
    public static void applyNavBarMarginOnView(View view) {
        Resources res = view.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.bottomMargin = res.getDimensionPixelSize(id);
            view.setLayoutParams(lp);
        }
    }

    /** Hides the FAB while the list scrolls down and shows it again when it scrolls up. */
    public static void applyScrollBehaviourToFab(RecyclerView recyclerView, View fab) {
        RecyclerView.OnScrollListener old = FAB_SCROLL_LISTENERS.remove(recyclerView);
        if (old != null) recyclerView.removeOnScrollListener(old);
        final WeakReference<View> fabRef = new WeakReference<>(fab);
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View f = fabRef.get();
                if (f != null) setFabShown(f, dy <= 0);
            }
        };
        recyclerView.addOnScrollListener(listener);
        FAB_SCROLL_LISTENERS.put(recyclerView, listener);
    }

    public static void applyScrollBehaviourToFab(NestedScrollView scrollView, View fab) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if (y != oldY) setFabShown(fab, y < oldY);
        });
    }

    private static void setFabShown(View fab, boolean shown) {
        if (fab instanceof FloatingActionButton) {
            if (shown) ((FloatingActionButton) fab).show(); else ((FloatingActionButton) fab).hide();
        } else if (fab instanceof ExtendedFloatingActionButton) {
            if (shown) ((ExtendedFloatingActionButton) fab).show(); else ((ExtendedFloatingActionButton) fab).hide();
        } else {
            fab.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnAppBarSizeChangedListener {
        /** 0 when the app bar is fully expanded, 1 when fully collapsed. */
        void onSizeChanged(float collapseProgress);
    }

    public static void addAppBarSizeChangedListener(AppBarLayout appBar, OnAppBarSizeChangedListener listener) {
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            int range = bar.getTotalScrollRange();
            listener.onSizeChanged(range == 0 ? 0f : Math.abs(offset) / (float) range);
        });
    }

    /** Styles a tutorial target in the app's colours and font. */
    public static TapTarget prepareTarget(TapTarget target) {
        target.outerCircleColor(R.color.colorPrimary)
                .targetCircleColor(android.R.color.white)
                .textColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .titleTextSize(20)
                .descriptionTextSize(15)
                .drawShadow(true)
                .tintTarget(true);
        if (TypefaceUtil.getRegularTypeface() != null) target.textTypeface(TypefaceUtil.getRegularTypeface());
        return target;
    }

    /**
     * Shows a tip inflated from the stub until the user taps it away; the tip then stays
     * dismissed under tipKey.
     */
    public static void initQuickTip(View root, ViewStub stub, String tipKey) {
        if (stub == null || Preferences.getAppPref(tipKey, false)) return;
        View tip = stub.inflate();
        tip.setOnClickListener(v -> dismissQuickTip(root, tip, tipKey));
    }

    /** Shows the tip card until its close button is tapped; the tip then stays dismissed under tipKey. */
    public static void initQuickTip(View root, View tip, View closeButton, String tipKey) {
        if (tip == null) return;
        if (Preferences.getAppPref(tipKey, false)) {
            tip.setVisibility(View.GONE);
            return;
        }
        tip.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> dismissQuickTip(root, tip, tipKey));
    }

    private static void dismissQuickTip(View root, View tip, String tipKey) {
        if (root instanceof ViewGroup) TransitionManager.beginDelayedTransition((ViewGroup) root);
        tip.setVisibility(View.GONE);
        Preferences.setAppPref(tipKey, true);
    }

    /**
     * Loads the banner of the root's R.id.adView. While it shows, contentView (if any) gets
     * bottom padding as tall as the banner so nothing hides behind it; a failed load hides the
     * banner and takes the padding back. Returns the banner, or null when the layout has none.
     */
    public static AdView initAds(View root, View contentView) {
        AdView adView = root.findViewById(R.id.adView);
        if (adView == null) return null;
        final int basePadding = contentView == null ? 0 : contentView.getPaddingBottom();
        if (contentView != null) {
            adView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBottomPadding(contentView,
                    basePadding + (v.getVisibility() == View.VISIBLE ? b - t : 0)));
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
                if (contentView != null) setBottomPadding(contentView, basePadding);
            }
        });
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    private static void setBottomPadding(View view, int bottom) {
        if (view.getPaddingBottom() != bottom)
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static PrimaryDrawerItem getDrawerItem(String name, String description, int iconRes, long identifier) {
        return getDrawerItem(name, description, iconRes, identifier, null);
    }

    /** A drawer entry; a non-null badge (such as "Premium") is shown beside it. */
    public static PrimaryDrawerItem getDrawerItem(String name, String description, int iconRes, long identifier, String badge) {
        PrimaryDrawerItem item = new PrimaryDrawerItem().withName(name).withDescription(description)
                .withIcon(iconRes).withIdentifier(identifier);
        if (badge != null) item.withBadge(badge);
        return item;
    }

    /**
     * When the add-on is not purchased, lays a card over the screen that says so and opens the
     * premium screen for it, and returns true; returns false when the feature may be used.
     */
    public static boolean setupPremiumFeatureCardView(Activity activity, Preferences.Subscriptions.ADDONS addOn) {
        if (Preferences.Subscriptions.isAddOnPurchased(addOn)) return false;

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = dpToPx(16);
        body.setPadding(pad, pad, pad, pad);
        TextView tvMessage = new TextView(activity);
        tvMessage.setText("This is a premium feature. Unlock it to use this screen.");
        tvMessage.setTextColor(Color.DKGRAY);
        body.addView(tvMessage);
        Button btnUnlock = new Button(activity);
        btnUnlock.setText("Unlock Feature");
        btnUnlock.setOnClickListener(v -> startPremiumSubscriptionActivity(activity, addOn));
        body.addView(btnUnlock);

        CardView card = new CardView(activity);
        card.setCardElevation(dpToPx(8));
        card.setUseCompatPadding(true);
        card.addView(body);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(pad, pad, pad, pad);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(card, lp);
        return true;
    }

    //endregion

    //region Intents

    public static void startPremiumSubscriptionActivity(Context context) {
        start(context, new Intent(context, PremiumSubscriptionActivity.class));
    }

    /** Opens the premium screen scrolled to the add-on with this ADDONS name(). */
    public static void startPremiumSubscriptionActivity(Context context, String addOnName) {
        start(context, new Intent(context, PremiumSubscriptionActivity.class).putExtra("selectAddOn", addOnName));
    }

    public static void startPremiumSubscriptionActivity(Context context, Preferences.Subscriptions.ADDONS addOn) {
        startPremiumSubscriptionActivity(context, addOn.name());
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to complete this action", Toast.LENGTH_SHORT).show();
        }
    }

    private static void startChooser(Context context, Intent intent, String title) {
        start(context, Intent.createChooser(intent, title));
    }

    public static void initiateEmailClient(Context context, String emailAddress, String chooserTitle) {
        initiateEmailClient(context, emailAddress, null, chooserTitle, null);
    }

    public static void initiateEmailClient(Context context, String emailAddress, String subject, String chooserTitle) {
        initiateEmailClient(context, emailAddress, subject, chooserTitle, null);
    }

    /** Opens an email app addressed to emailAddress, with the subject and the file attached if given. */
    public static void initiateEmailClient(Context context, String emailAddress, String subject, String chooserTitle, File attachment) {
        Intent intent;
        if (attachment == null) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        } else {
            String mime = FileUtils.getMimeType(attachment);
            intent = new Intent(Intent.ACTION_SEND)
                    .setType(mime != null ? mime : "application/octet-stream")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, getAuthorityForFileProvider(), attachment))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startChooser(context, intent, chooserTitle);
    }

    /** Calls the number, first asking for the call permission (with requestCode) if it is missing. */
    public static void initiatePhoneCall(Activity activity, String phoneNumber, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            start(activity, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        }
    }

    public static void initiateDialPhone(Context context, String phoneNumber) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void launchWebBrowserIntent(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent getPLMPlayStoreIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the app's store page, in the browser when no store app is installed. */
    public static void launchPlayStore(Context context) {
        try {
            context.startActivity(getPLMPlayStoreIntent(context));
        } catch (ActivityNotFoundException e) {
            launchWebBrowserIntent(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void initiateOpenFBPageActivity(Context context) {
        launchWebBrowserIntent(context, "https://www.facebook.com/search/top?q=Property%20Lease%20Manager");
    }

    public static void initiateShareActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Property Lease Manager")
                .putExtra(Intent.EXTRA_TEXT, "Manage your rental properties, tenants and leases with Property Lease Manager: "
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        startChooser(context, intent, "Share Property Lease Manager");
    }

    public static void openAppSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** The FileProvider authority that files under the app's files dir are shared through. */
    public static String getAuthorityForFileProvider() {
        return BuildConfig.APPLICATION_ID + ".provider";
    }

    private static Intent viewIntent(Context context, File file, String mimeType) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, getAuthorityForFileProvider(), file), mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void openPDFViewer(Context context, File file) {
        start(context, viewIntent(context, file, "application/pdf"));
    }

    /** Opens the CSV in an app for CSV files, or else in any app that shows plain text. */
    public static void openCSVWithTextEditorViewerFailOver(Context context, String path) {
        File file = new File(path);
        Intent intent = viewIntent(context, file, "text/csv");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            start(context, viewIntent(context, file, "text/plain"));
        }
    }

    public static void initiateShareFileActivity(Context context, File file, String chooserTitle) {
        if (file == null) return;
        String mime = FileUtils.getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mime != null ? mime : "image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, getAuthorityForFileProvider(), file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, chooserTitle);
    }

    /** Shares a picture of the view with the text; false when the picture could not be made. */
    public static boolean initiateShareBmpActivity(Activity activity, View view, String text) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = writePng(bitmap, new File(PATH_TMP_CAPTURES, "share.png"));
        if (file == null) return false;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getAuthorityForFileProvider(), file))
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(activity, intent, "Share");
        return true;
    }

    public static void openFileChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "Select a file"), requestCode);
    }

    private static Intent multiJpegChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return Intent.createChooser(intent, "Select photos");
    }

    public static void openMultiJPEGImageFileChooser(Activity activity, int requestCode) {
        activity.startActivityForResult(multiJpegChooser(), requestCode);
    }

    public static void openMultiJPEGImageFileChooser(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(multiJpegChooser(), requestCode);
    }

    //endregion

    //region Files and state

    /** Copies the content behind the URI into the file, creating its folder. */
    public static void copyFileUsingContentResolver(Context context, Uri uri, File destination) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(destination)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
    }

    /** Number of files (not folders) directly in the folder; 0 when it does not exist. */
    public static int countFilesInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }

    /** Saves the chart as a PNG named after the title and says where; null when that failed. */
    public static File saveChartImage(View rootView, Chart chart, String title) {
        File file = writePng(chart.getChartBitmap(), new File(PATH_CHARTS, title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".png"));
        SnackbarUtils.showSnackBar(rootView, file != null ? "Chart saved to " + file.getAbsolutePath() : "Failed to save the chart");
        return file;
    }

    private static File writePng(Bitmap bitmap, File file) {
        if (bitmap == null) return null;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The company logo from the preferences, scaled to fit a square of sizePx, as a PNG file
     * path; null when no logo is set or it cannot be read.
     */
    public static String processCompanyLogoAndGetFilePath(Context context, int sizePx) {
        Uri logoUri = Preferences.getCompanyLogoImageUri();
        if (logoUri == null) return null;
        Bitmap logo;
        try (InputStream in = context.getContentResolver().openInputStream(logoUri)) {
            logo = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (logo == null) return null;
        float scale = sizePx / (float) Math.max(logo.getWidth(), logo.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(logo, Math.max(1, Math.round(logo.getWidth() * scale)),
                Math.max(1, Math.round(logo.getHeight() * scale)), true);
        File file = writePng(scaled, new File(PATH_TMP_CAPTURES, "company_logo.png"));
        return file == null ? null : file.getAbsolutePath();
    }

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while one of the app's screens is in the foreground. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.pid == Process.myPid())
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    /** Starts the app afresh from its launcher screen in a new process. */
    public static void restartApp(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null || launch.getComponent() == null) return;
        activity.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        activity.finishAffinity();
        Runtime.getRuntime().exit(0);
    }

    //endregion

    /**
     * Reversible encryption of the purchase records in the preferences. The AES key and IV are
     * random, made on first use and kept in the app's private "security" preferences, so a
     * record only verifies on the install that wrote it. Encryption is deterministic: the same
     * text always gives the same result, which is what the purchase checks compare.
     */
    public static class Security {
        private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
        private static SecretKeySpec key;
        private static IvParameterSpec iv;

        private static synchronized void loadKey() {
            if (key != null) return;
            SharedPreferences prefs = MainApplication.getContext().getSharedPreferences("security", Context.MODE_PRIVATE);
            String stored = prefs.getString("key", null);
            byte[] material;
            if (stored == null) {
                material = new byte[32];
                new SecureRandom().nextBytes(material);
                prefs.edit().putString("key", Base64.encodeToString(material, Base64.NO_WRAP)).commit();
            } else {
                material = Base64.decode(stored, Base64.NO_WRAP);
            }
            key = new SecretKeySpec(material, 0, 16, "AES");
            iv = new IvParameterSpec(material, 16, 16);
        }

        private static Cipher cipher(int mode) throws GeneralSecurityException {
            loadKey();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key, iv);
            return cipher;
        }

        /** Base64 of the encrypted text, or null on failure. */
        public static String encrypt(String text) {
            if (text == null) return null;
            try {
                return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        /** The text that encrypt turned into encrypted, or null when it is not such a value. */
        public static String decrypt(String encrypted) {
            if (encrypted == null) return null;
            try {
                return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }

        public static class AeSimpleSHA1 {
            /** Lower-case hex SHA-1 of the text's UTF-8 bytes. */
            public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
                byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) hex.append(String.format("%02x", b & 0xff));
                return hex.toString();
            }
        }
    }

    public static class Analytics {
        /** Logs that an image of the named screen was shared. */
        public static void logShareImageEvent(String screen) {
            Bundle params = new Bundle();
            params.putString("content_type", "image");
            params.putString("item_id", screen);
            FirebaseAnalytics.getInstance(MainApplication.getContext()).logEvent("share", params);
        }
    }
}
