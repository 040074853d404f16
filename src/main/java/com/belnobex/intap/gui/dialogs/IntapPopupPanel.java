/*
 * Abstract form panel that listens to the popup dialog's toolbar and turns each button's
 * one-letter action command into a call to the matching abstract operation; a command that matches
 * none of the six letters does nothing.
 */
package com.belnobex.intap.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Representa un JPanel de un formulario que esta inmerso dentro de un
 * JDialog
 *
 */
public abstract class IntapPopupPanel extends JPanel implements ActionListener{

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("G"))
			guardar();
		else if (e.getActionCommand().equals("B"))
			buscar();
		else if (e.getActionCommand().equals("N"))
			nuevo();
		else if (e.getActionCommand().equals("E"))
			eliminar();
		else if (e.getActionCommand().equals("A"))
			atras();
		else if (e.getActionCommand().equals("S"))
				siguiente();
	}

	protected abstract void guardar();

	protected abstract void buscar();

	protected abstract void nuevo();

	protected abstract void eliminar();

	protected abstract void atras();

	protected abstract void siguiente();

	/**
	 * actionPerformed never calls this one, but subclasses must still implement it.
	 */
	protected abstract void upRow();

}
