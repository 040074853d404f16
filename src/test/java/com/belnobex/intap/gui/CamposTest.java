/*
 * Drives the text fields the way a user would and checks the text they end up holding. escribir
 * inserts one character at a time on the event thread and then hands a KEY_RELEASED event straight
 * to each key listener, so any filtering or formatting tied to key release runs after every
 * character. Validation is checked by setting text directly and comparing the dialog texts
 * returned by conDialogos. enterEnElPrimero builds a visible frame, waits until the first
 * component owns focus and dispatches Enter on it, and the caller then waits for focus to reach
 * the expected next component. The frame is kept in a field so cerrar can dispose it after each
 * test.
 */
package com.belnobex.intap.gui;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.gui.textField.IntapJTFHora;
import com.belnobex.intap.gui.textField.IntapNumberFormat;
import com.belnobex.intap.gui.textField.IntapTextfield;
import com.belnobex.intap.gui.textField.formattedTextField.IntapFormattedTextField;
import com.belnobex.intap.gui.textField.passwordField.IntapPasswordField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Campos de texto, numeros, horas, campos con formato y claves. */
class CamposTest {

	/**
	 * Set only by enterEnElPrimero, so tests that never show a window leave it null.
	 */
	private JFrame ventana;

	@AfterEach
	void cerrar() throws Exception {
		// The null check covers tests that never built a frame.
		if (ventana != null)
			enEDT(ventana::dispose);
	}

	/** Escribe el texto caracter por caracter, como el teclado, soltando cada tecla. */
	private static void escribir(JTextField campo, String texto) throws Exception {
		for (char c : texto.toCharArray()) {
			enEDT(() -> {
				try {
					// Appends at the document end rather than at the caret, so each character
					// follows the previous one wherever the caret is; offset getLength() is a
					// valid position.
					campo.getDocument().insertString(campo.getDocument().getLength(), String.valueOf(c), null);
				} catch (BadLocationException e) {
					// insertString declares a checked exception that the lambda cannot throw, so
					// it is rethrown unchecked.
					throw new IllegalStateException(e);
				}
				// The release event goes to the listeners by direct call instead of dispatch, so
				// it works without a visible window or focus.
				KeyEvent suelta = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
				for (KeyListener l : campo.getKeyListeners())
					l.keyReleased(suelta);
			});
		}
	}

