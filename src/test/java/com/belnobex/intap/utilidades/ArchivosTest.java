/*
 * Tests readers that walk a text file or an Excel sheet like a ResultSet, using next, beforeFirst
 * and lookups by column name or number. It also tests a folder listing with an optional filter and
 * a launcher that opens a file with an external program. Every fixture is written into a JUnit
 * temporary folder. The launcher runs through shared helpers twice, once with a program named and
 * once with none, and the warnings it shows are collected.
 */
package com.belnobex.intap.utilidades;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.utilidades.files.ListadoArchivos;
import com.belnobex.intap.utilidades.files.OpenFiles;
import com.belnobex.intap.utilidades.files.ReaderFileTxtLikeResultSet;
import com.belnobex.intap.utilidades.files.ReaderFileXlsLikeResultSet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Leer archivos como un ResultSet, listar carpetas y abrir archivos. */
class ArchivosTest {

	@TempDir
	Path dir;

	@Test
	void elTextoSeLeeFilaPorFilaPorSeparadorOPorPosiciones() throws Exception {
		File archivo = Files.writeString(dir.resolve("recaudos.txt"), "001;Ana;1500\n002;Luis;20\n").toFile();
		// Each entry holds a start position, an end position and a name. The lookup on NOMBRE
		// below finds the column declared as "NOM BRE", so a space inside a declared name does not
		// block a match.
		String[][] columnas = {{"0", "2", "CODIGO"}, {"1", "1", "NOM BRE"}, {"2", "2", "VALOR"}};
		ReaderFileTxtLikeResultSet separado = new ReaderFileTxtLikeResultSet(archivo, ";", columnas);
		assertEquals(2, separado.getNumberRows());
		assertTrue(separado.next());
		assertEquals("Ana", separado.getColumn("NOMBRE"));
		assertTrue(separado.next());
		// After the second next the row number is 1, so rows count from zero.
		assertEquals(1, separado.getNroFila());
		assertEquals("20", separado.getColumn(2));
		assertFalse(separado.next());
		// Rewinds the reader, so the next call to next returns the first line again.
		separado.beforeFirst();
		assertTrue(separado.next());
		assertEquals("001", separado.getRow()[0]);
		separado.cerrarArchivo();

		File fijo = Files.writeString(dir.resolve("fijo.txt"), "001Ana 1500\n").toFile();
		// Both positions are inclusive. For example, 3 to 6 takes four characters and keeps the
		// trailing space in "Ana ".
		String[][] posiciones = {{"0", "2", "CODIGO"}, {"3", "6", "NOMBRE"}, {"7", "10", "VALOR"}};
		ReaderFileTxtLikeResultSet porPosicion = new ReaderFileTxtLikeResultSet(fijo, posiciones);
		assertTrue(porPosicion.next());
		// Name lookup ignores case: "valor" finds VALOR.
		assertEquals("1500", porPosicion.getColumn("valor"));
		assertArrayEquals(new String[] {"001", "Ana ", "1500"}, porPosicion.getRow());
		// The whole line "001Ana 1500" is 11 characters long.
		assertEquals(11, porPosicion.getLongRow());
	}

	@Test
	void laHojaDeExcelSeLeeFilaPorFila() throws Exception {
		File archivo = dir.resolve("bancos.xls").toFile();
		WritableWorkbook libro = Workbook.createWorkbook(archivo);
		WritableSheet hoja = libro.createSheet("Bancos", 0);
		hoja.addCell(new Label(0, 0, "1001"));
		hoja.addCell(new Label(1, 0, "Banco Uno"));
		hoja.addCell(new Label(0, 1, "1002"));
		hoja.addCell(new Label(1, 1, "Banco Dos"));
		libro.write();
		libro.close();

		// The index array picks sheet columns 1 and 0 in that order, pairing them with the two
		// descriptors. Names still match although "DESCRIPCION " has a trailing space and is later
		// asked for in lowercase.
		ReaderFileXlsLikeResultSet lector = new ReaderFileXlsLikeResultSet(archivo, new int[] {1, 0}, new String[][] {{"", "", "DESCRIPCION "}, {"", "", "CODIGO"}});
		assertEquals(2, lector.getNumberRows());
		assertTrue(lector.next());
		assertEquals("Banco Uno", lector.getColumn("descripcion"));
		assertTrue(lector.next());
		assertEquals("1002", lector.getColumn("CODIGO"));
		// 13 is the length of "Banco Dos" (9) plus "1002" (4).
		assertEquals(13, lector.getLongRow());
		assertFalse(lector.next());
		lector.beforeFirst();
		assertTrue(lector.next());
		// Index 0 returns the code, not the description that the first descriptor is named for.
		assertEquals("1001", lector.getColumn(0));
		lector.cerrarArchivo();
	}

	@Test
	void elListadoDevuelveLosArchivosDeLaCarpetaConSuFiltro() throws Exception {
		Files.createFile(dir.resolve("a.txt"));
		Files.createFile(dir.resolve("b.xls"));
		String[] todos = new ListadoArchivos(dir.toString()).getListado();
		Arrays.sort(todos);
		assertArrayEquals(new String[] {"a.txt", "b.xls"}, todos);
		// This overload applies a filter that receives the folder and the file name; only names
		// ending in .xls pass.
		assertArrayEquals(new String[] {"b.xls"}, new ListadoArchivos(dir.toString(), (d, n) -> n.endsWith(".xls")).getListado());
	}

	@Test
	void abrirBuscaElProgramaYAbreElArchivoConEl() throws Exception {
		String archivo = dir.resolve("carta de cobro.txt").toString();
		// The program is requested as VISOR while the helper provides visor, so the lookup must
		// match regardless of case.
		conPrograma("visor", () -> new OpenFiles("VISOR", archivo).open());
		// Success shows up as a marker file next to the target, polled for up to 5000 ms.
		esperar(() -> new File(archivo + ".abierto").exists(), 5000);

		// la barra se cierra antes de que aparezca el aviso: se lo espera
		List<String> avisos = new Vector<>();
		CountDownLatch avisoVisto = new CountDownLatch(1);
		conPrograma(null, () -> avisos.addAll(conDialogos(d -> {
			// Each dialog is disposed later on the event thread so the test never blocks on it.
			// The latch opens only when a dialog titled Advertencia appears.
			SwingUtilities.invokeLater(d::dispose);
			if ("Advertencia".equals(d.getTitle()))
				avisoVisto.countDown();
		}, () -> {
			new OpenFiles("visor", archivo).open();
			// The wait is bounded, so a missing warning ends in a failed assertion instead of a
			// hang.
			avisoVisto.await(5, TimeUnit.SECONDS);
		})));
		// The warning names the missing program exactly as it was passed, in lowercase here.
		assertTrue(avisos.contains("Advertencia: El archivo no pudó ser Abierto.|Instale el ejecutable visor|"), avisos.toString());
	}
}
