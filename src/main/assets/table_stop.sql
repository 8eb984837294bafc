INSERT INTO table_stop (_id, name_stop, coordinates) VALUES
(1,'Bus Station','52.0000,26.0000'),
(2,'Central Square','52.0050,26.0080'),
(3,'Market','52.0100,26.0150'),
(4,'Hospital','52.0180,26.0210'),
(5,'River Park','51.9950,26.0250'),
(6,'Old Depot','51.9900,25.9900');
