/*
 * Checks a vector-backed table model and three number renderers by calling them directly, without
 * showing any window. The model test builds rows, sums a column, opens a single editable cell,
 * edits that cell and deletes a row. The renderer test pins the default locale to US and restores
 * it in a finally block, so that later tests keep their own locale.
 */
package com.belnobex.intap.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.gui.otros.CurrencyRenderer;
import com.belnobex.intap.gui.otros.DecimalRenderer;
import com.belnobex.intap.gui.tables.MyTableModelForVector;
import com.belnobex.intap.gui.tables.TableCellCurrencyRenderer;

import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.Test;

/** El modelo de tabla de vectores y los renderers de numeros. */
class TablasTest {

	/**
	 * Wraps the given values in a Vector, which is the row type the model takes.
	 */
	private static Vector<Object> fila(Object... valores) {
		return new Vector<>(java.util.Arrays.asList(valores));
	}

	@Test
	void elModeloTieneFilasRegionEditableYSumaColumnas() {
		MyTableModelForVector modelo = new MyTableModelForVector(fila("Banco", "Valor"));
		Vector<Object> filas = new Vector<>();
		filas.add(fila("Uno", "1500.25"));
		filas.add(fila("Dos", " 99.5 "));
		modelo.setRows(filas);
		assertEquals(2, modelo.getRowCount());
		assertEquals("Valor", modelo.getColumnName(1));
		// 1500.25 plus 99.5 (its surrounding spaces trimmed) gives 1599.75, and the sum comes back
		// as text.
		assertEquals("1599.75", modelo.sumarColumna(1));

		assertFalse(modelo.isCellEditable(1, 1));
		modelo.setEditingCells(1, 1);
		assertTrue(modelo.isCellEditable(1, 1));
		assertFalse(modelo.isCellEditable(0, 1));
		assertFalse(modelo.isCellEditable(1, 0));
		// Replacing 99.5 with 10 makes the sum 1500.25 + 10 = 1510.25.
		modelo.setValueAt("10", 1, 1);
		assertEquals("1510.25", modelo.sumarColumna(1));
		modelo.eliminarFila(0);
		assertEquals("Dos", modelo.getValueAt(0, 0));
	}

	private static String mostrado(DefaultTableCellRenderer renderer, Object valor) {
		// Renders with a throwaway JTable at row 0, column 0, unselected and unfocused, and then
		// reads the label's text.
		return ((JLabel) renderer.getTableCellRendererComponent(new JTable(), valor, false, false, 0, 0)).getText();
	}

	@Test
	void losRenderersFormateanLosNumerosYDejanLoDemas() {
		Locale anterior = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			// Even under the US locale both currency renderers group thousands with a dot and use
			// a comma for decimals. DecimalRenderer follows the US pattern with two decimals.
			assertEquals("1.234,5", mostrado(new CurrencyRenderer(), 1234.5));
			assertEquals("1.234,5", mostrado(new TableCellCurrencyRenderer(), 1234.5));
			assertEquals("1,234.50", mostrado(new DecimalRenderer(), 1234.5));
			assertEquals("n/a", mostrado(new CurrencyRenderer(), "n/a"));
			assertEquals(JLabel.RIGHT, new DecimalRenderer().getHorizontalAlignment());
		} finally {
			Locale.setDefault(anterior);
		}
	}
}
