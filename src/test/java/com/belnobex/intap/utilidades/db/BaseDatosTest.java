/*
 * Integration tests for OperacionesSQL against the database started by servidor(). One instance is
 * shared by all tests, with its pool log in a static temporary folder, and SP_ZONAS is emptied
 * before each test. The tests cover the per-operation connections and their replacement once
 * closed, failure when no connection can be made, inserts batched and flushed every N rows,
 * named-parameter substitution, export to a tab-separated file, and stored procedures mapped to
 * the two static Java methods below.
 */
package com.belnobex.intap.utilidades.db;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.utilidades.db.sp.StoredProcedure;

import java.io.File;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** OperacionesSQL con el pool, SQLParser, TableToFile y los procedimientos almacenados. */
public class BaseDatosTest {

	@TempDir
	static Path dir;

	private static final String DRIVER = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	private static final String URL = "jdbc:microsoft:sqlserver://localhost:1433;SelectMethod=cursor;DatabaseName=SIOP";
	private static OperacionesSQL sql;

	@BeforeAll
	static void conectar() throws Exception {
		servidor();
		// 2 and 8 are the pool sizes for this shared instance.
		sql = new OperacionesSQL(DRIVER, URL, "sa", "CONTRASENA", 2, 8, dir.resolve("pool.log").toString(), 1.0);
	}

	@BeforeEach
	void limpiar() throws Exception {
		sql("DELETE FROM SP_ZONAS");
	}

	/**
	 * Counts rows by moving to the last row, so the result set must be scrollable. An empty result
	 * gives 0, since getRow has no current row.
	 */
	private static int filas(String consulta) throws SQLException {
		ResultSet rs = sql.selectMySQL(consulta);
		rs.last();
		int n = rs.getRow();
		sql.cerrarRs(rs);
		return n;
	}

