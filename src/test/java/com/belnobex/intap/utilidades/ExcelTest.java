/*
 * Checks the Excel report writer by producing workbooks in a temporary folder and reading them
 * back with jxl, asserting sheet names, cell positions, cell types and background colours. Failure
 * paths are covered too: a path in a folder that does not exist, an existing file without
 * overwrite, and a list too long for one sheet, which spills onto a second. The last test opens a
 * report through the external-program helpers.
 */
package com.belnobex.intap.utilidades;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.utilidades.generales.Excel;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Colour;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Los reportes en Excel y abrirlos con EXCEL.EXE. */
class ExcelTest {

	@TempDir
	Path dir;

	/**
	 * One writer serves every test of an instance; its msg field is read after a refused call.
	 */
	private final Excel excel = new Excel();

	private static Vector<Object> v(Object... valores) {
		return new Vector<>(Arrays.asList(valores));
	}

	private String ruta(String nombre) {
		return dir.resolve(nombre).toString();
	}

	/**
	 * Appends .xls when it is missing, because the writer adds that extension to paths given
	 * without one.
	 */
	private static Sheet hoja(String ruta, int n) throws Exception {
		return Workbook.getWorkbook(new File(ruta.endsWith(".xls") ? ruta : ruta + ".xls")).getSheet(n);
	}

	@Test
	void losListadosEscribenTituloFechaYLaGrilla() throws Exception {
		// The first inner vector is the header row and the second is a data row.
		Vector<Object> grilla = v(v("CODIGO", "NOMBRE"), v("01", "Ana"));
		excel.crearHojaExcel(grilla, "Proyeccion", "dic 2026", ruta("proyeccion"));
		excel.distribucionParametrización(grilla, "Distribucion", "dic 2026", ruta("distribucion"));
		excel.crearRepresentantes(grilla, "Representantes", "dic 2026", ruta("representantes"));
		excel.crearPedidosxRepresentantes(grilla, "Pedidos", "dic 2026", ruta("pedidos"));
		// Each sheet name is a fixed prefix, ", " and the date. The last two methods share the
		// same prefix.
		String[][] esperado = {{"proyeccion", "Proyección, dic 2026"}, {"distribucion", "Distribución, dic 2026"},
				{"representantes", "Listado_R, dic 2026"}, {"pedidos", "Listado_R, dic 2026"}};
		for (String[] e : esperado) {
			Sheet h = hoja(ruta(e[0]), 0);
			assertEquals(e[1], h.getName());
			// jxl's getCell takes column then row, zero-based. Every listing has the date at
			// column 2, row 4, the header at row 8 and data from row 9.
			assertEquals("dic 2026", h.getCell(2, 4).getContents());
			assertEquals("CODIGO", h.getCell(0, 8).getContents());
			assertEquals("Ana", h.getCell(1, 9).getContents());
		}

		// una ruta donde no se puede crear el libro no se escribe, sin lanzar un error al llamador
		excel.crearHojaExcel(grilla, "Proyeccion", "dic 2026", ruta("no-existe/proyeccion"));
		assertFalse(new File(ruta("no-existe")).exists());

		excel.indicadoresGestion(v(v("Pedidos", "Rechazos"), v("10", "2")), "Indicadores", "dic 2026", ruta("indicadores"));
		Sheet h = hoja(ruta("indicadores"), 0);
		// In the indicators sheet the second grid row lands at row 9, with its value in column 1.
		assertEquals("Rechazos", h.getCell(0, 9).getContents());
		assertEquals("2", h.getCell(1, 9).getContents());
	}

