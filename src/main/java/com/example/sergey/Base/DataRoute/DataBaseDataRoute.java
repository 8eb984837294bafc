/*
 * Reads and writes table_data_route, where each row places one stop on one route, with an order
 * number and a _time_ value. Lookups join table_stop to attach the stop name and pass every result
 * through DataBaseTimeStop.getFirstBus, keeping the object it returns. getAllDataStop also
 * attaches the Route from DataBaseRoute. getCountStopForRoute summarises a route. insertData
 * replaces the whole table with the contents of a bundled SQL file. Writes close the database
 * after each call; reads close only their cursor.
 */
package com.example.sergey.Base.DataRoute;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.sergey.Base.FieldsTable;
import com.example.sergey.Base.Route.DataBaseRoute;
import com.example.sergey.Base.Stop.Stop;
import com.example.sergey.Base.TimeStop.DataBaseTimeStop;

import java.util.ArrayList;
import java.util.List;

import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_FIELDS_ROUTE;
import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_FIELDS_STOP;
import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_FIELDS_TIME;
import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_FIELD_ID;
import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_FIELD_NUMBER;
import static com.example.sergey.Base.FieldsTable.DATA_ROUTE_TABLE_NAME;
import static com.example.sergey.Base.FieldsTable.STOP_FIELD_ID;
import static com.example.sergey.Base.FieldsTable.STOP_FIELD_NAME;
import static com.example.sergey.Base.FieldsTable.STOP_TABLE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_VERSION;

public class DataBaseDataRoute extends SQLiteOpenHelper implements DataRouteInterface {

    private static String TAG = "DataBaseDataRoute";
    private final Activity fActivity;
    private final Context fContext;


    public DataBaseDataRoute(Context context, Activity activity){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext = context;
        this.fActivity = activity;
        // Called directly for the same reason as in DataBaseBookmarks: the file is shared, so the
        // framework's own onCreate may have run for a different helper and left this table
        // uncreated.
        this.onCreate(this.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String QueryText = "CREATE TABLE IF NOT EXISTS " + DATA_ROUTE_TABLE_NAME + " ("
                + DATA_ROUTE_FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DATA_ROUTE_FIELDS_ROUTE + " INTEGER NOT NULL, "
                + DATA_ROUTE_FIELDS_STOP + " INTEGER NOT NULL, "
                + DATA_ROUTE_FIELD_NUMBER + " INTEGER NOT NULL,"
                + DATA_ROUTE_FIELDS_TIME + " INTEGER NOT NULL"
                +");";

        db.execSQL(QueryText);
        Log.d(TAG, QueryText);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Discards every row; insertData relies on this to clear the table before reloading it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DATA_ROUTE_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void addDataRoute(DataRoute dataRoute) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // _id_dr is not put, so AUTOINCREMENT assigns a new id and any id set on the object is
        // ignored on insert.
        values.put(DATA_ROUTE_FIELDS_ROUTE, dataRoute.get_id_route());
        values.put(DATA_ROUTE_FIELDS_STOP, dataRoute.get_id_stop());

        values.put(DATA_ROUTE_FIELD_NUMBER, dataRoute.get_number());
        values.put(DATA_ROUTE_FIELDS_TIME, dataRoute.get_time_());
        db.insert(DATA_ROUTE_TABLE_NAME, null, values);
        db.close();
    }

    @Override
    public void updateDataRoute(DataRoute dataRoute) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DATA_ROUTE_FIELDS_ROUTE, dataRoute.get_id_route());
        values.put(DATA_ROUTE_FIELDS_STOP, dataRoute.get_id_stop());

        values.put(DATA_ROUTE_FIELD_NUMBER, dataRoute.get_number());
        values.put(DATA_ROUTE_FIELDS_TIME, dataRoute.get_time_());

