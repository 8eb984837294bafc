INSERT INTO table_data_route (_id_dr, _id_route, _id_stop, _number, _time_) VALUES
(1,1,1,1,0),
(2,1,2,2,5),
(3,1,3,3,9),
(4,1,4,4,15),
(5,2,3,1,0),
(6,2,2,2,4),
(7,2,5,3,12);
