/*
 * Stores bookmarks in table_bookmarks inside the shared bus_schedule_.db, one row per bookmarked
 * data-route id. Writes open the database, run one insert or delete and close it again; reads
 * close only their cursor. viewBookmarks turns each stored id into a full Bookmarks object by
 * asking DataBaseDataRoute for the data-route row and DataBaseRoute for its route. Rows whose
 * data-route row no longer resolves are left out of the list.
 */
package com.example.sergey.Base.Bookmarks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.Route.DataBaseRoute;

import java.util.ArrayList;
import java.util.List;

import static com.example.sergey.Base.FieldsTable.BOOKMARKS_ID;
import static com.example.sergey.Base.FieldsTable.BOOKMARKS_ID_STOP_ROUTE;
import static com.example.sergey.Base.FieldsTable.BOOKMARKS_TABLE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_VERSION;

public class DataBaseBookmarks extends SQLiteOpenHelper implements BookmarksInterface {
    private final Activity fActivity;
    private final Context fContext;

    private static String TAG = "DataBaseBookmarks";

    public DataBaseBookmarks(Context context, Activity activity){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext = context;
        this.fActivity = activity;
        // SQLiteOpenHelper runs onCreate only when the database file is first created, and that
        // file is shared with the other helpers using the same name and version, so calling it
        // here with CREATE TABLE IF NOT EXISTS makes sure this table exists whichever helper
        // opened the file first.
        onCreate(this.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {


        // The second column holds _id_dr values from table_data_route; they arrive as String, and
        // SQLite's INTEGER affinity stores numeric text as integers.
        String QueryText = "CREATE TABLE IF NOT EXISTS " + BOOKMARKS_TABLE_NAME + " ("
                + BOOKMARKS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BOOKMARKS_ID_STOP_ROUTE + " INTEGER NOT NULL );";
        Log.d(TAG, QueryText);


        sqLiteDatabase.execSQL(QueryText);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drops only this table, so every saved bookmark is lost when onUpgrade runs.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BOOKMARKS_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void newBookmarks(String _id_stop_route) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARKS_ID_STOP_ROUTE, _id_stop_route);

        // No unique constraint exists on the id, so saving an id that is already present adds a
        // second row; deleteBookmarks removes all rows with that id.
        sqLiteDatabase.insert(BOOKMARKS_TABLE_NAME, null, values);
        sqLiteDatabase.close();
        Log.d(TAG, "newBookmarks");
    }

    @Override
    public void deleteBookmarks(String _id_stop_route) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARKS_ID_STOP_ROUTE, _id_stop_route);
        // Deletes every row whose stored data-route id equals the argument, not a single bookmark
        // row.
        sqLiteDatabase.delete(BOOKMARKS_TABLE_NAME, BOOKMARKS_ID_STOP_ROUTE + " = ? ", new String[]{String.valueOf(_id_stop_route)});
        sqLiteDatabase.close();
        Log.d(TAG, "deleteBookmarks");
    }

    @Override
    public boolean getExistsBookmarks(String _id_stop_route) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + BOOKMARKS_TABLE_NAME + " WHERE " + BOOKMARKS_ID_STOP_ROUTE + " = ? ";
        Log.d(TAG, selectQuery);

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(_id_stop_route)});
        // True when at least one row stores this id, including when duplicates exist.
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;
    }

    @Override
    public int getCountBookmarks() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + BOOKMARKS_TABLE_NAME;
        // Counts by fetching every row and asking the cursor for its size.
        Cursor c = db.rawQuery(selectQuery,null);
        int count = c.getCount();
        c.close();
        return count;
    }

    @Override
    public List<Bookmarks> viewBookmarks() {
        List<Bookmarks> bookmarksList = new ArrayList<Bookmarks>();

        String selectQuery = "SELECT * FROM " + BOOKMARKS_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d(TAG, selectQuery);

        // With SELECT *, index 0 is id_bookmarks and index 1 is id_stop_route_book, following the
        // column order in onCreate.
        if (cursor != null && cursor.moveToFirst()){
           do{
               Bookmarks bookmarks = new Bookmarks();

               bookmarks.set_idBooks(cursor.getString(0));

               // getDataRoute returns an empty DataRoute with a null id when no joined row
               // matches, which the check below depends on.
               bookmarks.setDataRoute(new DataBaseDataRoute(this.fContext, this.fActivity).getDataRoute(cursor.getString(1)));
               // A bookmark whose data-route row is gone (the schedule was reloaded without it) is
               // not listed; continue goes on to moveToNext.
               if (bookmarks.getDataRoute().get_id() == null)
                   continue;

               // Looks up the route by the data-route row's _id_route, only after the row is known
               // to exist.
               bookmarks.setRoute(new DataBaseRoute(this.fContext, this.fActivity).getRoute(bookmarks.getDataRoute().get_id_route()));

               bookmarksList.add(bookmarks);
           } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return bookmarksList;
    }
}
