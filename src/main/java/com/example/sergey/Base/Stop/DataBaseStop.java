/*
 * Stores bus stops in table_stop of the shared app database, with a name and a coordinates text
 * per row. The constructor runs onCreate itself so the table exists before any query. getAllStop
 * lists only stops that appear in table_data_route, while getStopCount counts every row.
 * insertData drops the table and reloads it from an asset file.
 */
package com.example.sergey.Base.Stop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import static com.example.sergey.Base.StaticData.DATABASE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_VERSION;

public class DataBaseStop extends SQLiteOpenHelper implements StopInterface {

    private static String TAG = "DataBaseStop";
    private final Context fContext;
    private final Activity fActivity;
    public DataBaseStop(Context context,Activity activity) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext=context;
        this.fActivity=activity;

        // SQLiteOpenHelper runs onCreate only when the shared file is first made, so this explicit
        // call with IF NOT EXISTS is what creates table_stop when another helper opened the file
        // first.
        onCreate(this.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String QueryText = "CREATE TABLE IF NOT EXISTS table_stop ("+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "name_stop TEXT NOT NULL,"+
                "coordinates TEXT " +
                ");";
        Log.d(TAG, QueryText);
        db.execSQL(QueryText);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS table_stop");
        onCreate(db);
    }

    @Override
    public void addStop(Stop _ob_stop) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name_stop",_ob_stop.get_name());
        cv.put("coordinates",_ob_stop.get_coordinates());
        // No _id is put, so AUTOINCREMENT assigns one; a null name breaks NOT NULL and makes
        // insert return -1 instead of throwing.
        db.insert("table_stop",null,cv);
        db.close();
    }

    /**
     * Builds a Stop from the first matching row, with the columns in the order _id, name_stop,
     * coordinates. An id with no row gives a Stop whose fields are all null.
     */
    @Override
    public Stop getStop(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("table_stop", new String[]{"_id","name_stop","coordinates"}, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null,null);

        Stop stop = new Stop();
        // moveToFirst fails on an empty result, which keeps the empty Stop built just above.
        if (cursor != null && cursor.moveToFirst())
            stop = new Stop(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        if (cursor != null)
            cursor.close();
        return stop;
    }

    @Override
    public List<Stop> getAllStop() {
        List<Stop> _stopList = new ArrayList<Stop>();

        // The correlated subquery counts rows of table_data_route with this stop's _id, so a stop
        // joins the result only when at least one of those rows points at it; table_data_route
        // must already exist for the query to run.
        String selectQuery = "SELECT table_stop._id,"+
                "table_stop.name_stop,"+
                "table_stop.coordinates"+
                " FROM table_stop"+
                " WHERE (SELECT COUNT(*) FROM table_data_route WHERE "
                +"table_data_route._id_stop="
                +"table_stop._id)>0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // With zero rows the loop is skipped and an empty list is returned.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Stop stop = new Stop();
                    stop.set_id(cursor.getString(0));
                    stop.set_name(cursor.getString(1));
                    stop.set_coordinates(cursor.getString(2));
                    _stopList.add(stop);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return _stopList;
    }


    @Override
    public void updateStop(Stop _ob_stop) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name_stop",_ob_stop.get_name());
        values.put("coordinates",_ob_stop.get_coordinates());
        db.update("table_stop",values,"_id = ?",
                                                new String[]{String.valueOf(_ob_stop.get_id())});
        db.close();
    }

    @Override
    public void deleteStop(Stop _ob_stop) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_stop", "_id = ?",
                new String[]{String.valueOf(_ob_stop.get_id())});
        db.close();

    }

    @Override
    public void deleteAllStop() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table and its AUTOINCREMENT counter.
        db.delete("table_stop", null, null);

        db.close();
    }

    @Override
    public int getStopCount() {
        String countQuery = "SELECT  * FROM table_stop";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // Loads every row only to read the cursor's row count.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public void insertData() {
        Stop stop = new Stop();
        String fileSQL = stop.getLoadFile(fActivity,"table_stop.sql");
        SQLiteDatabase database = this.getReadableDatabase();
        // Drops and recreates table_stop empty; onUpgrade does not use the two version arguments.
        this.onUpgrade(database,1,1);
        database.execSQL(fileSQL);
        database.close();
    }
}
