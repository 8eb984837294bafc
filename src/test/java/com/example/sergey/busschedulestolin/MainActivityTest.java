/*
 * Drives the app's main screens under Robolectric as a user would. Every test starts through
 * Screens.startMain on Wednesday at 08:30, so the next-bus figures are fixed. Each test taps
 * lists, tabs, floating buttons or menu items, builds the started activity with Screens.next, and
 * checks the rows, titles, dialogs or intents that result. The expected numbers follow from the
 * loaded schedule: route 1 next leaves Bus Station at 09:00, and its stops lie 0, 5, 9 and 15
 * minutes along.
 */
package com.example.sergey.busschedulestolin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.sergey.Base.Stop.Stop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

import static com.example.sergey.busschedulestolin.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsScheduleAndShowsTabsAndButtons() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Routes", tabs.getTabAt(0).getText().toString());
        assertEquals("Stops", tabs.getTabAt(1).getText().toString());
        assertEquals("Bookmarks", tabs.getTabAt(2).getText().toString());
        // Six stops are loaded. Starting the app again reloads the schedule, so the stop added
        // next is gone and the count is back to six.
        assertEquals(6, MainActivity.globalClass.dataBaseStop.getStopCount());
        MainActivity.globalClass.dataBaseStop.addStop(new Stop(null, "Mill", null));
        startMain();
        assertEquals(6, MainActivity.globalClass.dataBaseStop.getStopCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabcontact).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabcall).getVisibility());
    }

    @Test
    public void routesTabListsEachRouteWithItsFigures() {
        ListView list = (ListView) startMain().findViewById(R.id.listViewRoute);
        // There are two routes. The first row's duration, 00:15, is the offset of its last stop,
        // Hospital.
        assertEquals(2, list.getCount());
        View row = row(list, 0);
        assertEquals("1 Bus Station - Hospital", text(row, R.id.textView0));
        assertEquals("Stops: 4", text(row, R.id.textView1));
        assertEquals("Duration: 00:15", text(row, R.id.textView2));
        assertEquals("Start: Bus Station", text(row, R.id.textViewStart));
        assertEquals("Finish: Hospital", text(row, R.id.textViewStop));
    }

    @Test
    public void tappingARouteListsItsStopsWithNextBus() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.listViewRoute), 0);
        DataRouteActivity route = next(main, DataRouteActivity.class);
        assertEquals("1 Bus Station - Hospital", route.getTitle().toString());
        ListView stops = route.findViewById(R.id.listViewDataRoute);
        // At 08:30 the next bus leaves Bus Station at 09:00, 30 minutes away. Each later stop adds
        // its offset to both figures, so Hospital at 15 minutes shows 09:15 and 00:45.
        String[][] expected = {{"Bus Station", "09:00", "00:30"}, {"Central Square", "09:05", "00:35"},
                {"Market", "09:09", "00:39"}, {"Hospital", "09:15", "00:45"}};
        assertEquals(expected.length, stops.getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = row(stops, i);
            assertEquals(expected[i][0], text(row, R.id.nameStop));
            assertEquals("Next bus: " + expected[i][1], text(row, R.id.next_time_bus));
            assertEquals("Time left: " + expected[i][2], text(row, R.id.time_residue));
        }
    }

    @Test
    public void stopsTabListsOnlyServedStops() {
        MainActivity main = startMain();
        selectTab(main, 1);
        ListView list = main.findViewById(R.id.listViewStop);
        // Five of the six loaded stops are listed. The sixth, Old Depot, lies on no loaded route.
        String[] expected = {"Bus Station", "Central Square", "Market", "Hospital", "River Park"};
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(row(list, i), R.id.textViewStop));
        }
    }

    @Test
    public void tappingAStopListsItsRoutesWithNextBus() {
        MainActivity main = startMain();
        selectTab(main, 1);
        // Row 2 is Market, which both routes serve.
        tap(main.findViewById(R.id.listViewStop), 2);
        RouteStopActivity stop = next(main, RouteStopActivity.class);
        assertEquals("Market", stop.getTitle().toString());
        ListView routes = stop.findViewById(R.id.listViewRS);
        // Route 2 leaves Market at 09:30, 60 minutes after 08:30, and its row comes first. Route 1
        // reaches Market nine minutes after its 09:00 start.
        assertEquals(2, routes.getCount());
        View first = row(routes, 0);
        assertEquals("2 Market - River Park", text(first, R.id.nameStop));
        assertEquals("Next bus: 09:30", text(first, R.id.next_time_bus));
        assertEquals("Time left: 01:00", text(first, R.id.time_residue));
        View second = row(routes, 1);
        assertEquals("1 Bus Station - Hospital", text(second, R.id.nameStop));
        assertEquals("Next bus: 09:09", text(second, R.id.next_time_bus));

        // Tapping a route row under a stop opens that stop's timetable, titled with the stop's
        // name.
        tap(routes, 1);
        assertEquals("Market", next(stop, TimeStopActivity.class).getTitle().toString());
    }

    @Test
    public void bookmarksTabShowsCurrentBookmarksAndOpensTheirTimetable() {
        MainActivity main = startMain();
        // Route row 0, stop row 0 is Bus Station; pressing its timetable's fab adds a bookmark for
        // it.
        openTimetable(main, 0, 0).findViewById(R.id.fab).performClick();
        selectTab(main, 2);
        ListView list = main.findViewById(R.id.listViewBook);
        assertEquals("Bus Station", text(row(list, 0), R.id.nameStopBook));

        // From the tab, remove A's bookmark; through the Stops tab, add B's: the count stays 1.
        tap(list, 0);
        // The bookmark row opens Bus Station's timetable, whose fab now removes the bookmark.
        TimeStopActivity stopA = next(main, TimeStopActivity.class);
        assertEquals("Bus Station", stopA.getTitle().toString());
        stopA.findViewById(R.id.fab).performClick();
        selectTab(main, 1);
        // Row 4 of the Stops tab is River Park, and its first route row is route 2.
        tap(main.findViewById(R.id.listViewStop), 4);
        RouteStopActivity stopB = next(main, RouteStopActivity.class);
        tap(stopB.findViewById(R.id.listViewRS), 0);
        next(stopB, TimeStopActivity.class).findViewById(R.id.fab).performClick();

        selectTab(main, 2);
        // The ListView fetched earlier is refreshed when the tab is selected again, so it now
        // holds only River Park's bookmark.
        assertEquals(1, list.getCount());
        View row = row(list, 0);
        assertEquals("River Park", text(row, R.id.nameStopBook));
        assertEquals("2 Market - River Park", text(row, R.id.name_route_book));
        // Route 2 reaches River Park twelve minutes after leaving Market at 09:30. So 09:42 is 72
        // minutes after 08:30.
        assertEquals("Next bus: 09:42", text(row, R.id.next_time_bus));
        assertEquals("Time left: 01:12", text(row, R.id.time_residue_bus));
        tap(list, 0);
        assertEquals("River Park", next(main, TimeStopActivity.class).getTitle().toString());
    }

    @Test
    public void callButtonAsksThenDialsTheDispatcher() {
        MainActivity main = startMain();
        main.findViewById(R.id.fabcall).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling dismisses the dialog and starts nothing. idle lets the dismissal run before
        // it is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.fabcall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.phone_dis), dial.getData().toString());
    }

    @Test
    public void contactsButtonOpensContactsWithTheNumber() {
        MainActivity main = startMain();
        main.findViewById(R.id.fabcontact).performClick();
        Contact_class contacts = next(main, Contact_class.class);
        // The contacts screen must show the same number that the call button dials.
        assertTrue(shows(contacts, main.getString(R.string.phone_dis)));
    }

    @Test
    public void aboutMenuOpensAbout() {
        MainActivity main = startMain();
        // The menu click goes through the activity's options-item handling, as a tap in the
        // toolbar menu would.
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertTrue(shows(next(main, About_class.class), main.getString(R.string.about_text)));
    }

    @Test
    public void commentMenuSendsTheCommentByMailButNotAnEmptyOne() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_comment);
        CommentActivity comment = next(main, CommentActivity.class);
        EditText field = comment.findViewById(R.id.editComment);
        // With the field empty, sending starts no activity and sets the field's error to the
        // comment_empty text.
        comment.findViewById(R.id.buttonSend).performClick();
        assertNull(shadowOf(comment).getNextStartedActivity());
        assertEquals(comment.getString(R.string.comment_empty), field.getError().toString());

        field.setText("Bus 2 was late today");
        comment.findViewById(R.id.buttonSend).performClick();
        Intent mail = shadowOf(comment).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + comment.getString(R.string.comment_email), mail.getData().toString());
        assertEquals("Bus 2 was late today", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitButtonEndsTheProcess() {
        MainActivity main = startMain();
        main.findViewById(R.id.fab).performClick();
        // The exit button kills the app's own process. Robolectric's process shadow records the
        // kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * findViewsWithText matches any view whose text contains the given string, ignoring case. So
     * this finds a containing match, not an exact one.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
