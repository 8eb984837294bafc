/*
 * Stores bus routes in table_route of the shared app database and reads them back with their start
 * and finish stop names filled in. The read methods build a Route per row, then ask a new
 * DataBaseStop for each stop id to resolve its name. The constructor makes sure the table exists,
 * so it must run before any call. insertData replaces the whole table with the statement read from
 * an asset file.
 */
package com.example.sergey.Base.Route;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.sergey.Base.Stop.DataBaseStop;
import com.example.sergey.Base.Stop.Stop;

import java.util.ArrayList;
import java.util.List;

import static com.example.sergey.Base.StaticData.DATABASE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_VERSION;

public class DataBaseRoute extends SQLiteOpenHelper implements RouteInterface {

    private final Context fContext;
    private final Activity fActivity;
    private static String TAG = "DataBaseRoute";

    public DataBaseRoute(Context context, Activity activity) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext = context;
        this.fActivity = activity;

        // Every helper built on DATABASE_NAME shares one file, and SQLiteOpenHelper calls onCreate
        // only when that file is first made, so only the first helper to open it would get its
        // table. Calling onCreate here, with CREATE TABLE IF NOT EXISTS, makes table_route exist
        // whichever helper opened the file first.
        onCreate(this.getWritableDatabase());
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String QueryText = "CREATE TABLE IF NOT EXISTS table_route ("+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "name_route TEXT,"+
                "_id_start_stop INTEGER NOT NULL, "+
                "_id_finish_stop INTEGER NOT NULL );";
        Log.d(TAG,QueryText);
        db.execSQL(QueryText);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only table_route, so every route row is lost, then onCreate rebuilds it empty;
        // insertData also relies on this to clear the table before loading.
        db.execSQL("DROP TABLE IF EXISTS table_route");
        onCreate(db);
    }

    @Override
    public void addRoute(Route ob_route) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name_route", ob_route.get_name());
        values.put("_id_start_stop", ob_route.get_id_Start_Stop());
        values.put("_id_finish_stop", ob_route.get_id_Finish_Stop());

        // _id is left out so AUTOINCREMENT assigns it and the Route's own _id is not used; insert
        // returns -1 rather than throwing when a NOT NULL stop id is null.
        db.insert("table_route", null, values);
        db.close();
    }

    @Override
    public void updateRoute(Route ob_route) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name_route", ob_route.get_name());
        values.put("_id_start_stop", ob_route.get_id_Start_Stop());
        values.put("_id_finish_stop", ob_route.get_id_Finish_Stop());

        // Matches the row by _id only; an id with no row changes nothing.
        db.update("table_route", values, "_id = ?",
                new String[]{String.valueOf(ob_route.get_id())});
        db.close();
    }

    @Override
    public void deleteRoute(Route ob_route) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_route", "_id = ?",
                new String[]{String.valueOf(ob_route.get_id())});
        db.close();
    }

    @Override
    public List<Route> getAllRoute() {
        List<Route> routeList = new ArrayList<Route>();
        String selectQuery = "SELECT * FROM table_route";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Route route = new Route();
                    // Indexes follow the column order of the CREATE statement: _id, name_route,
                    // _id_start_stop, _id_finish_stop.
                    route.set_id(cursor.getString(0));
                    route.set_name(cursor.getString(1));
                    route.set_id_Start_Stop(cursor.getString(2));
                    route.set_id_Finish_Stop(cursor.getString(3));
                    // Each lookup builds a new DataBaseStop, which opens the database and reruns
                    // its CREATE, so n routes create 2n stop helpers; a stop id with no row leaves
                    // the name null.
                    route.setNameStartStop(new DataBaseStop(this.fContext, this.fActivity).getStop(route.get_id_Start_Stop()).get_name());
                    route.setNameFinishStop(new DataBaseStop(this.fContext, this.fActivity).getStop(route.get_id_Finish_Stop()).get_name());
                    routeList.add(route);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return routeList;
    }

    /**
     * Reads one route by _id and fills the stop names the same way as getAllRoute. An id with no
     * row gives a Route whose fields are all null.
     */
    public Route getRoute(String id_route) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("table_route", new String[]{
                        "_id",
                        "name_route",
                        "_id_start_stop",
                        "_id_finish_stop"},
                "_id=?",
                new String[]{String.valueOf(id_route)}, null, null, null, null
        );

        Route route = new Route();
        if (cursor != null && cursor.moveToFirst()) {
            route.set_id(cursor.getString(0));
            route.set_name(cursor.getString(1));
            route.set_id_Start_Stop(cursor.getString(2));
            route.set_id_Finish_Stop(cursor.getString(3));
            route.setNameStartStop(new DataBaseStop(fContext,this.fActivity).getStop(route.get_id_Start_Stop()).get_name());
            route.setNameFinishStop(new DataBaseStop(this.fContext, this.fActivity).getStop(route.get_id_Finish_Stop()).get_name());
        }
        if (cursor != null)
            cursor.close();
        return route;
    }

    public void insertData(){
        Stop stop = new Stop();

        SQLiteDatabase database = this.getReadableDatabase();
        // onUpgrade does not read the version numbers; this call only drops and recreates
        // table_route empty before the file's statement runs.
        this.onUpgrade(database,1,1);
        String fileSQL = stop.getLoadFile(fActivity, "table_route.sql");
        database.execSQL(fileSQL);
        database.close();
        Log.d(TAG, fileSQL);
    }

}
