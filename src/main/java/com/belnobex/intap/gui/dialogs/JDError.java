package com.belnobex.intap.gui.dialogs;

import java.awt.Frame;

/**
 * Dialogo modal de error: muestra el titulo, el mensaje y el texto del error que lo causo. Se
 * muestra desde el constructor y lo bloquea hasta que se cierra.
 */
public class JDError extends IntapJOptionPane {

	/**
	 * @param padre ventana sobre la que se muestra.
	 * @param titulo titulo del dialogo.
	 * @param mensaje mensaje para el usuario.
	 * @param e error que se informa; se muestra su texto debajo del mensaje.
	 * @param tipoMensaje tipo de mensaje como en JOptionPane (ERROR_MESSAGE); IntapJOptionPane no
	 * dibuja iconos, asi que no cambia el dialogo.
	 */
	public JDError(Frame padre, String titulo, String mensaje, Throwable e, int tipoMensaje) {
		super(padre, titulo, mensaje + "\n" + e, IntapJOptionPane.ERROR, IntapJOptionPane.SHOWMESSAGEDIALOG);
		setVisible(true);
	}
}
