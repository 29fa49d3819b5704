/*
 * Walks the chain of started activities from the launch intent, building each with Robolectric. It
 * stops at the first screen that is not finishing or that starts nothing. The last screen's
 * visible texts and described clickable views are printed as a flat list, followed by any drawer
 * menu titles.
 */
package com.bramerel.editor.picshotpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, on Robolectric: the manifest's Application, then the launcher
 * activity, its loading, and the screens it hands over to until one stays; then prints what that
 * screen (the home screen) shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        // The package manager's launcher entry for this app. Without one, the intent is null and
        // start fails on it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = start(launch);
        System.out.println("Launcher: " + screen.getClass().getName());
        // Follows only the first intent each screen started, and only while that screen is
        // finishing. For example, a splash that starts home and finishes leads on to home, which
        // stays.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null && screen.isFinishing();
             next = shadowOf(screen).getNextStartedActivity()) {
            screen = start(next);
            System.out.println("Then: " + screen.getClass().getName());
        }
        System.out.println("Shows:");
        print(screen.getWindow().getDecorView(), "  ");
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        if (drawer != null) {
            Menu menu = drawer.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  drawer item: " + menu.getItem(i).getTitle());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component name, so the intent must name an
            // explicit component.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the new screen posted for now, so any hand-over it posts is recorded
            // before the loop checks.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A clickable TextView with text prints as a button; for example, a clickable label Save
        // gives "button: Save". Empty text falls through to the description check.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "button: " : "text: ") + ((TextView) view).getText());
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println(indent + "button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children reuse the same indent, so the output stays flat.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
