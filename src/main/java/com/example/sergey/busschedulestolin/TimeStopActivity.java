/*
 * Shows the departures of the route in StaticData.dataRoute in two tabs, lets the user add or
 * remove that route as a bookmark with the floating button, and tells how long until, or since, a
 * tapped departure. The pager adapter creates one PlaceholderFragment per tab. Each fragment
 * queries DataBaseTimeStop with both ids of StaticData.dataRoute and its tab index, stores the
 * result in the shared static stopListView, and builds its TimeStopAdapter over that list. The
 * activity stores itself in the static context so the fragments' dialogs have a window, and
 * StaticData.dataRoute has to be set before the activity starts.
 */
package com.example.sergey.busschedulestolin;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.sergey.Base.Bookmarks.DataBaseBookmarks;
import com.example.sergey.Base.StaticData;
import com.example.sergey.Base.TimeStop.DataBaseTimeStop;
import com.example.sergey.Base.TimeStop.TimeStop;

import java.util.ArrayList;
import java.util.List;

public class TimeStopActivity extends AppCompatActivity {

    /**
     * Holds the activity so the fragment's dialog gets an activity window to attach to. It is
     * cleared when that activity is destroyed.
     */
    private static Context context;
    /**
     * Each fragment replaces this in onCreateView just before its adapter is built, so it holds
     * the rows of the tab created last.
     */
    public static List<TimeStop> stopListView = new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * True while a bookmark row exists for StaticData.dataRoute. It is loaded from
     * DataBaseBookmarks at the end of onCreate and toggled by the floating button.
     */
    private boolean existsBookmark;
    private FloatingActionButton fab;
    private Switch aSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_time);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // existsBookmark mirrors the database row. It is flipped only after the insert or
                // delete, so the icon matches the new state.
                if (!existsBookmark) {
                    new DataBaseBookmarks(StaticData.fContext, StaticData.fActivity).newBookmarks(StaticData.dataRoute.get_id());
                    Snackbar.make(view, getResources().getText(R.string.BookoffView), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    new DataBaseBookmarks(StaticData.fContext, StaticData.fActivity).deleteBookmarks(StaticData.dataRoute.get_id());
                    Snackbar.make(view, getResources().getText(R.string.BookOnView), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                existsBookmark = !existsBookmark;
                setImagefab();
            }
        });

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per pager page and labels each tab with getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        setTitle(StaticData.dataRoute.get_name_stop());

        // The bookmark state is read only after fab has been found, because setImagefab needs
        // both, so these lines must stay below the findViewById for the button.
        DataBaseBookmarks dataBaseBookmarks = new DataBaseBookmarks(this, this);
        existsBookmark = dataBaseBookmarks.getExistsBookmarks(StaticData.dataRoute.get_id());
        setImagefab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the finished screen go, unless a newer timetable already holds the field.
        if (context == this)
            context = null;
    }

    /**
     * Shows the add icon when no bookmark exists and the delete icon when one does, so the icon
     * names what the next tap will do.
     */
    public void setImagefab(){
        if (!existsBookmark)
            fab.setImageResource(android.R.drawable.ic_input_add);
        else
            fab.setImageResource(android.R.drawable.ic_delete);
    }

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are numbered from 1 in the fragment arguments and onCreateView subtracts 1 again.
        // So page 0 queries with "0" and page 1 with "1", the same codes that getTypeDay maps to
        // the ferial and output labels.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the ferial label and position 1 the output label, matching the value
        // each page's fragment queries with.
        switch (position) {
            case 0:
                return getResources().getText(R.string.ferial);
            case 1:
                return getResources().getText(R.string.output);
            case 2:
                return "SECTION 3";
        }
        return null;
    }
}

/**
 * A placeholder fragment containing a simple view.
 */
