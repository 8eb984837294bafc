/*
 * Holds one departure row as strings and formats its time, taken as minutes after midnight, as
 * HH:MM text.
 */
package com.example.sergey.Base.TimeStop;

public class TimeStop {
    public String _id;
    public String _id_data_route;
    public String _time;
    public String _typeDay;

    public TimeStop(){
    }
    public TimeStop(String _id, String _id_data_route,String _time,String _typeDay){
        this._id = _id;
        this._id_data_route = _id_data_route;
        this._time =_time;
        this._typeDay = _typeDay;
    }
    public String get_id(){
        return this._id;
    }
    public String get_id_data_route(){
        return this._id_data_route;
    }
    public String get_time(){return this._time; }
    public String get_typeDay(){return  this._typeDay;}

    public void set_id(String _id){
        this._id = _id;
    }
    public void set_id_data_route(String _id_data_route){
        this._id_data_route = _id_data_route;
    }
    public void set_time(String _time){this._time = _time; }
    public void set_typeDay(String _typeDay){this._typeDay = _typeDay;}

    public String getFormationTime(int time){
        // Pads a single digit with a leading zero, e.g. 7 gives "07"; 10 and above print as they
        // are.
        return time>=10?String.valueOf(time):"0"+String.valueOf(time);
    }
    public String getConvertTime(){
        // _time is parsed as a double, so "545.0" also works, while a null or non-numeric value
        // throws here. For "545": 545 / 60 gives 9 hours and 545 % 60 gives 5 minutes, so the
        // result is "09:05".
        double allTime = Double.valueOf(_time);
        int hours = ((int)allTime)/60;
        int minutes = (int) (allTime%60);

        return getFormationTime(hours)+":"+getFormationTime(minutes);
    }


}
