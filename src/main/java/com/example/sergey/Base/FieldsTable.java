/*
 * Table and column names shared by every database helper, so the SQL built in different classes
 * refers to the same schema. The data-route id column is _id_dr, unlike the _id used by the stop,
 * route and time tables, so queries joining table_data_route with table_stop can name it without a
 * table prefix. The bookmark column id_stop_route_book stores _id_dr values.
 */
package com.example.sergey.Base;

public class FieldsTable {
    public static final String
            STOP_TABLE_NAME = "table_stop",
            STOP_FIELD_ID = "_id",
            STOP_FIELD_NAME = "name_stop",
            STOP_coordinates_name = "coordinates";
    public static final String
            ROUTE_TABLE_NAME = "table_route",
            ROUTE_FIELD_ID = "_id",
            ROUTE_FIELD_NAME = "name_route",
            ROUTE_FIELDS_START = "_id_start_stop",
            ROUTE_FIELDS_FINISH = "_id_finish_stop";
    public static final String
            TIME_STOP_TABLE_NAME = "table_time_stop",
            TIME_STOP_FIELD_ID = "_id",
            TIME_STOP_FIELD_ID_DATA_ROUTE = "_id_data_route",
            TIME_STOP_FIELD_TIME = "_time",
            TIME_STOP_FIELD_TYPE_DAY = "_typeDay";
    public static final String
            DATA_ROUTE_TABLE_NAME = "table_data_route",
            DATA_ROUTE_FIELD_ID = "_id_dr",
            DATA_ROUTE_FIELDS_ROUTE = "_id_route",
            DATA_ROUTE_FIELDS_STOP = "_id_stop",
            DATA_ROUTE_FIELD_NUMBER = "_number",
            DATA_ROUTE_FIELDS_TIME = "_time_";

    public static final String
            BOOKMARKS_TABLE_NAME = "table_bookmarks",
            BOOKMARKS_ID = "id_bookmarks",
            BOOKMARKS_ID_STOP_ROUTE = "id_stop_route_book";

}
