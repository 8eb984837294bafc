/*
 * Persistence contract for data-route rows: single-row writes by id, lookup by id, and lists
 * filtered by stop or by route.
 */
package com.example.sergey.Base.DataRoute;

import java.util.List;

public interface DataRouteInterface {
    public void addDataRoute(DataRoute dataRoute);
    public void updateDataRoute(DataRoute dataRoute);
    public void deleteDataRoute(DataRoute dataRoute);
    public List<DataRoute> getAllDataStop(String id_stop);
    public List<DataRoute> getAllDataRoute(String id_route);
    public DataRoute getDataRoute(String _id);
}
