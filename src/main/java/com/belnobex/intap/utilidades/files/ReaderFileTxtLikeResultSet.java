/*
 * Reads a text file line by line behind a ResultSet-like cursor, splitting the current line into
 * columns either by a separator regular expression or by fixed character ranges. Each constructor
 * opens the file, counts its lines into filasTotales, and then closes and reopens it. next
 * advances and stores the line; getRow, getColumn and getLongRow work on that stored line on
 * demand, and beforeFirst reopens the file. Most read and index errors are printed and turned into
 * null or "" rather than thrown.
 */
package com.belnobex.intap.utilidades.files;

import com.belnobex.intap.utilidades.generales.OperacionesConTexto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ReaderFileTxtLikeResultSet implements ReaderFileLikeResultSet{
	private final int SEPARADOR = 1;
	private final int POSICIONES = 2;
	private int tipo = 0;
	/**
	 * Rows of [start, inclusive end, column name]; in separator mode, [0] is the column index
	 * instead.
	 */
	private String[][] separadores;
	private String separador;
	private File archivo;
	private FileReader lectorArchivo;
	private BufferedReader bufferLector;
	/**
	 * Variable donde se almacena temporalmente el texto de
	 * una de las lineas del archivo.
	 */
	private String lineaActual;
	/**
	 * Nro de la fila actual.
	 */
	private int nroFila = -1;
	/**
	 * Nro de filas totales del archivo.
	 */
	private int filasTotales;
	
	public ReaderFileTxtLikeResultSet(File archivo, String[][] posiciones){
		separadores = posiciones;
		tipo = POSICIONES;
		this.archivo = archivo;
		// Counting consumes the reader, so it is closed and reopened to leave the cursor before
		// the first line.
		initFile();
		calcularNroFilas();
		cerrarArchivo();
		initFile();
	}
	
	public ReaderFileTxtLikeResultSet(File archivo, String separador, String[][] posiciones){
		this.separadores = posiciones;
		this.separador = separador;
		this.tipo = SEPARADOR;
		this.archivo = archivo;
		initFile();
		calcularNroFilas();
		cerrarArchivo();
		initFile();
	}
	
	private void initFile(){
		try{
			lectorArchivo = new FileReader(archivo);
		}catch(FileNotFoundException e){
			// A missing file becomes an unchecked exception, so construction fails at once.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		bufferLector = new BufferedReader(lectorArchivo);
	}
	
	private void calcularNroFilas(){
		int cont = 0;
		try{
			while(bufferLector.readLine()!=null){
				cont++;
			}
			filasTotales = cont;
			bufferLector.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public boolean next() {
		boolean haySiguiente = false;
		String temp = null;
		try {
			
			// nroFila counts from 0 at the first line; at end of file it returns to -1 while
			// lineaActual keeps the last line.
			if((temp = bufferLector.readLine())!=null){
				lineaActual = temp;
				haySiguiente = true;
				nroFila++;
			}else{
				haySiguiente = false;
				nroFila = -1;
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			lineaActual = null;
		}
		return haySiguiente;
	}

	public int getNumberRows() {
		return filasTotales;
	}

	public int getNroFila() {
		return nroFila;
	}

	public String[] getRow() {
		String[] res = null;
		try{
			if(tipo == SEPARADOR)
			res = lineaActual.split(separador);
			else
				res = lineaToArray();
		}catch(NullPointerException e){
			// Before the first next, lineaActual is null, so getRow prints and returns null.
			System.err.println("Error en getRow del readerFileTxt linea nula.");
			e.printStackTrace();
		}
		return res;
	}

	public String getColumn(int col) {
		String[] arrayRes = getRow();
		String res = "";
		if(arrayRes != null){
			try{
				res = arrayRes[col];
			}catch(ArrayIndexOutOfBoundsException e){
				System.err.println("Error en getColumn del readerFileTxt, accediendo a una posición que no existe de la linea actual.");
				e.printStackTrace();
			}
		}else
			res = null;
		return res;
	}

	public String getColumn(String col) {
		String column = "";
		for(int i=0;i<separadores.length;i++){
			// The first descriptor whose name, passed through quitarCaracterDePalabra with a
			// space, equals col ignoring case decides; no match returns "".
			if(OperacionesConTexto.quitarCaracterDePalabra(separadores[i][2]," ").equalsIgnoreCase(col)){
				try{
					if(tipo == POSICIONES){
						if(lineaActual != null)
							column = lineaActual.substring(Integer.parseInt(separadores[i][0]), Integer.parseInt(separadores[i][1])+1);
						else
							column = null;
					}else{
						if(getRow() != null)
							column = getRow()[Integer.parseInt(separadores[i][0])];
						else
							column = null;
					}
				}catch(IndexOutOfBoundsException e){
					System.err.println("Error en getColumn del readerFileTxt, accediendo a una posición que no existe de la linea actual. "+e.getMessage());
				}
				break;
			}
		}
		return column;
	}

	private String[] lineaToArray(){
		String[] result = new String[separadores.length];
		for(int i=0;i<separadores.length;i++){
			try{
				// A range outside the line becomes "", so the array has one entry per descriptor.
				result[i] = lineaActual.substring(Integer.parseInt(separadores[i][0]), Integer.parseInt(separadores[i][1])+1);
			}catch(IndexOutOfBoundsException e){
				result[i] = "";
				System.err.println("Error en lineaToArray de ReaderFileTxtLikeResultSet acedediendo a una posicion de la linea actual que no existe.");
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public void cerrarArchivo() {
		try{
			bufferLector.close();
			lectorArchivo.close();
		}catch(IOException e){
			e.printStackTrace();
		}catch(Exception e1){
			e1.printStackTrace();
		}
	}

	public void beforeFirst() {
		// Reopens the file; nroFila is not reset, so it is -1 only if a previous next reached the
		// end.
		cerrarArchivo();
		initFile();
	}

	public int getLongRow() {
		int linelong = 0;
		if(lineaActual != null)
			linelong = lineaActual.length();
		return linelong;
	}

}
