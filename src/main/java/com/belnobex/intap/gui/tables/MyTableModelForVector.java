/*
 * Swing table model backed by a Vector of row Vectors, with a separate Vector of column titles
 * that sets the column count. Rows can be replaced, appended or cleared, cells read and written by
 * index, and a column summed into a two-decimal string.
 */
package com.belnobex.intap.gui.tables;

import com.belnobex.intap.utilidades.generales.OperacionesMatematicas;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MyTableModelForVector extends AbstractTableModel {

	private Vector columnNames =  new Vector();
	private Vector data = new Vector();
	/**
	 * Editable region starts at this row and column; 1000 keeps smaller tables read-only until
	 * setEditingCells is called.
	 */
	private int efila = 1000;
	private int ecol = 1000;
	
	public MyTableModelForVector(Vector columnNames) {
		this.columnNames = columnNames;
	}
	
	public void modificarTitulosColumnas(Vector columnNames){
		this.columnNames = columnNames;
	}
	
	public void modificarDatos(Vector data){
		this.data = data;
	}
	
	@Override
	public int getColumnCount() {
		return columnNames.size();
	}

	@Override
	public int getRowCount() {
		return data.size();
	}
	
	@Override
	public String getColumnName(int col) {
		return columnNames.get(col).toString();
	}

	@Override
	public Object getValueAt(int row, int col) {
		return ((Vector)data.get(row)).get(col); 
	}

	public void eliminarColumnas(){
		columnNames.removeAllElements();
	}
	
	public void eliminarDatosFilas(){
		data.removeAllElements();
	}
	
	public void eliminarFila(int fila){
		data.remove(fila);
	}
	
	public Vector getData(){
		return data;
	}
	
	public Vector getColumns(){
		return columnNames;
	}
	
	public Class getColumnClass(int c) {
       // The column type comes from row 0, so this needs at least one row with a non-null value
       // there.
       return getValueAt(0, c).getClass();
   }
	
	public void setValueAt(Object value, int row, int col) {
		((Vector)data.elementAt(row)).setElementAt(value, col);
		fireTableCellUpdated(row, col);
   }
	
	 public void setRows(Vector v) {
		 for(int i = 0; i < v.size(); i++) {
			 Vector fila = (Vector) v.get(i);
			 data.add(fila);
		 }
	 }
	 
	 public boolean isCellEditable( int row, int col ){
		 // For example, after setEditingCells(2, 3), cell (5, 3) is editable but (5, 2) is not.
		 if(ecol <= col){
			 if(efila <= row){
				 return true;
			}
		 }
         return false;
    }  
	 
	 public void setEditingCells( int row, int col ){
         efila = row;
         ecol = col;
     }
	 
	 public String sumarColumna(int columna){
		 double suma = 0;
		 String valorSuma = "";
		 int numDecimales = 2;
		 
		 for(int i = 0; i < data.size(); i++) {
			 Vector fila = (Vector) data.get(i);
			 // Each cell is trimmed and parsed as a double, so empty or non-numeric text throws
			 // NumberFormatException.
			 suma = suma + (Double.parseDouble(fila.get(columna).toString().trim()));
		 }
		 valorSuma = String.valueOf(suma);
		 //Para formatear el número con un punto para decimales.
		 //Se retorna.
		 return OperacionesMatematicas.formatearConPuntoDecimales(valorSuma, numDecimales);
	 }
	
}
