/*
 * Lists a directory's entry names once, at construction, through the FilenameFilter when one is
 * given, and keeps that array for getListado.
 */
package com.belnobex.intap.utilidades.files;

import java.io.File;
import java.io.FilenameFilter;

public class ListadoArchivos {
	private String ruta;
	private FilenameFilter filtro;
	private File archivo;
	private String[] listaArchivos;

	public ListadoArchivos (String ruta) {
		this.ruta = ruta;
		load();
	}

	public ListadoArchivos (String ruta, FilenameFilter filtro) {
		this.ruta = ruta;
		this.filtro = filtro;
		load();
		
	}

	private void load() {
		archivo = new File(ruta);
		if (filtro != null) {
			// File.list returns null when the path is not a readable directory, so getListado can
			// return null.
			listaArchivos = archivo.list(filtro);
		} else {
			listaArchivos = archivo.list();
		}
		archivo = null;
	}


  public String[] getListado() {
   return listaArchivos;
  }

  public String getRuta() {
    return ruta;
  }


}
