/*
 * Mutable holder for one table_data_route row together with values derived from it. Every column,
 * numeric ones included, is kept as a String, matching the cursor.getString reads in
 * DataBaseDataRoute. The stop name comes from the join with table_stop, and the Route is attached
 * separately. The residue and next-bus times have setters and getters only.
 */
package com.example.sergey.Base.DataRoute;

import com.example.sergey.Base.Route.Route;

public class DataRoute {
    /**
     * These fields are public, so callers can change them directly without going through the
     * setters.
     */
    public String
            _id,
            _id_route,
            _id_stop,

    _number,
            _time_;
    /**
     * These are not columns of table_data_route; the insert and update code never writes them.
     */
    public String _time_residue, _time_next_bus;

    private String
            _name_stop;
    private Route route;


    public DataRoute(){

    }

    /**
     * Leaves _name_stop and route null; use the six-argument form when the stop name is known.
     */
    public DataRoute(String _id, String _id_route, String _id_stop
            , String _number, String _time_){
        this._id = _id;
        this._id_route = _id_route;
        this._id_stop = _id_stop;
        this._number = _number;
        this._time_ = _time_;

    }

    public DataRoute(String _id, String _id_route
            , String _id_stop, String _number
            , String _time_, String _name_stop){
        this._id = _id;
        this._id_route = _id_route;
        this._id_stop = _id_stop;
        this._number = _number;
        this._time_ = _time_;
        this._name_stop = _name_stop;


    }

    public String get_id() {
        return _id;
    }
    public String get_id_route(){
        return _id_route;
    }
    public String get_id_stop(){
        return _id_stop;
    }

    public String get_number() {
        return _number;
    }

    public String get_name_stop() {
        return _name_stop;
    }

    public String get_time_() {
        return _time_;
    }

    public String get_time_residue() {
        return _time_residue;
    }

    public String get_time_next_bus() {
        return _time_next_bus;
    }

    public Route getRoute() {
        return route;
    }



    public void set_id(String _id) {
        this._id = _id;
    }
    public void set_id_route(String _id_route){
        this._id_route = _id_route;
    }
    public void set_id_stop(String _id_stop){
        this._id_stop = _id_stop;
    }

    public void set_number(String _number) {
        this._number = _number;
    }
    public void set_name_stop(String _name_stop) {this._name_stop=_name_stop;}

    public void set_time_(String _time_) {
        this._time_ = _time_;
    }
    public void set_time_residue(String _time_residue) {this._time_residue = _time_residue;}
    public void set_time_next_bus(String _time_next_bus) {this._time_next_bus = _time_next_bus;}

    public void setRoute(Route route) {
        this.route = route;
    }
}
