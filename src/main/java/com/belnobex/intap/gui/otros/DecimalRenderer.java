/*
 * Right-aligns table cells and shows Number values grouped with two decimals; others pass
 * unchanged.
 */
package com.belnobex.intap.gui.otros;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DecimalRenderer extends DefaultTableCellRenderer {

	public DecimalRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public void setValue(Object value) {
		if ((value != null) && (value instanceof Number)) {
			Number numberValue = (Number) value;
			// The 0.00 tail forces two decimals, so 1234.5 shows as 1,234.50 in an English locale.
			DecimalFormat df1 = new DecimalFormat("###,###,##0.00");
			value = df1.format(numberValue.doubleValue());
		}

		super.setValue(value);
	}
}
