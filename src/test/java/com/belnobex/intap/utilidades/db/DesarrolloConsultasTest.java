/*
 * Tests the query and update methods of DesarrolloConsultas against a shared in-memory database
 * that conectar seeds once with banks, zones, divisions, one representative and mail-group rows.
 * Every test uses the same ds instance and the same tables, so tests that read VD_RECAUDOS reload
 * it through cargarRecaudos first. Rows written to the temporary tables are checked with raw
 * queries through valor. Each report's numbered steps are called in order, because later steps
 * read what earlier ones wrote.
 */
package com.belnobex.intap.utilidades.db;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Las consultas de la base SIOP, contra el stand-in de SQL Server con filas de la prueba. */
class DesarrolloConsultasTest {

	/**
	 * Created once in conectar and shared by all tests, so rows one test writes remain visible to
	 * the next.
	 */
	private static DesarrolloConsultas ds;

	@BeforeAll
	static void conectar() throws Exception {
		// The deletes run first so a database kept alive between runs starts from the same rows.
		// The trailing space in 'Banco Dos ' lets later assertions show selectSP_BANCOS returning
		// the name trimmed while the bank report keeps it as stored.
		sql("DELETE FROM SP_BANCOS", "DELETE FROM VD_INFOBANCOS", "DELETE FROM SP_ZONAS", "DELETE FROM VD_DIVISIONES", "DELETE FROM SP_REPRESENTANTES",
				"DELETE FROM SP_MAILGROUPS", "DELETE FROM SP_CONSECUTIVOS", "DELETE FROM VD_RECAUDOS", "DELETE FROM VD_TMPRECAUDOS",
				"INSERT INTO SP_BANCOS VALUES ('1001', 'Banco Uno', '111'), ('1002', 'Banco Dos ', '222'), ('1003', 'Banco Tres', '333')",
				"INSERT INTO VD_INFOBANCOS VALUES ('001', 'BU')",
				"INSERT INTO SP_ZONAS VALUES (2026, 'Z1', 'D1'), (2026, 'Z2', 'D2')",
				"INSERT INTO VD_DIVISIONES VALUES ('D1', 'Lima'), ('D2', 'Lima'), ('D3', 'Quito')",
				"INSERT INTO SP_REPRESENTANTES VALUES ('10001', 'Ana', 'Paz', 'Z1', '123', 'R')",
				"INSERT INTO SP_MAILGROUPS VALUES (2026, 19, 17, 'Z1'), (2026, 19, 17, 'Z2'), (2026, 18, 3, 'Z9')");
		ds = new DesarrolloConsultas("OPERADOR", "clave", "localhost", false);
	}

