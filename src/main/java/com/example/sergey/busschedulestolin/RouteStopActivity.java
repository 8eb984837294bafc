/*
 * Lists the routes in StaticData.dataRouteList for one stop, each showing the route name, the next
 * departure and the remaining time, and opens the timetable screen for a tapped row. getView tags
 * each row with its DataRoute id. The click handler reads that tag, reloads the full DataRoute
 * from DataBaseDataRoute into the shared StaticData.dataRoute, and only then starts
 * TimeStopActivity, which reads that field when it is created.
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
import com.example.sergey.Base.StaticData;

public class RouteStopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_stop);

        Toolbar toolbar = findViewById(R.id.toolbarrs);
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

        // The adapter is built over StaticData.dataRouteList as it stands now, so that list has to
        // be filled before this screen is created.
        ArrayAdapter<DataRoute> adapter = new DataRouteAdapter(StaticData.fContext);
        ListView listViewRoute = findViewById(R.id.listViewRS);


        listViewRoute.setAdapter(adapter);
        listViewRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tag read here is the id that getView stored. StaticData.dataRoute must be
                // set before the intent starts, because TimeStopActivity uses it in onCreate for
                // its title, its bookmark lookup and its timetable queries.
                DataBaseDataRoute dataBaseDataRouteRS = new DataBaseDataRoute(StaticData.fContext, StaticData.fActivity);
                StaticData.dataRoute = dataBaseDataRouteRS.getDataRoute(String.valueOf(view.getTag()));
                Intent intent = new Intent(StaticData.fContext, TimeStopActivity.class);
                StaticData.fContext.startActivity(intent);
            }
        });
    }


    /**
     * Binds each DataRoute to an item_route_stop row and reuses convertView when the list hands
     * back a recycled row.
     */
    private class DataRouteAdapter extends ArrayAdapter<DataRoute> {

        public DataRouteAdapter(Context context) {
            super(context, R.layout.item_route_stop, StaticData.dataRouteList);
        }

        // Переопределяем метод getView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DataRoute dataRoute = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_route_stop, null);
            }

            TextView nameStop = convertView.findViewById(R.id.nameStop);
            nameStop.setText(dataRoute.getRoute().get_name());

            TextView next_time_bus = convertView.findViewById(R.id.next_time_bus);
            // Both times go through Double.valueOf and StaticData.getConvertTime before they are
            // shown, each after its own label string.
            next_time_bus.setText(getResources().getText(R.string.Next_time_bus) + " " + StaticData.getConvertTime(Double.valueOf(dataRoute.get_time_next_bus())));


            TextView time_residue = convertView.findViewById(R.id.time_residue);
            time_residue.setText(getResources().getText(R.string.Time_residue) + " " + StaticData.getConvertTime(Double.valueOf(dataRoute.get_time_residue())));

            Typeface tf = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathHederText);
            nameStop.setTypeface(tf);
            tf = Typeface.createFromAsset(StaticData.fContext.getAssets(), StaticData.fontPathMinText);
            next_time_bus.setTypeface(tf);
            time_residue.setTypeface(tf);

            // Every bound row sets the screen title to its stop name, so the title shows the stop
            // of whichever row was drawn last.
            setTitle(dataRoute.get_name_stop());
            // The item click handler reads this tag to look up the route.
            convertView.setTag(dataRoute.get_id());

            return convertView;
        }
    }
}