        // Matches on _id_dr and rewrites the route, stop, number and _time_ columns.
        db.update(DATA_ROUTE_TABLE_NAME, values, DATA_ROUTE_FIELD_ID + " = ? ", new String[]{String.valueOf(dataRoute.get_id())});
        db.close();
    }

    @Override
    public void deleteDataRoute(DataRoute dataRoute) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the object's id is used; the other fields play no part in choosing the row.
        db.delete(DATA_ROUTE_TABLE_NAME, DATA_ROUTE_FIELD_ID + " = ? ", new String[]{String.valueOf(dataRoute.get_id())});
        db.close();
    }

    @Override
    public List<DataRoute> getAllDataStop(String id_stop) {
        List<DataRoute> dataRouteList = new ArrayList<DataRoute>();

        SQLiteDatabase db = this.getReadableDatabase();
        // The select list fixes the cursor indexes read below: 0 _id_dr, 1 route, 2 stop, 3
        // number, 4 _time_, 5 stop name. The id column is named _id_dr rather than _id so it does
        // not clash with table_stop's _id in the join. The inner join drops data-route rows whose
        // stop is missing from table_stop. _number is an INTEGER column, so the order is numeric,
        // for example 2 before 10.
        String selectQuery = "SELECT "
                + DATA_ROUTE_FIELD_ID + "," + DATA_ROUTE_FIELDS_ROUTE+","+DATA_ROUTE_FIELDS_STOP+","+DATA_ROUTE_FIELD_NUMBER+","+DATA_ROUTE_FIELDS_TIME+","+STOP_FIELD_NAME
                + " FROM "
                + DATA_ROUTE_TABLE_NAME
                + " INNER JOIN " + STOP_TABLE_NAME
                + " ON ("+ DATA_ROUTE_TABLE_NAME +"."+ DATA_ROUTE_FIELDS_STOP +"="+ STOP_TABLE_NAME +"."+ STOP_FIELD_ID +")"
                + " WHERE "
                + DATA_ROUTE_FIELDS_STOP + "=?"
                + " ORDER BY " + DATA_ROUTE_FIELD_NUMBER + " ASC;";
        Log.d("KURVA", selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id_stop)});

        if (c.moveToFirst()){
            do{
                DataRoute dataRoute = new DataRoute();
                dataRoute.set_id(c.getString(0));
                dataRoute.set_id_route(c.getString(1));
                dataRoute.set_id_stop(c.getString(2));
                dataRoute.set_number(c.getString(3));
                dataRoute.set_time_(c.getString(4));
                dataRoute.set_name_stop(c.getString(5));

                // getFirstBus returns the object to keep, so the result is reassigned rather than
                // assumed to be the same instance.
                dataRoute = new DataBaseTimeStop(this.fContext, this.fActivity).getFirstBus(dataRoute);

                // Opens a new DataBaseRoute helper for each row to attach the full Route.
                dataRoute.setRoute(new DataBaseRoute(this.fActivity,this.fActivity).getRoute(dataRoute.get_id_route()));

                dataRouteList.add(dataRoute);
            }while (c.moveToNext());
        }
        c.close();
        return dataRouteList;
    }

    @Override
    public List<DataRoute> getAllDataRoute(String id_route) {
        List<DataRoute> dataRouteList = new ArrayList<DataRoute>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Same query shape as getAllDataStop but filtered by route, giving that route's stops in
        // _number order; no Route object is attached here.
        String selectQuery = "SELECT "
                + DATA_ROUTE_FIELD_ID + "," + DATA_ROUTE_FIELDS_ROUTE+","+DATA_ROUTE_FIELDS_STOP+","+DATA_ROUTE_FIELD_NUMBER+","+DATA_ROUTE_FIELDS_TIME+","+STOP_FIELD_NAME
                + " FROM "
                + DATA_ROUTE_TABLE_NAME
                + " INNER JOIN " + STOP_TABLE_NAME
                + " ON ("+ DATA_ROUTE_TABLE_NAME +"."+ DATA_ROUTE_FIELDS_STOP +"="+ STOP_TABLE_NAME +"."+ STOP_FIELD_ID +")"
                + " WHERE "
                + DATA_ROUTE_FIELDS_ROUTE + "=?"
                + " ORDER BY " + DATA_ROUTE_FIELD_NUMBER + " ASC;";
        Log.d(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id_route)});

        if (c.moveToFirst()){
            do{
                DataRoute dataRoute = new DataRoute();
                dataRoute.set_id(c.getString(0));
                dataRoute.set_id_route(c.getString(1));
                dataRoute.set_id_stop(c.getString(2));
                dataRoute.set_number(c.getString(3));
                dataRoute.set_time_(c.getString(4));
                dataRoute.set_name_stop(c.getString(5));

                dataRoute = new DataBaseTimeStop(this.fContext, this.fActivity).getFirstBus(dataRoute);

                dataRouteList.add(dataRoute);
            }while (c.moveToNext());
        }
        c.close();
        return dataRouteList;
    }

    /**
     * Returns {row count, largest _time_} for one route. An aggregate query without GROUP BY
     * always yields exactly one row; for a route without rows MAX is NULL, read as 0.
     */
    public int[] getCountStopForRoute(String _id){
        String selectQuery = "SELECT COUNT(*)," +
                "MAX(" + FieldsTable.DATA_ROUTE_FIELDS_TIME + ")" +
                " FROM " + FieldsTable.DATA_ROUTE_TABLE_NAME + " WHERE " +
                FieldsTable.DATA_ROUTE_FIELDS_ROUTE + "=?;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
        Log.d("KURVA", String.valueOf(cursor.getCount()));
        int[] result;
        if (cursor != null){
            cursor.moveToFirst();
            Log.d("KURVA", String.valueOf(cursor.getString(1)));
            // For a route with 12 rows whose largest _time_ is 45, the result is {12, 45}; index 0
            // is the row count and index 1 is the largest _time_.
            result = new int[]{cursor.getInt(0), cursor.getInt(1)};
            cursor.close();
        } else{
            result = new int[] {0,0};
        }
        return result;
    }

    @Override
    public DataRoute getDataRoute(String _id) {
        String selectQuery = "SELECT "
                + DATA_ROUTE_FIELD_ID + "," + DATA_ROUTE_FIELDS_ROUTE+","+DATA_ROUTE_FIELDS_STOP+","+DATA_ROUTE_FIELD_NUMBER+","+DATA_ROUTE_FIELDS_TIME+","+STOP_FIELD_NAME
                + " FROM "
                + DATA_ROUTE_TABLE_NAME
                + " INNER JOIN " + STOP_TABLE_NAME
                + " ON ("+ DATA_ROUTE_TABLE_NAME +"."+ DATA_ROUTE_FIELDS_STOP +"="+ STOP_TABLE_NAME +"."+ STOP_FIELD_ID +")"
                + " WHERE "
                + DATA_ROUTE_FIELD_ID + "=?"
                + ";";
        Log.d("KURVA", selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
        DataRoute dataRoute = new DataRoute();
        // When no joined row matches, the DataRoute keeps all fields null and skips getFirstBus;
        // callers such as DataBaseBookmarks.viewBookmarks test get_id() for null to detect this.
        if (cursor != null && cursor.moveToFirst()){
            dataRoute.set_id(cursor.getString(0));
            dataRoute.set_id_route(cursor.getString(1));
            dataRoute.set_id_stop(cursor.getString(2));
            dataRoute.set_number(cursor.getString(3));
            dataRoute.set_time_(cursor.getString(4));
            dataRoute.set_name_stop(cursor.getString(5));
            dataRoute = new DataBaseTimeStop(this.fContext, this.fActivity).getFirstBus(dataRoute);
        }
        if (cursor != null)
            cursor.close();
        return dataRoute;
    }

    /**
     * The SQL text is loaded from a file named after the table, through Stop.getLoadFile with the
     * activity. The table is then dropped and recreated, and the text is run with execSQL, which
     * takes a single SQL statement.
     */
    public void insertData(){
        Stop stop = new Stop();
        String fileSQL = stop.getLoadFile(this.fActivity,DATA_ROUTE_TABLE_NAME + ".sql");
        SQLiteDatabase db = getReadableDatabase();
        // The version numbers are not used by onUpgrade; this call only drops and recreates the
        // table.
        onUpgrade(db, 1, 1);
        db.execSQL(fileSQL);
        db.close();

    }


}
