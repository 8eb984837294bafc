/*
 * Checks the timetable screen reached from route 1's second stop, Central Square, with the app
 * started on Wednesday at 08:30. Each day-type tab's list is read through the fragment manager.
 * Times are tapped to read the dialog they open. The bookmark button is pressed to check its icon,
 * its snackbar and the stored state, also after the screen is opened again.
 */
package com.example.sergey.busschedulestolin;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.example.sergey.busschedulestolin.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeStopActivityTest {

    /**
     * Fragments come back in tab order, so position 0 is weekdays and 1 is other days.
     */
    private static ListView tab(TimeStopActivity timetable, int position) {
        List<Fragment> pages = timetable.getSupportFragmentManager().getFragments();
        return (ListView) pages.get(position).getView().findViewById(R.id.listViewTime);
    }

    @Test
    public void timetableListsEachDayTypesDeparturesAtThisStop() {
        TimeStopActivity timetable = openTimetable(startMain(), 0, 1);
        assertEquals("Central Square", timetable.getTitle().toString());
        TabLayout tabs = timetable.findViewById(R.id.tabs);
        assertEquals("Weekdays", tabs.getTabAt(0).getText().toString());
        assertEquals("Other days", tabs.getTabAt(1).getText().toString());

        ListView weekdays = tab(timetable, 0);
        // The weekdays list has 17 departures from 06:05 to 22:05, and its first row is drawn in
        // colortest. The other-days list starts at 07:05 in colorPrimary.
        assertFirstRow(weekdays, 17, "06:05", "Weekdays", R.color.colortest);
        assertEquals("22:05", text(row(weekdays, 16), R.id.textView8888));
        assertFirstRow(tab(timetable, 1), 8, "07:05", "Other days", R.color.colorPrimary);
    }

    private static void assertFirstRow(ListView list, int count, String time, String dayType, int color) {
        assertEquals(count, list.getCount());
        View first = row(list, 0);
        assertEquals(time, text(first, R.id.textView8888));
        assertEquals(dayType, text(first, R.id.textView9999));
        assertEquals(list.getResources().getColor(color),
                ((TextView) first.findViewById(R.id.textView8888)).getCurrentTextColor());
    }

    @Test
    public void tappingATimeTellsTheTimeUntilOrSinceIt() {
        ListView weekdays = tab(openTimetable(startMain(), 0, 1), 0);
        // Row 3 is 09:05, 35 minutes after 08:30. Row 0 is 06:05, 2 hours 25 minutes before it.
        tap(weekdays, 3);
        assertEquals("Time until departure: 00:35", dialogMessage());
        tap(weekdays, 0);
        assertEquals("The bus left this long ago: 02:25", dialogMessage());
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bookmarkButtonAddsAndRemovesAndTheStateIsKept() {
        MainActivity main = startMain();
        TimeStopActivity timetable = openTimetable(main, 0, 1);
        // The bookmark is stored under data-route id 2, Central Square on route 1.
        FloatingActionButton fab = timetable.findViewById(R.id.fab);
        assertEquals(android.R.drawable.ic_input_add, icon(fab));
        fab.performClick();
        idle();
        assertEquals("Bookmark added", snackbar(timetable));
        assertEquals(android.R.drawable.ic_delete, icon(fab));
        assertTrue(MainActivity.globalClass.dataBaseBookmarks.getExistsBookmarks("2"));

        // A fresh timetable reads the stored bookmark, so its button starts with the delete icon.
        timetable = openTimetable(main, 0, 1);
        fab = timetable.findViewById(R.id.fab);
        assertEquals(android.R.drawable.ic_delete, icon(fab));
        fab.performClick();
        idle();
        assertEquals("Bookmark removed", snackbar(timetable));
        assertEquals(android.R.drawable.ic_input_add, icon(fab));
        assertFalse(MainActivity.globalClass.dataBaseBookmarks.getExistsBookmarks("2"));
    }

    private static int icon(FloatingActionButton fab) {
        // The resource id the drawable was created from tells which of the two icons is shown.
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    private static String snackbar(TimeStopActivity timetable) {
        return ((TextView) timetable.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }
}
