/*
 * STAND-IN: este archivo no es el driver JDBC de SQL Server, que ningun repositorio publica, y
 * aqui no corre ningun SQL Server. Acepta las URL jdbc:microsoft:sqlserver://HOST:PUERTO;...;
 * DatabaseName=BASE y entrega cada conexion a una base H2 en memoria, en modo MSSQLServer,
 * servida por el servidor TCP de H2 en ese HOST y PUERTO (ver README). Como la intercalacion
 * predeterminada de SQL Server, la base compara los textos sin distinguir mayusculas.
 * No tiene usuarios propios: el usuario y la clave que recibe se ignoran, porque sus llamadores
 * pasan claves distintas; siempre entra a H2 como "sa" sin clave.
 */
package com.microsoft.jdbc.sqlserver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {

	private static final String PREFIJO = "jdbc:microsoft:sqlserver://";

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Traduce la URL de SQL Server a la de H2: "jdbc:microsoft:sqlserver://localhost:1433;
	 * SelectMethod=cursor;DatabaseName=SIOP" da "jdbc:h2:tcp://localhost:1433/mem:SIOP;..."
	 */
	static String urlH2(String url) {
		String[] partes = url.substring(PREFIJO.length()).split(";");
		String base = "";
		for (int i = 1; i < partes.length; i++) {
			if (partes[i].toLowerCase().startsWith("databasename="))
				base = partes[i].substring("databasename=".length());
		}
		return "jdbc:h2:tcp://" + partes[0] + "/mem:" + base + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1;IGNORECASE=TRUE";
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		return DriverManager.getConnection(urlH2(url), "sa", "");
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
