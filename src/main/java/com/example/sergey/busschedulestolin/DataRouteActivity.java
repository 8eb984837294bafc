/*
 * Shows the stops of the route whose id is in StaticData.id_global_route, with each stop's
 * next-bus time and remaining time. onCreate sets the title to the route's name and loads the stop
 * rows for that id into dataRouteList. An inner ArrayAdapter then binds those rows to the list.
 * Tapping a row loads that row again by the id kept in its view tag, stores it in
 * StaticData.dataRoute and opens TimeStopActivity.
 */
package com.example.sergey.busschedulestolin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.DataRoute.DataRoute;
import com.example.sergey.Base.Route.DataBaseRoute;
import com.example.sergey.Base.Route.Route;
import com.example.sergey.Base.StaticData;

import java.util.ArrayList;
import java.util.List;

public class DataRouteActivity extends AppCompatActivity {

    public ListView listViewDataRoute;
    /**
     * The adapter is given this list reference when it is constructed, so the list must be
     * assigned before the adapter is created.
     */
    private List<DataRoute> dataRouteList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_route);

        Toolbar toolbar = findViewById(R.id.toolbarDR);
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


        listViewDataRoute = findViewById(R.id.listViewDataRoute);

        // The tapped row's view tag holds the DataRoute id that getView stored there;
        // String.valueOf turns it into the string key that getDataRoute takes.
        listViewDataRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This helper is built from StaticData.fContext and fActivity rather than from
                // this activity; MainActivity.onCreate sets both.
                DataBaseDataRoute dataBaseDataRoute = new DataBaseDataRoute(StaticData.fContext, StaticData.fActivity);
                StaticData.dataRoute = dataBaseDataRoute.getDataRoute(String.valueOf(view.getTag()));
                Intent myIntent = new Intent(DataRouteActivity.this, TimeStopActivity.class);
                DataRouteActivity.this.startActivity(myIntent);
            }
        });


        // StaticData.id_global_route is set by the route list's click listener in MainActivity
        // just before this activity is started.
        DataBaseRoute routeDataBase = new DataBaseRoute(this, this);
        Route route = routeDataBase.getRoute(String.valueOf(StaticData.id_global_route));
        setTitle(route.get_name());

        DataBaseDataRoute dataBaseDataRoute = new DataBaseDataRoute(this, this);
        dataRouteList = dataBaseDataRoute.getAllDataRoute(String.valueOf(StaticData.id_global_route));
        // The adapter is created only after dataRouteList has been reassigned, so it wraps the
        // list just read from the database.
        ArrayAdapter<DataRoute> adapter = new DataRouteAdapter(this);
        listViewDataRoute.setAdapter(adapter);
    }

    private class DataRouteAdapter extends ArrayAdapter<DataRoute> {

        public DataRouteAdapter(Context context) {
            super(context, R.layout.items_stop_route, dataRouteList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DataRoute dataRoute = getItem(position);

            // A recycled row is reused as it is, and every field below is set again, so no text,
            // font or tag from an earlier item stays on it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.items_stop_route, null);
            }

            TextView nameStop = convertView.findViewById(R.id.nameStop);
            nameStop.setText(dataRoute.get_name_stop());

            TextView next_time_bus = convertView.findViewById(R.id.next_time_bus);
            // Each time value is passed through Double.valueOf before StaticData.getConvertTime
            // formats it, and the result is appended after the localized label and a space.
            next_time_bus.setText(getResources().getText(R.string.Next_time_bus) + " " + StaticData.getConvertTime(Double.valueOf(dataRoute.get_time_next_bus())));

            TextView time_residue = convertView.findViewById(R.id.time_residue);
            time_residue.setText(getResources().getText(R.string.Time_residue) + " " + StaticData.getConvertTime(Double.valueOf(dataRoute.get_time_residue())));

            // The header font goes on the stop name and the smaller font on both time lines; both
            // are loaded from the assets through StaticData.fContext on every bind.
            Typeface myTypeface=Typeface.createFromAsset(StaticData.fContext.getAssets(),StaticData.fontPathHederText);
            nameStop.setTypeface(myTypeface);
            myTypeface=Typeface.createFromAsset(StaticData.fContext.getAssets(),StaticData.fontPathMinText);
            next_time_bus.setTypeface(myTypeface);
            time_residue.setTypeface(myTypeface);

            // The tag is reset on every bind, so a recycled row always carries the id of the item
            // it now shows, and the click listener reads that id.
            convertView.setTag(dataRoute.get_id());

            return convertView;
        }
    }
}
