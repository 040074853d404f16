package com.belnobex.intap.gui.fileChooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

/**
 * Wraps one JFileChooser that is reused by every open and save call. The last selection, directory
 * and filters carry over between dialogs until they are reset.
 */
public class FileChooser {

	private JFileChooser fc = new JFileChooser();
	/**
	 * May be null; Swing then shows the dialog without an owning frame.
	 */
	private Component parent;

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		// When false, the "All Files" entry is left out of the filter list.
		fc.setAcceptAllFileFilterUsed(allFiles);
		// Passing true shows hidden files and false hides them, as the parameter name says.
		fc.setFileHidingEnabled(!HidenFilesEnabled);
	}

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 * @param show especifica el tipo de tipo de selección en la que se puede pide al usuario que saleccione datos en
	 * este caso los directorios D o los archivos F
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, String show) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		// show must not be null; see modeRead for the accepted codes.
		modeRead(show);
	}
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, String show,String ruta,Filter  filtro){
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		modeRead(show);
		// ruta must not be null, because the File constructor throws NullPointerException on null.
		// The same path becomes the starting directory.
		File archivo=new File(ruta);
                fc.setCurrentDirectory(archivo);
                fc.setFileFilter(filtro);
	}
        /**
         * Same as the previous constructor, but the path is also preselected as the file and the
         * chooser component is disabled.
         */
        public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, String show,String ruta,Filter  filtro,boolean cambiarArchivo){
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		modeRead(show);
		File archivo=new File(ruta);
		fc.setCurrentDirectory(archivo);
                fc.setFileFilter(filtro);
                fc.setSelectedFile(archivo);
                fc.setEnabled(false);
	}

	/**
	 * Maps the code to a selection mode: "D" or "d" gives directories only, "F" or "f" gives files
	 * only, and any other text gives both. A null code throws NullPointerException.
	 */
	private void modeRead(String showDirectoriesOnly) {
		if (showDirectoriesOnly.equalsIgnoreCase("D")) {
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		} else if (showDirectoriesOnly.equalsIgnoreCase("F")) {
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else {
			fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		}
	}

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 * @param filters arrays de filros para los diferentes tipos de archivos
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, FileFilter[] filters) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		// filters must not be null here. Each filter is appended to the choosable list, and adding
		// a filter makes it the active one, so the last entry starts selected.
		for (int i = 0; i < filters.length; i++) {
			fc.addChoosableFileFilter(filters[i]);
		}
	}

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 * @param filters arrays de filros para los diferentes tipos de archivos
	 * @param fileView Especifica una vista personalizada de tipos de archivo, iconos, y nombres para ser mostrados en este
	 * dialogo
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, FileFilter[] filters, FileView fileView) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		for (int i = 0; i < filters.length; i++) {
			fc.addChoosableFileFilter(filters[i]);
		}
		fc.setFileView(fileView);
	}

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 * @param filters arrays de filros para los diferentes tipos de archivos
	 * @param fileView Especifica una vista personalizada de tipos de archivo, iconos, y nombres para ser mostrados en este
	 * dialogo
	 * @param c especifica un componente que sera agregado a la ventana del fileChooser
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, FileFilter[] filters, FileView fileView, JComponent c) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		for (int i = 0; i < filters.length; i++) {
			fc.addChoosableFileFilter(filters[i]);
		}
		fc.setFileView(fileView);
		// The accessory is shown beside the file list.
		fc.setAccessory(c);
	}

	/**
	 * Crea el selector de archivos
	 *
	 * @param tittle el titulo que tendra el dialogo
	 * @param parent el componente de referencia
	 * @param allFiles especifica si los todos los tipos de archivos ser permitiran o no
	 * @param HidenFilesEnabled especifica si los archivos ocultos seran o no visibles
	 * @param filters arrays de filros para los diferentes tipos de archivos, puede ser null
	 * @param fileView Especifica una vista personalizada de tipos de archivo, iconos, y nombres para ser mostrados en este
	 * dialogo
	 * @param imagePreview no se utiliza
	 */
	public FileChooser(String tittle, Component parent, boolean allFiles, boolean HidenFilesEnabled, FileFilter[] filters, FileView fileView, boolean imagePreview) {
		fc.setDialogTitle(tittle);
		this.parent = parent;
		fc.setAcceptAllFileFilterUsed(allFiles);
		fc.setFileHidingEnabled(!HidenFilesEnabled);
		// Only this constructor accepts a null filter array.
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				fc.addChoosableFileFilter(filters[i]);
			}
		}
		fc.setFileView(fileView);

	}

	/**
	 * Muestra el dialogo para abrir un directorio o archivo
	 *
	 * @return el archivo seleccionado, si no se selecciona nada devuelve null
	 */
	public File open() {

		File file = null;
		// Blocks until the modal dialog is closed.
		int returnVal = fc.showOpenDialog(parent);

		// Only approval returns the selection; cancelling, closing the window or an error all give
		// null.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			file = fc.getSelectedFile();
		}
		return file;
	}

	/**
	 * Muestra el dialogo para guardar un directorio o archivo
	 *
	 * @return el archivo seleccionado, si no se selecciona nada devuelve null
	 */
	public File save() {

		File file = null;
		// Same contract as open. The returned file may not exist yet, because the user can type a
		// new name.
		int returnVal = fc.showSaveDialog(parent);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			file = fc.getSelectedFile();
		}
		return file;
	}

	/**
	 * Resetea la seleccion de tal modo que ninguten archivo queda seleccionado
	 */
	public void resetSelection() {
		// Because fc is kept between calls, this makes the next dialog start with nothing
		// selected.
		fc.setSelectedFile(null);
	}

	/**
	 * @param file El archivo que se resetea en el dialogo
	 * Resetea la seleccion de tal modo que el archivo especificado queda seleccionado
	 */
	public void resetSelection(File file) {
		fc.setSelectedFile(file);
	}

	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	public JFileChooser getFc() {
		// Changes made through the returned chooser affect every later open and save call.
		return fc;
	}
        
    // </editor-fold>
public static void main(String[] args){
    // Shows a save dialog with no parent, no extra filters and no custom view.
    System.out.println(new FileChooser("Guardar", null, true, false,null,null,true).save());
}
}
