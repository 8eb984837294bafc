/*
 * Holds one route as strings: its row id, name, the ids of its start and finish stops, and the two
 * stop names, which DataBaseRoute fills after reading the row. All fields are public, so the
 * getters and setters are not the only way to reach them.
 */
package com.example.sergey.Base.Route;

public class Route {
    public String _id;
    public String nameFinishStop;

    public String getNameStartStop() {
        return nameStartStop;
    }

    public String getNameFinishStop() {
        return nameFinishStop;
    }

    public String _name;
    public String _id_Finish_Stop;
    public String nameStartStop;
    public String _id_Start_Stop;
    /**
     * DataBaseRoute uses this form and fills every field through the setters.
     */
    public  Route (){

    }

    /**
     * Leaves both stop names null; only their setters fill them.
     */
    public Route(String _id, String _name,String _id_Start_Stop,String _id_Finish_Stop){
        this._id = _id;
        this._name = _name;
        this._id_Finish_Stop=_id_Finish_Stop;
        this._id_Start_Stop=_id_Start_Stop;
    }


    public String get_id(){
        return this._id;
    }

    public String get_name(){
        return this._name;
    }

    public String get_id_Start_Stop(){return this._id_Start_Stop;}
    public String get_id_Finish_Stop(){return this._id_Finish_Stop;}

    public void set_id(String _id){
        this._id = _id;
    }

    public void set_name(String _name){
        this._name = _name;
    }
    public void set_id_Start_Stop(String _id_Start_Stop){
        this._id_Start_Stop = _id_Start_Stop;
    }
    public void set_id_Finish_Stop(String _id_Finish_Stop){
        this._id_Finish_Stop = _id_Finish_Stop;
    }
    public void setNameStartStop(String nameStartStop){
        this.nameStartStop = nameStartStop;
    }
    public void setNameFinishStop(String nameFinishStop){
        this.nameFinishStop = nameFinishStop;
    }
}
