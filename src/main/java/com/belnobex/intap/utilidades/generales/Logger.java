/*
 * Lazily created single instance that appends timestamped lines to a log file in the working
 * directory. The file name comes from the date and time of creation, yyyyMMdd_HHmmss, and a header
 * is written when the file is opened. writeToLog prefixes each message with the hh:mm:ss am/pm
 * time.
 */
package com.belnobex.intap.utilidades.generales;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * <p>Title: Logger </p>
 *
 * <p>Description: El logger es el encargado de imprimir en un archivo las acciones que se
 *                 realiza en la clase principal
 * </p>
 */


public class Logger {

    private PrintWriter log;
    /**
     * Field initializers run before the constructor body, so the name is ready when the file is
     * opened.
     */
    private String logFileName = getNombreFile();
    private static Logger logPrinter;

    public static Logger getInstance() throws IOException{
        if (logPrinter == null)
            logPrinter = new Logger();

        return logPrinter;
    }

    private Logger() throws IOException{

        try {
            // Opened in append mode with auto-flush, so each println is flushed straight away.
            log = new PrintWriter( new FileOutputStream( logFileName + ".log", true ), true );
        }
        catch ( IOException exept1 ) {
            try {
                // If the normal file cannot be opened, the same base name with an Error.log suffix
                // is tried.
                log = new PrintWriter( new FileOutputStream( logFileName + "Error.log", true ), true );
            }
            catch ( IOException exept2 ) {
                // This is thrown only when both file names fail, so callers of getInstance must
                // handle IOException.
                throw new IOException( "No se pudo crear el log" );
            }
        }

        log.println("-----------------------------------------");
        log.println("-----------------------------------------");
        log.println("Iniciando Log :");
        log.println("Fecha = " + OperacionesConFechas.getCurrentDay());
        log.println("-----------------------------------------");
    }

    private String getNombreFile (){
        String nombre = System.getProperty("user.dir") + File.separator;
        nombre += OperacionesConFechas.getCurrentDay_yyyymmdd() + "_" + OperacionesConFechas.getCurrentTime_hora_min_seg();
        return nombre;
    }

    public void writeToLog( String msg ) {
        log.println( OperacionesConFechas.getCurrentTime_hora_min_seg_am_pm() +
                     ": " + msg );
    }
}
