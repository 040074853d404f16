package com.belnobex.intap.utilidades.files;

import java.io.File;
import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Reads one sheet of an XLS workbook row by row through a cursor, like a ResultSet. The cursor
 * starts before the first row, so next() must be called before the first row can be read.
 */
public class ReaderFileXlsLikeResultSet implements ReaderFileLikeResultSet{
    private int[] columns;
    private int nrsheet;
    private File f;
    private Workbook wb;
    private Sheet sh;
    private String[] lineaActual;
    private String[][] config;
    /**
     * -1 means before the first row; the first next() reads sheet row 0.
     */
    private int nroFila = -1;
    private int filasTotales;
    private int nroColumnas = 1;

	/**
	 *
	 * @param archivo
	 *            archivo XLS a leer (primera hoja)
	 * @param columns
	 *            vector con las posiciones de las columnas que se desean leer;
	 *            para visualizar la siguiente fila utilizar el metodo <b>next()</b>
	 *            de la clase.
	 * @param posiciones
	 *            configuracion de columnas; el nombre de cada columna esta en el indice 2
	 */
    public ReaderFileXlsLikeResultSet(File archivo, int[] columns, String[][] posiciones) {
        this(archivo, 0, columns, posiciones);
    }

    public ReaderFileXlsLikeResultSet(File archivo, int sheet, int[] columns, String[][] posiciones) {
        this.f = archivo;
        this.columns = columns;
        this.nrsheet = sheet;
        this.config = posiciones;

        initFile();

        // The buffer is sized after initFile, from the sheet's column count, not from the columns
        // array.
        lineaActual = new String[nroColumnas];
    }

    private void initFile() {
            try {
                wb = Workbook.getWorkbook(f);
            } catch (BiffException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }

            sh = wb.getSheet(nrsheet);
            //setear filas y columnas totales
            this.filasTotales = sh.getRows();
            this.nroColumnas = sh.getColumns();

    }

	/**
     * Mueve el cursor a la siguiente linea del archivo
     * @return
     */
    public boolean next() {
        boolean haySiguiente = false;
        Cell celda = null;
        String valor = null;
        try {
            // The last real row is filasTotales - 1. With 3 rows, three calls move nroFila from -1
            // to 2. The fourth call asks for row 3, getCell throws, and the catch below turns that
            // into false.
            if (this.nroFila < getNumberRows()) {
                for (int i = 0; i < this.nroColumnas; i++) {
                    celda = sh.getCell(i, this.nroFila+1);
                    valor = celda.getContents();
                    lineaActual[i] = valor;
                }
                // The cursor moves only after the whole row is read, so a failed read leaves
                // nroFila and the buffered row as they were.
                nroFila++;
                haySiguiente = true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // la fila siguiente no existe: fin de la hoja
            System.out.println("Fin de archivo XLS, Nro Filas: " + nroFila);
        }
        return haySiguiente;
    }

    /**
     * Obtiene el numero de lineas del archivo
     * @return int
     */
    public int getNumberRows() {
        return filasTotales;
    }

    /**
     * Obtiene el numero de columnas del archivo
     * @return int
     */
    public int getNumberColumns() {
        return nroColumnas;
    }

    /**
     * Obtiene el numero de fila del archivo actual
     * @return int
     */
    public int getNroFila() {
        return this.nroFila;
    }

    /**
     * Obtiene toda la fila actual(linea) del archivo.
     * @return String
     */
    public String[] getRow() {
        // Returns the internal array itself; next() overwrites it in place, so a kept reference
        // shows later rows.
        return this.lineaActual;
    }

    /**
     * Obtiene el valor de la columna col
     * @param int col
     * @return String
     */
    public String getColumn(int col) {
        return this.getRow()[col];
    }

    /**
     * Obtiene el valor de la columna con nombre col1
     * @param String col1
     * @return String
     */
	public String getColumn(String col1) {
		String aux = "";
		for(int i=0;i<this.config.length;i++){
			if(config[i][2].trim().equalsIgnoreCase(col1)){
				// The i-th config entry maps to columns[i]. Only the config name is trimmed, and
				// the match ignores case. Returns "" when no name matches.
				aux = getRow()[this.columns[i]];
				break;
			}
		}
		return aux;
	}

    /**
     * Retorna el cursor al inicio del archivo(la primera fila)
     */
    public void beforeFirst() {
        // Only the cursor is reset; getRow() keeps returning the last row read until next() is
        // called.
        this.nroFila = -1;
    }

    /**
     * cierra el archivo.
     */
    public void cerrarArchivo(){
    	try{
    		wb.close();
    	}catch (Exception e) {
    		e.printStackTrace();
		}
    }


       /**
        * Obtiene el tamaño de la linea actual del archivo.
        * @return int
        */
       public int getLongRow(){
    	    String valor = "";
	        for(int i=0 ; i < this.nroColumnas ; i++){
	            // Cells are joined with no separator, so "ab" and "c" give 3. Before any next(),
	            // entries are null and each counts as "null".
	            valor += lineaActual[i];
	        }
			return valor.length();
       }
}
