/*
 * Shows a splash window built on SplashWindow, with a red progress bar, a progress text and labels
 * at fixed pixel positions, then holds the calling thread for a set time. The three-image
 * constructor picks an image with prox(), adds the title and fills the bar in 20 unit steps. The
 * one-image constructor shows the same window with no title and leaves the bar at 0. Each
 * construction stores its window in the static splash field.
 */
package com.belnobex.intap.gui.progressBar;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class BarraProgreso{
/*
 * Clase que genera los splash de INTAP y su respectiva barra de progreso
 */
	public static SplashWindow splash;

	public BarraProgreso(String appTitle, String appSplashImg1,String appSplashImg2,String appSplashImg3 ){

		int x;
		String[] imagenes = {appSplashImg1,appSplashImg2,appSplashImg3};

		// prox() returns 0, 1 or 2, so it always indexes within the three-element array.
		splash = new SplashWindow(imagenes[prox()], true);
		splash.setDelay(500);
		splash.setProgressBarMaximum(20);
	    splash.setProgressBarValue(0);
	    splash.setProgressBarBounds(29,86,215,10);
	    splash.setProgressBarColor(Color.red);
		splash.setProgressBarVisible(true);
		splash.setProgressTextBounds(31,67,200,20);
		splash.setProgressTextFont(new Font("SYSTEM", Font.PLAIN, 15));
		splash.setProgressTextColor(Color.BLUE.brighter());
		splash.setProgressTextVisible(true);



		JLabel titulo = new JLabel();
		titulo.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 18));
		titulo.setForeground(new java.awt.Color(64, 0, 0));
		titulo.setText(appTitle);
		titulo.setBounds(20, 15, 350, 30);
		splash.add(titulo);

		JLabel textoA = new JLabel();
		textoA.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
		textoA.setForeground(new java.awt.Color(30, 5, 15));
		textoA.setText("");
		textoA.setBounds(24, 34, 200, 30);
	    splash.add(textoA);


	    splash.setVisible(true);

		// Blocks the constructing thread for 800 ms after the window is shown; an interrupt only
		// cuts the wait short and is ignored.
		try{
			Thread.sleep(800);
		}catch(InterruptedException ex){}

	    /* ---------------------------------------------------
		 * aqui va el codigo para cargar modulos, librerias y demas info
		 * ------------------------------------------------ */
	    for (x=0; x < 20; x++){
		    splash.setProgressText("Cargando Aplicacion...");
	    	// The loop has no pause, so the bar goes from 0 to its maximum of 20 in one pass; only
	    	// the 2000 ms sleep after it delays the constructor's return.
	    	splash.incrementProgressBarValue(1);
	    }
		try{
			Thread.sleep(2000);
		}catch(InterruptedException ex){}
	}

	public BarraProgreso(String appSplashImg1 ){

		String imagen = appSplashImg1;

		splash = new SplashWindow(imagen, true);
		splash.setDelay(500);
		splash.setProgressBarMaximum(20);
	    splash.setProgressBarValue(0);
	    splash.setProgressBarBounds(29,86,215,10);
	    splash.setProgressBarColor(Color.red);
		splash.setProgressBarVisible(true);
		splash.setProgressTextBounds(31,67,200,20);
		splash.setProgressTextFont(new Font("SYSTEM", Font.PLAIN, 15));
		splash.setProgressTextColor(Color.BLUE.brighter());
		splash.setProgressTextVisible(true);


		JLabel textoA = new JLabel();
		textoA.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
		textoA.setForeground(new java.awt.Color(30, 5, 15));
		textoA.setText("");
		textoA.setBounds(24, 34, 200, 30);
	    splash.add(textoA);

	    splash.setVisible(true);

		try{
			Thread.sleep(800);
		}catch(InterruptedException ex){}

		try{
			Thread.sleep(2000);
		}catch(InterruptedException ex){}
	}

	/**
	 * Each pass draws (int)(Math.random()+0.1), which is 1 only when the draw is at least 0.9,
	 * else 0. Every 0 advances i, and i wraps from 3 back to 0 at the top of the next pass; the
	 * first 1 ends the loop and x*i returns i. Example: draws of 0, 0, 1 give i = 2.
	 */
	public int prox(){

		int x = 0;
		int i = 0;
		do{
			if (i > 2){
				i =0;
			}
			x = (int)(Math.random()+0.1);
			if (x == 0){
				i++;
			}	
		}while(x == 0);
		x = x * i;
		return x;
	}

}
