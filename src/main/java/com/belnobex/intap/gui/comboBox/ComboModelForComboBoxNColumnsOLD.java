/*
 * Combo box model over a String matrix that works like ComboModelForComboBoxNColumns, but joins
 * and splits columns with '-'. It takes only a matrix or an array: there is no SQL loading, no
 * comodin row and no hidden hashtable data. Each row shows as its columns joined by '-', and a
 * selection is split at its first '-'. enableFilter switches size, rows and lookups to a filtered
 * copy until disableFilter or setData is called.
 */
package com.belnobex.intap.gui.comboBox;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

 public class ComboModelForComboBoxNColumnsOLD extends AbstractListModel implements ComboBoxModel{

	private int columToFilter;
	private String valorToFilter;
	private boolean isOnTheFilter=false;

	private String[][] matrix;
	private String[][] matrixFiltrada;
	private String datoSeleccionado="";
	private String restoSeleccionada;
	private int numfilas;
	private int numcols;

	public ComboModelForComboBoxNColumnsOLD(final String[][] matrix) {
		this.matrix = matrix;
		// At least one row is needed, since the width is read from row 0.
		numcols=this.matrix[0].length;
	}

	public ComboModelForComboBoxNColumnsOLD(final String[] array){
		matrix= new String[array.length][2];
		numcols=1;
		for (int i=0;i<array.length;i++)
		{
			matrix[i][0]=array[i];
		}
	}

	public Object getSelectedItem() {
		return datoSeleccionado;
	}

	public void setSelectedItem(final Object anItem) {
		// Example: A-B-C selects A with rest B-C. A first column that itself contains '-' is cut
		// at that point. Text with no '-', or starting with one, stores the marker for a later
		// lookup.
		datoSeleccionado=(String)anItem;
		if (datoSeleccionado!=null)
		{
			if (datoSeleccionado.indexOf('-')>0)
			{
				restoSeleccionada=datoSeleccionado.substring(datoSeleccionado.indexOf('-')+1,datoSeleccionado.length());
				datoSeleccionado=datoSeleccionado.substring(0,datoSeleccionado.indexOf('-'));
			}
			else
				restoSeleccionada="no+-*%encontrado";
		}
		else
		{
			datoSeleccionado="";
			restoSeleccionada=null;
		}
		this.fireContentsChanged(this,-1,-1);
	}
	
	/**
	 * Because the split is on '-', a column value that contains '-' comes back as several parts.
	 */
	public String[] getSelectedItemOtherColumns() {
		String[] m=null;
		if (restoSeleccionada!=null)
		{
			if (!restoSeleccionada.equals("no+-*%encontrado")) 
				m=restoSeleccionada.split("-");
			else{
				restoSeleccionada=buscaValorEnMatriz(datoSeleccionado); 
				m=restoSeleccionada.split("-");
			}
		}
		return m;
	}

	public int getSize() {
		int valor=0;
		if (isOnTheFilter)
			valor=numfilas;
		else 
			valor=matrix.length;
		return valor;
	}

	public Object getElementAt(final int index) {
		// Example: row A, B, C shows as A-B-C.
		String muestra="";
		if (!isOnTheFilter)
		{
			for (int i=0;i<numcols;i++)
			{
				if (numcols==(i+1))
					muestra+=matrix[index][i];
				else
					muestra+=matrix[index][i]+'-';
			}
			
			return muestra;
		}
		else if (matrixFiltrada[index][columToFilter].equalsIgnoreCase(valorToFilter))
		{
			for (int i=0;i<numcols;i++)
			{
				if (numcols==(i+1))
					muestra+=matrixFiltrada[index][i];
				else
					muestra+=matrixFiltrada[index][i]+'-';
			}
			
			return muestra;
		}
		else 
			return muestra;
	}

	
	/**
	 * Case-insensitive match on the given column; the row count is fixed until the next call.
	 * Listeners are told of the change, as with disableFilter.
	 */
	public void enableFilter(final int column, final String valor) 
	{
		isOnTheFilter=true;
		columToFilter=column;
		valorToFilter=valor;
		numfilas=calculateSize();
		this.fireContentsChanged(this,0,1);
	}
	
	public void disableFilter() 
	{
		isOnTheFilter=false;
		this.fireContentsChanged(this,0,1);
	}
	
	private int calculateSize()
	{
		// Counts the matching rows through Vectors, then copies them into an array of exactly that
		// size.
		matrixFiltrada=null;
		int size=0;
		int cont=0;
		
		final Vector allRows=new Vector();
		
		for (int i=0;i<matrix.length;i++)
		{
			if (matrix[i][columToFilter].equalsIgnoreCase(valorToFilter))
			{
				final Vector oneRow=new Vector();
				
				size++;
				for (int j=0;j<numcols;j++)
					oneRow.add(matrix[i][j]);
				
				allRows.add(oneRow);
			}
		}
		
		matrixFiltrada=new String[size][numcols];
		
		for (Iterator iter = allRows.iterator(); iter.hasNext();) {
			final Vector oneRow = (Vector) iter.next();
			int conti=0;
			for (Iterator iterator = oneRow.iterator(); iterator.hasNext();) {
				final String oneCol = (String) iterator.next();
				
				matrixFiltrada[cont][conti]=oneCol;
				conti++;
			}
			cont++;
		}
		
		return size;
		
	}
	
	/**
	 * Returns the live array, not a copy.
	 */
	public String[][] getData(){
		if (isOnTheFilter)
			return matrixFiltrada;
		else
			return matrix;
	}
	
	public void setData(final String[][] data){
		final String[][] rtmp={{""}};
		// An empty array becomes one row holding an empty string; the filter is turned off either
		// way.
		isOnTheFilter=false;
		if (data.length>0)
		{
			matrix=data;
			numcols=matrix[0].length;
		}
		else 
		{
			matrix=rtmp;
			numcols=1;
		}
		this.fireContentsChanged(this,0,1);
	}

	private String buscaValorEnMatriz(final String clave){
		// numcols, the columns shown: a model built from an array has no other columns.
		final int numcol=numcols-1;
		String resto=new String();
		if (isOnTheFilter)
		{
			for(int i=0;i<matrixFiltrada.length;i++){
				// Example: with numcols 3, row " A", x, y and key A give x-y, since only the
				// stored value is trimmed.
				if (matrixFiltrada[i][0].trim().equals(clave)){
					for (int j=0;j<numcol;j++){
						if (numcol==(j+1))
							resto+=matrixFiltrada[i][j+1];
						else
							resto+=matrixFiltrada[i][j+1]+'-';
					}
					break;
				}
			}
		}
		else 
		{
			for(int i=0;i<matrix.length;i++){
				if (matrix[i][0].trim().equals(clave)){
					for (int j=0;j<numcol;j++){
						if (numcol==(j+1))
							resto+=matrix[i][j+1];
						else
							resto+=matrix[i][j+1]+'-';
					}
					break;
				}
			}
		}
		return resto;
	}
	
}
