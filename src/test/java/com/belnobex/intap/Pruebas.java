package com.belnobex.intap;

import com.belnobex.intap.app.VentanaPrincipal;
import com.microsoft.jdbc.sqlserver.ServidorSQLServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.h2.tools.Server;

/**
 * Ayudas de las pruebas: el servidor del stand-in de SQL Server, los dialogos modales que aparecen
 * durante una accion y las salidas del programa.
 */
public class Pruebas {

	public interface Accion {
		void ejecutar() throws Exception;
	}

	/** Estados con que el programa intento terminar mientras la salida estaba bloqueada. */
	public static final List<Integer> salidas = new Vector<>();
	public static volatile boolean salidaBloqueada = false;
	private static Server servidor;

	static {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkPermission(Permission perm, Object context) {
			}

			public void checkExit(int status) {
				if (salidaBloqueada) {
					salidas.add(status);
					throw new SecurityException("salida " + status);
				}
			}
		});
	}

	/** Levanta una vez el servidor del stand-in en localhost:1433, como en el arranque del README. */
	public static synchronized void servidor() throws Exception {
		if (servidor == null)
			servidor = ServidorSQLServer.iniciar(1433);
		VentanaPrincipal.servidorLocal = "localhost";
	}

	/** Ejecuta la accion con el servidor detenido; la base SIOP sigue en memoria para despues. */
	public static synchronized void sinServidor(Accion accion) throws Exception {
		servidor();
		servidor.stop();
		try {
			accion.ejecutar();
		} finally {
			servidor = Server.createTcpServer("-tcpPort", "1433", "-ifNotExists").start();
		}
	}

	public static Connection conexion() throws Exception {
		servidor();
		Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
		return DriverManager.getConnection("jdbc:microsoft:sqlserver://localhost:1433;DatabaseName=SIOP", "sa", "");
	}

	public static void sql(String... sentencias) throws Exception {
		try (Connection con = conexion(); Statement st = con.createStatement()) {
			for (String s : sentencias)
				st.execute(s);
		}
	}

	public static void esperar(BooleanSupplier condicion, long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("la condicion no se cumplio en " + ms + " ms");
			Thread.sleep(50);
		}
	}

	/** Ejecuta la accion y cierra cada dialogo que aparece mientras corre; devuelve sus textos. */
	public static List<String> conDialogos(Accion accion) throws Exception {
		return conDialogos(d -> SwingUtilities.invokeLater(d::dispose), accion);
	}

	/** Como conDialogos, pero responde cada dialogo pulsando el boton con ese texto. */
	public static List<String> conDialogos(String boton, Accion accion) throws Exception {
		return conDialogos(d -> pulsar(d, boton), accion);
	}

	public static List<String> conDialogos(Consumer<Dialog> respuesta, Accion accion) throws Exception {
		List<String> textos = new Vector<>();
		List<Window> vistos = new ArrayList<>(Arrays.asList(Window.getWindows()));
		Thread cerrador = new Thread(() -> {
			// Un dialogo modal cerrado apenas se ve puede dejar bloqueado para siempre a quien lo
			// mostro, si el cierre llega antes de que Dialog.show se ponga a esperar: mientras la
			// accion corre, cada dialogo se responde 200 ms despues de verse.
			Map<Dialog, Long> pendientes = new LinkedHashMap<>();
			boolean terminar = false;
			while (!terminar) {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && !vistos.contains(w)) {
						vistos.add(w);
						textos.add(((Dialog) w).getTitle() + ": " + textos(w));
						pendientes.put((Dialog) w, System.currentTimeMillis());
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					terminar = true;
				}
				for (Iterator<Map.Entry<Dialog, Long>> it = pendientes.entrySet().iterator(); it.hasNext();) {
					Map.Entry<Dialog, Long> pendiente = it.next();
					if (terminar || System.currentTimeMillis() - pendiente.getValue() >= 200) {
						if (pendiente.getKey().isShowing())
							respuesta.accept(pendiente.getKey());
						it.remove();
					}
				}
			}
		});
		cerrador.start();
		try {
			accion.ejecutar();
			Thread.sleep(100);
		} finally {
			cerrador.interrupt();
			cerrador.join();
		}
		return textos;
	}

	/** Los textos de las etiquetas y campos del contenedor, separados por "|". */
	public static String textos(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof JLabel && ((JLabel) hijo).getText() != null)
				sb.append(((JLabel) hijo).getText()).append('|');
			else if (hijo instanceof JTextComponent)
				sb.append(((JTextComponent) hijo).getText()).append('|');
			if (hijo instanceof Container)
				sb.append(textos((Container) hijo));
		}
		return sb.toString();
	}

	public static <T extends Component> T buscar(Container c, Class<T> tipo, String texto) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo) && (texto == null || (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText()))))
				return tipo.cast(hijo);
			if (hijo instanceof Container) {
				T t = buscar((Container) hijo, tipo, texto);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * Pulsa el boton con ese texto: doClick para los botones de Swing y un clic del raton para los
	 * de IntapJOptionPane, que responden a mouseClicked.
	 */
	public static void pulsar(Container c, String texto) {
		AbstractButton b = buscar(c, AbstractButton.class, texto);
		if (b == null && c instanceof Window) {
			SwingUtilities.invokeLater(((Window) c)::dispose);
			return;
		}
		SwingUtilities.invokeLater(() -> {
			b.doClick();
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		});
	}

	/**
	 * Ejecuta la accion con la "unidad" de trabajo en la carpeta relativa "pf/", que tiene un
	 * programa falso con ese nombre: al abrir un archivo crea a su lado el archivo.abierto.
	 * Excel.irAExcel y OpenFiles.open buscan los programas bajo los tres primeros caracteres de
	 * user.dir. Sin nombre, la carpeta queda vacia.
	 */
	public static void conPrograma(String nombre, Accion accion) throws Exception {
		File unidad = new File("pf");
		unidad.mkdir();
		String directorio = System.getProperty("user.dir");
		try {
			if (nombre != null) {
				File programa = new File(unidad, nombre);
				Files.writeString(programa.toPath(), "#!/bin/sh\ntouch \"$1.abierto\"\n");
				programa.setExecutable(true);
			}
			System.setProperty("user.dir", "pf/");
			accion.ejecutar();
		} finally {
			System.setProperty("user.dir", directorio);
			for (File f : unidad.listFiles())
				f.delete();
			unidad.delete();
		}
	}

	public static void enEDT(Accion accion) throws Exception {
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				accion.ejecutar();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
	}
}
