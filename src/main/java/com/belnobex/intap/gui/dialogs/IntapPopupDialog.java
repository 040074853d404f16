/*
 * Dialog that hosts a caller-supplied IntapPopupPanel in its centre and, when requested, a toolbar
 * of six icon buttons above it. The buttons are static, so every dialog shares the same six
 * instances. They are created and styled once, and each time a toolbar is built their action
 * listeners are replaced with the current panel, whose actionPerformed maps each button's
 * one-letter command to an operation. Static helpers enable or disable those shared buttons from
 * anywhere, and the static onDispose flag decides whether a window-close request disposes the
 * dialog.
 */
package com.belnobex.intap.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Representa un JDialog con sus botones basicos para un formulario
 */

public class IntapPopupDialog extends JDialog {

	/**
	 * Codes accepted by cambiarEstado; the values have gaps, and any code not listed here is
	 * ignored.
	 */
	public static final int BUTTON_GUARDAR = 0;
	public static final int BUTTON_NUEVO = 1;
	public static final int BUTTON_BUSCAR = 2;
	public static final int BUTTON_ELIMINAR = 4;
	public static final int BUTTON_ANTERIOR = 6;
	public static final int BUTTON_SIGUIENTE = 7;

	private JPanel jContentPane = null;

	private JPanel jPSuperior = null;

	private JToolBar jToolBar = null;

	private IntapPopupPanel jPContenido = null;

	/**
	 * Shared by every dialog and created the first time a toolbar is built; until then they are
	 * null.
	 */
	public static JButton jBNuevo = null;
	public static JButton jBGuardar = null;
	public static JButton jBBuscar = null;

	public static JButton jBEliminar = null;

	public static JButton jBAnterior = null;

	public static JButton jBSiguiente = null;

	protected ImageIcon ima1, ima2, ima3, ima7, ima8, ima21;

	private IntapPopupPanel cpanel = null;

	/**
	 * Holds only the most recently created dialog, because getInstance overwrites it on every
	 * call.
	 */
	private static IntapPopupDialog iPDdialog = null;
	private boolean barraHerramientas = false;

	/**
	 * When false, closing the window leaves the dialog open; initialize sets it back to true for
	 * each new dialog.
	 */
	public static boolean onDispose = true;

	public static synchronized IntapPopupDialog getInstance(IntapPopupPanel cp,
			JFrame owner, String title, boolean barraHerramientas) {

		// Every call builds a new dialog and replaces the stored reference.
		iPDdialog = new IntapPopupDialog(cp, owner, title, barraHerramientas);
		return iPDdialog;
	}

	private IntapPopupDialog(IntapPopupPanel cp, JFrame owner, String title,
			boolean barraHerramientas) {
		super(owner);

		// With a null panel the dialog gets no title, size, content or centring.
		if (cp != null) {
			this.preinitialize(cp, owner, title, barraHerramientas);
		}

	}

