/*
 * Modal Swing dialog that shows a message with one accept button, a yes and no pair, or a text
 * field plus accept button, chosen by the type code passed to the constructor. Each static show
 * method builds a new dialog and calls setVisible, which blocks until a button click or a window
 * close disposes it, and then reads the static result or digitado field that the click handler
 * wrote. Those two fields are shared by every instance, so the value returned is whatever the last
 * dialog left there. The window size grows from a fixed base with the longest message line and
 * with the number of lines.
 */
package com.belnobex.intap.gui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * This is a replacement for JOptionPane
 */
public class IntapJOptionPane extends JDialog implements MouseListener {

	/**
	 * Type code, one of the three SHOW constants; it decides which controls getJContentPane and
	 * getJPanel add, and any other value gives only the message and an empty button row.
	 */
	private int tipoJOptionPane=0;
	public static final int YES_OPTION = 1;
	public static final int NO_OPTION = 0;
	public static final int SHOWMESSAGEDIALOG = 20;
	public static final int SHOWCONFIRMDIALOG = 21;
	public static final int SHOWINPUTDIALOG = 22;
	/**
	 * Answer of the last confirm dialog; mouseClicked writes it and showConfirmDialog reads it
	 * once the modal dialog has returned.
	 */
	public static int result = NO_OPTION;
	/**
	 * Text of the last input dialog; the six-argument constructor seeds it with the default value
	 * and a click on Aceptar replaces it with the field's contents.
	 */
	public static String digitado = "antes";
	private JPanel jContentPane = null;
	/**
	 * Extra width in pixels derived from the longest message line, while fil is the extra height
	 * from the line count; the constructor computes both and initialize consumes them.
	 */
	private int col = 0;
	private int fil = 0;
	private String mensaje = "";
	private String titulo = "";
	public static String ERROR ="error.png";
	public static String WARNING = "warning.png";
	public static String INFORMATION = "information.png";
	private JButton jBAceptar = null;
	private JTextPane jTextPane = null;
	private JTextField jTFDato = null;
	private JButton jBSi = null;
	private JButton jBNo = null;
	private JPanel jPanel = null;
	/**
	 * Shows the JOptionPane dialog with a few messages
	 */	
	public static void showMessageDialog(Frame parent, String titulo, String mensaje, String icono){
		// setVisible blocks here because initialize made the dialog modal, so this method returns
		// only after the dialog has been disposed.
		int tipoJOption = SHOWMESSAGEDIALOG;
		IntapJOptionPane opt = new IntapJOptionPane(parent,titulo, mensaje, icono, tipoJOption);
		opt.setVisible(true);
	}
	
	/**
	 * Shows the JOptionPane dialog with a few messages
	 * @return YES_OPTION or NO_OPTION
	 */	
	public static int showConfirmDialog(Frame parent, String titulo, String mensaje, String icono){
		// Reset first so that clicking No or closing the window reports NO_OPTION rather than a
		// value left by an earlier dialog; only a click on Si sets YES_OPTION.
		result = NO_OPTION;
		int tipoJOption = SHOWCONFIRMDIALOG;
		IntapJOptionPane opt = new IntapJOptionPane(parent, titulo, mensaje, icono, tipoJOption);
		opt.setVisible(true);
		return result;
	}
	
	/**
	 * Shows the JOptionPane dialog to capture a string data from the user
	 * @return the text typed by the user
	 */
	public static String showInputDialog(Frame parent, String titulo, String mensaje, String icono, String valorXDefecto){
		int tipoJOption = SHOWINPUTDIALOG;
		IntapJOptionPane opt = new IntapJOptionPane(parent, titulo, mensaje, icono, tipoJOption, valorXDefecto);
		opt.setVisible(true);
		// If the window is closed without clicking Aceptar, digitado still holds valorXDefecto, so
		// the default value is returned.
		return digitado;
	}
	
	
	public IntapJOptionPane(Frame parent, String titulo, String mensaje, String icono, int tipoJOption) {
		super(parent);
		this.titulo = titulo;
		this.mensaje = mensaje;
		this.tipoJOptionPane = tipoJOption;
		// mensaje must not be null; split drops trailing empty strings, so a message ending in a
		// newline adds no height, and an empty message counts as one line.
		String []tituloM = mensaje.split("\n");//tomamos el nro de lineas
		
		for(int i = 0; i < tituloM.length; i++){
			if(col < tituloM[i].length()) col = tituloM[i].length();
		}
		// Each line after the first adds 20 pixels of height, so a three-line message gives fil =
		// 40.
		fil = (tituloM.length - 1)  * 20;
		//calculamos el ancho de la fuente
		if(col > 30) col = (col-30) * 5;
		// col now holds the raw length when the longest line has 30 characters or fewer, and
		// otherwise 5 pixels per character beyond 30; a 40-character line gives col = 50.
		initialize();
	}