	@Test
	void laProgramacionYLaConciliacionUbicanInformacionGrillaYTotales() throws Exception {
		Vector<Object> informacion = v(v("Zona", "Dia"), v("Z1", "17"));
		Vector<Object> datos = v(v("PEDIDO", "VALOR", "ESTADO", "TIPO"), v("P1", "10.5", "PROGRAMADA", "N"), v("P2", "7", "PENDIENTE", "T"));
		Vector<Object> totales = v("Total", "17.5", "Pedidos", "2");
		// Both calls return empty text on success and a message on failure. The last flag decides
		// whether the trailing grid columns are written.
		assertEquals("", excel.crearProgramacionDiariaPedidos(datos, v("PEDIDO", "VALOR"), informacion, totales, "Programacion", "17/12/2026", ruta("programacion"), false));
		assertEquals("", excel.conciliacionBancaria(datos, v("PEDIDO", "VALOR"), informacion, totales, "Conciliacion", "17/12/2026", ruta("conciliacion"), true));

		Sheet h = hoja(ruta("programacion"), 0);
		assertEquals("Programacion, 17/12/2026", h.getName());
		assertEquals("Z1", h.getCell(0, 8).getContents());
		// la grilla empieza 4 filas despues de la informacion; sin ultimaColumna las dos ultimas no se escriben
		assertEquals("PEDIDO", h.getCell(0, 11).getContents());
		assertEquals(2, h.getColumns());
		// The VALOR cell "10.5" is written as a number, not as text.
		assertEquals(CellType.NUMBER, h.getCell(1, 12).getType());
		// The row colour follows ESTADO: the PROGRAMADA row is green and the PENDIENTE row is
		// yellow.
		assertEquals(Colour.BRIGHT_GREEN, h.getCell(0, 12).getCellFormat().getBackgroundColour());
		assertEquals(Colour.YELLOW, h.getCell(0, 13).getCellFormat().getBackgroundColour());
		// The totals vector is read as label/value pairs. Each pair fills one column, with the
		// label at row 16 and the value below it, so Pedidos goes to column 1 and Total's 17.5 to
		// column 0, row 17.
		assertEquals("Pedidos", h.getCell(1, 16).getContents());
		assertEquals("17.5", h.getCell(0, 17).getContents());

		// With the flag set to true, the fourth column, TIPO, is written.
		assertEquals("T", hoja(ruta("conciliacion"), 0).getCell(3, 13).getContents());
		// For a path that cannot be created, the call returns a message starting with this text
		// instead of throwing.
		assertTrue(excel.conciliacionBancaria(datos, v("PEDIDO", "VALOR"), informacion, totales, "Conciliacion", "17/12/2026", ruta("no-existe/c"), true).startsWith("Problemas creando el WorkBook"));
	}

	@Test
	void losArchivosConEncabezadoDeColumnasGuardanNumerosComoNumeros() throws Exception {
		// The row mixes a zero-padded code, a decimal, a name with an apostrophe and a 20-digit
		// code.
		Vector<Object> datos = v(v("001", "1.5", "O'Brien", "12345678901234567890"));
		assertTrue(excel.crearExcel5Parametros(datos, v("A", "B", "C", "D"), "Cinco", "", ruta("cinco")));
		Sheet h = hoja(ruta("cinco"), 0);
		assertEquals("Cinco", h.getName());
		assertEquals("A", h.getCell(0, 0).getContents());
		// "001" is stored as a number, not as text.
		assertEquals(CellType.NUMBER, h.getCell(0, 1).getType());
		// crearExcel5Parametros drops apostrophes from text cells.
		assertEquals("OBrien", h.getCell(2, 1).getContents());

		assertTrue(excel.crearArchivoExcel(datos, v("A", "B", "C", "D"), "Recaudos", "dic", ruta("archivo.xls")));
		h = hoja(ruta("archivo.xls"), 0);
		// The sheet name is the date, " - ", the title and a count in parentheses.
		assertEquals("dic - Recaudos (1)", h.getName());
		assertEquals(CellType.NUMBER, h.getCell(1, 1).getType());
		// un codigo de mas de 17 digitos queda como texto
		assertEquals("12345678901234567890", h.getCell(3, 1).getContents());

		// The overload that also takes a country puts a title at row 1, the column header at row 4
		// and data from row 5, and it keeps the apostrophe.
		assertTrue(excel.crearArchivoExcel(datos, v("A", "B", "C", "D"), "Recaudos", "", "Peru", ruta("pais")));
		h = hoja(ruta("pais"), 0);
		assertEquals("AXIS-C Peru - Recaudos", h.getCell(0, 1).getContents());
		assertEquals("D", h.getCell(3, 4).getContents());
		assertEquals("O'Brien", h.getCell(2, 5).getContents());
	}

