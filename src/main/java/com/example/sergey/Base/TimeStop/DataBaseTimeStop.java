/*
 * Stores departure times in table_time_stop, each row holding a route data id, a time in minutes
 * after midnight and a day type. getFirstBus and getTimeStop add the offset from a DataRoute's
 * get_time_ to every stored time. getFirstBus then picks the next departure after now, and
 * getTimeStop lists the full schedule. Day types come from android.text.format.Time's weekDay. As
 * with the other helpers, the constructor creates the table before use, and insertData reloads it
 * from an asset file.
 */
package com.example.sergey.Base.TimeStop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;
import android.util.Log;

import com.example.sergey.Base.DataRoute.DataBaseDataRoute;
import com.example.sergey.Base.DataRoute.DataRoute;
import com.example.sergey.Base.Stop.Stop;

import java.util.ArrayList;
import java.util.List;

import static com.example.sergey.Base.StaticData.DATABASE_NAME;
import static com.example.sergey.Base.StaticData.DATABASE_VERSION;

public class DataBaseTimeStop extends SQLiteOpenHelper implements TimeStopInterace {

    private final Context fContext;
    private final Activity fActivity;
    private static String TAG = "DataBaseTimeStop";


    public DataBaseTimeStop(Context context, Activity activity) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext = context;
        this.fActivity = activity;

        // Needed because this helper's onCreate only runs on its own when the shared database file
        // is first created.
        onCreate(this.getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String QueryText="CREATE TABLE IF NOT EXISTS table_time_stop ("+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "_id_data_route INTEGER NOT NULL, "+
                "_time  INTEGER NOT NULL,"+
                "_typeDay INTEGER NOT NULL);";
        db.execSQL(QueryText);
        Log.d(TAG,QueryText);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS table_time_stop");
        onCreate(db);
    }

    @Override
    public void addTimeStop(TimeStop ob_timeStop) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("_id_data_route", ob_timeStop.get_id_data_route());
        value.put("_time", ob_timeStop.get_time());
        value.put("_typeDay", ob_timeStop.get_typeDay());

        db.insert("table_time_stop", null, value);

