INSERT INTO table_route (_id, name_route, _id_start_stop, _id_finish_stop) VALUES
(1,'1 Bus Station - Hospital',1,4),
(2,'2 Market - River Park',3,5);
