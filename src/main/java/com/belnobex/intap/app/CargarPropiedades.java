package com.belnobex.intap.app;

import com.belnobex.intap.utilidades.generales.LectorPropiedades;

public class CargarPropiedades {

	/**
	 * Nombre: CargarPropiedades
	 * Descripción: Clase que se encarga de administrar los parametros de configuración
	 * de la aplicación, estos parámetros están contenidos en el archivo app.properties.
	 */
	
	private LectorPropiedades prop = new  LectorPropiedades("app.properties");
	
	public CargarPropiedades(){
		setPropiedades();
		loadPropiedades();
	}
	/**
	 * Nombre: setPropiedades
	 * Descripción: Establece las propiedades que se necesitan cargar del archivo de propiedades.
	 */
	private void setPropiedades(){
		prop.setProperty("servidorLocal");
		prop.setProperty("app.name");
		prop.setProperty("app.lookAndFeel");
		prop.setProperty("app.title");
		prop.setProperty("app.splashImg1");
		prop.setProperty("app.splashImg2");
		prop.setProperty("app.splashImg3");		
		prop.setProperty("app.llaveEncriptacion");
	}
	
	/**
	 * Nombre: loadPropiedades
	 * Descripción: Carga las propiedades que se necesitan del archivo de propiedades. Esto se ve mas claramente al ver el archivo app.properties.
	 */
	private void loadPropiedades(){
		prop.loadProperties();
	}
	
	/**
	 * Nombre: getPropiedad
	 * Descripción: Retorna el valor de la propiedad que se este pidiendo.
	 * @param propiedad Nombre de la propiedad a la que se quiere acceder.
	 */
	public String getPropiedad(String propiedad){
		return prop.getProperty(propiedad);
	}
}
