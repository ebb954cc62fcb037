package com.dramevio.propertyleasemanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Each layout that a ViewBinding class names inflates through that class's inflate(LayoutInflater)
 * under the app's theme from the manifest, so that its bind() finds every view it looks up, of the
 * type it casts to. The inflater is an activity's, as on screen, so that the map fragments that
 * some layouts hold can be created.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final String PACKAGE = "com.dramevio.propertyleasemanager.databinding";

    @Test
    public void everyViewBindingInflatesItsLayout() throws Exception {
        List<String> bindings = bindingClassNames();
        assertTrue("no ViewBinding classes found", bindings.size() > 100);
        int theme = RuntimeEnvironment.getApplication().getApplicationInfo().theme;
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            // A fresh activity each time: a fragment id may be inflated only once per activity.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(theme);
            controller.setup();
            try {
                LayoutInflater inflater = controller.get().getLayoutInflater();
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause);
            } finally {
                controller.destroy();
            }
        }
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The top-level classes of the databinding package, read from the compiled classes folder. */
    private static List<String> bindingClassNames() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = LayoutsInflateTest.class.getClassLoader().getResources(PACKAGE.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String file = f.getName();
                if (file.endsWith("Binding.class") && !file.contains("$")) {
                    names.add(PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        Collections.sort(names);
        return names;
    }
}
