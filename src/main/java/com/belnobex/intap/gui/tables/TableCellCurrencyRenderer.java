package com.belnobex.intap.gui.tables;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.table.DefaultTableCellRenderer;

public class TableCellCurrencyRenderer extends DefaultTableCellRenderer {

	/**
	 * Constructor por defecto.
	 *
	 */
	public TableCellCurrencyRenderer(){
		super();
		//Para alinear el texto a la derecha.
		setHorizontalAlignment(RIGHT);
	}
	
	/**
	 * Para darle formato a la cadena a mostrar en la tabla.
	 */
	public void setValue(Object value){
	    // Non-numeric values are shown unchanged.
	    if((value != null) && (value instanceof Number)){
	      Number numberValue = (Number) value;
	      NumberFormat formatter = NumberFormat.getNumberInstance(new Locale("es","AR"));
	      // With the es-AR locale, 1234.5 is shown as "1.234,5".
	      value = formatter.format(numberValue.doubleValue());
	    }
	    super.setValue(value);
	}
}
