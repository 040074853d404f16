/*
 * Checks IntapComboBox backed by ComboModelForComboBoxNColumns: each row of a string matrix is
 * listed as its columns joined by ~, the selected item reads as the first column, and
 * getSelectedItemOtherColumns returns the rest of that row. Further tests cover a header row of
 * asterisks with column filters, validation that accepts only listed codes, reloading rows from a
 * database query through the Pruebas helpers, and autocompletion driven by replaceSelection on the
 * editor. Each test builds its own combo; only the SP_BANCOS table is shared.
 */
package com.belnobex.intap.gui;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.gui.comboBox.ComboModelForComboBoxNColumns;
import com.belnobex.intap.gui.comboBox.ComboModelForComboBoxNColumnsOLD;
import com.belnobex.intap.gui.comboBox.IntapComboBox;

import java.sql.Connection;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** IntapComboBox con ComboModelForComboBoxNColumns. */
class ComboTest {

	/**
	 * Code, name and initial per row; Lima and Loja share the initial L, which the filter test
	 * relies on.
	 */
	private static final String[][] CIUDADES = {{"01", "Lima", "L"}, {"02", "Quito", "Q"}, {"03", "Loja", "L"}};

	@Test
	void elComboMuestraLasColumnasUnidasYDevuelveLasDemasDeLaSeleccion() throws Exception {
		IntapComboBox combo = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES));
		// Listed items show the whole joined row, whereas the selection below reads as the code
		// only.
		assertEquals("01~Lima~L", combo.getItemAt(0));
		combo.setSelectedIndex(1);
		assertEquals("02", combo.getSelectedItem());
		assertArrayEquals(new String[] {"Quito", "Q"}, combo.getSelectedItemOtherColumns());
		// escrita la primera columna sola, las demas se buscan en la matriz
		combo.setEditable(true);
		// Only the code is given, yet the other columns are expected to come from the matching
		// row, 03 giving Loja and L.
		combo.setSelectedItem("03");
		assertEquals("03", combo.getTextField().getText());
		assertArrayEquals(new String[] {"Loja", "L"}, combo.getSelectedItemOtherColumns());

		// A plain array model lists the strings as given and yields a single empty string as its
		// other columns.
		IntapComboBox arreglo = new IntapComboBox(new ComboModelForComboBoxNColumns(new String[] {"A", "B"}));
		assertEquals("B", arreglo.getItemAt(1));
		// un arreglo no tiene otras columnas
		arreglo.setSelectedIndex(0);
		assertArrayEquals(new String[] {""}, arreglo.getSelectedItemOtherColumns());

		// la seleccion hecha en el modelo llega al combo y a sus oyentes
		List<Object> elegidos = new Vector<>();
		combo.addItemListener(e -> elegidos.add(e.getItem()));
		combo.getModel().setSelectedItem("01~Lima~L");
		// The listener sees the deselected 03 and the newly selected 01, each reported by its
		// first column.
		assertEquals(List.of("03", "01"), elegidos);

		// sin seleccion el editor queda vacio
		IntapComboBox simple = new IntapComboBox(new String[] {"A", "B"});
		simple.setSelectedIndex(-1);
		assertEquals("", simple.getTextField().getText());

		// Items show only the code; hidden data index 1 gives the initial Q, and an index past the
		// row, such as 5, gives an empty string.
		IntapComboBox oculto = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES, false, true));
		assertEquals("02", oculto.getItemAt(1));
		oculto.setSelectedIndex(1);
		assertEquals("Q", oculto.getSelectedItemHiddenData(1));
		assertEquals("", oculto.getSelectedItemHiddenData(5));
	}

	@Test
	void elFiltroDejaSoloLasFilasConEseValor() {
		// The true flag adds a first row of asterisks, one per column, so the count is rows plus
		// one.
		IntapComboBox combo = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES, true));
		assertEquals("*~*~*", combo.getItemAt(0));
		// Filtering column 2 by lowercase l keeps Lima and Loja and drops the asterisk row, so
		// getData row 1 is 03.
		combo.enableFilter(2, "l");
		assertEquals(2, combo.getItemCount());
		assertEquals("03", combo.getData()[1][0]);
		combo.disableFilter();
		assertEquals(4, combo.getItemCount());
		// An empty matrix still leaves one item, the empty string.
		combo.setData(new String[0][]);
		assertEquals(1, combo.getItemCount());
		assertEquals("", combo.getItemAt(0));

		// la lista que muestra el modelo se ajusta al filtro; sin otras columnas no se inventa ninguna
		ComboModelForComboBoxNColumnsOLD viejo = new ComboModelForComboBoxNColumnsOLD(new String[] {"A", "B"});
		// The older model is attached to a JList so the effect of the filter shows as a smaller
		// preferred height once A is hidden.
		JList<Object> lista = new JList<>(viejo);
		int alto = lista.getPreferredSize().height;
		viejo.enableFilter(0, "b");
		assertTrue(lista.getPreferredSize().height < alto);
		viejo.setSelectedItem("B");
		assertArrayEquals(new String[] {""}, viejo.getSelectedItemOtherColumns());
	}

	@Test
	void laValidacionSoloAceptaValoresDeLaLista() throws Exception {
		IntapComboBox combo = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES));
		combo.setName("Ciudad");
		combo.setEditable(true);
		// Text is set straight into the editor; 04 is no code in the list, so validation fails
		// with a single warning.
		combo.getTextField().setText("04");
		List<String> avisos = conDialogos(() -> assertFalse(combo.runValidation()));
		assertEquals(List.of("Valor Incorrecto: Debe seleccionar un valor de la lista del campo Ciudad|"), avisos);
		combo.getTextField().setText("02");
		assertTrue(combo.runValidation());
		combo.getTextField().setText("");
		// Empty text passes while the combo is not required, and fails with one dialog once it is.
		assertTrue(combo.runValidation());
		combo.setRequerido(true);
		assertEquals(1, conDialogos(() -> assertFalse(combo.runValidation())).size());
	}

	@Test
	void losDatosSeRenuevanDesdeLaBase() throws Exception {
		// The table is emptied and given one row first, so the counts do not depend on earlier
		// runs.
		sql("DELETE FROM SP_BANCOS", "INSERT INTO SP_BANCOS VALUES ('1001', 'Banco Uno', '111')");
		try (Connection con = conexion()) {
			IntapComboBox combo = new IntapComboBox(new ComboModelForComboBoxNColumns("SELECT CODIGO, DESCRIPCION FROM SP_BANCOS ORDER BY CODIGO", con, true));
			// Two items: the header row requested by true plus the single bank.
			assertEquals(2, combo.getItemCount());
			assertEquals("1001~Banco Uno", combo.getItemAt(1));
			sql("INSERT INTO SP_BANCOS VALUES ('1002', 'Banco Dos', '222')");
			// The reload is expected to pick up the row inserted after the combo was built.
			combo.renovarDatosFromDataBase();
			assertEquals(3, combo.getItemCount());
			assertEquals("1002~Banco Dos", combo.getItemAt(2));
			// A blank query is expected to fail at construction with IllegalArgumentException.
			assertThrows(IllegalArgumentException.class, () -> new ComboModelForComboBoxNColumns(" ", con, false));
		}
	}

	/** Escribe como el teclado: reemplaza lo marcado en el editor. */
	private static void escribir(JTextField editor, String texto) throws Exception {
		// Goes through replaceSelection, so each character replaces whatever part autocompletion
		// left selected.
		for (char c : texto.toCharArray())
			enEDT(() -> editor.replaceSelection(String.valueOf(c)));
	}

	@Test
	void elAutocompletadoSeleccionaElPrimerItemQueEmpiezaConLoEscrito() throws Exception {
		IntapComboBox editable = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES));
		editable.setAutocompletation(IntapComboBox.EDITABLE_AUTOCOMPLETATION);
		JTextField editor = editable.getTextField();
		escribir(editor, "0");
		// After 0 the editor shows the first match 01 with the completed 1 selected, so the next
		// key replaces it.
		assertEquals("01", editor.getText());
		assertEquals("1", editor.getSelectedText());
		assertEquals("Lima", editable.getSelectedItemOtherColumns()[0]);
		// Typing 2 replaces the selected 1, giving 02 and selecting the Quito row.
		escribir(editor, "2");
		assertEquals("02", editable.getSelectedItem());
		assertEquals("Quito", editable.getSelectedItemOtherColumns()[0]);
		// el combo editable deja el texto que no coincide con ningun item
		escribir(editor, "9");
		assertEquals("029", editor.getText());
		enEDT(() -> editable.setSelectedItem("03~Loja~L"));
		assertEquals("03", editor.getText());

		IntapComboBox noEditable = new IntapComboBox(new ComboModelForComboBoxNColumns(CIUDADES));
		noEditable.setAutocompletation(IntapComboBox.NO_EDITABLE_AUTOCOMPLETATION);
		JTextField texto = noEditable.getTextField();
		// In the non-editable mode x matches nothing, so 01 stays with 1 still selected; the 3
		// typed next replaces that 1, giving 03.
		escribir(texto, "0x");
		// la tecla que no coincide deja el item que estaba seleccionado, con la misma parte marcada
		assertEquals("01", texto.getText());
		assertEquals("1", texto.getSelectedText());
		escribir(texto, "3");
		assertEquals("03", texto.getText());
		assertEquals("03", noEditable.getSelectedItem());
	}
}