	private static String valor(String consulta) throws Exception {
		// Opens and closes its own connection on each call, and returns the first column of the
		// first row, or null when the query yields no rows.
		try (Connection con = conexion(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(consulta)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static String[] ordenado(String[] valores) {
		// Sorts in place and returns the same array, so results whose order the methods do not fix
		// can be compared with a literal.
		Arrays.sort(valores);
		return valores;
	}

	private static Vector<Object> fila(Vector<?> filas, String primero) {
		// Matches on the trimmed first column, so "Banco Dos" finds the stored 'Banco Dos '. It
		// returns a copy that equals a List of the same elements, or null when no row matches.
		for (Object f : filas)
			if (((Vector<?>) f).get(0).toString().trim().equals(primero))
				return new Vector<>((Vector<?>) f);
		return null;
	}

	@Test
	void losParametrosYLasBusquedasLeenLaBase() throws Exception {
		assertEquals("2026", ds.getAgnoActual());
		assertEquals("19", ds.getCampagnaActual());
		assertEquals("17", ds.getDiaActual());
		assertEquals("20261217", ds.getFechaActual());
		assertArrayEquals(new String[] {"001", "BU"}, ds.getSiglaBan()[0]);

		assertEquals(List.of(List.of("10001", "Ana", "Paz", "Z1", "123", "R")), ds.selSpRepresentantesCod("10001"));
		assertEquals(ds.selSpRepresentantesCod("10001"), ds.selSpRepresentantesCed("123"));
		assertEquals(List.of("D1", "D2"), ds.selDivisiones("Lima"));
		assertEquals("D2", ds.selDivisionesSpZonas("Z2"));
		assertEquals(List.of("D1", "D2"), ds.selDivisionesSpZonas(new Vector<>(List.of("Z1", "Z2"))));
		assertArrayEquals(new String[] {"Z1", "Z2"}, ds.selZonas("2026"));
		assertArrayEquals(new String[] {"D1", "D2"}, ordenado(ds.conDivision()));
		assertEquals("222", ds.selCuentaSpBancos("1002"));
		assertEquals("Banco Uno", ds.selectSP_BANCOS("1001"));
		assertEquals("Banco Dos", ds.selectSP_BANCOS()[1][1]);
		assertEquals(3, ds.numFilasSql("SELECT CODIGO FROM SP_BANCOS"));

		sql("INSERT INTO SP_CONSECUTIVOS VALUES (3, 2026121705)");
		// The stored value ending in 05 comes back ending in 06, and the next assertion shows that
		// the new value was also written to the table.
		assertEquals("2026121706", ds.getConsecutivoArchivos());
		assertEquals("2026121706", valor("SELECT CONSECUTIVO FROM SP_CONSECUTIVOS WHERE ID = 3"));
		// el primer archivo de otro dia vuelve a empezar en 01
		sql("UPDATE SP_CONSECUTIVOS SET CONSECUTIVO = 2026121599");
		assertEquals("2026121701", ds.getConsecutivoArchivos());
	}

	@Test
	void losGruposDeCorreoSeCopianDelPeriodoActualYSeMarcanExportados() throws Exception {
		// Only the current period's rows are copied: Z1 and Z2 each appear with exported flag 0,
		// and the Z9 row of another period is left out.
		ds.insVdTmpMailGroups();
		assertTrue(ds.selVdTmpMailGroups());
		assertArrayEquals(new String[][] {{"Z1", "0"}, {"Z2", "0"}}, ds.selZonas("2026", "19", "17"));
		ds.updZonasExportadas("Z1");
		assertArrayEquals(new String[] {"Z1", "1"}, ds.selZonas("2026", "19", "17")[0]);
		assertArrayEquals(new String[][] {{"19"}}, ds.matrizCampagnas());
		// Moving Z2 to day 18 leaves two distinct days, 17 and 18, for arregloDias.
		ds.updZonaMail("2026", "19", "18", "Z2", "17");
		assertArrayEquals(new String[] {"17", "18"}, ordenado(ds.arregloDias()));
		assertEquals(List.of("Z1", "Z2"), ds.selZonasSpMailGroups());
		// copiar de nuevo vacia la tabla antes
		ds.insVdTmpMailGroups();
		assertArrayEquals(new String[] {"17"}, ds.arregloDias());
	}

	private static String recaudo(String batch, String fecha, String zona, String rep, String banco, String erroneo, int aceptado, String proceso) {
		// Builds the VALUES list of one VD_RECAUDOS row in column order. The representative code
		// is also used to build the name.
		return "'" + batch + "', '" + fecha + "', '" + zona + "', '" + rep + "', 'Rep " + rep + "', 100, '" + banco + "', 'O1', 'Oficina', '', '"
				+ erroneo + "', " + aceptado + ", '" + proceso + "', 0, NULL, NULL, 0";
	}

	private static void cargarRecaudos() throws Exception {
		sql("DELETE FROM VD_RECAUDOS");
		// Three rows belong to batch B1 and one to B2. The representative "  4846" keeps its
		// leading spaces and is not accepted, and the Z2 row carries the error mark "X".
		Vector<String> datos = new Vector<>(List.of(
				recaudo("B1", "20261201", "Z1", "10001", "001", "", 1, "20261217"),
				recaudo("B1", "20261201", "Z1", "  4846", "001", "", 0, "20261217"),
				recaudo("B1", "20261202", "Z2", "10002", "001", "X", 1, "20261217"),
				recaudo("B2", "20261115", "Z1", "10003", "002", "", 1, "20261216")));
		assertEquals(4, ds.insVdRecaudos(datos));
	}

	@Test
	void losRecaudosSeMarcanGeneradosYSeBorranPorBatch() throws Exception {
		cargarRecaudos();
		assertTrue(ds.selBatchRecaudos("B1"));
		assertFalse(ds.selBatchRecaudos("B9"));
		// la hora se escribe como "06:50:09 p. m." con la configuracion regional en espanol
		Locale regional = Locale.getDefault();
		// Sets the Spanish regional format for the hour text, and the finally block restores the
		// previous locale so other tests do not run under it.
		Locale.setDefault(new Locale("es", "CO"));
		try {
			ds.updRecaudosGenerados("Z1");
			// Only the two Z1 rows get marked.
			assertEquals("2", valor("SELECT COUNT(*) FROM VD_RECAUDOS WHERE GENERADO = 1 AND FECPROCESOAS = '20261217' AND HORAPROCAS LIKE '%m.'"));
			// Clears the generated flag again, as the zero count right after shows.
			ds.updCampoGenerado("Z1");
		} finally {
			Locale.setDefault(regional);
		}
		assertEquals("0", valor("SELECT COUNT(*) FROM VD_RECAUDOS WHERE GENERADO = 1"));
		ds.updRecaudosCobs();
		assertEquals("4", valor("SELECT COUNT(*) FROM VD_RECAUDOS WHERE GENERADOCOBS = 1"));
		ds.delBatchRecaudos("B2");
		assertFalse(ds.selBatchRecaudos("B2"));

		sql("INSERT INTO VD_TMPRECAUDOS (CONSEC, CODREPRESENTAN, VALOR, CODOFICINA, FECRECAUDO) VALUES "
				+ "(1, '10001', 100, 'O1', '20261201'), (2, '10001', 100, 'O1', '20261201'), (3, '10002', 100, 'O1', '20261201')");
		// The rows with CONSEC 1 and 2 share representative, value, office and date, so only 2 is
		// removed and the lowest CONSEC survives.
		assertTrue(ds.ValidaRepetidos());
		assertEquals("1,3", valor("SELECT LISTAGG(CONSEC, ',') WITHIN GROUP (ORDER BY CONSEC) FROM VD_TMPRECAUDOS"));
	}

	@Test
	void elInformeDeBancosProcesadosCuentaAceptadosYRechazos() throws Exception {
		cargarRecaudos();
		assertTrue(ds.infBancosProcesados1());
		Vector<?> informe = ds.infBancosProcesados2("20261217");
		// One row per SP_BANCOS entry, three in all, including banks with no collections.
		assertEquals(3, informe.size());
		assertEquals(List.of("Banco Uno", "SI", "1", "2", "1"), fila(informe, "Banco Uno"));
		assertEquals(List.of("Banco Dos ", "NO", "0", "0", "0"), fila(informe, "Banco Dos"));
		ds.infBancosProcesados3(informe);
		assertEquals("2", valor("SELECT RECHAZOS FROM VD_TMPINFBPROC WHERE BANCO = 'Banco Uno'"));
		// las inconsistencias sin el representante 4846
		assertEquals("1", ds.selectSumCount("001", "20261201", "20261231"));
	}

	@Test
	void elInformeMensualDetalladoSumaPorDiaYCalculaTotales() throws Exception {
		cargarRecaudos();
		assertTrue(ds.infMensualDetallado1());
		Vector<?> informe = ds.infMensualDetallado2("12");
		Vector<Object> uno = fila(informe, "Banco Uno");
		// One bank name plus an accepted and a rejected count for each of 31 days gives 1 + 31 × 2
		// = 63 columns.
		assertEquals(63, uno.size());
		// Day 1 has one accepted row and the rejected 4846 row. Day 2 has only the erroneous Z2
		// row, counted as rejected.
		assertEquals(List.of(1, 1, 0, 1, 0, 0), uno.subList(1, 7));
		ds.infMensualDetallado3(informe);
		ds.infMensualDetallado4();
		ds.infMensualDetallado5();
		ds.infMensualDetallado6();
		ds.infMensualDetallado7();
		assertEquals("99999", valor("SELECT CONSECUTIVO FROM VD_TMPINFMESDET WHERE BANCO = 'TOTALES'"));
		// The day-1 accepted and rejected counts plus the day-2 rejected count give 1 + 1 + 1 = 3
		// on the totals row.
		assertEquals("3", valor("SELECT DIA01A + DIA01R + DIA02R FROM VD_TMPINFMESDET WHERE BANCO = 'TOTALES'"));
		assertEquals("1 2 3.0 1.0", valor("SELECT TOTALA || ' ' || TOTALR || ' ' || TOTALES || ' ' || PORCENTAJE FROM VD_TMPINFMESDET WHERE BANCO = 'Banco Uno'"));
		assertEquals("3.0", valor("SELECT TOTALES FROM VD_TMPINFMESDET WHERE BANCO = 'TOTALES'"));
	}

	@Test
	void elInformeMesAMesComparaRechazosPorBanco() throws Exception {
		cargarRecaudos();
		assertTrue(ds.infMesMes1());
		ResultSet diciembre = ds.infMesMes2("12");
		ds.infMesMes3(diciembre);
		// sumInco is the field that infMesMes3 fills from the result set.
		assertEquals(2f, ds.sumInco);
		ds.infMesMes4(diciembre, ds.sumInco);
		// A fresh result set from infMesMes2 is taken for each of the last two steps.
		ds.infMesMes5(ds.infMesMes2("12"));
		ds.infMesMes6(ds.infMesMes2("12"), ds.sumInco);
		assertEquals("3 2 3 2", valor("SELECT PAGOSMES1 || ' ' || RECHAZOSMES1 || ' ' || PAGOSMES2 || ' ' || RECHAZOSMES2 FROM VD_TMPINFMESMES WHERE BANCO = 'Banco Uno'"));
		// 2 rejections over 3 payments gives 0.6666667 as a float.
		assertEquals("0.6666667 1.0", valor("SELECT PORRECHXRECMES1 || ' ' || PORRECHXMES2 FROM VD_TMPINFMESMES WHERE BANCO = 'Banco Uno'"));
		assertEquals("1", valor("SELECT COUNT(*) FROM VD_TMPINFMESMES"));
	}
}
