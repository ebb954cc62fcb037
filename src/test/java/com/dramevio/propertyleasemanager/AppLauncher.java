package com.dramevio.propertyleasemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The program's start: Robolectric plays the Android host. It builds MainApplication and the
 * launcher activity that the manifest names, brings it to the resumed state, and prints what the
 * screen shows, then does the steps given in -Dsteps (separated by ';') as a user would, printing
 * the screen after each and writing a PNG of it under screens/ in the build folder.
 * Steps: tap:TEXT (scrolls to it first), scroll:TEXT (scrolls the shown lists and scroll views
 * until TEXT shows), tapid:ID (scrolls to it first), tapat:X,Y (a point of the screenshot),
 * type:ID=TEXT (type:=TEXT types into the focused field, else the screen's first), back, menu
 * (lists the options menu, or the menu of the screen's own Toolbar), menuitem:TITLE, drawer
 * (opens the navigation drawer), wait, signin:EMAIL (answers Google's sign-in screen, which
 * this machine doesn't have, with that account). ID#N picks the Nth shown view with that id
 * (type:etField#2=TEXT). A tap on a disabled view does nothing; a shown popup that takes input (a
 * popup menu, a spinner's dropdown) is the screen, its items tapped by their text; a field's error
 * popup is not: it is printed after its field (!! ...). The web platform's pages that the app
 * opens are loaded, as a browser would; LocalWebPlatform answers the web platform's calls.
 * Run: mvn -B test -Dtest=AppLauncher -Dsteps="tap:Leases;drawer"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class AppLauncher {

    /** The web platform's server on this machine, for the run. */
    @Rule
    public final LocalWebPlatform webPlatform = new LocalWebPlatform();

    /** Where the screenshots and the files the app shares go: screens/ in the build folder. */
    private static final File SCREENS = new File(System.getProperty("build.dir", "target"), "screens");

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    /** The Google sign-in screen that the top activity asked for, waiting for a signin step. */
    private Intent signIn;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        follow();
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            try {
                act(step.trim());
            } catch (RuntimeException e) {
                System.out.println("!! step '" + step + "' failed: " + e);
                for (StackTraceElement at : e.getStackTrace()) {
                    if (at.getClassName().startsWith("com.dramevio") && !at.getClassName().endsWith("AppLauncher")) {
                        System.out.println("     at " + at);
                    }
                }
            }
            // A user's next step comes a moment later: half a second of the app's clock lets
            // animations such as the drawer's closing end.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            follow();
            show(step.trim());
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Android gives the new top window the focus.
        stack.push(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Starts what the last step started, and goes back over what it finished. */
    private void follow() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(top()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && GoogleAccounts.SIGN_IN_SCREEN.equals(next.getComponent().getClassName())) {
                signIn = next;
                System.out.println(">> Google sign-in asked for (answer with signin:EMAIL)");
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println(">> intent handed to another app: " + next);
                // The app chosen to share with: it keeps the file it is handed, under screens/.
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                android.net.Uri stream = send == null ? null : send.getParcelableExtra(Intent.EXTRA_STREAM);
                if (stream != null) {
                    File shared = new File(SCREENS, String.format("%02d-shared-%s", shot, stream.getLastPathSegment()));
                    // The stream stays open: closing Robolectric's file descriptor fails on Java 17.
                    try {
                        java.nio.file.Files.copy(top().getContentResolver().openInputStream(stream), shared.toPath(),
                                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        System.out.println("   shared file: " + shared.getPath());
                    } catch (java.io.IOException e) {
                        System.out.println("   the shared file couldn't be read: " + e);
                    }
                }
                // The browser: a web platform page the app opens is loaded, as a browser would.
                if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null
                        && next.getData().toString().startsWith(System.getProperty("plm.web.url"))) {
                    try {
                        new java.net.URL(next.getData().toString()).openStream().close();
                    } catch (java.io.IOException e) {
                        System.out.println("   the browser couldn't load it: " + e);
                    }
                }
                continue;
            }
            Activity from = top();
            open(next);
            System.out.println(">> " + from.getClass().getSimpleName() + " started "
                    + top().getClass().getSimpleName());
        }
        while (top().isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> done = stack.pop();
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            stack.peek().resume();
            shadowOf(top()).receiveResult(done.getIntent(), code, data);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void act(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        View root = screen();
        switch (verb) {
            case "tap": {
                View v = scrollTo(arg);
                if (v == null) throw new IllegalArgumentException("no view shows '" + arg + "'");
                touch(v);
                break;
            }
            case "scroll":
                if (scrollTo(arg) == null) throw new IllegalArgumentException("no view shows '" + arg + "'");
                break;
            case "tapid":
                touch(onScreen(byId(root, arg)));
                break;
            case "tapat": {
                // A touch at a point of the screenshot, for views drawn without child views
                // (calendars, charts).
                String[] xy = arg.split(",");
                float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
                long now = android.os.SystemClock.uptimeMillis();
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "type": {
                String[] kv = arg.split("=", 2);
                ((TextView) (kv[0].isEmpty() ? field(root) : byId(root, kv[0]))).setText(kv.length > 1 ? kv[1] : "");
                break;
            }
            case "back": {
                Dialog dialog = shownDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            }
            case "menu": {
                Menu menu = menu();
                for (int i = 0; menu != null && i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) System.out.println("   menu item: " + menu.getItem(i).getTitle());
                }
                break;
            }
            case "menuitem": {
                Menu menu = menu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.isVisible() && arg.contentEquals(String.valueOf(item.getTitle()))) {
                        menu.performIdentifierAction(item.getItemId(), 0);
                    }
                }
                break;
            }
            case "drawer": {
                DrawerLayout drawer = findType(top().getWindow().getDecorView(), DrawerLayout.class);
                if (drawer == null) throw new IllegalStateException("no navigation drawer");
                drawer.openDrawer(Gravity.START, false);
                break;
            }
            case "signin": {
                String name = arg.substring(0, arg.indexOf('@'));
                shadowOf(top()).receiveResult(signIn, Activity.RESULT_OK,
                        GoogleAccounts.signInResult(GoogleAccounts.of(arg, name, "")));
                break;
            }
            case "wait":
                // Two seconds, of the app's clock and of real time for its background work.
                for (int i = 0; i < 20; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * A touch goes to the view, or to the clickable view or list that holds it; it focuses what
     * takes focus in touch mode (pickers open on focus), then clicks; a disabled view ignores it.
     */
    private static void touch(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            // An item of a list (a popup menu's, a spinner's): the list handles the tap.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
            return;
        }
        if (!v.isEnabled()) {
            System.out.println("   (disabled: the tap does nothing)");
            return;
        }
        if (v.isFocusableInTouchMode()) v.requestFocus();
        v.performClick();
    }

    /** The newest dialog that still shows (a dialog may open over another and close). */
    private static Dialog shownDialog() {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    /** The options menu; else the menu of the screen's own Toolbar (its menu items stand there). */
    private Menu menu() {
        Menu menu = shadowOf(top()).getOptionsMenu();
        Toolbar bar = findType(top().getWindow().getDecorView(), Toolbar.class);
        if (menu == null && bar != null) return bar.getMenu();
        if (menu == null) {
            top().openOptionsMenu();
            menu = shadowOf(top()).getOptionsMenu();
        }
        return menu;
    }

    /**
     * A shown popup window that takes the user's input (a popup menu, a spinner's dropdown), the
     * newest first. A field's error shows in a popup that takes no focus: the screen stays under it.
     */
    private static View popup() {
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w.isShown() && params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return w;
        }
        return null;
    }

    /**
     * Scrolls the shown lists and scroll views down, then up, as a user's swipes would, until a
     * view on screen shows TEXT (else takes one off screen), and brings that view on screen.
     */
    private View scrollTo(String text) {
        View v = null;
        for (int dir : new int[] {1, -1}) {
            for (int i = 0; i < 100 && (v = find(screen(), text, true)) == null && scroll(screen(), dir); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (v != null) break;
        }
        if (v == null) v = find(screen(), text, false);
        if (v != null) onScreen(v);
        return v;
    }

    /**
     * Scrolls the view on screen, as a user does before touching it (a spinner's dropdown closes
     * when its spinner is off screen).
     */
    private static View onScreen(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** Scrolls the topmost view on screen that can scroll that way (an open drawer first). */
    private static boolean scroll(View v, int dir) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return false;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                if (scroll(((ViewGroup) v).getChildAt(i), dir)) return true;
            }
        }
        if (!v.canScrollVertically(dir)) return false;
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dir * v.getHeight() / 2);
        else v.scrollBy(0, dir * v.getHeight() / 2);
        return true;
    }

    /** The window on top: a shown popup, the newest dialog that shows, else the top activity's. */
    private View screen() {
        View popup = popup();
        if (popup != null) return popup;
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The field that has the focus, else the screen's first shown field (type:=TEXT). */
    private static View field(View root) {
        View v = root.findFocus();
        if (!(v instanceof EditText)) v = findType(root, EditText.class);
        if (v == null) throw new IllegalArgumentException("no field shows");
        return v;
    }

    /** The view with the id NAME, or with NAME#N the Nth shown one of those that share the id. */
    private View byId(View root, String name) {
        String[] at = name.split("#", 2);
        int id = root.getResources().getIdentifier(at[0], "id", root.getContext().getPackageName());
        View v = id == 0 ? null : at.length == 1 ? root.findViewById(id) : nth(root, id, new int[] {Integer.parseInt(at[1])});
        if (v == null) throw new IllegalArgumentException("no view with id " + name);
        return v;
    }

    private static View nth(View v, int id, int[] left) {
        if (!v.isShown()) return null;
        if (v.getId() == id && --left[0] == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = nth(((ViewGroup) v).getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, String text, boolean onScreen) {
        if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T findType(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findType(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        View root = screen();
        Dialog dialog = shownDialog();
        String name = top().getClass().getSimpleName();
        if (dialog != null) {
            String shown = dialog.getClass().getSimpleName();
            if (top() instanceof androidx.fragment.app.FragmentActivity) {
                for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top())
                        .getSupportFragmentManager().getFragments()) {
                    if (f instanceof androidx.fragment.app.DialogFragment
                            && ((androidx.fragment.app.DialogFragment) f).getDialog() == dialog) {
                        shown = f.getClass().getSimpleName();
                    }
                }
            }
            name += " > " + shown;
        }
        if (root == popup()) name += " > popup";
        System.out.println("==== [" + name + "] after " + step);
        print(root, root, 0);
        SCREENS.mkdirs();
        File png = new File(SCREENS, String.format("%02d.png", shot++));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("     screenshot: " + png.getPath());
        }
    }

    private static void print(View root, View v, int depth) {
        if (!v.isShown()) return;
        String id = "";
        try {
            if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) id = "#" + root.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            // an id given in code, without a resource name
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String kind = v instanceof EditText ? "field" : v instanceof CompoundButton
                    ? (((CompoundButton) v).isChecked() ? "[x]" : "[ ]") : v.isClickable() ? "button" : "";
            CharSequence text = t.getText().length() == 0 && t.getHint() != null ? "(" + t.getHint() + ")" : t.getText();
            if (text.length() > 0 || !kind.isEmpty()) {
                System.out.println("  " + "  ".repeat(Math.min(depth, 12)) + kind + (kind.isEmpty() ? "" : " ") + text + " " + id
                        + (t.getError() != null ? "  !! " + t.getError() : ""));
            }
        } else if (v.isClickable() && !id.isEmpty() && !(v instanceof ViewGroup)) {
            System.out.println("  " + "  ".repeat(Math.min(depth, 12)) + "button " + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(root, ((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
