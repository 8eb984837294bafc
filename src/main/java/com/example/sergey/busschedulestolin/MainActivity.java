/*
 * Main screen with three tabs: routes, stops and bookmarks. A ViewPager builds one
 * PlaceholderFragment per tab, and each fragment inflates its layout by its 1-based section number
 * and fills it from static lists. onCreate builds the shared GlobalClass, calls insertData on its
 * helpers and stores this activity in StaticData.fContext and fActivity. Fragments, adapters and
 * click handlers all rely on that state being set. Taps pass the chosen id or rows through
 * StaticData fields before opening the next activity. Floating buttons end the process, open a
 * contact screen or offer to dial a phone number.
 */
package com.example.sergey.busschedulestolin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sergey.Base.Bookmarks.Bookmarks;
import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.Route.Route;
import com.example.sergey.Base.StaticData;
import com.example.sergey.Base.Stop.Stop;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public static Context context;

    /**
     * Assigned in onCreate and read by the route and stop fragments, the route adapter and the
     * bookmarks tab, so a page that uses it must not build its view before onCreate has set it.
     */
    public static GlobalClass globalClass;
    /**
     * Each adapter is constructed around one of these list references, so code reassigns the list
     * first and then builds a new adapter over it.
     */
    public static List<Route> routeList = new ArrayList<>();
    public static List<Bookmarks> bookmarksList = new ArrayList<>();
    public static List<Stop> stopList = new ArrayList<>();

    public ListView routeListView;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private FloatingActionButton fab;
    private FloatingActionButton fabCon;
    private FloatingActionButton fabCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Only onPageSelected does work here; the bookmarks list is filled only through this
        // callback, not when its fragment is created.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {

                    // Positions are zero-based, so 2 is the third tab, which getPageTitle names
                    // BookTitle and whose fragment, section 3, inflates the bookmarks layout.
                    case 2:
                        // listViewBook is looked up through the activity's whole view tree, so it
                        // is found only once the bookmarks fragment has inflated its layout into
                        // the pager.
                        ListView bookListView = findViewById(R.id.listViewBook);
                        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                DataBaseDataRoute dataBaseDataRoute = new DataBaseDataRoute(StaticData.fContext, StaticData.fActivity);
                                // The tag set by BookmarksAdapter holds the bookmark's DataRoute
                                // id; the loaded row goes to StaticData.dataRoute before
                                // TimeStopActivity starts, just as in the route detail list.
                                StaticData.dataRoute = dataBaseDataRoute.getDataRoute(String.valueOf(view.getTag()));
                                Intent myIntent = new Intent(MainActivity.this, TimeStopActivity.class);
                                MainActivity.this.startActivity(myIntent);
                            }
                        });

                        // Bookmarks are reloaded each time the tab is selected, so removed ones
                        // go and the next-bus times are fresh.
                        bookmarksList = globalClass.dataBaseBookmarks.viewBookmarks();
                        // A new adapter is built after bookmarksList is reassigned, so it wraps
                        // the freshly loaded list rather than the old one.
                        ArrayAdapter<Bookmarks> adapter = new BookmarksAdapter(StaticData.fContext);
                        bookListView.setAdapter(adapter);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the app by killing its own process instead of finishing the activity, so
                // the lifecycle callbacks of open activities do not run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        fabCon = findViewById(R.id.fabcontact);
        fabCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, Contact_class.class);
                MainActivity.this.startActivity(myIntent);
            }
        });

        fabCall = findViewById(R.id.fabcall);
        fabCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Because the dialog is not cancelable, it can be closed only with its two
                // buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getText(R.string.name_dialog_call))
                        .setMessage(getResources().getText(R.string.name_dialog_view_call))
                        .setIcon(android.R.drawable.sym_call_incoming)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getText(R.string.name_dialog_button_positiv),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in from the phone_dis string; the user still places the
                                        // call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + getResources().getText(R.string.phone_dis).toString()));
                                        MainActivity.this.startActivity(intent);
                                    }
                                })

                        .setNegativeButton(getResources().getText(R.string.name_dialog_button_negativ),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });


        // The helpers are built here, after the pager adapter is set, and each helper's insertData
        // is then called in this order (stop, route data, stop time, route) on every creation of
        // this activity.
        globalClass = new GlobalClass(this, this);
        globalClass.dataBaseStop.insertData();
        globalClass.dataBaseDataRoute.insertData();
        globalClass.dataBaseTimeStop.insertData();
        globalClass.dataBaseRoute.insertData();

        // Fragments, adapters and click listeners in this file and in DataRouteActivity use these
        // fields as their context, to load fonts from assets and to start activities.
        StaticData.fContext = this;
        StaticData.fActivity = this;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean handled = true;
        // About and comment open their own screens and return true; any other item is passed to
        // the superclass, whose result is returned.
        int id = item.getItemId();

        if (id == R.id.action_about) {
            Intent myIntent = new Intent(this, About_class.class);
            startActivity(myIntent);
        } else if (id == R.id.action_comment) {
            Intent myIntent = new Intent(this, CommentActivity.class);
            startActivity(myIntent);

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    // Адаптор для заполнения ListView Для Bookmarks
    public class BookmarksAdapter extends ArrayAdapter<Bookmarks> {

        /**
         * Binds to the static bookmarksList as it is at construction; the bookmarks tab reloads
         * that list and then builds a fresh adapter each time it is selected.
         */
        public BookmarksAdapter(Context context) {
            super(context, R.layout.item_bookmark, bookmarksList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Bookmarks bookmark = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_bookmark, null);
            }

            // Each bookmark row shows the stop name from its DataRoute, the next-bus time, the
            // remaining time and the route's name.
            TextView textViewName = convertView.findViewById(R.id.nameStopBook);
            textViewName.setText(bookmark.getDataRoute().get_name_stop());

            Typeface myTypeface = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathHederText);
            textViewName.setTypeface(myTypeface);

            // The header font is used only for the stop name; the smaller font loaded here is
            // shared by the three lines below.
            myTypeface = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathMinText);

            TextView next_time_bus = convertView.findViewById(R.id.next_time_bus);
            next_time_bus.setText(getResources().getText(R.string.Next_time_bus) + " " + StaticData.getConvertTime(Double.valueOf(bookmark.getDataRoute().get_time_next_bus())));
            next_time_bus.setTypeface(myTypeface);

            TextView time_residue_bus = convertView.findViewById(R.id.time_residue_bus);
            time_residue_bus.setText(getResources().getText(R.string.Time_residue) + " " + StaticData.getConvertTime(Double.valueOf(bookmark.getDataRoute().get_time_residue())));
            time_residue_bus.setTypeface(myTypeface);

            TextView name_route_book = convertView.findViewById(R.id.name_route_book);
            name_route_book.setText(bookmark.getRoute().get_name());
            name_route_book.setTypeface(myTypeface);

            // The DataRoute id in the tag is what the bookmarks click listener passes to
            // getDataRoute.
            convertView.setTag(bookmark.getDataRoute().get_id());

            return convertView;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle rather than a field, so
            // onCreateView can still read it when the framework recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Fragments need a public no-argument constructor so the framework can re-instantiate
         * them; the section number comes back from the arguments.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView;

            // With getCount returning 3, getItem only passes sections 1 to 3: 1 is routes, 2 is
            // stops and 3 is bookmarks, which is filled later by onPageSelected.
            switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
                case 1:
                    rootView = inflater.inflate(R.layout.activity_route, container, false);
                    ListView routeListView = rootView.findViewById(R.id.listViewRoute);

                    routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The route id kept in the row tag is parsed back to an Integer, and
                            // DataRouteActivity reads it from StaticData.id_global_route to pick
                            // the route to show.
                            StaticData.id_global_route = Integer.valueOf(String.valueOf(view.getTag()));
                            Intent myIntent = new Intent(StaticData.fContext, DataRouteActivity.class);
                            StaticData.fContext.startActivity(myIntent);
                        }
                    });

                    // routeList is reassigned before RouteAdapter is built because the adapter
                    // takes the list reference in its constructor.
                    routeList = globalClass.dataBaseRoute.getAllRoute();
                    ArrayAdapter<Route> adapter_route = new RouteAdapter(StaticData.fContext);
                    routeListView.setAdapter(adapter_route);

                    break;

                case 2:
                    rootView = inflater.inflate(R.layout.activity_stop, container, false);
                    stopList = globalClass.dataBaseStop.getAllStop();
                    ArrayAdapter<Stop> adapter = new StopAdapter(StaticData.fContext);
                    ListView listViewStop = rootView.findViewById(R.id.listViewStop);
                    listViewStop.setAdapter(adapter);
                    listViewStop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DataBaseDataRoute dataBaseDataRoute = new DataBaseDataRoute(StaticData.fContext, StaticData.fActivity);
                            // All route-data rows for the tapped stop id are stored in
                            // StaticData.dataRouteList, and then RouteStopActivity is started.
                            StaticData.dataRouteList = dataBaseDataRoute.getAllDataStop(String.valueOf(view.getTag()));
                            Intent myIntent = new Intent(StaticData.fContext, RouteStopActivity.class);
                            StaticData.fContext.startActivity(myIntent);
                        }
                    });

                    break;

                case 3:
                    rootView = inflater.inflate(R.layout.activity_bookmarks, container, false);
                    break;
                default:
                    rootView = inflater.inflate(R.layout.activity_about, container, false);
            }

            return rootView;
        }

        // Адаптор, который заполняет Listview для маршрута
        public class RouteAdapter extends ArrayAdapter<Route> {

            /**
             * Wraps the static routeList; each row shows the route name, two figures from
             * getCountStopForRoute, and the start and finish stop names.
             */
            public RouteAdapter(Context context) {
                super(context, R.layout.items_route, routeList);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Route route = getItem(position);
                DataBaseDataRoute dataBaseDataRoute = globalClass.dataBaseDataRoute;
                // Queried again on every bind, for the route in that row only; statistic[0] is
                // shown as a plain count and statistic[1] is passed through getConvertTime.
                int[] statistic = dataBaseDataRoute.getCountStopForRoute(route.get_id());

                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.items_route, null);
                }

                TextView textViewName = convertView.findViewById(R.id.textView0);
                textViewName.setText(route.get_name());

                Typeface myTypeface = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathHederText);
                textViewName.setTypeface(myTypeface);

                myTypeface = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathMinText);

                TextView textViewCountRoute = convertView.findViewById(R.id.textView1);
                textViewCountRoute.setTypeface(myTypeface);
                // For example, a statistic[0] of 12 gives the Count_route label, a space, and then
                // "12".
                textViewCountRoute.setText(getResources().getText(R.string.Count_route).toString() + " " + String.valueOf(statistic[0]));

                TextView textViewTimeRoute = convertView.findViewById(R.id.textView2);
                textViewTimeRoute.setTypeface(myTypeface);
                textViewTimeRoute.setText(getResources().getText(R.string.Count_time_route).toString() + " " + StaticData.getConvertTime(statistic[1]));

                TextView textViewStart = convertView.findViewById(R.id.textViewStart);
                textViewStart.setTypeface(myTypeface);
                textViewStart.setText(getResources().getText(R.string.Statr_route).toString() + " " + route.getNameStartStop());

                TextView textViewStop = convertView.findViewById(R.id.textViewStop);
                textViewStop.setTypeface(myTypeface);
                textViewStop.setText(getResources().getText(R.string.Finish_route).toString() + " " + route.getNameFinishStop());

                // The route id in the tag is what the click listener in onCreateView parses into
                // StaticData.id_global_route.
                convertView.setTag(route.get_id());

                return convertView;
            }
        }

        public class StopAdapter extends ArrayAdapter<Stop> {


            public StopAdapter(Context context) {
                super(context, R.layout.item_stop, stopList);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Stop stop = getItem(position);

                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_stop, null);
                }

                TextView textViewName = convertView.findViewById(R.id.textViewStop);
                textViewName.setText(stop.get_name());

                Typeface myTypeface = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathHederText);
                textViewName.setTypeface(myTypeface);

                // The stop id in the tag is the key the stop click listener passes to
                // getAllDataStop.
                convertView.setTag(stop.get_id());

                return convertView;
            }
        }

    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Each page's fragment comes from PlaceholderFragment.newInstance with the 1-based
         * position.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Three pages are exposed, so pager positions run from 0 to 2 and fragment sections
            // from 1 to 3.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0, 1 and 2 map to the routes, stops and bookmarks titles in the same order
            // as the sections that onCreateView inflates.
            CharSequence text = null;
            switch (position) {
                case 0:
                    text = getResources().getText(R.string.RoutesTitle);
                    break;
                case 1:
                    text = getResources().getText(R.string.Title_stop);
                    break;
                case 2:
                    text = getResources().getText(R.string.BookTitle);
                    break;
                case 3:
                    text = getResources().getText(R.string.contacts);
                    break;
            }
            return text;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }
    }


}