	public IntapJOptionPane(Frame parent, String titulo, String mensaje, String icono, int tipoJOption, String valorXDefecto) {
		super(parent);
		this.titulo = titulo;
		this.mensaje = mensaje;
		this.tipoJOptionPane = tipoJOption;
		// This must be set before initialize, because getJTextField copies digitado into the input
		// field when it builds it.
		digitado = valorXDefecto;
		
		// Same sizing steps as the five-argument constructor.
		String []tituloM = mensaje.split("\n");//tomamos el nro de lineas
		for(int i = 0; i < tituloM.length; i++){
			if(col < tituloM[i].length()) col = tituloM[i].length();
		}
		fil = (tituloM.length - 1)  * 20;
		//calculamos el ancho de la fuente
		if(col > 30) col = (col-30) * 5;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        // The content pane is built before sizing, and the first setSize is replaced a few lines
        // below by the size computed from col and fil.
        this.setContentPane(getJContentPane());
        this.setSize(260, 146);
		
		
		//aqui escalo el tamaño de la ventana segun el ancho del mensaje
		int x = 240 + col, 
			y = 120 + fil;
		// Example: a three-line message whose longest line has 40 characters gives x = 240 + 50 =
		// 290 and y = 120 + 40 = 160; short messages stay at the 260 by 120 minimum.
		if(x<= 260) x = 260;//ancho minimo
		if(y<=120) y = 120;//alto minimo
        setSize(x, y);
        
        
        //Centramos la ventana
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // getSize returns a copy, so clamping it to the screen only affects the centring
        // arithmetic and keeps the location from going negative; the window size itself is
        // unchanged.
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		
        //Otros detalles de la ventana
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setResizable(false);
		this.setTitle(this.titulo);

		//Esto para que sea modal
		this.setModal(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once and stacked by gridy: the message at row 0, the input field at row 1 for
		// input dialogs only, and the button panel at row 2.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// The button row stretches horizontally but gets no spare vertical space, because
			// weighty is 0.
			gridBagConstraints11.insets = new Insets(6, 17, 12, 17);
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.weighty = 0.0D;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints1.insets = new Insets(2, 17, 5, 17);
			gridBagConstraints1.ipadx = 216;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints3.insets = new Insets(18, 21, 6, 17);
			gridBagConstraints3.ipady = -2;
			gridBagConstraints3.ipadx = 154;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints2.insets = new Insets(5, 9, 5, 5);
			gridBagConstraints2.ipady = -2;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.gridx = 0;
			// The message row takes all spare height (weighty 1), so the extra height from fil
			// goes to the text pane.
			gridBagConstraints41.insets = new Insets(13, 17, 2, 17);
			gridBagConstraints41.ipadx = 31;
			gridBagConstraints41.fill = GridBagConstraints.BOTH;
			gridBagConstraints41.weighty = 1.0D;
			gridBagConstraints41.weightx = 1.0D;
			gridBagConstraints41.gridy = 0;
			gridBagConstraints41.gridx = 0;
			gridBagConstraints.insets = new Insets(6, 17, 6, 17);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridx = 0;
			jContentPane.setLayout(new GridBagLayout());
			if (tipoJOptionPane == SHOWINPUTDIALOG) {
				jContentPane.add(getJTextField(), gridBagConstraints1);
			}
			jContentPane.add(getJTextPane(), gridBagConstraints41);
			jContentPane.add(getJPanel(), gridBagConstraints11);
			
		}
		return jContentPane;
	}


