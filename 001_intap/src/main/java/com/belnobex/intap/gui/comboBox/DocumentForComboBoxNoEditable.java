package com.belnobex.intap.gui.comboBox;

import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.text.BadLocationException;

/**
 * Autocompletado que solo admite items de la lista: lo que se escribe y no coincide con ningun
 * item se quita, con un pitido, de modo que el texto queda en el item mas aproximado.
 */
public class DocumentForComboBoxNoEditable extends DocumentForComboBoxEditable {

	public DocumentForComboBoxNoEditable(JComboBox comboBox) {
		super(comboBox);
	}

	protected void sinCoincidencia(int offs, String str) throws BadLocationException {
		super.remove(offs, str.length());
		Toolkit.getDefaultToolkit().beep();
	}
}