	private void preinitialize(IntapPopupPanel cp, JFrame owner, String title,
			boolean barraHerramientas) {
		this.cpanel = cp;
		this.setTitle(title);
		this.initialize(barraHerramientas);
		// Centred once sized, so the dialog and not its corner sits on the owner's centre.
		this.setLocationRelativeTo(owner);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize(boolean barraHerramientas) {
		this.barraHerramientas = barraHerramientas;
		// Reset for each dialog so that a flag cleared for an earlier dialog does not keep this
		// one from closing.
		IntapPopupDialog.onDispose = true;
		this.inicializaImagenes();
		this.setSize(400, 300);
		this.setContentPane(getJContentPane());
		// Default closing is switched off so that processWindowEvent alone decides, through
		// onDispose, whether to dispose.
		this.setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Rebuilt on every call rather than cached; the panel fills the centre and the toolbar, if
		// requested, goes north.
		jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(getJPContenido(), BorderLayout.CENTER);
		if (barraHerramientas)
			jContentPane.add(getJPSuperior(), BorderLayout.NORTH);

		return jContentPane;
	}

	/**
	 * This method initializes jPSuperior
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPSuperior() {
		if (jPSuperior == null) {
			jPSuperior = new JPanel();
			GridLayout gridLayout = new GridLayout();
			gridLayout.setColumns(1);
			gridLayout.setRows(1);
			gridLayout.setVgap(1);
			jPSuperior.setLayout(gridLayout);
			jPSuperior.add(getJToolBar(), null);
		}
		return jPSuperior;
	}

	/**
	 * This method initializes jToolBar
	 * 
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setOrientation(JToolBar.HORIZONTAL);
			jToolBar.setForeground(Color.black);
			jToolBar.setOpaque(true);
			jToolBar.setRequestFocusEnabled(true);
			jToolBar.setVerifyInputWhenFocusTarget(true);
			jToolBar.setBorderPainted(true);
			jToolBar.setMargin(new Insets(0, 0, 0, 0));
			jToolBar.setFloatable(false);
		}
		// The buttons are added on every call, and because they are shared, adding them here moves
		// them out of an earlier dialog's toolbar, since a Swing component has only one parent.
		// The sixth argument is the action command that IntapPopupPanel matches.
		jToolBar.add(getJBNuevo("nuevo", true, "Nuevo - ALT+N", false, 'N',
				"N", ima1, ""));
		jToolBar.add(getJBGuardar("guardar", true, "Guardar - ALT+G", false,
				'G', "G", ima2, ""));
		jToolBar.add(getJBBuscar("buscar", true, "Buscar - ALT+B", false, 'B',
				"B", ima21, ""));
		jToolBar.add(getJBEliminar("eliminar", true, "Eliminar - ALT+E", false,
				'E', "E", ima3, ""));
		jToolBar.add(getJBAnterior("anterior", true, "Anterior - ALT+A", false,
				'A', "A", ima7, ""));
		jToolBar.add(getJBSiguiente("siguiente", true, "Siguiente - ALT+S",
				false, 'S', "S", ima8, ""));
		return jToolBar;
	}

	/**
	 * This method initializes jPContenido
	 * 
	 * @return IntapPopupPanel
	 */
	private IntapPopupPanel getJPContenido() {
		// Returns the panel passed at construction; setJPContenido below changes only this field,
		// not the panel already placed in the content pane.
		jPContenido = cpanel;
		return jPContenido;
	}

	public void setJPContenido(IntapPopupPanel panel) {
		this.jPContenido = panel;
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// A close request disposes the dialog only while onDispose is true; otherwise the window
		// stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (IntapPopupDialog.onDispose)
				this.dispose();
		}
	}

