/*
 * Tests drive the application through its start window, splash screen, main window, about dialog,
 * form actions and exit, using the Pruebas helpers: a local database server started once, a thread
 * that answers modal dialogs, and a security manager that turns System.exit into a
 * SecurityException while salidaBloqueada is set. salidaBloqueada and salidas are static and
 * shared, so cerrar resets them and disposes every window after each test. Some tests rewrite the
 * server and security tables. The first test restores SP_SERVIDORES in finally.
 */
package com.belnobex.intap.app;

import static com.belnobex.intap.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnobex.intap.gui.Frames.IntapJIFrame;
import com.belnobex.intap.gui.comboBox.IntapComboBox;
import com.belnobex.intap.gui.progressBar.BarraProgreso;
import com.belnobex.intap.gui.textField.IntapTextfield;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Arranque, inicio de sesion, splash, ventana principal, acerca de, acciones y salida. */
class AplicacionTest {

	@BeforeAll
	static void iniciar() throws Exception {
		// Pruebas.servidor starts the server only on its first call and points
		// VentanaPrincipal.servidorLocal at localhost.
		servidor();
	}

	@AfterEach
	void cerrar() throws Exception {
		// Both fields live in Pruebas beyond a single test, so without this reset a later test
		// would inherit a blocked exit or exits recorded earlier.
		salidaBloqueada = false;
		salidas.clear();
		// Disposal runs on the event thread, and ventanaConexion finds only showing windows, so
		// the next test sees just its own start window.
		enEDT(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/**
	 * Returns the first showing start window, or null; callers pass it straight to buscar, which
	 * would then fail on null.
	 */
	private static VentanaConexion ventanaConexion() {
		for (Window w : Window.getWindows())
			if (w instanceof VentanaConexion && w.isShowing())
				return (VentanaConexion) w;
		return null;
	}

	private static JMenuItem item(JMenuBar barra, String texto) {
		// Top menus are searched in order, depth first, and the first item whose text matches
		// wins.
		for (int i = 0; i < barra.getMenuCount(); i++) {
			JMenuItem it = item(barra.getMenu(i), texto);
			if (it != null)
				return it;
		}
		return null;
	}

	private static JMenuItem item(JMenu menu, String texto) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem it = menu.getItem(i);
			if (texto.equals(it.getText()))
				return it;
			// A submenu is searched only after its own text fails to match, so a menu named like
			// the wanted item is returned before its children.
			JMenuItem sub = it instanceof JMenu ? item((JMenu) it, texto) : null;
			if (sub != null)
				return sub;
		}
		return null;
	}

	private static VentanaPrincipal principal(String usuario) {
		// Both static flags are cleared here because lasAccionesDeMenus sets CTEUSUARIOS to true
		// and the value would otherwise carry into later tests.
		VentanaPrincipal.CTEUSUARIOS = false;
		VentanaPrincipal.CTEPERILES = false;
		return new VentanaPrincipal(usuario, "clave", "localhost", "localhost", new CargarPropiedades());
	}

	@Test
	void arrancaConElLookAndFeelYListaLosServidoresDeLaBase() throws Exception {
		VentanaConexion.main(new String[0]);

		// main must install the look and feel named by the app.lookAndFeel property before
		// building the window.
		assertEquals(new CargarPropiedades().getPropiedad("app.lookAndFeel"), UIManager.getLookAndFeel().getClass().getName());
		IntapComboBox servidores = buscar(ventanaConexion(), IntapComboBox.class, null);
		// Two rows are expected, the same two that the finally block below writes back.
		assertEquals(2, servidores.getItemCount());
		assertEquals("127.0.0.1~localhost", servidores.getItemAt(0));
		// se selecciona la segunda fila: su IP y su nombre de host
		assertEquals("localhost", servidores.getSelectedItem());
		assertEquals("localhost", servidores.getSelectedItemOtherColumns()[0]);

		// con un solo servidor, o ninguno, la ventana se arma igual
		sql("DELETE FROM SP_SERVIDORES WHERE IP = 'localhost'");
		// Whatever fails inside, finally rebuilds the table with both rows so later tests see the
		// usual servers.
		try {
			IntapComboBox uno = buscar(new VentanaConexion(), IntapComboBox.class, null);
			assertEquals("127.0.0.1", uno.getSelectedItem());
			sql("DELETE FROM SP_SERVIDORES");
			VentanaConexion sinServidores = new VentanaConexion();
			// With no rows the combo is empty, yet the window is still built with its Aceptar
			// button.
			assertEquals(0, buscar(sinServidores, IntapComboBox.class, null).getItemCount());
			assertNotNull(buscar(sinServidores, JButton.class, "Aceptar"));
		} finally {
			sql("DELETE FROM SP_SERVIDORES", "INSERT INTO SP_SERVIDORES VALUES ('127.0.0.1', 'localhost'), ('localhost', 'localhost')");
		}
	}

