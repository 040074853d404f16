/*
 * Shows a modal "Cargando ..." dialog with a message label and a progress bar while a given task
 * runs on its own thread. mostrar() opens the dialog. Once it is open, inicioHilos() starts the
 * task inside a thread group that catches its uncaught exceptions, alongside a thread that cycles
 * the bar until the cerrar flag is set. The dialog closes when cerrar() is called or the task
 * throws; nothing here calls cerrar() when the task returns normally.
 */
package com.belnobex.intap.gui.progressBar;

import com.belnobex.intap.gui.dialogs.JDError;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class JDProgreso extends JDialog {

	/**
	 * Stop signal for the bar thread; set by cerrar() or by the thread group's error handler, and
	 * checked before every step of inicioCuenta().
	 */
	private boolean cerrar=false;

	static final int MY_MINIMUM = 0;

	/**
	 * Static, so a value set by the seconds constructor also applies to every later dialog,
	 * including ones built with the one-argument constructor.
	 */
	static int MY_MAXIMUM = 50;

	private JPanel jContentPane = null;
	
	private JPanel jPanel = null;
	
	private JPanel jPanel1 = null;
	
	private JProgressBar pbar;
	
	private JLabel mensajes = null;
	
	private Frame padre=null;

	private Thread procesoInt=null;	
	
	public JDProgreso(Frame parent,int seconds){
		super(parent);
		this.padre=parent;
		// Set before initialize() because the progress bar reads MY_MAXIMUM when it is built. With
		// 100 ms per step, seconds = 5 gives a maximum of 50, about 5 s per sweep.
		JDProgreso.MY_MAXIMUM=seconds*10;
		initialize();
	}

	public JDProgreso(Frame parent){
		super(parent);
		this.padre=parent;
		initialize();
	}
	
	/**
	 * setVisible(true) on a modal dialog blocks this caller until dispose(), so the threads are
	 * started once the dialog is open: a task that ends at once cannot dispose it before it shows.
	 */
	public void mostrar(final Thread proceso){
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				inicioHilos(proceso);
			}
		});
		this.setModal(true);
		this.setVisible(true);
	}
	
    private void initialize() {
		this.setContentPane(getJContentPane());
        this.setBounds(0,0,300,105);
    	this.setLocationRelativeTo(null);
        this.setResizable(false);        
        this.setTitle("Cargando ...");
        this.setDefaultCloseOperation(JDProgreso.DO_NOTHING_ON_CLOSE);
    }
    
    private JPanel getJContentPane() {
        if (jContentPane == null) {
        	jContentPane = new JPanel();
            GridBagConstraints consGridBagConstraints35 = new GridBagConstraints();
            GridBagConstraints consGridBagConstraints36 = new GridBagConstraints();
            consGridBagConstraints35.insets = new Insets(6,6,0,5);
            consGridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
            consGridBagConstraints35.weighty = 1.0;
            consGridBagConstraints35.weightx = 1.0;
            consGridBagConstraints35.gridy = 0;
            consGridBagConstraints35.gridx = 0;

            consGridBagConstraints36.insets = new Insets(1,6,6,5);
            consGridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
            consGridBagConstraints36.weighty = 1.0;
            consGridBagConstraints36.weightx = 1.0;
            consGridBagConstraints36.gridy = 1;
            consGridBagConstraints36.gridx = 0;
            jContentPane.setLayout(new GridBagLayout());
            // Row 0 holds the message panel and row 1 the bar panel, both stretching with equal
            // weight.
            jContentPane.add(getJPanel(), consGridBagConstraints35);
            jContentPane.add(getJPanel1(), consGridBagConstraints36);
        }
        return this.jContentPane;
    }

    private JPanel getJPanel() {
        if (jPanel == null) {
        	jPanel = new JPanel();
            GridBagConstraints consGridBagConstraints33 = new GridBagConstraints();
            consGridBagConstraints33.insets = new Insets(10,20,5,29);
            consGridBagConstraints33.gridy = 0;
            consGridBagConstraints33.gridx = 0;
            jPanel.setLayout(new GridBagLayout());
            jPanel.add(getMensajes(), consGridBagConstraints33);
        }
        return this.jPanel;
    }

    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jPanel1 = new JPanel();
            GridBagConstraints consGridBagConstraints34 = new GridBagConstraints();
            consGridBagConstraints34.insets = new Insets(5,20,5,29);
            consGridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
            consGridBagConstraints34.weightx = 1.0;
            consGridBagConstraints34.gridy = 0;
            consGridBagConstraints34.gridx = 0;
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.add(jProgressBar(), consGridBagConstraints34);
        }
        return jPanel1;
    }

    private JProgressBar jProgressBar() {
        if (pbar == null) {
            pbar = new JProgressBar();
            pbar.setMinimum(MY_MINIMUM);
            pbar.setMaximum(MY_MAXIMUM);
            pbar.setPreferredSize(new Dimension(234, 20));
            pbar.setMinimumSize(new Dimension(234, 20));
            pbar.setMaximumSize(new Dimension(234, 20));
        }
        return pbar;
    }

    private JLabel getMensajes() {
        if (mensajes == null) {  
        	mensajes = new JLabel();
        	mensajes.setText("Cargando ...");
			mensajes.setFont(new Font("Dialog", Font.PLAIN, 12));          
			mensajes.setPreferredSize(new Dimension(234, 15));
            mensajes.setMinimumSize(new Dimension(234, 15));
            mensajes.setMaximumSize(new Dimension(234, 15));
        }
        return mensajes;
    }
    
    public void cerrar(){
		this.cerrar=true;
    }
    
    /**
     * mensajes exists once the constructor has run, since initialize() builds it through
     * getJContentPane().
     */
    public void setMsg(String mensaje){
    	mensajes.setText(mensaje);
    }

    private void updateBar(int newValue) {
        pbar.setValue(newValue);
    }

    /**
     * Sweeps the bar from MY_MINIMUM to MY_MAXIMUM, one step per 100 ms, and restarts from the
     * minimum after each full sweep. cerrar is checked before every step, so the dialog is
     * disposed within about one step of the flag being set. Bar updates are posted with
     * invokeLater, so the component is only changed on the event dispatch thread.
     */
    private void inicioCuenta() {
		while(!cerrar){
			for (int i = MY_MINIMUM; i <= MY_MAXIMUM; i++) {
				if (cerrar){
					dispose();
					break;
				}
				final int percent = i;
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							updateBar(percent);
						}
					});
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (cerrar){
				dispose();
				break;
			}
		}
		if (cerrar){
			dispose();
		}
    }
    
    private void inicioHilos(Thread proceso){
		ThreadGroup grupoHilos = 
			new ThreadGroup("Grupo1"){
					// Runs when the task throws: it sets cerrar so the bar thread disposes the
					// dialog, and builds a JDError on the parent frame with the throwable.
					public void uncaughtException(Thread t, Throwable e) {                   
						cerrar=true;
				        new JDError(padre, "Error", "Se ha presentado un error en la ejecución del proceso\nPor favor comuniquese con el administrador\n", e, JOptionPane.ERROR_MESSAGE);
				    }
				};
		// The task runs in grupoHilos so its uncaught exceptions reach the handler above; the bar
		// thread is outside the group.
		procesoInt = new Thread(grupoHilos,proceso);
		Thread barra=new Thread(new Runnable() {
				public void run() {
					inicioCuenta();
				}
			});
		procesoInt.start();
		// Both threads are started from windowOpened, so this returns quickly and the event
		// dispatch thread stays free to paint the bar.
		barra.start();
    }


}
