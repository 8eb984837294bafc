/*
 * Process-wide mutable state shared between screens, together with font asset paths, time
 * formatting and the database name and version used by every helper. Because DATABASE_NAME is
 * shared, all tables live in one SQLite file.
 */
package com.example.sergey.Base;

import android.app.Activity;
import android.content.Context;

import com.example.sergey.Base.DataRoute.DataRoute;

import java.util.ArrayList;
import java.util.List;

public class StaticData {

    public static DataRoute dataRoute = new DataRoute();
    public static int id_global_route;

    public static String fontPathHederText = "fonts/segoe print.ttf";
    public static String fontPathMinText = "fonts/allods.ttf";
    public static String fontPathNumeral = "fonts/DroidSans.ttf";

    public static Activity fActivity;
    public static Context fContext;

    public static List<DataRoute> dataRouteList = new ArrayList<>();
    /**
     * Pads to two digits: 7 becomes "07", while 10 and above are returned unchanged.
     */
    private static String getFormationTime(int time){
        return time >= 10 ? String.valueOf(time) : "0" + String.valueOf(time);
    }

    public static String getConvertTime(double allTime){
        // The cast applies before the division. For 135.7, hours is 135 / 60 = 2 and minutes is
        // (int) 15.7 = 15, giving "02:15". Hours are not wrapped, so 1500 gives "25:00".
        int hours = (int)allTime / 60;
        int minutes = (int) (allTime % 60);
        return getFormationTime(hours) + ":" + getFormationTime(minutes);
    }

    public static final String
            DATABASE_NAME = "bus_schedule_.db";
    public static final int
            DATABASE_VERSION = 1;
}