	@Test
	void sinBaseDeDatosAvisaYTermina() throws Exception {
		// With exit blocked, the System.exit(0) the window calls is recorded in salidas and thrown
		// instead of stopping the test run.
		salidaBloqueada = true;
		List<String> dialogos = new Vector<>();
		// The server is down while the window is built; the dialog texts are collected into a
		// Vector from inside sinServidor.
		sinServidor(() -> dialogos.addAll(conDialogos(() -> new VentanaConexion())));

		assertEquals(1, dialogos.size());
		assertTrue(dialogos.get(0).contains("No hay base de datos..."), dialogos.get(0));
		assertEquals(List.of(0), salidas);
	}

	@Test
	void aceptarSinAS400TrabajaDesconectadoHastaLaVentanaPrincipal() throws Exception {
		VentanaConexion.main(new String[0]);
		VentanaConexion v = ventanaConexion();
		IntapTextfield usuario = buscar(v, IntapTextfield.class, null);
		JButton aceptar = buscar(v, JButton.class, "Aceptar");

		// sin usuario no pasa nada
		enEDT(() -> usuario.setText(""));
		// An empty user name shows no dialog and leaves the window open.
		assertEquals(List.of(), conDialogos(() -> enEDT(aceptar::doClick)));
		assertTrue(v.isShowing());

		enEDT(() -> usuario.setText("OPERADOR"));
		// With a user, a single dialog reports the failed second connection, and startup goes on
		// without it.
		List<String> dialogos = conDialogos(() -> enEDT(aceptar::doClick));
		assertEquals(1, dialogos.size());
		assertTrue(dialogos.get(0).startsWith("No hay conexion a AS/400: No se ha podido establecer"), dialogos.get(0));
		// The main window opens asynchronously, so the test polls every 50 ms for up to 20
		// seconds.
		esperar(() -> VentanaPrincipal.vtp != null && VentanaPrincipal.vtp.isShowing(), 20000);
		assertFalse(v.isVisible());
		assertEquals("SIOP - Sin Conexión - OPERADOR - [Inicio]", VentanaPrincipal.vtp.getTitle());
		// la splash se cierra una vez que la ventana principal esta arriba
		esperar(() -> BarraProgreso.splash != null && !BarraProgreso.splash.isDisplayable(), 5000);
	}