	/**
	 * Invoked when an event occurs.
	 *
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		// The dialog closes only through mouseClicked; the key listener on this button only sounds
		// a beep.
		if (jBAceptar == null) {
			jBAceptar = new JButton();
			jBAceptar.setText("Aceptar");
			jBAceptar.setFont(new Font("Arial",Font.PLAIN,11));
			jBAceptar.setMargin(new Insets(2, 5, 2, 5));
			jBAceptar.setMinimumSize(new Dimension(58, 23));
			jBAceptar.setMaximumSize(new Dimension(58, 23));
			jBAceptar.setPreferredSize(new Dimension(58, 23));
			jBAceptar.addMouseListener(this);
			jBAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
					Toolkit tool = Toolkit.getDefaultToolkit();
					tool.beep();
				}
			});
		}
		return jBAceptar;
	}


	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		// Disabled and non-editable so the message is display-only; the fill and weight of its
		// constraints stretch it beyond the 20-pixel preferred height.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBackground(SystemColor.control);
			jTextPane.setEditable(false);
			jTextPane.setEnabled(false);
			jTextPane.setMinimumSize(new Dimension(189, 20));
			jTextPane.setMaximumSize(new Dimension(199, 20));
			jTextPane.setPreferredSize(new Dimension(189, 20));
			jTextPane.setText(mensaje);
		}
		return jTextPane;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		// Pre-filled with digitado, which holds the default value at this point, and fully
		// selected so that typing replaces it.
		if (jTFDato == null) {
			jTFDato = new JTextField();
			jTFDato.setText(digitado);
			jTFDato.requestFocus();
			jTFDato.selectAll();
		}
		return jTFDato;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButton1() {
		// Unlike the other button getters this one is public; clicking Si sets result to
		// YES_OPTION before the dialog is disposed.
		if (jBSi == null) {
			jBSi = new JButton();
			jBSi.setText("Si");
			jBSi.setFont(new Font("Dialog", Font.PLAIN, 12));
			jBSi.addMouseListener(this);
			jBSi.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
					Toolkit tool = Toolkit.getDefaultToolkit();
					tool.beep();
				}
			});
		}
		return jBSi;
	}

	/**
	 * This method initializes jButton2
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton2() {
		// Clicking No only disposes the dialog, leaving result at the NO_OPTION that
		// showConfirmDialog set.
		if (jBNo == null) {
			jBNo = new JButton();
			jBNo.setText("No");
			jBNo.setFont(new Font("Dialog", Font.PLAIN, 12));
			jBNo.addMouseListener(this);
			jBNo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
					Toolkit tool = Toolkit.getDefaultToolkit();
					tool.beep();
				}
			});
		}
		return jBNo;
	}

	/**
	 * Invoked when the mouse button has been clicked (pressed
	 * and released) on a component.
	 */
	public void mouseClicked(MouseEvent e) {
		// A click on any of the three buttons closes the dialog, and only Si and Aceptar record
		// something first; jTFDato stays null outside input dialogs, so Aceptar in a message
		// dialog leaves digitado untouched.
		if(e.getSource() == jBSi){
			result = YES_OPTION;
		}
		if(e.getSource() == jBAceptar && jTFDato != null){
			digitado = jTFDato.getText();
		}
		this.dispose();
	}

	/**
	 * Invoked when the mouse enters a component.
	 */
	public void mouseEntered(MouseEvent e) {

	}

	/**
	 * Invoked when the mouse exits a component.
	 */
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */
	public void mousePressed(MouseEvent e) {

	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	public void mouseReleased(MouseEvent e) {

	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// One row of buttons: Si at column 0 and No at column 2 for confirm dialogs, and Aceptar
		// alone at column 1 for message and input dialogs.
		if (jPanel == null) {
			jPanel = new JPanel();
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(6, 15, 5, 7);
			gridBagConstraints8.ipady = -3;
			gridBagConstraints8.ipadx = 5;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints5.insets = new Insets(6, 8, 5, 7);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.gridx = 1;
			gridBagConstraints7.insets = new Insets(6, 8, 5, 17);
			gridBagConstraints7.ipady = -3;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.gridx = 2;
			gridBagConstraints6.insets = new Insets(6, 3, 5, 2);
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints9.insets = new Insets(5, 3, 3, 29);
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.gridx = 2;
			gridBagConstraints10.insets = new Insets(5, 28, 3, 2);
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.gridx = 0;
			jPanel.setLayout(new GridBagLayout());
			if (tipoJOptionPane == SHOWCONFIRMDIALOG) {
				jPanel.add(getJButton1(), gridBagConstraints8);
				jPanel.add(getJButton2(), gridBagConstraints7);
			}
			if (tipoJOptionPane == SHOWINPUTDIALOG) {
				jPanel.add(getJButton(), gridBagConstraints5);
			}
			if (tipoJOptionPane == SHOWMESSAGEDIALOG) {
				jPanel.add(getJButton(), gridBagConstraints5);
			}
		}
		return jPanel;
	}

}
