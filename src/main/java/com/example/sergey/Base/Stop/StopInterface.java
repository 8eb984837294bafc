/*
 * Lists the stop operations DataBaseStop provides: add, read one or all, update, delete, count and
 * bulk load.
 */
package com.example.sergey.Base.Stop;

import java.util.List;

public interface StopInterface {

    void addStop(Stop _ob_stop);

    Stop getStop(String id);

    List<Stop> getAllStop();

    void updateStop(Stop _ob_stop);
    void deleteStop(Stop _ob_stop);
    void deleteAllStop();
    int getStopCount();
    void insertData();
}
