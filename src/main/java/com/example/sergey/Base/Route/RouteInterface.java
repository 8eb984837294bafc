/*
 * Declares the create, update, delete and list operations that DataBaseRoute implements for
 * routes.
 */
package com.example.sergey.Base.Route;

import java.util.List;

public interface RouteInterface {

    void addRoute(Route ob_route);
    void updateRoute(Route ob_route);
    void deleteRoute(Route ob_route);
    List<Route> getAllRoute();
}
