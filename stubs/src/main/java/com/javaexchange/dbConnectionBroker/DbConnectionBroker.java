/*
 * STAND-IN: este archivo no es la biblioteca original del pool de conexiones, que ningun
 * repositorio publica. Es un pool pequeno escrito para que OperacionesSQL y DesarrolloConsultas
 * funcionen: solo tiene los miembros que ellos llaman.
 */
package com.javaexchange.dbConnectionBroker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Pool de conexiones JDBC. Abre el minimo de conexiones al crearse, entrega una libre o abre otra
 * hasta el maximo, y espera a que se libere una cuando todas estan en uso. Las conexiones con mas
 * de maxConnTime dias se cierran y se reemplazan al entregarse.
 */
public class DbConnectionBroker {

	private String dbServer;
	private String dbLogin;
	private String dbPassword;
	private int maxConns;
	private long maxConnMillis;
	private long maxCheckoutMillis;
	private int nivelAislamiento;
	private PrintWriter log;

	/** Conexiones libres, en el orden en que se liberaron. */
	private LinkedList libres = new LinkedList();
	/** Todas las conexiones abiertas por el pool, con la hora en que se abrieron. */
	private Map abiertas = new HashMap();

	/**
	 * @param dbDriver clase del driver JDBC, se carga aqui.
	 * @param dbServer URL de la base de datos.
	 * @param minConns conexiones que se abren al crear el pool.
	 * @param maxConns conexiones que el pool puede tener abiertas a la vez.
	 * @param logFileString archivo de log del pool.
	 * @param maxConnTime dias que vive una conexion antes de reemplazarse.
	 * @param logAppend true para agregar al log existente en vez de reescribirlo.
	 * @param maxCheckoutSeconds segundos que getConnection espera una conexion libre; 0 espera sin limite.
	 * @param nivelAislamiento nivel de aislamiento de transacciones de cada conexion.
	 */
	public DbConnectionBroker(String dbDriver, String dbServer, String dbLogin, String dbPassword,
			int minConns, int maxConns, String logFileString, double maxConnTime, boolean logAppend,
			int maxCheckoutSeconds, int nivelAislamiento) throws IOException {
		this.dbServer = dbServer;
		this.dbLogin = dbLogin;
		this.dbPassword = dbPassword;
		this.maxConns = maxConns;
		this.maxConnMillis = (long) (maxConnTime * 24 * 60 * 60 * 1000);
		this.maxCheckoutMillis = maxCheckoutSeconds * 1000L;
		this.nivelAislamiento = nivelAislamiento;
		log = new PrintWriter(new FileOutputStream(logFileString, logAppend), true);
		try {
			Class.forName(dbDriver);
			for (int i = 0; i < minConns; i++)
				libres.add(abrirConexion());
		} catch (Exception e) {
			log.println(new Date() + " No se pudieron abrir las conexiones: " + e);
			throw new IOException("No se pudieron abrir las conexiones con " + dbServer, e);
		}
	}

	private Connection abrirConexion() throws SQLException {
		Connection con = DriverManager.getConnection(dbServer, dbLogin, dbPassword);
		con.setTransactionIsolation(nivelAislamiento);
		abiertas.put(con, Long.valueOf(System.currentTimeMillis()));
		log.println(new Date() + " Conexion abierta, " + abiertas.size() + " en el pool");
		return con;
	}

	/**
	 * Entrega una conexion libre, o abre otra si no se llego al maximo; devuelve null si no pudo
	 * abrirla o si la espera por una libre vencio.
	 */
	public synchronized Connection getConnection() {
		long limite = System.currentTimeMillis() + maxCheckoutMillis;
		try {
			while (libres.isEmpty() && abiertas.size() >= maxConns) {
				long espera = maxCheckoutMillis == 0 ? 0 : limite - System.currentTimeMillis();
				if (maxCheckoutMillis != 0 && espera <= 0)
					return null;
				wait(espera);
			}
			if (libres.isEmpty())
				return abrirConexion();
			Connection con = (Connection) libres.removeFirst();
			if (con.isClosed() || System.currentTimeMillis() - ((Long) abiertas.get(con)).longValue() > maxConnMillis) {
				cerrar(con);
				con = abrirConexion();
			}
			return con;
		} catch (Exception e) {
			log.println(new Date() + " No se pudo entregar una conexion: " + e);
			return null;
		}
	}

	/** Devuelve la conexion al pool sin cerrarla. */
	public synchronized void freeConnection(Connection con) {
		if (abiertas.containsKey(con) && !libres.contains(con)) {
			libres.add(con);
			notifyAll();
		}
	}

	/** Devuelve al pool todas las conexiones que entrego. */
	public synchronized void freeAllConnections() {
		libres.clear();
		libres.addAll(abiertas.keySet());
		notifyAll();
	}

	/** Cierra todas las conexiones y el log. */
	public synchronized void destroy() {
		Object[] todas = abiertas.keySet().toArray();
		for (int i = 0; i < todas.length; i++)
			cerrar((Connection) todas[i]);
		libres.clear();
		log.println(new Date() + " Pool cerrado");
		log.close();
	}

	private void cerrar(Connection con) {
		abiertas.remove(con);
		try {
			con.close();
		} catch (SQLException e) {
			log.println(new Date() + " Error cerrando una conexion: " + e);
		}
	}
}
