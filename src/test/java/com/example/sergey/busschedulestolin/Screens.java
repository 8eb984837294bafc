package com.example.sergey.busschedulestolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a fixed clock, the app started as a user starts it, and taps on its lists. */
final class Screens {
    private Screens() {
    }

    /** Sets the host's clock to the given local time (Robolectric's clock only moves forward). */
    static void clock(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        SystemClock.setCurrentTimeMillis(calendar.getTimeInMillis());
    }

    /** Starts the app on Wednesday 16 December 2026 at 08:30. */
    static MainActivity startMain() {
        clock(2026, Calendar.DECEMBER, 16, 8, 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Builds the activity that the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Routes tab, route row, then stop row: the timetable that a user reaches that way. */
    static TimeStopActivity openTimetable(MainActivity main, int routeRow, int stopRow) {
        selectTab(main, 0);
        tap(main.findViewById(R.id.listViewRoute), routeRow);
        DataRouteActivity route = next(main, DataRouteActivity.class);
        tap(route.findViewById(R.id.listViewDataRoute), stopRow);
        return next(route, TimeStopActivity.class);
    }
}