	/**
	 * Asks the keyboard focus manager, so the answer covers every window of the application, not
	 * just one field.
	 */
	private static Component conFoco() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	/** Muestra los campos en una ventana, da el foco al primero y pulsa Enter en el. */
	private void enterEnElPrimero(Component... campos) throws Exception {
		enEDT(() -> {
			ventana = new JFrame();
			ventana.setLayout(new FlowLayout());
			for (Component c : campos)
				ventana.add(c);
			ventana.pack();
			ventana.setVisible(true);
		});
		// The focus request sits inside the condition, so it is repeated each time the condition
		// is checked; a request made before the frame is really showing can be lost.
		esperar(() -> {
			campos[0].requestFocus();
			return conFoco() == campos[0];
		}, 5000);
		// Enter is dispatched as KEY_PRESSED, so it travels through the component's normal key
		// handling rather than a direct listener call.
		enEDT(() -> campos[0].dispatchEvent(new KeyEvent(campos[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
	}

	@Test
	void elTextfieldFiltraLoQueSeEscribeYEnterPasaElFoco() throws Exception {
		IntapTextfield letras = new IntapTextfield();
		letras.setTipo(IntapTextfield.TEXTO);
		letras.setMayuscula(true);
		letras.setLongitud(4);
		// TEXTO with uppercase and length 4: the digit is dropped and typing stops after four
		// letters, so a, b, c, d become ABCD.
		escribir(letras, "ab1cde");
		assertEquals("ABCD", letras.getText());

		IntapTextfield numeros = new IntapTextfield();
		numeros.setTipo(IntapTextfield.NUMERICO);
		// NUMERICO keeps only digits: from 1a2.3 the letter and the point drop, leaving 123.
		escribir(numeros, "1a2.3");
		assertEquals("123", numeros.getText());

		IntapTextfield decimal = new IntapTextfield();
		decimal.setTipo(IntapTextfield.DECIMAL);
		// DECIMAL allows a single point: the second point and the x are refused, so 1.5.2x becomes
		// 1.52.
		escribir(decimal, "1.5.2x");
		assertEquals("1.52", decimal.getText());
		// lo pegado entra solo como un numero con un punto, y ese punto cuenta
		IntapTextfield pegado = new IntapTextfield();
		pegado.setTipo(IntapTextfield.DECIMAL);
		escribir(pegado, "9");
		// Trace: after 9, the paste 3.5.1 is refused whole because it has two points; 2.5 is
		// accepted, giving 92.5, and the typed point is then refused because the pasted one
		// already counts.
		pegado.replaceSelection("3.5.1");
		pegado.replaceSelection("2.5");
		escribir(pegado, ".");
		assertEquals("92.5", pegado.getText());

		// el texto inicial se conserva
		assertEquals("USUARIO01", new IntapTextfield("USUARIO01", 10).getText());

		IntapTextfield cualquiera = new IntapTextfield();
		// With no type set, letters, symbols, digits and spaces are all kept.
		escribir(cualquiera, "a-1 ");
		assertEquals("a-1 ", cualquiera.getText());

		// Only letras and numeros are in the frame, so Enter on letras is expected to move focus
		// to numeros.
		enterEnElPrimero(letras, numeros);
		esperar(() -> conFoco() == numeros, 5000);
	}

	private static List<String> validar(IntapTextfield campo, String texto) throws Exception {
		// Text is set directly, bypassing the typing filters, so runValidate sees values a user
		// could not type.
		campo.setText(texto);
		return conDialogos(() -> campo.runValidate());
	}

	@Test
	void laValidacionAvisaCadaReglaQueNoSeCumple() throws Exception {
		IntapTextfield campo = new IntapTextfield();
		campo.setName("Codigo");
		campo.setRequerido(true);
		// A lone space counts as blank for a required field.
		assertEquals(List.of("Advertencia: El campo Codigo no puede estar en blanco|"), validar(campo, " "));
		assertEquals(List.of("Advertencia: El campo Codigo no puede contener solo comillas simples(')|"), validar(campo, "''"));

		campo.setLongitud(3);
		assertEquals(List.of("Advertencia: El campo Codigo no puede tener más de 3 dígitos|"), validar(campo, "abcd"));
		// las comillas simples de un campo requerido se quitan
		assertEquals(List.of(), validar(campo, "a'b"));
		assertEquals("ab", campo.getText());

		campo.setTipo(IntapTextfield.NUMERICO);
		campo.setLongitud(10);
		assertEquals(List.of("Advertencia: El campo Codigo solo puede tener números.|"), validar(campo, "12x"));
		campo.setLimiteInferior(1);
		campo.setLimiteSuperior(10);
		// With bounds 1 to 10, 11 gets the between message; once the upper bound is
		// Long.MAX_VALUE, only the lower bound is reported.
		assertEquals(List.of("Advertencia: El campo Codigo debe estar entre 1 y 10.|"), validar(campo, "11"));
		campo.setLimiteSuperior(Long.MAX_VALUE);
		assertEquals(List.of("Advertencia: El campo Codigo debe ser mayor o igual a 1.|"), validar(campo, "0"));
		// los puntos de miles se quitan antes de validar
		assertEquals(List.of(), validar(campo, "1.234"));
		assertEquals("1234", campo.getText());

		IntapTextfield opcional = new IntapTextfield();
		// A field not marked required accepts empty text with no dialog.
		assertEquals(List.of(), validar(opcional, ""));
	}

	@Test
	void elCampoNumericoAgrupaMilesAlEscribir() throws Exception {
		IntapNumberFormat numero = new IntapNumberFormat();
		escribir(numero, "1234567");
		// Points regroup as digits arrive: the eighth digit turns 1.234.567 into 12.345.678.
		assertEquals("1.234.567", numero.getText());
		escribir(numero, "8");
		assertEquals("12.345.678", numero.getText());
		// al escribir en medio, el cursor sigue donde se escribe
		for (char c : "90".toCharArray()) {
			enEDT(() -> {
				if (c == '9')
					numero.setCaretPosition(2);
				numero.replaceSelection(String.valueOf(c));
				KeyEvent suelta = new KeyEvent(numero, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
				for (KeyListener l : numero.getKeyListeners())
					l.keyReleased(suelta);
			});
		}
		assertEquals("1.290.345.678", numero.getText());
		numero.setValue("");
		assertEquals("", numero.getText());
	}

	@Test
	void elCampoDeHoraPoneLosDosPuntosYAvisaLasHorasInvalidas() throws Exception {
		IntapJTFHora hora = new IntapJTFHora();
		// Colons go in after every two digits, while getHorahhmmss returns the digits alone.
		escribir(hora, "123456");
		assertEquals("12:34:56", hora.getText());
		assertEquals("123456", hora.getHorahhmmss());

		hora.setText("");
		// An hour of 25 brings exactly one dialog and empties the field.
		assertEquals(1, conDialogos(() -> escribir(hora, "25")).size());
		assertEquals("", hora.getText());
		hora.setText("");
		// Minute 61 is refused with a warning and the field falls back to the hours part, 12:; the
		// next digits continue from there until seconds 99 are refused, leaving 12:00.
		List<String> avisos = conDialogos(() -> escribir(hora, "1261"));
		assertTrue(avisos.get(0).startsWith("Minuto Inválido"), avisos.toString());
		assertEquals("12:", hora.getText());
		avisos = conDialogos(() -> escribir(hora, "0099"));
		assertTrue(avisos.get(0).startsWith("Segundo Inválido"), avisos.toString());
		assertEquals("12:00", hora.getText());

		// al perder el foco se completa por la derecha
		hora.setText("14:3");
		// Focus loss is simulated by calling focusLost on each listener directly; 14:3 is expected
		// to pad to 14:03:00.
		enEDT(() -> {
			for (FocusListener l : hora.getFocusListeners())
				l.focusLost(new FocusEvent(hora, FocusEvent.FOCUS_LOST));
		});
		assertEquals("14:03:00", hora.getText());
		// Five digits are read with a one-digit hour: 80500 shows as 08:05:00, and getHorahhmmss
		// keeps 80500 without the leading zero.
		hora.setHora("80500");
		assertEquals("08:05:00", hora.getText());
		assertEquals("80500", hora.getHorahhmmss());
		hora.setHoraSistema();
		assertTrue(hora.getText().matches("\\d\\d:\\d\\d:\\d\\d"), hora.getText());
		hora.setText("12");
		// With only the hour typed, getHorahhmmss gives 0.
		assertEquals("0", hora.getHorahhmmss());
	}

	@Test
	void elCampoConFormatoYLaClavePasanElFocoConEnter() throws Exception {
		IntapFormattedTextField formato = new IntapFormattedTextField();
		IntapPasswordField clave = new IntapPasswordField();
		JTextField siguiente = new JTextField(5);
		// Enter on the formatted field must reach the password field; a second Enter there must
		// reach the plain JTextField.
		enterEnElPrimero(formato, clave, siguiente);
		esperar(() -> conFoco() == clave, 5000);
		enEDT(() -> clave.dispatchEvent(new KeyEvent(clave, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		esperar(() -> conFoco() == siguiente, 5000);
	}
}