	@Test
	void cancelarOCerrarLaVentanaDeInicioTerminan() throws Exception {
		VentanaConexion.main(new String[0]);
		VentanaConexion v = ventanaConexion();
		salidaBloqueada = true;
		// The SecurityException is raised on the event thread; enEDT catches it there and rethrows
		// it to assertThrows.
		assertThrows(SecurityException.class, () -> enEDT(buscar(v, JButton.class, "Cancelar")::doClick));
		assertThrows(SecurityException.class, () -> enEDT(() -> v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING))));
		assertEquals(List.of(0, 0), salidas);
	}

	@Test
	void laSplashMuestraTituloImagenYUnaBarraQueSeLlena() throws Exception {
		// The splash is built on its own thread while the test thread polls for it and for the bar
		// to fill.
		new Thread(() -> new BarraProgreso("SIOP", "/imagenesApp/splash1.jpg", "/imagenesApp/splash2.jpg", "/imagenesApp/splash3.jpg")).start();
		esperar(() -> BarraProgreso.splash != null && BarraProgreso.splash.isShowing(), 5000);

		assertTrue(textos(BarraProgreso.splash).contains("|SIOP|"), textos(BarraProgreso.splash));
		assertEquals(400, BarraProgreso.splash.getWidth());
		JProgressBar barra = buscar(BarraProgreso.splash, JProgressBar.class, null);
		assertEquals(20, barra.getMaximum());
		// Two steps are enough to show the bar advancing; the text is checked after them.
		esperar(() -> barra.getValue() >= 2, 5000);
		assertTrue(textos(BarraProgreso.splash).contains("|Cargando Aplicacion...|"));
		BarraProgreso.splash.close();
		// close disposes the window, so it is no longer displayable.
		assertFalse(BarraProgreso.splash.isDisplayable());
	}

	@Test
	void laVentanaPrincipalHabilitaUsuariosYPerfilesSegunElPerfil() throws Exception {
		// Profile 5, held by user 1, has Usuarios and Perfiles of application 1; profile 6, held
		// by user 2, has only a Perfiles option of application 2.
		sql("DELETE FROM Sg_Aplicacion", "DELETE FROM Sg_Opcion", "DELETE FROM Sg_OpcionesXPerfil", "DELETE FROM Sg_Usuario", "DELETE FROM Sg_PerfilXUsuario",
				"INSERT INTO Sg_Aplicacion VALUES (1, 'SIOP'), (2, 'OTRA')",
				"INSERT INTO Sg_Opcion VALUES (10, 'Usuarios', 1), (11, 'Perfiles', 1), (12, 'Perfiles', 2)",
				"INSERT INTO Sg_OpcionesXPerfil VALUES (5, 10), (5, 11), (6, 12)",
				"INSERT INTO Sg_Usuario VALUES (1, 'ADMIN'), (2, 'OPERADOR')",
				"INSERT INTO Sg_PerfilXUsuario VALUES (5, 1), (6, 2)");

		VentanaPrincipal operador = principal("OPERADOR");
		assertEquals("SIOP - Sin Conexión - OPERADOR - [Inicio]", operador.getTitle());
		assertFalse(item(operador.getJMenuBar(), "Usuarios").isEnabled());
		// su perfil tiene Perfiles, pero de otra aplicacion
		assertFalse(item(operador.getJMenuBar(), "Perfiles").isEnabled());
		assertTrue(item(operador.getJMenuBar(), "Salir").isEnabled());
		assertNotNull(item(operador.getJMenuBar(), "Modulos"));
		assertEquals("2026", VentanaPrincipal.matrixparametros[0][0]);
		assertEquals("20261217", VentanaPrincipal.ds.getFechaActual());

		// escrito en minusculas, como al pulsar Aceptar sin salir del campo
		VentanaPrincipal admin = principal("admin");
		// Lowercase admin still matches the ADMIN row, so both options of profile 5 are enabled.
		assertTrue(item(admin.getJMenuBar(), "Usuarios").isEnabled());
		assertTrue(item(admin.getJMenuBar(), "Perfiles").isEnabled());
	}

	@Test
	void acercaDeAbreElDialogo() throws Exception {
		VentanaPrincipal v = principal("OPERADOR");
		// The dialog is answered by pressing Aceptar; the collected text starts with its title,
		// then its labels.
		List<String> dialogos = conDialogos("Aceptar", () -> enEDT(item(v.getJMenuBar(), "Acerca de")::doClick));
		assertEquals(1, dialogos.size());
		assertTrue(dialogos.get(0).startsWith("Acerca de: SIOP|Versión: 1.0|"), dialogos.get(0));
	}

	/** Formulario de prueba: anota las acciones que le llegan. */
	static class Formulario extends IntapJIFrame {
		/**
		 * A Vector is used because update adds from the event thread while the test thread reads
		 * the list.
		 */
		List<String> acciones = new Vector<>();

		public void update(Observable o, Object arg) {
			// Records the last action of the notifier that called update.
			acciones.add(((com.belnobex.intap.gui.Frames.Notificador) o).getLastAction());
		}

		public void activaEventosCerrado() {
		}
	}

	@Test
	void lasAccionesDeMenusYBotonesLleganALosFormulariosAbiertos() throws Exception {
		// Set to true only here; principal clears it again for the other tests.
		VentanaPrincipal.CTEUSUARIOS = true;
		VentanaPrincipal v = new VentanaPrincipal("OPERADOR", "clave", "localhost", "localhost", new CargarPropiedades());
		enEDT(() -> v.setVisible(true));
		Formulario f1 = new Formulario();
		Formulario f2 = new Formulario();
		enEDT(() -> {
			// f1 is shown by its own mostrar and f2 through the main window; both register with
			// the shared notifier ntf.
			f1.mostrar(VentanaPrincipal.ntf, true);
			v.mostrarJinternalFrame(f2, f2, VentanaPrincipal.ntf);
		});
		assertTrue(f1.isShowing() && f2.isShowing());

		enEDT(() -> {
			// The first JButton found in the content pane is Nuevo, which sends the action N.
			buscar(v.getContentPane(), JButton.class, null).doClick(); // Nuevo, el primer boton
			item(v.getJMenuBar(), "Usuarios").doClick();
		});
		// Each open form receives both actions, in the order they were sent.
		assertEquals(List.of("N", "Usuarios"), f1.acciones);
		assertEquals(List.of("N", "Usuarios"), f2.acciones);

		// los formularios cerrados ya no reciben las acciones
		enEDT(() -> {
			// Closing with cerrar and with cancelar both stop delivery, so each list stays at two
			// entries.
			f1.cerrar();
			f2.cancelar();
			item(v.getJMenuBar(), "Usuarios").doClick();
		});
		assertEquals(2, f1.acciones.size());
		assertEquals(2, f2.acciones.size());
	}

	@Test
	void salirYCerrarLaVentanaPrincipalTerminan() throws Exception {
		VentanaPrincipal v = principal("OPERADOR");
		salidaBloqueada = true;
		// Salir and closing the window each call exit with status 0.
		assertThrows(SecurityException.class, () -> enEDT(item(v.getJMenuBar(), "Salir")::doClick));
		assertThrows(SecurityException.class, () -> enEDT(() -> v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING))));
		assertEquals(List.of(0, 0), salidas);
	}
}
