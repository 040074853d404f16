package com.belnobex.intap.gui.fileChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts every directory so the user can browse into it. A file is accepted when its name ends
 * with one of the configured extensions.
 */
public class Filter extends FileFilter {

	private String descripcion = "Files (txt,xls,cvs,vie)";
	/**
	 * Entries are compared against the lower-cased file name, so they must be lower case. ".txt"
	 * matches "DATA.TXT", while ".TXT" would match nothing.
	 */
	private String[] tiposArchivos = {".txt", ".xls", ".csv", ".vie"};

	// <editor-fold defaultstate="collapsed" desc="Constructores">
	/** Crea un filtro con los tipos de archivo y la descripcion por defecto */
	public Filter() {
	}

	/**
	 * @param tiposArchivos son los formatos que se desea permitir para el filtro
	 * @param descripcion es la descripcion que se desea ver en el dialogo
	 */
	public Filter(String[] tiposArchivos, String descripcion) {
		this.tiposArchivos = tiposArchivos;
		this.descripcion = descripcion;
	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="Implemetaciones">
	@Override
	public boolean accept(File f) {

		boolean respuesta = false;

		if (f.isDirectory()) {
			respuesta = true;
			return true;
		}

		// With a null extension list, only directories pass.
		if (tiposArchivos != null) {

			for (int i = 0; i < tiposArchivos.length; i++) {
				if (f.getName().toLowerCase().endsWith(tiposArchivos[i].toString())) {
					respuesta = true;
					return true;
				}
			}
		} else {
			return respuesta;
		}
		return respuesta;
	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="Setters && Getters">
	public void setTiposArchivos(String[] tipos) {
		// Takes effect on the next call to accept.
		this.tiposArchivos = tipos;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	// </editor-fold>

	@Override
	public String getDescription() {
		return descripcion;
	}
}
