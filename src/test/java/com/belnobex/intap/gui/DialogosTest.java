/*
 * Covers dialogs and assorted widgets: date validation through a form's isOKAllFields, the file
 * chooser and its extension filter, progress dialogs closed from worker threads, the animated
 * status message, option dialogs, and the popup dialog whose toolbar buttons call the panel of the
 * last dialog created. Modal dialogs are answered through the Pruebas helper conDialogos, given
 * either a button label or a handler that receives each dialog, and the texts it returns are
 * compared with the expected messages. BarraProgreso1.stop and IntapPopupDialog's buttons are
 * static, so the state they hold outlives the test that sets it.
 */
package com.belnobex.intap.gui;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.gui.Frames.IntapJIFrame;
import com.belnobex.intap.gui.comboBox.ComboModelForComboBoxNColumns;
import com.belnobex.intap.gui.comboBox.IntapComboBox;
import com.belnobex.intap.gui.dialogs.CuadrosdeDialogo;
import com.belnobex.intap.gui.dialogs.IntapJOptionPane;
import com.belnobex.intap.gui.dialogs.IntapPopupDialog;
import com.belnobex.intap.gui.dialogs.IntapPopupPanel;
import com.belnobex.intap.gui.dialogs.JDError;
import com.belnobex.intap.gui.fileChooser.FileChooser;
import com.belnobex.intap.gui.fileChooser.Filter;
import com.belnobex.intap.gui.otros.JDateChooser;
import com.belnobex.intap.gui.otros.MensajeBarraEstado;
import com.belnobex.intap.gui.otros.Mensajes;
import com.belnobex.intap.gui.progressBar.BarraProgreso1;
import com.belnobex.intap.gui.progressBar.JDProgreso;
import com.belnobex.intap.gui.textField.IntapTextfield;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Fecha, selector de archivos, barras de progreso, dialogos y el dialogo con formulario. */
class DialogosTest {

	/**
	 * Minimal concrete form: both methods are empty, since only isOKAllFields is exercised.
	 */
	static class Formulario extends IntapJIFrame {
		public void update(Observable o, Object arg) {
		}

		public void activaEventosCerrado() {
		}
	}

	@Test
	void laFechaSeValidaConLosDemasCamposDelFormulario() throws Exception {
		IntapTextfield nombre = new IntapTextfield();
		nombre.setRequerido(true);
		nombre.setText("ANA");
		// Name and city already hold valid values, so the first failure comes from the empty date.
		IntapComboBox ciudad = new IntapComboBox(new ComboModelForComboBoxNColumns(new String[][] {{"01", "Lima"}}));
		ciudad.getTextField().setText("01");
		JDateChooser fecha = new JDateChooser();
		fecha.setName("Fecha");
		// The date chooser sits in a nested panel, so the form check is expected to reach into
		// nested containers.
		JPanel interno = new JPanel();
		interno.add(fecha);
		JPanel panel = new JPanel();
		panel.add(nombre);
		panel.add(ciudad);
		panel.add(interno);
		Formulario f = new Formulario();

		List<String> avisos = conDialogos(() -> assertFalse(f.isOKAllFields(panel)));
		assertEquals(List.of("Valor Incorrecto: Debe ingresar una fecha válida en el campo Fecha|"), avisos);
		((JTextField) fecha.getDateEditor().getUiComponent()).setText("no es fecha");
		assertEquals(1, conDialogos(() -> assertFalse(f.isOKAllFields(panel))).size());
		fecha.setDate(new Date());
		assertTrue(f.isOKAllFields(panel));

		// With the date now valid, clearing the required name makes the form fail again with one
		// dialog.
		nombre.setText("");
		assertEquals(1, conDialogos(() -> assertFalse(f.isOKAllFields(panel))).size());
	}

