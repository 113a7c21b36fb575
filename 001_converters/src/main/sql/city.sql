-- The CITY table that DBSource lists from jdbc/test (the "test" database that CreateDB fills).
DROP TABLE IF EXISTS CITY;
CREATE TABLE CITY (name VARCHAR(40), country VARCHAR(2));
INSERT INTO CITY VALUES ('Ottawa', 'CA');
INSERT INTO CITY VALUES ('Berlin', 'DE');
INSERT INTO CITY VALUES ('London', 'GB');
INSERT INTO CITY VALUES ('Washington', 'US');
