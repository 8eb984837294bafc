/*
 * Declares the add, update and read operations DataBaseTimeStop provides for departure times.
 */
package com.example.sergey.Base.TimeStop;

import java.util.List;

public interface TimeStopInterace {
    void addTimeStop(TimeStop ob_timeStop);
    void updateTimeStop(TimeStop ob_timeStop);
    List<TimeStop> getAllTimeStop();
    List<TimeStop> getTimeStop(String id_data_route, String id_route,String typeday);
}