	@Test
	void laListaNoSobreescribeUnArchivoSalvoConSobreEsc() throws Exception {
		// Data is a list of row lists, while the column names and the header lines come as
		// separate lists.
		ArrayList<Object> datos = new ArrayList<>(List.of(new ArrayList<>(List.of("Z1", "3"))));
		ArrayList<Object> columnas = new ArrayList<>(List.of("ZONA", "PEDIDOS"));
		ArrayList<Object> encabezado = new ArrayList<>(List.of("Pedidos por zona", "Diciembre"));
		assertTrue(excel.crearExcelconArrayList(datos, columnas, "Zonas", encabezado, ruta("zonas")));
		Sheet h = hoja(ruta("zonas"), 0);
		// With two header lines the second one sits at row 5, the column names at row 8 and the
		// data from row 9.
		assertEquals("Diciembre", h.getCell(0, 5).getContents());
		assertEquals("ZONA", h.getCell(0, 8).getContents());
		assertEquals("3", h.getCell(1, 9).getContents());

		// Without the overwrite variant an existing file makes the call return false and set msg.
		// This happens even though the path is given without .xls.
		assertFalse(excel.crearExcelconArrayList(datos, columnas, "Zonas", null, ruta("zonas")));
		assertEquals("El archivo ya existe", excel.msg);
		// The overwrite variant takes the path with .xls and, with no header, puts the column
		// names at row 0.
		assertTrue(excel.crearExcelconArrayListSobreEsc(datos, columnas, "Zonas", null, ruta("zonas.xls")));
		assertEquals("ZONA", hoja(ruta("zonas"), 0).getCell(0, 0).getContents());

		// con encabezado cada hoja lleva una fila menos por linea, y ningun registro se pierde entre hojas
		ArrayList<Object> muchos = new ArrayList<>();
		// With one header line the data starts at row 8. Sheet 0 ends with Z65518 at row 65526, so
		// it holds 65519 records, and Z65519 and Z65520 continue on sheet 1 from row 8.
		for (int i = 0; i < 65521; i++)
			muchos.add(new ArrayList<>(List.of("Z" + i)));
		assertTrue(excel.crearExcelconArrayList(muchos, new ArrayList<>(List.of("ZONA")), "Muchas", new ArrayList<>(List.of("Zonas")), ruta("muchas")));
		assertEquals("Z65518", hoja(ruta("muchas"), 0).getCell(0, 65526).getContents());
		assertEquals("Z65519", hoja(ruta("muchas"), 1).getCell(0, 8).getContents());
		assertEquals("Z65520", hoja(ruta("muchas"), 1).getCell(0, 9).getContents());
	}

	@Test
	void irAExcelAbreElArchivoConElExcelQueEncuentra() throws Exception {
		String archivo = ruta("reporte de zonas.xls");
		// The report path contains spaces. As with the launcher, success shows up as a marker
		// file.
		conPrograma("EXCEL.EXE", () -> excel.irAExcel(archivo, null));
		esperar(() -> new File(archivo + ".abierto").exists(), 5000);

		List<String> avisos = new Vector<>();
		// With no program available the call shows a warning naming the program to install.
		conPrograma(null, () -> avisos.addAll(conDialogos(() -> excel.irAExcel(archivo, null))));
		assertTrue(avisos.contains("Advertencia: El archivo no pudó ser Abierto.|Instale el Microsoft Excel.|"), avisos.toString());
	}
}