	@Test
	void insertaConsultaActualizaYBorraAunqueSeCierreLaConexion() throws Exception {
		sql.insert("INSERT INTO SP_ZONAS VALUES (2026, 'Z1', 'D1')");
		sql.insert("INSERT INTO SP_ZONAS VALUES (2026, 'Z2', 'D1')");
		// update returns the number of affected rows, here both zones.
		assertEquals(2, sql.update("UPDATE SP_ZONAS SET DIVISION = 'D2'"));
		// la conexion de las inserciones sigue siendo de OperacionesSQL: el pool no la entrega a otro
		assertNotSame(sql.conInsert, sql.getConnection());
		ResultSet rs = sql.selectMySQL("SELECT ZONA, DIVISION FROM SP_ZONAS ORDER BY ZONA");
		assertTrue(rs.last());
		assertEquals("Z2", rs.getString(1));
		sql.cerrarRs(rs);
		assertTrue(rs.isClosed());

		// una conexion cerrada se toma de nuevo del pool
		sql.conSelect.close();
		sql.conDelete.close();
		sql.delete("DELETE FROM SP_ZONAS WHERE ZONA = 'Z1'");
		assertEquals(1, filas("SELECT ZONA FROM SP_ZONAS"));
		// SQL errors reach the caller as SQLException, and the shared connection stays open.
		assertThrows(SQLException.class, () -> sql.insert("INSERT INTO NO_EXISTE VALUES (1)"));
		assertFalse(sql.getConnection().isClosed());

		// con los tamanos del programa, las cuatro conexiones que guarda se cierran, como al
		// reiniciarse el servidor: el pool las reemplaza en vez de esperar una libre para siempre
		OperacionesSQL reiniciada = new OperacionesSQL(DRIVER, URL, "sa", "CONTRASENA", 4, 6, dir.resolve("pool-4-6.log").toString(), 1.0);
		reiniciada.conSelect.close();
		reiniciada.conInsert.close();
		reiniciada.conUpdate.close();
		reiniciada.conDelete.close();
		// The bound turns an endless wait for a free connection into a failure.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			ResultSet cuenta = reiniciada.selectMySQL("SELECT COUNT(*) FROM SP_ZONAS");
			assertTrue(cuenta.next());
			assertEquals(1, cuenta.getInt(1));
			reiniciada.cerrarRs(cuenta);
			reiniciada.insert("INSERT INTO SP_ZONAS VALUES (2026, 'Z3', 'D1')");
			assertEquals(1, reiniciada.update("UPDATE SP_ZONAS SET DIVISION = 'D3' WHERE ZONA = 'Z3'"));
			// Only Z2 still has D2, so just Z3 remains.
			reiniciada.delete("DELETE FROM SP_ZONAS WHERE DIVISION = 'D2'");
		});
		assertEquals(1, filas("SELECT ZONA FROM SP_ZONAS WHERE ZONA = 'Z3' AND DIVISION = 'D3'"));
		assertEquals(1, filas("SELECT ZONA FROM SP_ZONAS"));
		// Destroys the second pool so that its connections do not outlive the test.
		reiniciada.dbBroker.destroy();
	}

	@Test
	void sinPoolOSinConexionesLasLlamadasFallanConSuError() throws Exception {
		String log = dir.resolve("sin-base.log").toString();
		// With one requested connection and an unreachable URL the constructor throws. With zero
		// it builds, and each call then fails with SQLException.
		assertThrows(UncheckedIOException.class, () -> new OperacionesSQL(DRIVER, "jdbc:sin:base", "sa", "", 1, 6, log, 1.0));
		OperacionesSQL sinBase = new OperacionesSQL(DRIVER, "jdbc:sin:base", "sa", "", 0, 6, log, 1.0);
		assertThrows(SQLException.class, () -> sinBase.selectMySQL("SELECT ZONA FROM SP_ZONAS"));
		assertThrows(SQLException.class, () -> sinBase.update("UPDATE SP_ZONAS SET DIVISION = 'D2'"));
	}

	@Test
	void elLoteSeEjecutaSoloCadaMaxregFilas() throws Exception {
		// With a batch size of 2, the first row returns null and inserts nothing. The second row
		// flushes and returns one count per row.
		sql.prepareInsertBatchLowMemory("INSERT INTO SP_ZONAS (AGNO, ZONA, DIVISION) VALUES (?, ?, ?)", 2);
		assertNull(sql.setInsertBacthLowMemory(new Object[] {2026, "Z1", "D1"}));
		assertEquals(0, filas("SELECT ZONA FROM SP_ZONAS"));
		assertArrayEquals(new int[] {1, 1}, sql.setInsertBacthLowMemory(new Object[] {new BigDecimal("2026"), "Z2", "D1"}));
		assertEquals(2, filas("SELECT ZONA FROM SP_ZONAS"));
		// The year is accepted as Integer, BigDecimal or Long.
		assertNull(sql.setInsertBacthLowMemory(new Object[] {2026L, "Z3", "D3"}));
		// Flushes the single pending row.
		assertArrayEquals(new int[] {1}, sql.executeinsertBatch());
		assertEquals(3, filas("SELECT ZONA FROM SP_ZONAS"));
		assertEquals(1, filas("SELECT ZONA FROM SP_ZONAS WHERE AGNO = 2026 AND DIVISION = 'D3'"));

		// un valor nulo se inserta como NULL, no como el de la fila anterior
		assertNull(sql.setInsertBacthLowMemory(new Object[] {2026, "Z4", null}));
		sql.executeinsertBatch();
		assertEquals(1, filas("SELECT ZONA FROM SP_ZONAS WHERE DIVISION IS NULL"));
		// el lote que falla avisa con su error
		assertNull(sql.setInsertBacthLowMemory(new Object[] {2026, "Z5", "D1"}));
		// The second row fills the batch, the flush fails on the oversized zone, and the error
		// surfaces as SQLException.
		assertThrows(SQLException.class, () -> sql.setInsertBacthLowMemory(new Object[] {2026, "ZONA-DEMASIADO-LARGA", "D1"}));
		// Releases the prepared batch statement.
		sql.cerrarInsertBatch();
	}

	@Test
	void losParametrosConNombreSeSustituyenEnLaConsulta() throws Exception {
		SQLParser parser = new SQLParser();
		parser.introducirSQL("SELECT ZONA FROM SP_ZONAS WHERE AGNO = :agno AND DIVISION = :div OR ZONA = :zona");
		// Names match regardless of case (:AGNO finds :agno). Values are inserted as raw text, so
		// strings carry their own quotes.
		parser.formarSQL(new String[] {":AGNO", ":div", ":zona"}, new String[] {"2026", "'D1'", "'Z9'"});
		// Runs of spaces are collapsed before comparing, so only the tokens are checked.
		assertEquals("SELECT ZONA FROM SP_ZONAS WHERE AGNO = 2026 AND DIVISION = 'D1' OR ZONA = 'Z9'", parser.getSql().trim().replaceAll(" +", " "));

		sql("INSERT INTO SP_ZONAS VALUES (2026, 'Z1', 'D1'), (2026, 'Z2', 'D2'), (2025, 'Z3', 'D1')");
		ResultSet rs = sql.selectParametros("SELECT ZONA FROM SP_ZONAS WHERE AGNO = :agno AND DIVISION = :div", new String[] {":agno", ":div"}, new String[] {"2026", "'D1'"});
		// selectParametros keeps the result set it returns. getResultSet hands back the same one,
		// and cerrarRs without arguments closes it.
		assertSame(rs, sql.getResultSet());
		assertTrue(rs.next());
		assertEquals("Z1", rs.getString(1));
		assertFalse(rs.next());
		sql.cerrarRs();
		assertTrue(rs.isClosed());
		ResultSet directo = sql.selectSQLSERVER("SELECT COUNT(*) FROM SP_ZONAS WHERE AGNO = 2025");
		assertTrue(directo.next());
		assertEquals(1, directo.getInt(1));
	}

	@Test
	void laTablaSeCopiaAUnArchivoSeparadoPorTabuladores() throws Exception {
		sql("INSERT INTO SP_ZONAS VALUES (2026, 'Z1', 'D1'), (2026, 'Z2', NULL)");
		File archivo = dir.resolve("zonas.txt").toFile();
		new TableToFile("SP_ZONAS", sql.selectMySQL("SELECT ZONA, AGNO, DIVISION FROM SP_ZONAS ORDER BY ZONA"), archivo);
		// Each row becomes one line with columns in query order separated by tabs, and a NULL is
		// written as "null".
		assertEquals(List.of("Z1\t2026\tD1", "Z2\t2026\tnull"), Files.readAllLines(archivo.toPath()));
	}

	/** Procedimiento de la prueba: las zonas de un año y una division. */
	public static ResultSet zonas(Connection con, String division, int agno) throws SQLException {
		// The database supplies the Connection, so the alias takes two parameters: division and
		// year.
		return con.createStatement().executeQuery("SELECT ZONA FROM SP_ZONAS WHERE DIVISION = '" + division + "' AND AGNO = " + agno + " ORDER BY ZONA");
	}

	/** Procedimiento de la prueba con un parametro de salida: agrega una zona y devuelve cuantas hay. */
	public static int agregarZona(Connection con, Integer salida, String zona) throws SQLException {
		// Returns the row count after the insert, which arrives as output parameter 1.
		con.createStatement().executeUpdate("INSERT INTO SP_ZONAS (AGNO, ZONA) VALUES (2026, '" + zona + "')");
		ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM SP_ZONAS");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void elProcedimientoAlmacenadoRecibeSusParametrosConTipo() throws Exception {
		sql("CREATE ALIAS IF NOT EXISTS SP_ZONAS_DIVISION FOR 'com.belnobex.intap.utilidades.db.BaseDatosTest.zonas'",
				"INSERT INTO SP_ZONAS VALUES (2026, 'Z1', 'D1'), (2026, 'Z2', 'D1'), (2025, 'Z3', 'D1')");
		// Parameters are numbered from 1, each with its value as text, its direction and its SQL
		// type name. The resultset type makes execute return the rows.
		StoredProcedure sp = new StoredProcedure("SP_ZONAS_DIVISION", 2);
		sp.setParameter(1, "D1", "in", "VARCHAR");
		sp.setParameter(2, "2026", "in", "INTEGER");
		sp.setTipo("resultset");
		try (Connection con = conexion()) {
			ResultSet rs = sp.execute(con);
			assertTrue(rs.next());
			assertEquals("Z1", rs.getString(1));
			assertTrue(rs.next());
			assertFalse(rs.next());
			sp.cerrarCallable();

			StoredProcedure malo = new StoredProcedure("SP_ZONAS_DIVISION", 2);
			malo.setParameter(1, "D1", "in", "VARCHAR");
			malo.setParameter(2, "dos mil", "in", "INTEGER");
			// "dos mil" cannot be converted for an INTEGER parameter, so execute throws
			// NumberFormatException.
			assertThrows(NumberFormatException.class, () -> malo.execute(con));

			sql("CREATE ALIAS IF NOT EXISTS SP_AGREGAR_ZONA FOR 'com.belnobex.intap.utilidades.db.BaseDatosTest.agregarZona'");
			StoredProcedure conSalida = new StoredProcedure("SP_AGREGAR_ZONA", 2);
			conSalida.setParameter(1, "0", "out", "INTEGER");
			conSalida.setParameter(2, "Z9", "in", "VARCHAR");
			conSalida.setTipo("parametros");
			// H2 devuelve el resultado de la funcion como parametro de salida 1
			assertNull(conSalida.execute(con));
			// The three rows inserted earlier plus Z9 give 4.
			assertEquals(4, filas("SELECT ZONA FROM SP_ZONAS"));
			// Output values are kept under the parameter index as a text key.
			assertEquals(List.of("1"), conSalida.getKeys());
			assertEquals(4, conSalida.getResults().get("1"));
		}
	}
}