public static class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    public PlaceholderFragment() {
    }


    /**
     * The section number travels in the arguments Bundle, so the fragment keeps it when the system
     * recreates the fragment.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_view_time, container, false);
        ListView listView = rootView.findViewById(R.id.listViewTime);
        // The query runs each time the view is created. Its result replaces the shared
        // stopListView before the adapter is built on it.
        DataBaseTimeStop dataBaseTimeStop = new DataBaseTimeStop(StaticData.fContext, StaticData.fActivity);
        stopListView = dataBaseTimeStop.getTimeStop(StaticData.dataRoute.get_id(),
                StaticData.dataRoute.get_id_route(),
                String.valueOf(getArguments().getInt(ARG_SECTION_NUMBER) - 1));

        ArrayAdapter<TimeStop> adapter = new TimeStopAdapter(StaticData.fContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tag holds the departure set by TimeStopAdapter and is compared with the
                // current time in minutes since midnight. For example, a tag of 495 at 08:00 gives
                // 495 - 480 = 15.
                int datatime = Integer.valueOf(view.getTag().toString());

                Time time = new Time();
                time.setToNow();
                // minutes from now until the selected departure (negative if already passed)
                datatime = datatime - (time.hour * 60 + time.minute);
                String message;
                // At 08:30 the same tag gives -15. The sign picks name_dialog3, and the value is
                // negated so getConvertTime gets 15. A result of zero or more uses name_dialog2
                // unchanged.
                if (datatime < 0) {
                    message = getResources().getText(R.string.name_dialog3).toString() + " " + StaticData.getConvertTime(datatime * -1);
                }
                else {
                    message = getResources().getText(R.string.name_dialog2).toString() + " " + StaticData.getConvertTime(datatime);
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // With setCancelable(false), back presses and outside taps do not dismiss the
                // dialog; only its negative button closes it.
                builder.setTitle(getResources().getText(R.string.name_dialog))
                        .setMessage(message)
                        .setIcon(R.drawable.clock)
                        .setCancelable(false)
                        .setNegativeButton(getResources().getText(R.string.name_dialog_button),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        return rootView;
    }

    /**
     * Binds TimeStop rows to the test layout, over the list that stopListView refers to when the
     * constructor runs.
     */
    public class TimeStopAdapter extends ArrayAdapter<TimeStop> {
        public TimeStopAdapter(Context context) {
            super(context, R.layout.test, stopListView);

        }

        // Переопределяем метод getView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TimeStop timeStop = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.test, null);
            }

            Typeface tf = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathNumeral);
            TextView textViewTimeView = convertView.findViewById(R.id.textView8888);
            textViewTimeView.setText(timeStop.getConvertTime());
            textViewTimeView.setTypeface(tf);

            TextView textViewTypeDay = convertView.findViewById(R.id.textView9999);
            textViewTypeDay.setTypeface(tf);
            textViewTypeDay.setText(getTypeDay(timeStop.get_typeDay()));

            // Stores the departure as an Integer for the click handler, which turns it back into
            // minutes through toString and Integer.valueOf.
            convertView.setTag(Integer.valueOf(timeStop.get_time()));

            // A row with type 1 uses the primary colour and any other value uses colortest. A
            // value that is not a number throws NumberFormatException here.
            switch (Integer.valueOf(timeStop.get_typeDay()))
            {
                case 1:
                    textViewTimeView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textViewTypeDay.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                default:
                    textViewTimeView.setTextColor(getResources().getColor(R.color.colortest));
                    textViewTypeDay.setTextColor(getResources().getColor(R.color.colortest));
                    break;
            }

            return convertView;
        }

        /**
         * Maps 0 to the ferial label and any other number to the output label. The string must
         * parse as an integer, or Integer.valueOf throws.
         */
        public String getTypeDay(String typeDay){
            String TypeDay = "";
            if  (Integer.valueOf(typeDay) == 0)
                TypeDay = getResources().getText(R.string.ferial).toString();
            else
                TypeDay = getResources().getText(R.string.output).toString();
            return TypeDay;
        }
    }
}
}
