/*
 * Checks the storage helpers held by GlobalClass directly, after the app has loaded its schedule
 * at startup. Before each test the app is started, so MainActivity.globalClass holds helpers over
 * the freshly loaded schedule. Each test then adds, reads, updates and deletes rows through one
 * helper and checks counts, joined names and next-bus figures. Ids go in and come out as strings.
 */
package com.example.sergey.busschedulestolin;

import com.example.sergey.Base.Bookmarks.Bookmarks;
import com.example.sergey.Base.Bookmarks.DataBaseBookmarks;
import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.DataRoute.DataRoute;
import com.example.sergey.Base.Route.DataBaseRoute;
import com.example.sergey.Base.Route.Route;
import com.example.sergey.Base.Stop.DataBaseStop;
import com.example.sergey.Base.Stop.Stop;
import com.example.sergey.Base.TimeStop.DataBaseTimeStop;
import com.example.sergey.Base.TimeStop.TimeStop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static com.example.sergey.busschedulestolin.Screens.clock;
import static com.example.sergey.busschedulestolin.Screens.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The helpers' public calls on the schedule that the app loaded at its start. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Set in start, so each test works on the schedule loaded by that start.
     */
    private GlobalClass base;

    @Before
    public void start() {
        startMain();
        base = MainActivity.globalClass;
    }

    @Test
    public void stopsAreAddedReadUpdatedAndDeleted() {
        DataBaseStop stops = base.dataBaseStop;
        stops.addStop(new Stop(null, "Mill", "52.1,26.1"));
        // The new stop gets the next id after the six loaded ones, so it reads back as "7".
        assertEquals(7, stops.getStopCount());
        Stop mill = stops.getStop("7");
        assertEquals("Mill", mill.get_name());
        mill.set_name("Old Mill");
        stops.updateStop(mill);
        assertEquals("Old Mill", stops.getStop("7").get_name());
        stops.deleteStop(mill);
        assertEquals(6, stops.getStopCount());
        // Reading a deleted id still returns a Stop object, only with a null name.
        assertNull(stops.getStop("7").get_name());
        stops.deleteAllStop();
        assertEquals(0, stops.getStopCount());
    }

    @Test
    public void routesAreAddedReadUpdatedAndDeletedWithTheirStopNames() {
        DataBaseRoute routes = base.dataBaseRoute;
        routes.addRoute(new Route(null, "3 Depot", "1", "6"));
        List<Route> all = routes.getAllRoute();
        assertEquals(3, all.size());
        // The route row stores stop ids "1" and "6", and reading resolves them to names; stop 6 is
        // Old Depot.
        assertEquals("Old Depot", all.get(2).getNameFinishStop());
        // A route without stop rows counts zero stops and zero minutes.
        assertArrayEquals(new int[]{0, 0}, base.dataBaseDataRoute.getCountStopForRoute("3"));
        assertNull(routes.getRoute("9").get_name());
        Route depot = routes.getRoute("3");
        depot.set_name("3 Depot loop");
        depot.set_id_Start_Stop("3");
        routes.updateRoute(depot);
        assertEquals("3 Depot loop", routes.getRoute("3").get_name());
        // Changing the start id to "3" makes the resolved start name Market.
        assertEquals("Market", routes.getRoute("3").getNameStartStop());
        routes.deleteRoute(depot);
        assertEquals(2, routes.getAllRoute().size());
    }

    @Test
    public void stopOnRouteRowsKeepTheirOffset() {
        DataBaseDataRoute dataRoutes = base.dataBaseDataRoute;
        dataRoutes.addDataRoute(new DataRoute(null, "2", "6", "4", "20"));
        List<DataRoute> routeTwo = dataRoutes.getAllDataRoute("2");
        // Route 2 has three stop rows loaded, so the new row at offset 20 is the fourth.
        assertEquals(4, routeTwo.size());
        DataRoute depot = routeTwo.get(3);
        assertEquals("Old Depot", depot.get_name_stop());
        assertEquals("20", depot.get_time_());
        // The first element is the stop count. The second is the route's minutes, here the new
        // row's 20.
        int[] statistic = dataRoutes.getCountStopForRoute("2");
        assertEquals(4, statistic[0]);
        assertEquals(20, statistic[1]);
        // Adding a row to a route does not add a stop.
        assertEquals(6, base.dataBaseStop.getAllStop().size());

        depot.set_time_("25");
        dataRoutes.updateDataRoute(depot);
        assertEquals("25", dataRoutes.getDataRoute(depot.get_id()).get_time_());
        dataRoutes.deleteDataRoute(depot);
        assertEquals(3, dataRoutes.getAllDataRoute("2").size());
    }

    @Test
    public void departureTimesAreAddedReadAndUpdated() {
        DataBaseTimeStop times = base.dataBaseTimeStop;
        int count = times.getAllTimeStop().size();
        times.addTimeStop(new TimeStop(null, "1", "1400", "0"));
        List<TimeStop> all = times.getAllTimeStop();
        assertEquals(count + 1, all.size());
        TimeStop late = all.get(count);
        assertEquals("1400", late.get_time());
        late.set_time("1410");
        times.updateTimeStop(late);
        List<TimeStop> weekdays = times.getTimeStop("2", "1", "0");
        // Route 1's second stop lies 5 minutes after the start. So the updated departure 1410
        // (23:30) shows there as 23:35 and makes an 18th weekday row after the 17 loaded.
        assertEquals(18, weekdays.size());
        assertEquals("23:35", weekdays.get(17).getConvertTime());
    }

    @Test
    public void bookmarksAreAddedListedAndDeleted() {
        DataBaseBookmarks bookmarks = base.dataBaseBookmarks;
        bookmarks.newBookmarks("3");
        bookmarks.newBookmarks("99"); // its data-route row is gone, so it is not listed
        assertTrue(bookmarks.getExistsBookmarks("3"));
        // getCountBookmarks counts every stored id, 99 included.
        assertEquals(2, bookmarks.getCountBookmarks());
        List<Bookmarks> listed = bookmarks.viewBookmarks();
        assertEquals(1, listed.size());
        Bookmarks market = listed.get(0);
        // Data-route row 3 is Market on route 1, and the bookmark carries both the row and its
        // route.
        assertEquals("Market", market.getDataRoute().get_name_stop());
        assertEquals("1 Bus Station - Hospital", market.getRoute().get_name());
        bookmarks.deleteBookmarks("3");
        assertFalse(bookmarks.getExistsBookmarks("3"));
        assertEquals(1, bookmarks.getCountBookmarks());
    }

    @Test
    public void nextBusFallsBackToTomorrowsDayTypeThenToNone() {
        // Central Square on route 1, five minutes after the start. The expected pairs are the next
        // bus in minutes of the day and the minutes left until it.
        DataRoute centralSquare = new DataRoute("2", "1", "2", "2", "5");
        clock(2026, Calendar.DECEMBER, 16, 23, 50);
        // Wednesday 23:50: the day's buses are gone, so the next is Thursday's first weekday bus
        // at 06:05. That is minute 365 of the day and 375 minutes away.
        assertNextBus(centralSquare, "365", "375");
        clock(2026, Calendar.DECEMBER, 18, 23, 50);
        // Friday 23:50: the next day is Saturday, so the next bus is the other day type's first,
        // at 07:05. That is minute 425 and 435 minutes away.
        assertNextBus(centralSquare, "425", "435");
        clock(2026, Calendar.DECEMBER, 19, 10, 0);
        // Saturday 10:00: the next bus the same day is at 11:05, minute 665, 65 minutes away.
        assertNextBus(centralSquare, "665", "65");
        // Route 3 has no departures, so both values are -1.
        assertNextBus(new DataRoute("8", "3", "1", "1", "0"), "-1", "-1");
    }

    private void assertNextBus(DataRoute dataRoute, String next, String residue) {
        // getFirstBus writes its result into the DataRoute passed in rather than returning it.
        base.dataBaseTimeStop.getFirstBus(dataRoute);
        assertEquals(next, dataRoute.get_time_next_bus());
        assertEquals(residue, dataRoute.get_time_residue());
    }
}
