/*
 * Builds one instance each of the route, stop, route-data, stop-time and bookmark database
 * helpers, all from the same context and activity. MainActivity keeps the result in a static
 * field, and its fragments and adapters reach the database through it.
 */
package com.example.sergey.busschedulestolin;

import android.app.Activity;
import android.content.Context;

import com.example.sergey.Base.Bookmarks.DataBaseBookmarks;
import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.Route.DataBaseRoute;
import com.example.sergey.Base.Stop.DataBaseStop;
import com.example.sergey.Base.TimeStop.DataBaseTimeStop;

public class GlobalClass {

    // Отвечает за доступ к базе
    public DataBaseRoute dataBaseRoute;
    public DataBaseStop dataBaseStop;
    public DataBaseDataRoute dataBaseDataRoute;
    public DataBaseTimeStop dataBaseTimeStop;
    public DataBaseBookmarks dataBaseBookmarks;

    /**
     * Each helper receives both the context and the activity passed here.
     */
    public GlobalClass(Context context, Activity activity) {
        dataBaseRoute = new DataBaseRoute(context, activity);

        dataBaseStop = new DataBaseStop(context, activity);

        dataBaseDataRoute = new DataBaseDataRoute(context, activity);

        dataBaseTimeStop = new DataBaseTimeStop(context, activity);

        dataBaseBookmarks = new DataBaseBookmarks(context, activity);

    }
}
