package com.belnobex.intap.gui.comboBox;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Autocompletado de un combo editable: al escribir en el editor se selecciona el primer item que
 * empieza con el texto y el texto se completa con la seleccion del combo (con
 * ComboModelForComboBoxNColumns, la primera columna); lo completado queda marcado para seguir
 * escribiendo. Un texto que no coincide con ningun item se deja como esta.
 */
public class DocumentForComboBoxEditable extends PlainDocument {

	protected JComboBox comboBox;
	protected JTextField editor;

	/**
	 * Evita la reentrada: mientras se selecciona el item, el combo escribe la seleccion en este
	 * mismo editor (IntapComboBox.setSelectedItem); esas escrituras se ignoran.
	 */
	boolean haySeleccion = false;

	public DocumentForComboBoxEditable(JComboBox comboBox) {
		this.comboBox = comboBox;
		comboBox.setEditable(true);
		editor = (JTextField) comboBox.getEditor().getEditorComponent();
		editor.setDocument(this);
	}

	public void remove(int offs, int len) throws BadLocationException {
		if (!haySeleccion)
			super.remove(offs, len);
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (haySeleccion)
			return;
		super.insertString(offs, str, a);
		Object item = buscarItem(getText(0, getLength()));
		if (item == null) {
			sinCoincidencia(offs);
			return;
		}
		haySeleccion = true;
		try {
			comboBox.setSelectedItem(item);
		} finally {
			haySeleccion = false;
		}
		mostrarSeleccion(offs + str.length(), a);
	}

	/**
	 * Pone en el editor el texto del item seleccionado y marca lo que sigue a la posicion desde.
	 */
	protected void mostrarSeleccion(int desde, AttributeSet a) throws BadLocationException {
		super.remove(0, getLength());
		super.insertString(0, comboBox.getSelectedItem().toString(), a);
		editor.select(Math.min(desde, getLength()), getLength());
	}

	/**
	 * Se llama cuando el texto que se acaba de escribir en offs no coincide con ningun item; en el combo
	 * editable el texto queda como el usuario lo escribio.
	 */
	protected void sinCoincidencia(int offs) throws BadLocationException {
	}

	/**
	 * Devuelve el primer item del modelo cuyo texto empieza con texto, sin distinguir mayusculas,
	 * o null si no hay ninguno o el texto esta vacio.
	 */
	private Object buscarItem(String texto) {
		ComboBoxModel modelo = comboBox.getModel();
		if (texto.length() == 0)
			return null;
		for (int i = 0; i < modelo.getSize(); i++) {
			Object item = modelo.getElementAt(i);
			if (item != null && item.toString().regionMatches(true, 0, texto, 0, texto.length()))
				return item;
		}
		return null;
	}
}
