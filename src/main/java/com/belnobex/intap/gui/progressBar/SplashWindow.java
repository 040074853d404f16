package com.belnobex.intap.gui.progressBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * Ventana de inicio sin bordes que muestra una imagen, una barra de progreso y un texto de
 * progreso. La barra, el texto y los componentes agregados con add se ubican en posiciones
 * absolutas sobre la imagen.
 */
public class SplashWindow extends JWindow {

	private JPanel panel = new JPanel(null);
	private JProgressBar barra = new JProgressBar();
	private JLabel texto = new JLabel();

	/**
	 * Milisegundos que se espera despues de cada paso de la barra, para que se vea llenarse.
	 */
	private int delay = 0;

	/**
	 * @param imagen recurso del class path con la imagen de fondo, por ejemplo "/imagenesApp/splash1.jpg".
	 * @param siempreEncima true para que la ventana quede por encima de las demas mientras carga la aplicacion.
	 */
	public SplashWindow(String imagen, boolean siempreEncima) {
		ImageIcon icono = new ImageIcon(getClass().getResource(imagen));
		JLabel fondo = new JLabel(icono);
		fondo.setBounds(0, 0, icono.getIconWidth(), icono.getIconHeight());
		panel.add(fondo);
		barra.setVisible(false);
		texto.setVisible(false);
		add(barra);
		add(texto);
		setContentPane(panel);
		setSize(icono.getIconWidth(), icono.getIconHeight());
		setLocationRelativeTo(null);
		setAlwaysOnTop(siempreEncima);
	}

	/**
	 * Agrega el componente por encima de la imagen, en los limites que ya tenga.
	 */
	public Component add(Component componente) {
		panel.add(componente, 0);
		return componente;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setProgressBarMaximum(int maximo) {
		barra.setMaximum(maximo);
	}

	public void setProgressBarValue(int valor) {
		barra.setValue(valor);
	}

	/**
	 * Avanza la barra y espera delay milisegundos.
	 */
	public void incrementProgressBarValue(int incremento) {
		barra.setValue(barra.getValue() + incremento);
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {/**no se necesita controlar esta excepcion*/}
	}

	public void setProgressBarBounds(int x, int y, int ancho, int alto) {
		barra.setBounds(x, y, ancho, alto);
	}

	public void setProgressBarColor(Color color) {
		barra.setForeground(color);
	}

	public void setProgressBarVisible(boolean visible) {
		barra.setVisible(visible);
	}

	public void setProgressText(String mensaje) {
		texto.setText(mensaje);
	}

	public void setProgressTextBounds(int x, int y, int ancho, int alto) {
		texto.setBounds(x, y, ancho, alto);
	}

	public void setProgressTextFont(Font fuente) {
		texto.setFont(fuente);
	}

	public void setProgressTextColor(Color color) {
		texto.setForeground(color);
	}

	public void setProgressTextVisible(boolean visible) {
		texto.setVisible(visible);
	}

	public void close() {
		dispose();
	}
}
