/*
 * Runs MainActivity under Robolectric at the real current time and prints what its first screen
 * shows. It prints the title, then the tab names joined by " | ", then one line per route row with
 * its five text fields separated by semicolons. main runs the single start method as a JUnit test,
 * so the class can be started as a program.
 */
package com.example.sergey.busschedulestolin;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.sergey.busschedulestolin.Screens.idle;
import static com.example.sergey.busschedulestolin.Screens.row;
import static com.example.sergey.busschedulestolin.Screens.text;

/**
 * Starts the app as its host, Robolectric, does (not a test): the host's clock is set to the real
 * time, MainActivity is built and shown, and the first screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Read once when the class loads, so the whole run uses the same instant.
     */
    private static final long NOW = System.currentTimeMillis();

    public static void main(String[] args) {
        // The exit status is 0 when the run passed and 1 otherwise, so a calling script can check
        // it.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Without this the app would read Robolectric's own clock instead of the host's time, and
        // the next-bus figures would not match now.
        SystemClock.setCurrentTimeMillis(NOW);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted to the main looper finish, so the lists are filled before they are
        // read.
        idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println(main.getTitle() + "\n[" + titles + "]");
        ListView routes = main.findViewById(R.id.listViewRoute);
        for (int i = 0; i < routes.getCount(); i++) {
            android.view.View route = row(routes, i);
            System.out.println("- " + text(route, R.id.textView0) + "; " + text(route, R.id.textView1) + "; "
                    + text(route, R.id.textView2) + "; " + text(route, R.id.textViewStart) + "; "
                    + text(route, R.id.textViewStop));
        }
    }
}