	@Test
	void elSelectorDeArchivosDevuelveLoQueSeApruebaYFiltraPorExtension(@TempDir Path dir) throws Exception {
		File datos = Files.createFile(dir.resolve("DATOS.TXT")).toFile();
		// The default filter accepts DATOS.TXT and directories but rejects .doc until
		// setTiposArchivos lists that extension.
		Filter filtro = new Filter();
		assertTrue(filtro.accept(datos));
		assertTrue(filtro.accept(dir.toFile()));
		assertFalse(filtro.accept(new File(dir.toFile(), "carta.doc")));
		filtro.setTiposArchivos(new String[] {".doc"});
		assertTrue(filtro.accept(new File(dir.toFile(), "carta.doc")));

		// como todo componente de Swing, el JFileChooser se arma en el hilo de eventos
		FileChooser[] creado = new FileChooser[1];
		// A one-element array carries the result out of the lambda, which cannot assign a local
		// variable.
		enEDT(() -> creado[0] = new FileChooser("Abrir", null, false, true, "F", dir.toString(), new Filter()));
		FileChooser abrir = creado[0];
		assertEquals(JFileChooser.FILES_ONLY, abrir.getFc().getFileSelectionMode());
		File[] elegido = new File[1];
		// The handler finds the JFileChooser inside the dialog, selects DATOS.TXT and approves it,
		// so open is expected to return that file.
		conDialogos(d -> SwingUtilities.invokeLater(() -> {
			JFileChooser fc = buscar(d, JFileChooser.class, null);
			fc.setSelectedFile(datos);
			fc.approveSelection();
		}), () -> elegido[0] = abrir.open());
		assertEquals(datos, elegido[0]);

		enEDT(() -> creado[0] = new FileChooser("Guardar", null, true, false, "D"));
		FileChooser carpetas = creado[0];
		assertEquals(JFileChooser.DIRECTORIES_ONLY, carpetas.getFc().getFileSelectionMode());
		// Nothing is approved, so save returns null; the first dialog is expected to carry the
		// title Guardar.
		List<String> dialogos = conDialogos(() -> assertNull(carpetas.save()));
		assertTrue(dialogos.get(0).startsWith("Guardar"), dialogos.toString());
	}

	@Test
	void laBarraDeProgresoSeCierraAlTerminarYUnErrorMuestraJDError() throws Exception {
		JDProgreso barra = new JDProgreso(null, 1);
		// The task itself calls cerrar, so once mostrar returns the dialog must no longer be
		// displayable.
		barra.mostrar(new Thread(barra::cerrar));
		assertFalse(barra.isDisplayable());

		// aunque el dialogo tarde en aparecer, una tarea que termina enseguida lo cierra
		JDProgreso lenta = new JDProgreso(null) {
			public void setVisible(boolean b) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				super.setVisible(b);
			}
		};
		Thread mostrar = new Thread(() -> lenta.mostrar(new Thread(lenta::cerrar)));
		mostrar.start();
		mostrar.join(5000);
		// Read before dispose, so the assertion reflects whether mostrar returned on its own.
		boolean sigueAbierta = mostrar.isAlive();
		// Disposed whatever the outcome, so a stuck dialog is not left open.
		lenta.dispose();
		assertFalse(sigueAbierta);

