/*
 * STAND-IN: servidor del stand-in de SQL Server. Levanta el servidor TCP de H2 en el puerto
 * de SQL Server y crea en el la base SIOP en memoria con el esquema del programa (/siop.sql) y las
 * filas del stand-in (/siop-datos.sql). Su main ademas arranca el programa (ver README).
 */
package com.microsoft.jdbc.sqlserver;

import com.belnobex.intap.app.VentanaConexion;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.h2.engine.Mode;
import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class ServidorSQLServer {

	/**
	 * Inicia el servidor en localhost:puerto y carga la base SIOP.
	 */
	public static Server iniciar(int puerto) throws Exception {
		// SQL Server ignora los espacios finales al comparar textos y no los agrega al leerlos.
		Mode.getInstance("MSSQLServer").charPadding = Mode.CharPadding.NEVER;
		Server servidor = Server.createTcpServer("-tcpPort", String.valueOf(puerto), "-ifNotExists").start();
		Connection con = DriverManager.getConnection(SQLServerDriver.urlH2("jdbc:microsoft:sqlserver://localhost:" + puerto + ";DatabaseName=SIOP"), "sa", "");
		try {
			cargar(con, "/siop.sql");
			cargar(con, "/siop-datos.sql");
		} finally {
			con.close();
		}
		return servidor;
	}

	private static void cargar(Connection con, String script) throws SQLException {
		RunScript.execute(con, new InputStreamReader(ServidorSQLServer.class.getResourceAsStream(script), StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws Exception {
		iniciar(1433);
		VentanaConexion.main(args);
	}
}
