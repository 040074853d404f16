package com.belnobex.intap.app;

import javax.swing.JFrame;

import com.belnobex.intap.gui.progressBar.BarraProgreso;

public class ClaseInicial {

	boolean packFrame = false;
	private String u,p,s,ns;
	private CargarPropiedades prop;

	/**
	 * Nombre: ClaseInicial
	 * Descripción: Gestiona lo que es la informacion inicial de la aplicacion.
	 */
	//Construir el Aplicativo.
	public ClaseInicial(String us, String pw, String serv, String ns, CargarPropiedades prop) {


		u = us;
		p = pw;
		s = serv;
		this.ns = ns;
		this.prop = prop;
		
		final String appTitle = prop.getPropiedad("app.title");
		final String appSplashImg1 = prop.getPropiedad("app.splashImg1");
		final String appSplashImg2 = prop.getPropiedad("app.splashImg2");
		final String appSplashImg3 = prop.getPropiedad("app.splashImg3");
		
		
		Thread t;
		t = new Thread(new Runnable() {
			public void run() {
				 new BarraProgreso( appTitle, appSplashImg1, appSplashImg2, appSplashImg3 );
			}
		});
		
		t.start();	
		
		Thread t1;
		t1 = new Thread(new Runnable() {
			public void run() {
				createAndShowGUI();	
				
				if( BarraProgreso.splash  != null ){
					BarraProgreso.splash.close();
				}else{
					//Se espera a que la pantalla de inicio alcance a crearse
					try {
						Thread.sleep( 1000 );
					} catch( InterruptedException e ){/**no se necesita controlar esta excepcion*/}

					if( BarraProgreso.splash != null ){
						BarraProgreso.splash.close();
					}
				}
				
			}
		});
			
		t1.start();

	}

	private void createAndShowGUI() {
		VentanaPrincipal frame = new VentanaPrincipal(u, p, s, ns, this.prop);
		//Pack frames that have useful preferred size info, e.g. from their layout
		if (packFrame) {
			frame.pack();
		}
		else {
			//Validate frames that have preset sizes
			frame.validate();
		}
		frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		frame.setVisible(true);

	}
}