        db.close();
    }

    @Override
    public void updateTimeStop(TimeStop ob_timeStop) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("_id_data_route", ob_timeStop.get_id_data_route());
        values.put("_time", ob_timeStop.get_time());
        values.put("_typeDay", ob_timeStop.get_typeDay());

        db.update("table_time_stop", values, "_id = ?",
                new String[]{String.valueOf(ob_timeStop.get_id())});

        db.close();
    }

    @Override
    public List<TimeStop> getAllTimeStop() {
        List<TimeStop> timeStopList = new ArrayList<TimeStop>();
        String selectQuery = "SELECT * FROM table_time_stop";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                TimeStop timeStop = new TimeStop(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                timeStopList.add(timeStop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return timeStopList;
    }

    // Monday to Friday maps to "0", other days to "1"
    private String getTypeDay(int typeday){
        // Time.weekDay runs from 0 for Sunday to 6 for Saturday; the single & on two booleans
        // still acts as AND, and 7, passed for Saturday plus one, falls outside and gives "1".
        return (((typeday >= 1) & (typeday <= 5)) ? "0" : "1");
    }
    private String getTypeOrder(int typeday){
        Log.d(TAG,String.valueOf(typeday));
        // Weekdays sort day type "0" first and weekends put "1" first, so today's kind of day
        // leads the list.
        return (((typeday >= 1) & (typeday <= 5)) ? " ASC " : " DESC ");
    }
    public DataRoute getFirstBus(DataRoute obDataRoute){
        Time time = new Time();
        time.setToNow();

        // Current time as minutes after midnight, e.g. 8:30 gives 510, on the same scale as the
        // shifted _time values.
        int timechar = time.hour*60+time.minute;
        String typeday = getTypeDay(time.weekDay);
        // MIN is an aggregate, so this always returns one row, whose columns are null when no
        // departure is left today. The second column is minutes to wait, e.g. a shifted time of
        // 525 at 510 gives 15. Both the route id and the offset are pasted into the text, so they
        // must be numeric strings.
        String selectQuery = "SELECT MIN(_time),(MIN(_time)-"+String.valueOf(timechar)+") FROM " +
                "(SELECT _id,_id_data_route,(_time+"+obDataRoute.get_time_()+") AS _time,_typeDay" +
                " FROM table_time_stop"+
                " WHERE "+
                "_id_data_route = "+obDataRoute.get_id_route()+
                " ORDER BY _typeDay,_time) A "+
                "WHERE _time>"+String.valueOf(timechar)+
                " AND _typeDay="+typeday;
        Log.d(TAG,selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);

        // Next day's type: Friday (5) plus one gives 6, so "1"; Saturday gives 7, also "1"; Sunday
        // (0) gives 1, so "0".
        typeday = getTypeDay(time.weekDay+1);
        // Falls back to the earliest departure before now on the next day's schedule; the wait
        // adds the minutes left today, e.g. at 1430 a first bus at 360 gives 360 + 10 = 370.
        selectQuery = "SELECT MIN(_time),(MIN(_time)+(1440-"+String.valueOf(timechar)+")) FROM " +
                "(SELECT _id,_id_data_route,(_time+"+obDataRoute.get_time_()+") AS _time,_typeDay" +
                " FROM table_time_stop"+
                " WHERE "+
                "_id_data_route = "+obDataRoute.get_id_route()+
                " ORDER BY _typeDay,_time) A "+
                "WHERE _time<"+String.valueOf(timechar)+
                " AND _typeDay="+typeday;
        Log.d(TAG,selectQuery);
        Cursor cursor1 = db.rawQuery(selectQuery,null);

        cursor.moveToFirst();
        cursor1.moveToFirst();

        // Today's departure wins, then tomorrow's; with neither, both fields are set to "-1" for
        // the caller to test.
        if (cursor.getString(0)!=null){
            obDataRoute.set_time_next_bus(cursor.getString(0));
            obDataRoute.set_time_residue(cursor.getString(1));
        }
        else
            if (cursor1.getString(0) != null) {
                obDataRoute.set_time_next_bus(cursor1.getString(0));
                obDataRoute.set_time_residue(cursor1.getString(1));
            }
        else{
                obDataRoute.set_time_next_bus("-1");
                obDataRoute.set_time_residue("-1");
        }
        cursor.close();
        cursor1.close();
        return obDataRoute;
    }

    @Override
    public List<TimeStop> getTimeStop(String id_data_route, String id_route,String typeday) {

        Time time = new Time();
        time.setToNow();

        List<TimeStop> timeStopList = new ArrayList<TimeStop>();

        // id_data_route only supplies the time offset from its DataRoute; id_route is what filters
        // rows by _id_data_route below.
        DataBaseDataRoute dataBaseDataRoute = new DataBaseDataRoute(fContext,this.fActivity);
        DataRoute dataRoute = dataBaseDataRoute.getDataRoute(String.valueOf(id_data_route));
        dataBaseDataRoute.close();

        // typeday goes straight into IN (...), so it must be a comma list of numbers such as
        // "0,1"; rows come out by day type in getTypeOrder's direction, then by shifted time.
        String selectQuery = "SELECT _id,"+
                "_id_data_route,"+
                "(_time+"+dataRoute.get_time_()+")"+" AS _time,"+
                "_typeDay"+
                " FROM table_time_stop" +
                " WHERE _id_data_route = "+id_route+
                " AND _typeDay IN ("+typeday+")"+
                " ORDER BY "+
                "_typeDay"+getTypeOrder(time.weekDay)+",_time";
        Log.d(TAG,selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);

        if (cursor.moveToFirst()) {
            do {
                TimeStop timeStop = new TimeStop(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                timeStopList.add(timeStop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return timeStopList;
    }

    public void insertData() {
        Stop stop = new Stop();
        String fileSQL = stop.getLoadFile(fActivity, "table_time_stop.sql");
        SQLiteDatabase database =this.getReadableDatabase();
        onUpgrade(database, 1, 1);
        database.execSQL(fileSQL);
        database.close();
    }
}
