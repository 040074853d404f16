package com.belnobex.intap.utilidades.files;

public interface ReaderFileLikeResultSet {
	/**
	 * @return Avanza una fila dentro del archivo.
	 */
	public boolean next();
	/**
	 * @return Retorna el numero de filas del archivo.
	 */
	public int getNumberRows();
	/**
	 * @return Retorna el numero de la fila actual.
	 */
	public int getNroFila();
	/**
	 * @return Retorna un array con el contenido de la fila actual.
	 */
	public String[] getRow();
	/**
	 * @param col Es el nombre de la columna que se quiere obtener
	 * del archivo.
	 * @return Retorna el contenido de la columna especificada.
	 */
	public String getColumn(String col);
	/**
	 * @param col Es el numero de la columna que se quiere obtener
	 * de la linea.
	 * @return Retorna el contenido de la columna especificada.
	 */
	public String getColumn(int col);
	/**
	 * Cierra el archivo.
	 */
	public void cerrarArchivo();
	/**
	 * Deja el puntero a una posicion anterior a la primera linea
	 * del archivo.
	 */
	public void beforeFirst();
	/**
	 * @return Retorna el largo de la linea actual.
	 */
	public int getLongRow();
}
