package com.example.sergey.Base.Stop;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for one stop row, ids as strings like the other holders. It also reads the SQL files
 * that the helpers' insertData methods run.
 */
public class Stop {
    public String _id;
    public String _name;
    public String _coordinates;

    public Stop(){
    }

    public Stop(String _id, String _name, String _coordinates){
        this._id = _id;
        this._name = _name;
        this._coordinates = _coordinates;
    }

    public String get_id(){
        return this._id;
    }
    public String get_name(){
        return this._name;
    }
    public String get_coordinates(){
        return this._coordinates;
    }

    public void set_id(String _id){
        this._id = _id;
    }
    public void set_name(String _name){
        this._name = _name;
    }
    public void set_coordinates(String _coordinates){
        this._coordinates = _coordinates;
    }

    /**
     * Returns the whole text of an asset file, read as UTF-8.
     */
    public String getLoadFile(Activity activity, String fileName){
        try (InputStream inputStream = activity.getAssets().open(fileName)) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            return result.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Cannot read asset " + fileName, e);
        }
    }
}
