-- STAND-IN: filas con las que el servidor del stand-in de SQL Server sirve el arranque.
-- Dos servidores AS/400 en esta maquina (la ventana de inicio selecciona el segundo) y los
-- parametros actuales.
INSERT INTO SP_SERVIDORES (IP, HOSTNAME) VALUES ('127.0.0.1', 'localhost');
INSERT INTO SP_SERVIDORES (IP, HOSTNAME) VALUES ('localhost', 'localhost');
INSERT INTO SP_PARAMETROS (AGNO, CAMPAGNA, DIA, FECHA) VALUES (2026, 19, 17, '20261217');