		JDProgreso conError = new JDProgreso(null);
		// la barra se cierra antes de que aparezca el dialogo de error: se lo espera
		CountDownLatch errorVisto = new CountDownLatch(1);
		// Only the JDError dialog is answered here; the handler presses Aceptar and releases the
		// latch that the body waits on for up to five seconds.
		List<String> dialogos = conDialogos(d -> {
			if (d instanceof JDError) {
				pulsar(d, "Aceptar");
				errorVisto.countDown();
			}
		}, () -> {
			conError.mostrar(new Thread(() -> {
				throw new IllegalStateException("sin archivo");
			}));
			errorVisto.await(5, TimeUnit.SECONDS);
		});
		assertFalse(conError.isDisplayable());
		// Expected text: the generic error message followed by the exception's toString.
		assertTrue(dialogos.contains("Error: Se ha presentado un error en la ejecución del proceso\nPor favor comuniquese con el administrador\n\n"
				+ "java.lang.IllegalStateException: sin archivo|"), dialogos.toString());
	}

	@Test
	void laBarraDeCopiaCuentaHastaQueSeDetiene() throws Exception {
		BarraProgreso1[] barra = new BarraProgreso1[1];
		// Built on its own thread because the test needs that thread to still be running until
		// stop is set; barra[0] is filled in by that thread.
		Thread copia = new Thread(() -> barra[0] = new BarraProgreso1());
		copia.start();
		esperar(() -> buscarDialogo("Realizando Copia Base de Datos") != null, 5000);
		JProgressBar progreso = buscar(buscarDialogo("Realizando Copia Base de Datos"), JProgressBar.class, null);
		// Once the bar shows 99, the static stop flag is set, and the thread is expected to end
		// and the dialog to be disposed.
		esperar(() -> progreso.getValue() == 99, 5000);
		BarraProgreso1.stop = true;
		copia.join(5000);
		assertFalse(copia.isAlive());
		assertFalse(barra[0].isDisplayable());
	}

	/**
	 * Returns the first showing dialog whose title matches exactly, or null.
	 */
	private static Dialog buscarDialogo(String titulo) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && titulo.equals(((Dialog) w).getTitle()))
				return (Dialog) w;
		return null;
	}

	@Test
	void elMensajeDeEstadoSeAnimaHastaQueSeFinaliza() throws Exception {
		JTextField estado = new JTextField();
		MensajeBarraEstado mensaje = new MensajeBarraEstado("Copiando", 5, estado);
		// The text is expected to gain dots after Copiando until finalizar; after the join it must
		// read Proceso Finalizado.
		esperar(() -> estado.getText().startsWith("Copiando.."), 2000);
		mensaje.finalizar();
		mensaje.join(2000);
		assertEquals("Proceso Finalizado", estado.getText());
	}

	@Test
	void losDialogosDevuelvenLaRespuestaDelUsuario() throws Exception {
		int[] respuesta = new int[1];
		// A button label passed to conDialogos answers the dialog: Si yields YES_OPTION and No
		// yields NO_OPTION.
		conDialogos("Si", () -> respuesta[0] = IntapJOptionPane.showConfirmDialog(null, "Borrar", "¿Borrar el registro?", IntapJOptionPane.WARNING));
		assertEquals(IntapJOptionPane.YES_OPTION, respuesta[0]);
		conDialogos("No", () -> respuesta[0] = IntapJOptionPane.showConfirmDialog(null, "Borrar", "¿Borrar el registro?", IntapJOptionPane.WARNING));
		assertEquals(IntapJOptionPane.NO_OPTION, respuesta[0]);

		String[] digitado = new String[1];
		conDialogos(d -> {
			buscar(d, JTextField.class, null).setText("12");
			pulsar(d, "Aceptar");
		}, () -> digitado[0] = IntapJOptionPane.showInputDialog(null, "Copias", "¿Cuantas copias?", IntapJOptionPane.INFORMATION, "1"));
		assertEquals("12", digitado[0]);
		// With no handler, the initial value 1 is what comes back.
		conDialogos(() -> digitado[0] = IntapJOptionPane.showInputDialog(null, "Copias", "¿Cuantas copias?", IntapJOptionPane.INFORMATION, "1"));
		assertEquals("1", digitado[0]);
		assertEquals(List.of("Aviso: Listo|"), conDialogos(() -> IntapJOptionPane.showMessageDialog(null, "Aviso", "Listo", IntapJOptionPane.INFORMATION)));

		// The yes label is read from UIManager, so the test matches the look and feel's own button
		// text.
		String si = UIManager.getString("OptionPane.yesButtonText");
		conDialogos(si, () -> respuesta[0] = CuadrosdeDialogo.mesagge("¿Seguir?", "Pregunta"));
		assertEquals(Mensajes.B_YES, respuesta[0]);
		boolean[] eliminar = new boolean[1];
		conDialogos(si, () -> eliminar[0] = Mensajes.deseaEliminar(null));
		assertTrue(eliminar[0]);
		assertEquals(List.of("Valor Erroneo: Dato malo|"), conDialogos(() -> Mensajes.ErrorIngresoErroneo("Dato malo", Mensajes.T_ERROR_INGRESO)));
	}

	/**
	 * Records which action each toolbar button reaches; upRow stays empty since it is not checked.
	 */
	static class Panel extends IntapPopupPanel {
		List<String> llamadas = new Vector<>();

		protected void guardar() {
			llamadas.add("guardar");
		}

		protected void buscar() {
			llamadas.add("buscar");
		}

		protected void nuevo() {
			llamadas.add("nuevo");
		}

		protected void eliminar() {
			llamadas.add("eliminar");
		}

		protected void atras() {
			llamadas.add("atras");
		}

		protected void siguiente() {
			llamadas.add("siguiente");
		}

		protected void upRow() {
		}
	}

	@Test
	void losBotonesDelDialogoLlamanAlPanelDelUltimoDialogo() throws Exception {
		Panel primero = new Panel();
		// Two dialogs are created; the static buttons are expected to act only on the panel of the
		// latest, so primero records nothing.
		IntapPopupDialog.getInstance(primero, null, "Clientes", true);
		Panel segundo = new Panel();
		IntapPopupDialog dialogo = IntapPopupDialog.getInstance(segundo, null, "Bancos", true);
		assertEquals("Bancos", dialogo.getTitle());
		// Clicks run on the event thread, and the recorded list must follow the click order.
		enEDT(() -> {
			IntapPopupDialog.jBNuevo.doClick();
			IntapPopupDialog.jBGuardar.doClick();
			IntapPopupDialog.jBBuscar.doClick();
			IntapPopupDialog.jBEliminar.doClick();
			IntapPopupDialog.jBAnterior.doClick();
			IntapPopupDialog.jBSiguiente.doClick();
		});
		assertEquals(List.of("nuevo", "guardar", "buscar", "eliminar", "atras", "siguiente"), segundo.llamadas);
		assertEquals(List.of(), primero.llamadas);

		// Disabling one button leaves the others enabled; deshabilitarToolBar is then checked on
		// jBSiguiente.
		IntapPopupDialog.cambiarEstado(IntapPopupDialog.BUTTON_GUARDAR, false);
		assertFalse(IntapPopupDialog.jBGuardar.isEnabled());
		assertTrue(IntapPopupDialog.jBNuevo.isEnabled());
		IntapPopupDialog.deshabilitarToolBar();
		assertFalse(IntapPopupDialog.jBSiguiente.isEnabled());
		dialogo.dispose();
	}
}
