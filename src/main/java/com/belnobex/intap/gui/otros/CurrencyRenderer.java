/*
 * Right-aligns table cells and formats Number values with the es-AR number format; null and
 * non-Number values reach the default renderer unchanged.
 */
package com.belnobex.intap.gui.otros;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CurrencyRenderer extends DefaultTableCellRenderer {

	public CurrencyRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public void setValue(Object value) {
		if ((value != null) && (value instanceof Number)) {
			Number numberValue = (Number) value;
			Locale currentLocale = new Locale("es", "AR");
			NumberFormat formatter = NumberFormat.getNumberInstance(currentLocale);

			// With es-AR grouping and decimal marks, 1234.5 is shown as 1.234,5.
			value = formatter.format(numberValue.doubleValue());
		}

		super.setValue(value);
	}
}
