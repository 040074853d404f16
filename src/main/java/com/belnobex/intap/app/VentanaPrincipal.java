/*
 * The main application window, a JFrame with a menu bar, a toolbar of icon buttons, a desktop pane
 * that holds internal frames over a centered background image, and a status bar. The constructor
 * copies the login, server and property values into static fields, opens a DesarrolloConsultas
 * session, reads its parameter matrix and then builds the interface in jbInit. Every menu item and
 * toolbar button uses this frame as its ActionListener. actionPerformed handles the menu commands
 * it knows and passes every action command to the shared Notificador, which relays it to the
 * observers registered through mostrarJinternalFrame while their internal frame is open. Most
 * state is static (Contenido, vtp, ds, user), so other classes reach the window through these
 * fields.
 */
package com.belnobex.intap.app;

import com.belnobex.intap.gui.Frames.Notificador;
import com.belnobex.intap.utilidades.db.DesarrolloConsultas;
import com.belnobex.intap.utilidades.generales.OperacionesConTexto;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class VentanaPrincipal extends JFrame implements ActionListener {
	/**con estas constantes se activa o inactiva los tme en el menu**/
	public static boolean CTESALIR = true;
	public static boolean CTEACERCA_DE = true;
	public static boolean CTEUSUARIOS = false;
	public static boolean CTEPERILES = false;

	public static final int MODULO_1 = 1;
	public static final int MODULO_2 = 2;
	public static final int MODULO_3 = 3;
	public static final int MODULO_4 = 4;
	public static final int MODULO_5 = 5;
	public static final int MODULO_6 = 6;

	/**
	 * Starts at 0, which matches none of the MODULO_ constants.
	 */
	public static int moduloActivo = 0;
	public static CargarPropiedades prop;
	/**
	 * Assigned at the end of the constructor's try block, only after jbInit returns normally; it
	 * stays null if construction throws.
	 */
	public static VentanaPrincipal vtp;
	/*****Configuracion MOD DESARROLLO***/
	public static String user;
	public static String pass;
	/**
	 * The constructor replaces this with its serv argument; the initializer only holds until then.
	 */
	public static String servidor = "10.10.40.105";
	public static String nombreServidor = "Desarrollo";
	public static String servidorLocal;
	public static String appName;
	public static String appTitle;
	/**
	 * Both are captured once in jbInit, right after the 800x600 setSize; the resize listener does
	 * not update them.
	 */
	protected static Dimension size;
	protected static Point location;
	/**
	 * The Ctrl modifier mask, so items built with it get Ctrl+letter shortcuts.
	 */
	private final int ACELERATOR_CTRL = InputEvent.CTRL_DOWN_MASK;
	/**
	 * Filled in the constructor from ds.getMatrizparametros() right after setMenuCtes.
	 */
	public static String[][] matrixparametros = null;

	/**The image exibit on the app**/
	public String imagenAPP = "/imagenesApp/dosV2.jpg";

	//Permite obtener la resolucion de la pantalla de Windows
	public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Shared scratch values that both reubicarImagen and addJInternal overwrite with the current
	 * height and width of Contenido.
	 */
	public static int y = 0;
	public static int x = 0;
	public static DesarrolloConsultas ds;
	/** 
  * &lt;VentanaConexion>.&lt;as400IsConnected>  
  * */
	protected static boolean asIsConnected = VentanaConexion.as400IsConnected;

	/**
	 * Notificador
	 */
	public static Notificador ntf;
	protected JMenuBar jMenuBarBarraMenu = new JMenuBar();
	//Toolbar de botones que se muestra debajo de la barra de menus
	protected JToolBar jToolBar = new JToolBar();
	protected JToolBar jToolBar1 = new JToolBar();
	//Botones de la barra de herramientas
	protected JMenuItem jMenuItemItemMenu;
	/**
	 * Reassigned by each configurarBotones call, so after the toolbar is built it holds only the
	 * last button created, the ordenar one.
	 */
	protected JButton jButtonBoton;
	//Menu principal de la aplicacion
	protected JMenu jMenuFile = new JMenu();
	protected JMenu jMenuModulos = new JMenu();
	protected JMenu jMenuConfiguracion = new JMenu();
	protected JMenu jMenuAyuda = new JMenu();
	//Imeges para botones
	protected ImageIcon ima1;
	protected ImageIcon ima2;
	protected ImageIcon ima3;
	protected ImageIcon ima4;
	protected ImageIcon ima5;
	protected ImageIcon ima6;
	protected ImageIcon ima7;
	protected ImageIcon ima8;
	protected ImageIcon ima9;
	protected ImageIcon ima10;
	protected ImageIcon ima11;
	protected ImageIcon ima12;
	protected ImageIcon ima13;
	protected ImageIcon ima14;
	protected ImageIcon ima15;
	protected ImageIcon ima16;
	protected ImageIcon ima17;
	protected ImageIcon ima18;
	protected ImageIcon ima19;
	protected ImageIcon ima20;
	protected ImageIcon ima21;
	protected ImageIcon ima22;
	protected ImageIcon ima23;
	protected ImageIcon ima24;
	protected ImageIcon ima25;
	protected ImageIcon ima26;
	protected ImageIcon ima27; //not used
	protected ImageIcon ima28;
	protected ImageIcon ima29;

	//Imagen de administracion de la aplicacion
	JLabel jLImagen = null;
	//Layout de la ventana principal de la aplicacion
	protected static BorderLayout borderLayout1 = new BorderLayout();
	//Layout del panel de botones de la aplicacion
	protected static GridLayout gridLayout1 = new GridLayout();
	protected static GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * Replaces the frame's default content pane in jbInit and uses BorderLayout, with the toolbar
	 * panel north, Contenido center and the status bar south.
	 */
	public static JDesktopPane contentPane;
	protected JPanel superior = new JPanel();
	/**
	 * Static and created when the class loads, so every window and the static addJInternal share
	 * it; its layout is null, so children are placed only through setBounds or setLocation.
	 */
	public static JDesktopPane Contenido = new JDesktopPane();
	public static JLabel statusBar = new JLabel();
	//***********************************************************************************************
	public VentanaPrincipal(String us, String pw, String serv, String nombreServidor, CargarPropiedades propiedades) {
		// The static fields are set first because jbInit reads user, appName and nombreServidor
		// for the title and the status bar.
		VentanaPrincipal.user = us;
		VentanaPrincipal.pass = pw;
		VentanaPrincipal.servidor = serv;
		VentanaPrincipal.nombreServidor = nombreServidor;
		VentanaPrincipal.prop = propiedades;
		VentanaPrincipal.servidorLocal = prop.getPropiedad("servidorLocal");
		VentanaPrincipal.appName = prop.getPropiedad("app.name");
		VentanaPrincipal.appTitle = prop.getPropiedad("app.title");
		// Conexion con la BD SIOP; setMenuCtes habilita los items del menu segun el perfil del usuario.
		ds = new DesarrolloConsultas(user, pass, servidor, VentanaConexion.as400IsConnected);
		ds.setMenuCtes(appName, user);
		matrixparametros = ds.getMatrizparametros();

		// Makes sure processWindowEvent receives window events, so a WINDOW_CLOSING event reaches
		// salir.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Any exception from the Notificador or from jbInit is printed and swallowed, so the
		// constructor still returns, with vtp left null.
		try {
			// Each construction replaces the static Notificador, so observers added to an earlier
			// one no longer receive toolbar actions.
			ntf = new Notificador();
			jbInit();
			vtp = this;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//******* Ensambla y maneja informacion de los Menus  ********************************************
	public void configurarItemMenu(
		String nombre,
		String action,
		int acelerator,
		char mnemo,
		boolean habilitada,
		JMenu Menu) {
		// Each call creates a new item and reassigns the shared field, so once the menu is built
		// it points to the last item created, Acerca de.
		jMenuItemItemMenu = new JMenuItem();
		jMenuItemItemMenu.setMnemonic(mnemo);
		//Activa un shortcut de teclado para el menu
		if (habilitada) {
			// The mnemonic char widens to an int key code. Uppercase letters match the VK_ codes,
			// so 'S' with the Ctrl mask gives Ctrl+S. Disabled items get no shortcut.
			jMenuItemItemMenu.setAccelerator(KeyStroke.getKeyStroke(mnemo, acelerator));
		}

		// The command string is what informarEventoMenus matches against, and it is also forwarded
		// to the Notificador.
		jMenuItemItemMenu.setActionCommand(action);
		jMenuItemItemMenu.setText(nombre);
		jMenuItemItemMenu.setEnabled(habilitada);
		jMenuItemItemMenu.addActionListener(this);
		jMenuItemItemMenu.setVerifyInputWhenFocusTarget(false);
		Menu.add(jMenuItemItemMenu);
	}

	/**
	 * Same as the accelerator version, but it never sets a keyboard shortcut, even for an enabled
	 * item; only the mnemonic applies, while the menu is open.
	 */
	public void configurarItemMenu(
		String nombre,
		String action,
		char mnemo,
		boolean habilitada,
		JMenu Menu) {
		jMenuItemItemMenu = new JMenuItem();
		jMenuItemItemMenu.setMnemonic(mnemo);
		jMenuItemItemMenu.setActionCommand(action);
		jMenuItemItemMenu.setText(nombre);
		jMenuItemItemMenu.setEnabled(habilitada);
		jMenuItemItemMenu.addActionListener(this);
		jMenuItemItemMenu.setVerifyInputWhenFocusTarget(false);
		Menu.add(jMenuItemItemMenu);
	}

	//******* Ensambla y maneja informacion de la barra de herramientas  *****************************
	private void creaBarraHerramientas() {
		// Ten enabled buttons get Alt mnemonics and short action commands such as "N" for nuevo;
		// the last eight start disabled with a blank mnemonic. The texto argument is empty
		// throughout, so each button shows only its icon.
		configurarBotones("nuevo", true, "Nuevo - ALT+N", false,
			'N', "N", ima1, "", jToolBar);

		configurarBotones("guardar", true, "Guardar - ALT+G", false,
			'G', "G", ima2, "", jToolBar);

		configurarBotones("buscar", true, "Buscar - ALT+B", false,
			'B', "B", ima21, "", jToolBar);

		configurarBotones("Modificar", true, "Modificar -ALT+M", false,
			'M', "M", ima11, "", jToolBar);

		configurarBotones("eliminar", true, "Eliminar - ALT+E", false,
			'E', "E", ima3, "", jToolBar);

		configurarBotones("exportar", true, "Exportar - ALT+X", false,
			'X', "X", ima26, "", jToolBar);

		configurarBotones("anterior", true, "Anterior - ALT+A", false,
			'A', "A", ima7, "", jToolBar);

		configurarBotones("siguiente", true, "Siguiente - ALT+S", false,
			'S', "S", ima8, "", jToolBar);

		configurarBotones("Imprimir", true, "Imprimir - ALT+P", false,
			'P', "P", ima9, "", jToolBar);

		configurarBotones("Detalle", true, "Detalle - ALT+D", false,
			'D', "D", ima29, "", jToolBar);

		configurarBotones("fin", false, "Fin", false,
			' ', "Fin", ima10, "", jToolBar);

		configurarBotones("regresar", false, "Regresar", false,
			' ', "Regresar", ima5, "", jToolBar);

		configurarBotones("cancelar", false, "Cancelar", false,
			' ', "Cancelar", ima6, "", jToolBar);

		configurarBotones("copiar", false, "Copiar", false,
			' ', "Copiar", ima12, "", jToolBar);

		configurarBotones("pegar", false, "Pegar", false,
			' ', "Pegar", ima13, "", jToolBar);

		configurarBotones("deshacer", false, "Deshacer", false,
			' ', "Deshacer", ima14, "", jToolBar);

		configurarBotones("limpiar", false, "Limpiar", false,
			' ', "Limpiar", ima15, "", jToolBar);

		configurarBotones("ordenar", false, "Ordenar", false,
			' ', "Ordenar", ima16, "", jToolBar);

		//Confifuracion genera de la barra de heramientas
		jToolBar.setOrientation(SwingConstants.HORIZONTAL);
		jToolBar.setForeground(Color.black);
		jToolBar.setOpaque(true);
		jToolBar.setRequestFocusEnabled(true);
		jToolBar.setVerifyInputWhenFocusTarget(true);
		jToolBar.setBorderPainted(true);
		jToolBar.setMargin(new Insets(0, 0, 0, 0));
		// The toolbar cannot be dragged out of its north slot.
		jToolBar.setFloatable(false);
	}

	//******* Ensambla y maneja informacion de la barra de GENERAL de menus  *****************************
	private void creaBarraMenuGeneral() {
		jMenuFile.setMnemonic('A');
		jMenuFile.setText("Archivo");
		jMenuFile.setVerifyInputWhenFocusTarget(false);
		jMenuModulos.setMnemonic('M');
		jMenuModulos.setText("Modulos");
		jMenuModulos.setVerifyInputWhenFocusTarget(false);
		jMenuConfiguracion.setMnemonic('C');
		jMenuConfiguracion.setText("Configuración");
		jMenuConfiguracion.setVerifyInputWhenFocusTarget(false);

		jMenuAyuda.setMnemonic('Y');
		jMenuAyuda.setText("Ayuda");
		jMenuAyuda.setVerifyInputWhenFocusTarget(false);

		// Modulos is nested as a submenu inside Archivo rather than added to the bar, and it gets
		// no items here.
		jMenuFile.add(jMenuModulos);
		// Salir gets Ctrl+S because its flag starts true. Usuarios and Perfiles start false, so
		// they appear disabled and get no shortcut.
		this.configurarItemMenu("Salir", "Salir", ACELERATOR_CTRL, 'S', CTESALIR, jMenuFile);
		//Usuarios
		this.configurarItemMenu("Usuarios", "Usuarios", ACELERATOR_CTRL, 'U', CTEUSUARIOS, jMenuConfiguracion);
		//Perfiles
		this.configurarItemMenu("Perfiles", "Perfiles", ACELERATOR_CTRL, 'P', CTEPERILES, jMenuConfiguracion);
		this.configurarItemMenu("Acerca de", "Acerca de", ACELERATOR_CTRL, 'D', CTEACERCA_DE, jMenuAyuda);
		jMenuBarBarraMenu.setVerifyInputWhenFocusTarget(false);
		jMenuBarBarraMenu.add(jMenuFile);
		jMenuBarBarraMenu.add(jMenuConfiguracion);
		jMenuBarBarraMenu.add(jMenuAyuda);
		setJMenuBar(jMenuBarBarraMenu);
	}

	/**
	 * jLImagen must already exist, so this is only valid once jbInit has created it. The bounds
	 * set the label size to the image size, and reubicarImagen then replaces the position. For
	 * example, on a 1920x1080 screen a 400x300 image first gets (760, 345).
	 */
	public void ponerImagen(String imagen) {
		ImageIcon i = new ImageIcon(getClass().getResource(imagen));
		jLImagen.setIcon(i);
		int alto = i.getIconHeight();
		int ancho = i.getIconWidth();
		jLImagen.setBounds(
			(screenSize.width / 2 - ancho / 2),
			(screenSize.height / 2 - alto / 2) - 45,
			ancho,
			alto);
		this.reubicarImagen();
	}

	/**
	 * Must run before creaBarraHerramientas and before jLImagen is created, because both read
	 * these icons. ima4 and ima27 are not assigned here and stay null.
	 */
	private void inicializaImagenes() {
		ima1 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Add24.gif"));
		ima2 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Save24.gif"));
		ima3 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Delete24.gif"));
		ima5 = new ImageIcon(getClass().getResource("/imagenesApp/regresar.gif"));
		ima6 = new ImageIcon(getClass().getResource("/imagenesApp/cancelar.gif"));
		ima7 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepBack24.gif"));
		ima8 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepForward24.gif"));
		ima9 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Print24.gif"));
		ima10 = new ImageIcon(getClass().getResource("/imagenesApp/flecha_der_top.gif"));
		ima11 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit24.gif"));
		ima12 = new ImageIcon(getClass().getResource("/imagenesApp/copiar.gif"));
		ima13 = new ImageIcon(getClass().getResource("/imagenesApp/pegar.gif"));
		ima14 = new ImageIcon(getClass().getResource("/imagenesApp/deshacer.gif"));
		ima15 = new ImageIcon(getClass().getResource("/imagenesApp/limpiar.gif"));
		ima16 = new ImageIcon(getClass().getResource("/imagenesApp/ascendente.gif"));
		ima17 = new ImageIcon(getClass().getResource("/imagenesApp/imprimir.gif"));
		ima18 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SendMail24.gif"));
		ima19 = new ImageIcon(getClass().getResource("/imagenesApp/graficar.gif"));
		ima20 = new ImageIcon(getClass().getResource("/imagenesApp/zoom.gif"));
		ima21 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Find24.gif"));
		ima22 = new ImageIcon(getClass().getResource("/imagenesApp/encontrar.gif"));
		ima23 = new ImageIcon(getClass().getResource("/imagenesApp/ayuda_campo.gif"));
		ima24 = new ImageIcon(getClass().getResource("/imagenesApp/ayuda_general.gif"));
		ima25 = new ImageIcon(getClass().getResource("/imagenesApp/ayuda_ventana.gif"));
		ima26 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SendMail24.gif"));
		ima28 = new ImageIcon(getClass().getResource("/imagenesApp/ppal.gif"));
		ima29 = new ImageIcon(getClass().getResource("/toolbarButtonGraphics/table/RowDelete24.gif"));
	}
	//******* Ensambla y maneja informacion de la barra de GENERAL de botones  ***********************

	public void configurarBotones(
		String nombre,
		boolean estado,
		String ayuda,
		boolean borde,
		char mnemonic,
		String accion,
		ImageIcon icono,
		String texto,
		JToolBar barra) {
		// The name passed to the constructor becomes the button text until setText(texto) replaces
		// it. With an empty texto, only the icon shows.
		jButtonBoton = new JButton(nombre);
		jButtonBoton.setEnabled(estado);
		// Setting the same 29x27 size as minimum, preferred and maximum keeps the toolbar from
		// stretching or shrinking the button.
		jButtonBoton.setMaximumSize(new Dimension(29, 27));
		jButtonBoton.setMinimumSize(new Dimension(29, 27));
		jButtonBoton.setPreferredSize(new Dimension(29, 27));
		jButtonBoton.setToolTipText(ayuda);
		jButtonBoton.setBorderPainted(borde);
		jButtonBoton.setMnemonic(mnemonic);
		jButtonBoton.setActionCommand(accion);
		jButtonBoton.setIcon(icono);
		jButtonBoton.setText(texto);
		jButtonBoton.setVerifyInputWhenFocusTarget(false);
		jButtonBoton.addActionListener(this);
		barra.add(jButtonBoton);
	}

	private void jbInit() throws Exception {
		// The closing itself is handled by EXIT_ON_CLOSE and by the processWindowEvent override.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

		// A 1x1 grid, so the toolbar fills the whole top panel.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(1);
		gridLayout1.setVgap(1);
		superior.setLayout(gridLayout1);
		superior.add(jToolBar, null);

		contentPane = new JDesktopPane();
		contentPane.setBackground(new Color(235, 235, 235));
		setContentPane(contentPane);
		getContentPane().setLayout(borderLayout1);
		// This overrides the gray background set just above.
		contentPane.setBackground(SystemColor.control);
		contentPane.setFont(new Font("Arial", Font.PLAIN, 11));
		contentPane.setDebugGraphicsOptions(0);
		/**Inicializar las imagenes de la aplicación **/
		inicializaImagenes();

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setEnabled(true);
		this.setIconImage(new ImageIcon(getClass().getResource("/imagenesApp/windows.gif")).getImage());
		/********Locale********/
		this.setLocale(Locale.getDefault());
		this.setResizable(true);
		// This size is what size and location capture later in jbInit.
		this.setSize(new Dimension(800, 600));
		//titulo que aparecerá en la venta de la aplicación
		if (VentanaConexion.as400IsConnected) {
			// The static nombreServidor is used here; it was already set from the constructor
			// argument. The disconnected branch shows "Sin Conexión" and the user name as given.
			this.setTitle(appName
				+ " - "
				+ nombreServidor
				+ " - "
				+ OperacionesConTexto.primeraLetraMayuscula(user)
				+ " - [Inicio]");
		} else {
			this.setTitle(
				appName
					+ " - Sin Conexión - "
					+ user
					+ " - [Inicio]");
		}
		//----------------BARRAS DE HERRAMIENTAS, BOTONES Y MENSAJES-----------------------------------
		//****************************************************************************************************
		// Barra de Menus
		this.creaBarraMenuGeneral();
		// The icons loaded by inicializaImagenes are needed at this point.
		this.creaBarraHerramientas();//Barra de herramientas (Botones)

		//Barra inferior con los mensajes de esatdo
		statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		statusBar.setText(
			"Bienvenido a la aplicacion " + this.appName);
		Contenido.setBorder(BorderFactory.createLoweredBevelBorder());
		Contenido.setForeground(new Color(151, 0, 0));
		Contenido.setBackground(SystemColor.window);
		// BorderLayout's center slot stretches Contenido to fill the space and does not consult
		// this maximum.
		Contenido.setMaximumSize(new Dimension(800, 500));
		//VENTANA PRINCIPAL
		Contenido.setLayout(null);
		// This icon is replaced right away when ponerImagen loads imagenAPP.
		jLImagen = new JLabel(ima28);
		Contenido.add(jLImagen);

		contentPane.add(superior, BorderLayout.NORTH);
		contentPane.add(Contenido, BorderLayout.CENTER);
		contentPane.add(statusBar, java.awt.BorderLayout.SOUTH);

		size = this.getSize();
		location = this.getLocation();
		// Contenido has not been laid out yet and measures 0x0, so reubicarImagen puts a 400x300
		// label at (-200, -150) until the activation or resize listener below centers it again.
		ponerImagen(imagenAPP);

		// Re-centers the image each time the window is activated, which also covers the first
		// display after layout.
		this.addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e){
				reubicarImagen();
			}
		});

		this.addComponentListener(new ComponentAdapter(){ 
			public void componentResized(ComponentEvent e){
				reubicarImagen();
			}
		});
	}

	/**
	 * Centers the label in Contenido using both current sizes. For example, with Contenido at
	 * 784x480 and the label at 400x300, the label goes to (192, 90).
	 */
	public void reubicarImagen(){
		y =( int ) Contenido.getSize().getHeight();			
		x =( int ) Contenido.getSize().getWidth();	
		int alto =(int) jLImagen.getSize().getHeight();
		int ancho= (int) jLImagen.getSize().getWidth();
			jLImagen.setLocation((x/2-ancho/2),(y/2-alto/2));
	}

	//Close the application
	public void salir() {
		// Ends the whole JVM right away, including any open internal frames.
		System.exit(0);
	}

	//Display About Box
	public void acercaDe_actionPerformed() {
		// Centers the dialog over this frame using its preferred size before pack. For example, a
		// frame of 800x600 at (100, 50) and a dialog of 400x300 give (300, 200). Because the
		// dialog is modal, setVisible blocks until it closes.
		JDialog_AcercaDe dlg = new JDialog_AcercaDe(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.pack();
		dlg.setVisible(true);
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Calling super first lets the registered listeners run before salir handles
		// WINDOW_CLOSING.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			salir();
		}
	}
	//mostrar JDialogs
	public void	mostrarCuadros(JDialog dialogo){
		// Uses the same centering as acercaDe_actionPerformed but for any dialog. Because the
		// dialog is modal, this call blocks until the user closes it.
		Dimension dlgSize = dialogo.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		dialogo.setLocation(
			(frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 +loc.y);
		dialogo.setModal(true);
		dialogo.pack();
		dialogo.setVisible(true);
	}
	
	public void mostrarJinternalFrame(
		Observer observador,
		JInternalFrame jinternalframe,
		Notificador notificador) {

				// Defaults to expanding the frame to fill Contenido.
				mostrarJinternalFrame(observador, jinternalframe, notificador, true);
	}

	public void mostrarJinternalFrame(
		final Observer observador,
		JInternalFrame jinternalframe,
		final Notificador notificador,
		boolean expandir) {

		// The observer is registered before the frame is shown so it gets toolbar actions right
		// away, and removed when the frame is closed. java.util.Observable ignores an observer
		// that is already registered.
		notificador.addObserver(observador);
		jinternalframe.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				notificador.deleteObserver(observador);
			}
		});
		// The frame is placed in Contenido before it is made visible, so it first appears at its
		// final bounds.
		this.addJInternal(jinternalframe, expandir);
		// and finally show the frame
		jinternalframe.setVisible(true);
		// setSelected can be vetoed; a veto is only printed, and the frame stays visible.
		try {
			jinternalframe.moveToFront();
			jinternalframe.setSelected(true);

		} catch (java.beans.PropertyVetoException t) {
			t.printStackTrace();
		}
	}

	public static void addJInternal(Component c, boolean expandir) {
		/**metodo agrega un JInternalFrame al desktopPane**/
		int alto = c.getSize().height;
		// The frame's current size is read before any setBounds, so a non-expanded frame keeps its
		// own size.
		int ancho = c.getSize().width;
		y =( int ) Contenido.getSize().getHeight();			
		x =( int ) Contenido.getSize().getWidth();			
		
		// With expandir set, the frame covers all of Contenido. Otherwise it is centered: a
		// 300x200 frame in a 784x480 Contenido goes to (242, 140). A frame with no size set is
		// centered at 0x0.
		if (expandir) {
			c.setBounds(0,0,x,y);
		} else {
			c.setBounds((x/2-ancho/2),(y/2-alto/2),ancho,alto);
		}
		Contenido.add(c);
	}

	/**
	 * Both handlers run for every event, so menu commands are also sent to the Notificador, except
	 * Salir, which exits first. Toolbar commands pass through the menu chain without matching
	 * anything.
	 */
	public void actionPerformed(ActionEvent e) {
		this.informarEventoMenus(e);
		this.informarEventoBotones(e);
	}
	private void informarEventoBotones(ActionEvent e) {
		// ntf is null only if the Notificador constructor threw.
		ntf.accion(e.getActionCommand());
	}

	private void informarEventoMenus(ActionEvent e) {
		
		// These strings must match the action commands given in creaBarraMenuGeneral; a toolbar
		// command such as "N" matches none of them.
		if("Salir".equals(e.getActionCommand())){
			salir();
		}

		else if("Acerca de".equals(e.getActionCommand())){
			this.acercaDe_actionPerformed();
		}

		else if("Usuarios".equals(e.getActionCommand())){
			// sin accion asignada
		}
		
		else if("Perfiles".equals(e.getActionCommand())){
			// sin accion asignada
		}
	}
}
