/*
 * Contract for bookmarks keyed by a data-route row id: add, remove, test, list and count.
 */
package com.example.sergey.Base.Bookmarks;

import java.util.List;

public interface BookmarksInterface {
    void newBookmarks(String _id_stop_route);
    void deleteBookmarks(String _id_stop_route);
    boolean getExistsBookmarks(String _id_stop_route);
    List<Bookmarks> viewBookmarks();
    int getCountBookmarks();
}
