package com.belnobex.intap.gui.comboBox;

import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.text.BadLocationException;

/**
 * Autocompletado que solo admite items de la lista: si lo que se escribe no coincide con ningun
 * item suena un pitido y el texto vuelve a ser el del item seleccionado, con la misma parte marcada,
 * de modo que queda en el item mas aproximado.
 */
public class DocumentForComboBoxNoEditable extends DocumentForComboBoxEditable {

	public DocumentForComboBoxNoEditable(JComboBox comboBox) {
		super(comboBox);
	}

	protected void sinCoincidencia(int offs) throws BadLocationException {
		mostrarSeleccion(offs, null);
		Toolkit.getDefaultToolkit().beep();
	}
}
