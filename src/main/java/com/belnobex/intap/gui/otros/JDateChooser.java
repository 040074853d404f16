package com.belnobex.intap.gui.otros;

import javax.swing.JOptionPane;

/**
 * Selector de fecha cuyo campo se valida con los demas campos Intap de un IntapJIFrame.
 */
public class JDateChooser extends com.toedter.calendar.JDateChooser {

	/**
	 * Valida que el campo tenga una fecha valida; si no la tiene muestra una advertencia y le
	 * devuelve el foco.
	 * @return true si el campo tiene una fecha valida.
	 */
	public boolean runValidation() {
		if (getDate() != null)
			return true;
		JOptionPane.showMessageDialog(getParent(), "Debe ingresar una fecha v\u00e1lida en el campo " + getName(), "Valor Incorrecto", JOptionPane.INFORMATION_MESSAGE);
		getDateEditor().getUiComponent().requestFocus();
		return false;
	}
}
