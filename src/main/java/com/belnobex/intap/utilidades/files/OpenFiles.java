/*
 * Opens a file with an external program found by searching the disk. open builds a background job,
 * shown through a progress dialog, that takes the first three characters of the working directory
 * as the drive root. It searches "Archivos de programa", then "Program Files", then the whole
 * drive. seekFile walks a folder tree and launches the first file whose name equals the executable
 * ignoring case, with the file path as its argument. When no search finds it, the user is told to
 * install the program.
 */
package com.belnobex.intap.utilidades.files;

import com.belnobex.intap.gui.progressBar.JDProgreso;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class OpenFiles {

	private String ejecutable = "";
	private String rutaArchivo = "";
	private JFrame frame = null;
	public OpenFiles(String ejecutable, String rutaArchivo) {
		this.ejecutable = ejecutable;
		this.rutaArchivo = rutaArchivo;
	}

	public OpenFiles(String ejecutable, String rutaArchivo, JFrame frame) {
		this.ejecutable = ejecutable;
		this.rutaArchivo = rutaArchivo;
		this.frame = frame;
	}

	
    public void open() {
	  		  		  
      final JDProgreso barra = new JDProgreso(frame);
		 
		  Thread job = new Thread( 
		   new Runnable() {

		   	 public void run() {
		   	    String unidad = "";
		   	 	barra.setTitle("Abriendo archivo");
				barra.setMsg("Abriendo archivo");
			   									  			  
		   	 	 try {
					// A working directory "C:\work" gives "C:\"; a shorter path throws
					// StringIndexOutOfBoundsException, caught by the second catch, which leaves
					// unidad empty.
					unidad = System.getProperty("user.dir").substring(0,3);
		   	   	 } catch (ArrayIndexOutOfBoundsException e) {
		          System.out.println("OpenFiles.open--------->Problemas Llamando el "+
						                 ejecutable+" : "+e.getMessage());
				 } catch (Exception e1) {
		          System.out.println("OpenFiles.open--------->Problemas Llamando el "+
	 			                     ejecutable+" : "+e1.getMessage());		   	 	
	 			 }

				String unidadTmp1= unidad+System.getProperty("file.separator")+"Archivos de programa";
				String unidadTmp2= unidad+System.getProperty("file.separator")+"Program Files";
			
			    // Each wider search runs only when the previous one found nothing; the last walks
			    // the whole drive.
			    if (!seekFile(unidadTmp1,ejecutable, rutaArchivo)) {
					if (!seekFile(unidadTmp2,ejecutable, rutaArchivo)) {
						if (!seekFile(unidad,ejecutable, rutaArchivo)) {
					 		barra.cerrar();
							JOptionPane.showMessageDialog(frame,"El archivo no pudó ser Abierto.\n"+
														       "Instale el ejecutable "+ejecutable,"Advertencia", JOptionPane.INFORMATION_MESSAGE);
						} 
						
		   	   	  	}  	   
		   	 	}
		   	 // Reached in every outcome, so the progress dialog is closed whether or not the
		   	 // program was found.
		   	 barra.cerrar();
		   }
		}
	  );
	  // The thread is not started here; it is handed to the progress dialog.
	  barra.mostrar(job); 
  }

  private boolean seekFile(String unidad, String ejecutable, String file) {
  	boolean result = false;
  	String[] files = {""};
  	Vector agenda = new Vector();
  	File root = new File(unidad);
  	agenda.addElement(root);
  	while( agenda != null  &&  agenda.size() > 0 ){
  	    // Taking element 0 and inserting subdirectories at 0 makes agenda a stack, so the walk is
  	    // depth-first.
  	    File dir = (File)(agenda.elementAt(0));
  	    agenda.remove(0);
  	    files = dir.list();
  	    if( files == null ) continue;
  	    for( int i=0; i<files.length; i++ ) {
  	        try {
  	           File f = new File( dir, files[i]);
  	           if( f.isDirectory() )
  	               agenda.insertElementAt( f, 0  );
  	           else  
  	             	 if (f.getName().toString().equalsIgnoreCase(ejecutable.toString())) {
  			           	  try {
  	         	          	// The array form passes the file path as one argument even if it holds
  	         	          	// spaces; a launch failure is printed but still counts as found.
  	         	          	Runtime.getRuntime().exec(new String[] {f.toString(), file});
  	         	          } catch (Exception e1) {
							 System.out.println("OpenFiles.seekFile---->Problemas Llamando el "+ejecutable+" : "+e1.toString());										
						  }
			              result = true;
			              // Clearing agenda ends the outer loop once break leaves the inner one.
			              agenda = null;  
			              break;
  	                  }
  	         } catch( Exception ex ){
			        System.out.println("OpenFiles.seekFile---->Problemas Llamando el "+
			               			   ejecutable+" : "+ex.getMessage());
  	         }
  	     }
  	}
  return result;	
 }

 /**
  * @return Returns the ejecutable.
  */
 public String getEjecutable() {
   return ejecutable;
 }
 /**
  * @return Returns the rutaArchivo.
  */
 public String getRutaArchivo() {
   return rutaArchivo;
 }
 /**
  * @param ejecutable The ejecutable to set.
  */
 public void setEjecutable(String ejecutable) {
   this.ejecutable = ejecutable;
 }
 /**
  * @param rutaArchivo The rutaArchivo to set.
  */
 public void setRutaArchivo(String rutaArchivo) {
   this.rutaArchivo = rutaArchivo;
 }
}
