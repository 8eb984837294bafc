package com.example.sergey.busschedulestolin;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.sergey.busschedulestolin.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsScheduleAndShowsTabsAndButtons() {
        MainActivity main = startMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Routes", tabs.getTabAt(0).getText().toString());
        assertEquals("Stops", tabs.getTabAt(1).getText().toString());
        assertEquals("Bookmarks", tabs.getTabAt(2).getText().toString());
        assertEquals(6, MainActivity.globalClass.dataBaseStop.getStopCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabcontact).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabcall).getVisibility());
    }

    @Test
    public void routesTabListsEachRouteWithItsFigures() {
        ListView list = (ListView) startMain().findViewById(R.id.listViewRoute);
        assertEquals(2, list.getCount());
        View row = row(list, 0);
        assertEquals("1 Bus Station - Hospital", text(row, R.id.textView0));
        assertEquals("Stops: 4", text(row, R.id.textView1));
        assertEquals("Duration: 00:15", text(row, R.id.textView2));
        assertEquals("Start: Bus Station", text(row, R.id.textViewStart));
        assertEquals("Finish: Hospital", text(row, R.id.textViewStop));
    }
}