	private JButton getJBNuevo(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		// Styling runs only when the shared button is first created, so the text and icon
		// arguments of later calls have no effect; the listener swap below runs every time so that
		// actions go to this dialog's panel.
		if (jBNuevo == null) {
			jBNuevo = new JButton();
			jBNuevo = this.configurarBotones(jBNuevo, nombre, estado, ayuda, borde,
					mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBNuevo);
		jBNuevo.addActionListener(this.cpanel);
		return jBNuevo;
	}

	private JButton getJBGuardar(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		if (jBGuardar == null) {
			jBGuardar = new JButton();
			jBGuardar = this.configurarBotones(jBGuardar, nombre, estado, ayuda,
					borde, mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBGuardar);
		jBGuardar.addActionListener(this.cpanel);
		return jBGuardar;
	}

	private JButton getJBBuscar(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		if (jBBuscar == null) {
			jBBuscar = new JButton();
			jBBuscar = this.configurarBotones(jBBuscar, nombre, estado, ayuda,
					borde, mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBBuscar);
		jBBuscar.addActionListener(this.cpanel);
		return jBBuscar;
	}

	private JButton getJBEliminar(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		if (jBEliminar == null) {
			jBEliminar = new JButton();
			jBEliminar = this.configurarBotones(jBEliminar, nombre, estado, ayuda,
					borde, mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBEliminar);
		jBEliminar.addActionListener(this.cpanel);
		return jBEliminar;
	}

	private JButton getJBAnterior(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		if (jBAnterior == null) {
			jBAnterior = new JButton();
			jBAnterior = this.configurarBotones(jBAnterior, nombre, estado, ayuda,
					borde, mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBAnterior);
		jBAnterior.addActionListener(this.cpanel);
		return jBAnterior;
	}

	private JButton getJBSiguiente(String nombre, boolean estado, String ayuda,
			boolean borde, char mnemonic, String accion, ImageIcon icono,
			String texto) {
		if (jBSiguiente == null) {
			jBSiguiente = new JButton();
			jBSiguiente = this.configurarBotones(jBSiguiente, nombre, estado,
					ayuda, borde, mnemonic, accion, icono, texto);
		}
		this.removerActionListeners(jBSiguiente);
		jBSiguiente.addActionListener(this.cpanel);
		return jBSiguiente;
	}

	private void inicializaImagenes() {
		// Icons are loaded from the classpath for each dialog, though only first-time button
		// creation uses them.
		ima1 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/general/Add24.gif"));
		ima2 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/general/Save24.gif"));
		ima3 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/general/Delete24.gif"));
		ima7 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/media/StepBack24.gif"));
		ima8 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/media/StepForward24.gif"));
		ima21 = new ImageIcon(getClass().getResource(
				"/toolbarButtonGraphics/general/Find24.gif"));
	}

	/**
	 * Each button is fixed at 29 by 27 pixels to fit the 24-pixel icons, and the action command
	 * set here is what IntapPopupPanel dispatches on.
	 */
	private JButton configurarBotones(JButton boton, String nombre,
			boolean estado, String ayuda, boolean borde, char mnemonic,
			String accion, ImageIcon icono, String texto) {
		boton.setEnabled(estado);
		boton.setMaximumSize(new Dimension(29, 27));
		boton.setMinimumSize(new Dimension(29, 27));
		boton.setPreferredSize(new Dimension(29, 27));
		boton.setToolTipText(ayuda);
		boton.setBorderPainted(borde);
		boton.setMnemonic(mnemonic);
		boton.setName(nombre);
		boton.setActionCommand(accion);
		boton.setIcon(icono);
		boton.setText(texto);
		boton.setVerifyInputWhenFocusTarget(false);
		return boton;
	}

	/**
	 * Clears the button's action listeners so that it reports only to the panel added after this
	 * call; within this class each button holds at most one listener, because every getter removes
	 * before it adds.
	 */
	private void removerActionListeners(JButton boton) {
		if (boton != null) {
			int len = boton.getActionListeners().length;
			for (int i = 0; i < len; i++)
				boton.removeActionListener(boton.getActionListeners()[i]);
		}
	}

	/**
	 * The buttons are still null until a dialog with a toolbar has been built, so calling this
	 * earlier throws NullPointerException.
	 */
	public static void deshabilitarToolBar() {
		jBNuevo.setEnabled(false);
		jBGuardar.setEnabled(false);
		jBBuscar.setEnabled(false);
		jBEliminar.setEnabled(false);
		jBAnterior.setEnabled(false);
		jBSiguiente.setEnabled(false);

	}

	/**
	 * Example: cambiarEstado(BUTTON_ELIMINAR, false), which is code 4, disables the Eliminar
	 * button in whichever toolbar currently holds it; codes such as 3 or 5 fall to default and
	 * change nothing.
	 */
	public static void cambiarEstado(int boton, boolean estado) {
		switch (boton) {
			case BUTTON_GUARDAR :
				jBGuardar.setEnabled(estado);
				break;
			case BUTTON_NUEVO :
				jBNuevo.setEnabled(estado);
				break;
			case BUTTON_BUSCAR :
				jBBuscar.setEnabled(estado);
				break;
			case BUTTON_ELIMINAR :
				jBEliminar.setEnabled(estado);
				break;
			case BUTTON_ANTERIOR :
				jBAnterior.setEnabled(estado);
				break;
			case BUTTON_SIGUIENTE :
				jBSiguiente.setEnabled(estado);
				break;
			default :
				break;
		}
	}
}
