/*
 * Runs the login step that comes before the main window. The constructor loads properties, opens a
 * JDBC connection to the host named by servidorLocal, fills the server combo from SP_SERVIDORES
 * and then closes the connection, so the database is used only while the window is built. Aceptar
 * authenticates the typed user against the selected server through the AS400 class. On success, or
 * after a communication failure, the credentials, server and ns go to ClaseInicial and the window
 * hides. Security failures are counted and the third one ends the process, as do Cancel and
 * closing the window.
 */
package com.belnobex.intap.app;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.belnobex.intap.gui.comboBox.ComboModelForComboBoxNColumns;
import com.belnobex.intap.gui.comboBox.IntapComboBox;
import com.belnobex.intap.gui.textField.IntapTextfield;
import com.belnobex.intap.gui.textField.passwordField.IntapPasswordField;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class VentanaConexion extends JFrame {

	/**
	 * Carries the result set from the counting step of matrizConsulta into its reading step.
	 */
	private ResultSet rs = null;
	private JPanel contentPane;
	private JLabel lservidor = new JLabel();
	private JLabel lusuario = new JLabel();
	private JLabel lcontrasena = new JLabel();

	/**
	 * Variable que guarda el estado de la conexion al AS400
	 */
	public static boolean as400IsConnected = false;
	
	/**
	 * Conexion con la BD de SQL Server principal.
	 */
	private Connection connection;	
	
	/**
	 * Instancia de la clase que tiene acceso a las propiedades.
	 */
	private CargarPropiedades cprop;
	/**
	 * Built in jbInit from the query rows. Its selected item is passed to AS400 as the system
	 * name, and the first of its other columns becomes ns.
	 */
	private IntapComboBox desservidor;
	private IntapTextfield texusuario = new IntapTextfield();
	private IntapPasswordField texcontrasena = new IntapPasswordField();
	private JButton baceptar = new JButton();
	private JButton bcancelar = new JButton();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	/**
	 * Cuenta los intentos respecto a la clave.
	 */
	private int cont = 0;
	
	/**
	 * Cuenta los intentos de conexion respecto a si se puede o no hacer. 
	 */
	private int cont1 = 0;
	
	/**
	 * Order matters: the connection must be open before jbInit because matrizConsulta uses it, and
	 * it is closed right after the combo is filled. If no connection can be made, conectarseMySQL
	 * ends the process, so the catch here only sees failures from building the window.
	 */
	public VentanaConexion() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Properties are loaded first because the connection address is read from servidorLocal.
		cprop = new CargarPropiedades();
		
		try {
			conectarseMySQL();
			jbInit();
			desconectarseMySQL();
		}catch(Exception e) {
			e.printStackTrace();
			// La conexion se cierra tambien cuando la ventana no se pudo armar.
			if (connection != null)
				desconectarseMySQL();
		}
	}

	private void jbInit() throws Exception {
		this.setSize(new Dimension(360, 250));
		this.setTitle("Inicio de sesi\u00f3n en ISeries");
		this.setIconImage((new ImageIcon(getClass().getResource("/imagenesApp/windows.gif"))).getImage());
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(gridBagLayout1);
		
		/**
		 * Se hace una consulta a una bd remota para que traiga los servidores en donde se pueden conectar.
		 * Se guardan en un string matriz, el primero es la IP, el segundo es el nombre del host.
		 *  
		 */
		desservidor = new IntapComboBox(new ComboModelForComboBoxNColumns(this.matrizConsulta()));
		
		desservidor.setFocusable(true);
		// With verification off, focus can move to the combo without the focused field's input
		// verifier running first.
		desservidor.setVerifyInputWhenFocusTarget(false);
		// La segunda fila, o la unica que haya; sin filas no queda ninguna seleccionada.
		desservidor.setSelectedIndex(Math.min(1, desservidor.getItemCount() - 1));
		lservidor.setText("Servidor:");
		lusuario.setText("ID Usuario:");
		lcontrasena.setText("Contrase\u00f1a:");
		texusuario.setText("USUARIO01");
		texusuario.setTipo(IntapTextfield.TEXTO);
		texusuario.setLongitud(10);
		texusuario.setRequerido(true);
		texusuario.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			// When the field loses focus, non-empty text is upper-cased, so usuario01 becomes
			// USUARIO01; an empty field is left as is.
			public void focusLost(FocusEvent e) {
				if (texusuario.getText().length() != 0) {
					texusuario.setText(texusuario.getText().toUpperCase());
				}
			}
		});
		texcontrasena.setText("<PASSWORD>");
		baceptar.setText("Aceptar");
		baceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean autenticado = false;
				String usr = texusuario.getText();
				String pwr = new String(texcontrasena.getPassword());
				String ser = desservidor.getSelectedItem().toString();
				String s[] = desservidor.getSelectedItemOtherColumns();
 
				String ns = s[0].toString(); 
				
				// If either field is empty the click does nothing: no attempt is made and no
				// message is shown.
				if ((usr.length() != 0) && (pwr.length() != 0)) {
					AS400 as400 = new AS400(ser);						
					try {
						autenticado = as400.authenticate(usr, pwr);
						// The flag is set once authenticate returns without an exception, whatever
						// value it returns.
						as400IsConnected = true;
					} catch (IOException ioException) {
						System.out.println("Error de comunicaci\u00f3n");
						// Neither cont1 nor cont is ever reset, so their counts build up across
						// every click on this window.
						cont1++;
					} catch (AS400SecurityException securityException) {
						cont++;
						System.out.println("Error de Seguridad");
					}
					if (autenticado) {
						new ClaseInicial(usr, pwr, ser, ns, cprop);
						setVisible(false);
					} else {
						// A communication failure still opens the application, handing
						// ClaseInicial credentials that were never verified.
						if (cont1 != 0) {
							String mensaje3 = "No se ha podido establecer una conexi\u00f3n con\nun servidor AS/400, se trabajar\u00E1 desconectado.";
							JOptionPane.showConfirmDialog(null, mensaje3, "No hay conexion a AS/400", JOptionPane.DEFAULT_OPTION);
							new ClaseInicial(usr, pwr, ser, ns, cprop);
							setVisible(false);
						}
						// Security failures allow retries. With cont at 1 or 2 the fields are
						// cleared and focus returns to the user field; the third failure brings
						// cont to 3 and exits.
						if (cont != 0 && cont < 3) {
							String mensaje = "El ID de Usuario o la contrase\u00F1a son invalidos,\nIntente de nuevo";
							JOptionPane.showMessageDialog(null, mensaje, "Error en usuario o contrase\u00F1a", JOptionPane.ERROR_MESSAGE);
							texusuario.setText("");
							texcontrasena.setText("");
							texusuario.requestFocus(); 
						} else if (cont >= 3) {
							String mensaje1 = "Ha excedido el numero de intentos";
							JOptionPane.showConfirmDialog(null, mensaje1, "Error de seguridad", JOptionPane.DEFAULT_OPTION);
							setVisible(false);
							System.exit(0);
						}
					}
				}
			}
		});
		bcancelar.setText("Cancelar");
		// Verification is skipped for Cancelar so it can be pressed even while the focused field
		// would reject its content.
		bcancelar.setVerifyInputWhenFocusTarget(false);
		bcancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		// Layout grid: labels sit in column 0, and the combo and text fields span columns 1 and 2
		// in rows 0 to 2. Row 3 holds Aceptar over columns 0 and 1 and Cancelar in column 2.
		this.contentPane.add(desservidor,
			new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
					, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(48, 28, 0, 55), 139, 0));
		this.contentPane.add(lservidor, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(48, 58, 0, 15), 0, 0));
		this.contentPane.add(lusuario, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(34, 58, 0, 7), 0, 0));
		this.contentPane.add(lcontrasena, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(34, 58, 0, 0), 0, 0));
		this.contentPane.add(texcontrasena, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(31, 26, 0, 55), 139, -2));
		this.contentPane.add(bcancelar, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(31, 25, 30, 95), 3, 0));
		this.contentPane.add(baceptar, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(31, 74, 30, 0), 7, 0));
		this.contentPane.add(texusuario, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(31, 26, 0, 55), 139, 0));
	}
	/**
	 * Arranca la aplicacion: aplica el look and feel de app.lookAndFeel y muestra la ventana de
	 * inicio de sesion centrada.
	 */
	public static void main(String[] args) {
		// A failure to set the look and feel is only printed, and the default look and feel stays
		// in effect.
		try {
			UIManager.setLookAndFeel(new CargarPropiedades().getPropiedad("app.lookAndFeel"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VentanaConexion ventana = new VentanaConexion();
		ventana.setLocationRelativeTo(null);
		ventana.setVisible(true);
		// Focus is requested only after setVisible, since requestFocusInWindow can only succeed on
		// a component that is showing.
		ventana.pedirFoco();
	}

	public void pedirFoco() {
		texusuario.requestFocusInWindow();
	}
	
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window ends the whole process, after the default handling has run.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

	/**
	 * Opens the connection on port 1433 of the host in servidorLocal. On any failure it shows a
	 * message and exits, so callers can use connection afterwards without checking for null.
	 */
	private void conectarseMySQL() {
		try {
			//Controlador JDBC para el servidor de MS SQLServer ...
			//SQL Server Driver
			String controlador = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
			// Loading the driver class by name registers it with DriverManager before
			// getConnection looks for a driver that accepts the URL.
			Class.forName(controlador);
			connection = DriverManager.getConnection("jdbc:microsoft:sqlserver://"  +
					cprop.getPropiedad("servidorLocal") + ":1433" +  ";SelectMethod=cursor;DatabaseName=SIOP", "sa", "<DB_PASSWORD>");			
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
					"No hay base de datos...",
					"No Hay Conexi\u00f3n BD", 
					JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
	}
		
	/**
	 * Returns one row per server, with the IP in column 0 and the host name in column 1. A
	 * scrollable result set lets the rows be counted by jumping to the last one. For example, with
	 * three rows getRow gives 3, a 3 by 2 matrix is made and the cursor is rewound. If the query
	 * itself fails, tam stays 0 and an empty array is returned.
	 */
	public String[][] matrizConsulta() {
		String[][] matriz = null;
		String sql = "SELECT IP, HOSTNAME FROM SP_SERVIDORES";
		int tam = 0;
		PreparedStatement st = null;
		try {
			st = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = st.executeQuery();
			//Para obtener el numero de fila necesrio para crear la matriz;
			rs.last();
			tam = rs.getRow();
			rs.beforeFirst(); 
		} catch (SQLException e) {
			e.printStackTrace();
		}
		matriz = new String[tam][2];
		if (tam > 0) {
			try {
				// Reading starts on the first row and next advances after each copy, so exactly
				// tam rows are read.
				rs.first();
				for (int i = 0; i < tam; i++) {
					matriz[i][0] = rs.getString(1);
					matriz[i][1] = rs.getString(2);
					rs.next();
				}
			} catch(SQLException e) {
				e.printStackTrace();
			} finally {
				// Result set and statement are closed only after the matrix is filled; close
				// errors are just printed.
				try {
					rs.close();
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}		
		}
		return matriz;
	} 
	
	/**
	 * Closes the connection opened by conectarseMySQL; a close error is only printed.
	 */
	private void desconectarseMySQL() {
		try {
			connection.close();		
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
