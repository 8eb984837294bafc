/*
 * Holds one bookmark as built by DataBaseBookmarks.viewBookmarks: the bookmark's own row id, plus
 * the data-route row it points to and that row's route.
 */
package com.example.sergey.Base.Bookmarks;

import com.example.sergey.Base.DataRoute.DataRoute;
import com.example.sergey.Base.Route.Route;

public class Bookmarks {
    /**
     * Text form of the id_bookmarks column, read with cursor.getString.
     */
    private String
            _idBooks;
    private DataRoute dataRoute;
    private Route route;

    public DataRoute getDataRoute() {
        return dataRoute;
    }

    public String get_idBooks() {
        return _idBooks;
    }

    public Route getRoute() {
        return route;
    }

    public void setDataRoute(DataRoute dataRoute) {
        this.dataRoute = dataRoute;
    }

    public void set_idBooks(String _idBooks) {
        this._idBooks = _idBooks;
    }

    public void setRoute(Route route) {
        this.route = route;
    }
}
