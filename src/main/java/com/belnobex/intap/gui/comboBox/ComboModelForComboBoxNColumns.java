/*
 * Swing combo box model over a String matrix. Each row is shown as its columns joined by '~', and
 * a selection is split back into its first column and the rest. Rows come from an array, from a
 * matrix (optionally with a leading '*' row, or with the extra columns hidden in a hashtable), or
 * from an SQL query that renovarDatos can rerun. enableFilter builds matrixFiltrada, a copy of the
 * matching rows, and size, rows, getData and lookups use that copy until disableFilter or setData.
 * When the selected text lacks the other columns, they are found by searching the first column.
 */
package com.belnobex.intap.gui.comboBox;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class ComboModelForComboBoxNColumns extends AbstractListModel implements ComboBoxModel{

    private int columToFilter;
    private String valorToFilter;
    private boolean isOnTheFilter=false;

    /**
     * Rows of the list. Row 0 gives the width, and every row is expected to be at least numcols
     * wide.
     */
    private String[][] matrix;
    private String[][] matrixFiltrada;
    /**
     * First column of the current selection; setSelectedItem turns a null selection into an empty
     * string.
     */
    private String datoSeleccionado="";
    /**
     * Holds the remaining columns joined by '~', the marker that asks for a matrix lookup, or null
     * after a null selection.
     */
    private String restoSeleccionada;
    /**
     * Maps a first-column value to a Vector of its other columns. Only the hashtable constructor
     * fills it; otherwise it stays null.
     */
    private Hashtable hbdatos=null;
    private int numfilas;
    private int numcols;
    private String sql=null;
    private Connection con=null;
    private Statement stmt=null;
    private ResultSet rs=null;
    private boolean addComodin=false;

    public ComboModelForComboBoxNColumns(final String[][] matrix) {
        this.matrix = matrix;
        // The column count comes from the first row; a matrix without rows gives an empty list.
        numcols=this.matrix.length>0 ? this.matrix[0].length : 0;
    }
    public ComboModelForComboBoxNColumns(final String[][] matrix, final boolean addComodin){
        this.addComodin=addComodin;
        if (addComodin)//agrega una fila con '*' casteable a casi cualquier tipo de dato.
        {
            // At least one row is needed, since the width comes from matrix[0]. The copy moves row
            // references, not cells, so the rows are shared with the caller. Example: a 2x3 matrix
            // becomes a 3x3 one whose row 0 is *, *, *.
            final String[][] cp= new String[matrix.length+1][matrix[0].length];
            for (int i = 0;i<cp[0].length;i++)
                cp[0][i]= "*";

            System.arraycopy(matrix, 0, cp, 1, matrix.length);
            this.matrix=cp;
        }
        else
            this.matrix = matrix;
        numcols=this.matrix[0].length;
    }
    //con hashtable solo se muestra la primera columna; el resto se guarda por clave.
    public ComboModelForComboBoxNColumns(String[][] matrix, final boolean addComodin, final boolean hashtable){
        this.addComodin=addComodin;
        if (hashtable)
        {
            int i;
            hbdatos=new Hashtable();
            // Example: row A, x, y shows A and maps A to [x, y]. A one-column row gets no entry, a
            // repeated key keeps the later row's data, and a null first column throws
            // NullPointerException.
            String[][] dysplay= new String[matrix.length][1];
            for (i=0;i<matrix.length;i++)
            {
                dysplay[i][0]=matrix[i][0];
                if (matrix[i].length>1)
                {
                    Vector restoDatos=new Vector();
                    for (int j=1;j<matrix[i].length;j++)
                    {
                        restoDatos.add(matrix[i][j]);
                    }
                    hbdatos.put(matrix[i][0], restoDatos);
                }
            }
            // The parameter is replaced, so the comodin step below pads the display matrix, not
            // the full one.
            matrix=dysplay;
        }
        if (addComodin)//agrega una fila con '*' casteable a casi cualquier tipo de dato.
        {
            final String[][] cp= new String[matrix.length+1][matrix[0].length];
            for (int i = 0;i<cp[0].length;i++)
                cp[0][i]= "*";

            System.arraycopy(matrix, 0, cp, 1, matrix.length);
            this.matrix=cp;
        }
        else
            this.matrix = matrix;
        numcols=this.matrix[0].length;
    }

    public ComboModelForComboBoxNColumns(final String[] array){
        // Each row gets two slots, but only the first is filled and shown. For the items a and b,
        // the rows become a,null and b,null.
        matrix= new String[array.length][2];
        numcols=1;
        for (int i=0;i<array.length;i++)
        {
            matrix[i][0]=array[i];
        }
    }

    /**
     * Rows are loaded at once. A null or closed connection, or a blank query, throws
     * IllegalArgumentException.
     */
    public ComboModelForComboBoxNColumns(final String sql,final Connection con, final boolean addComodin) throws SQLException{
        this.addComodin=addComodin;
        this.sql=sql;
        this.con=con;
        this.renovarDatos();
    }

    public void renovarDatos() throws SQLException{

        // validaSeteaParametros either throws or returns true, and it leaves stmt and rs open for
        // the steps below.
        if(validaSeteaParametros()){
            // matrizConsulta closes rs, and the statement is closed here. The comodin row is added
            // to the fresh result, so repeated reloads do not stack '*' rows.
            try {
                matrix=matrizConsulta(rs);
            } finally {
                stmt.close();
            }
            numcols=matrix[0].length;
            if (addComodin)//agrega una fila con '*' casteable a casi cualquier tipo de dato.
            {
                final String[][] cp= new String[matrix.length+1][matrix[0].length];
                for (int i = 0;i<cp[0].length;i++)
                    cp[0][i]= "*";

                System.arraycopy(matrix, 0, cp, 1, matrix.length);
                matrix=cp;
            }
            numcols=matrix[0].length;
            this.fireContentsChanged(this,0,1);
        }
    }

    private boolean validaSeteaParametros() throws SQLException{
        boolean result=false;
        // The checks run in order: connection not null, connection open, query not null and not
        // blank. Only after all of them pass is the statement created.
        if (con==null){
            throw new IllegalArgumentException("ComboModelForNColumns: La conexión suministrada como parámetro es nula.");
        }
        else{
            try {
                if(con.isClosed()){
                    // IllegalArgumentException is not an SQLException, so it leaves through the
                    // catch below unchanged.
                    throw new IllegalArgumentException("ComboModelForNColumns: La conexión suministrada está cerrada.");
                }
            } catch (SQLException e) {
                throw new SQLException("ComboModelForNColumns: Error obteniendo el status de la conexión.");
            }
        }
        if (sql==null){
            throw new IllegalArgumentException("ComboModelForNColumns: La consulta suministrada es nula.");
        }
        else{
            if(sql.trim().length()==0){
                throw new IllegalArgumentException("ComboModelForNColumns: La consulta suministrada está vacía.");
            }
        }
        stmt=null;
        rs=null;
        //Creamos el Statement.
        try {
            // The result set must be scroll-insensitive because numFilasResultSet jumps to last()
            // and back with beforeFirst(), which a forward-only result set rejects.
            stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
        } catch (SQLException e) {
            throw new SQLException("ComboModelForNColumns:: Error creando el statement");
        }
        //Ejecutamos la consulta.
        try {
            rs=stmt.executeQuery(sql);
            result=true;
        } catch (SQLException e) {
            // The statement is closed here because renovarDatos only closes it after the query has
            // succeeded.
            stmt.close();
            throw new SQLException("ComboModelForNColumns:: Error ejecutando la consulta.");
        }
        return result;
    }

    public Object getSelectedItem() {
        return datoSeleccionado;
    }

    public void setSelectedItem(final Object anItem) {
        // A non-String item throws ClassCastException. For example, "A~B~C" selects "A" and keeps
        // "B~C" as the rest. With no '~', or a leading one, a marker is stored so the rest is
        // looked up in the matrix later. A null item clears the rest too. Listeners are told, as
        // with any ComboBoxModel, so the combo shows the new selection.
        datoSeleccionado=(String)anItem;
        if (datoSeleccionado!=null)
        {
            if (datoSeleccionado.indexOf('~')>0)
            {
                restoSeleccionada=datoSeleccionado.substring(datoSeleccionado.indexOf('~')+1,datoSeleccionado.length());
                datoSeleccionado=datoSeleccionado.substring(0,datoSeleccionado.indexOf('~'));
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
     * Returns null when the last selection was null. A lookup result is cached in
     * restoSeleccionada, so the matrix is searched only once per selection. Example: rest B~C
     * gives [B, C], while a lookup that finds nothing gives one empty string.
     */
    public String[] getSelectedItemOtherColumns() {
        String[] m=null;
        if (restoSeleccionada!=null)
        {
            if (!restoSeleccionada.equals("no+-*%encontrado"))
                m=restoSeleccionada.split("~");
            else{
                restoSeleccionada=buscaValorEnMatriz(datoSeleccionado);
                m=restoSeleccionada.split("~");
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

    /**
     * Joins the row's shown columns with '~'; a null cell appears as the text null. Example: row
     * A, B, C gives A~B~C.
     */
    public Object getElementAt(final int index) {
        String muestra="";
        if (!isOnTheFilter)
        {
            for (int i=0;i<numcols;i++)
            {
                if (numcols==(i+1))
                    muestra+=matrix[index][i];
                else
                    muestra+=matrix[index][i]+'~';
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
                    muestra+=matrixFiltrada[index][i]+'~';
            }

            return muestra;
        }
        else
            return muestra;
    }

    /**
     * Matching is case-insensitive on the given column of the full matrix. A null valor matches no
     * row, and a null cell in that column throws NullPointerException.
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
        // Uses two passes: matching rows are gathered in Vectors to count them, then copied into
        // an array of exactly that size. Example: rows 1,a 2,A 3,b filtered on column 1 with a
        // give 1,a and 2,A.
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
     * Returns the array itself, so edits to it change the model without notifying listeners.
     */
    public String[][] getData(){
        if (isOnTheFilter)
            return matrixFiltrada;
        else
            return matrix;
    }

    public void setData(final String[][] data){
        final String[][] rtmp={{""}};
        // The filter is turned off. An empty array becomes one row holding an empty string, so row
        // 0 always exists.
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
        // The number of columns shown, numcols, also in filter mode; a model built from an array
        // has no other columns. The first row whose trimmed first column equals the key wins,
        // and no match returns "".
        final int numcol=numcols-1;
        String resto=new String();
        if (isOnTheFilter)
        {
            for(int i=0;i<matrixFiltrada.length;i++){
                if (matrixFiltrada[i][0].trim().equals(clave)){
                    // Example: with numcols 3, row " A", x, y and key A give x~y, since only the
                    // stored value is trimmed.
                    for (int j=0;j<numcol;j++){
                        if (numcol==(j+1))
                            resto+=matrixFiltrada[i][j+1];
                        else
                            resto+=matrixFiltrada[i][j+1]+'~';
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
                            resto+=matrix[i][j+1]+'~';
                    }
                    break;
                }
            }
        }
        return resto;
    }

    public String getHiddenData(final String key,final int pos){
        // pos 0 is the second matrix column. A missing hashtable, unknown key or out-of-range pos
        // is swallowed and gives "". Example: row A, x, y with pos 1 gives y.
        String retorna="";
        Vector restoDatos=new Vector();
        try {
            restoDatos=(Vector)hbdatos.get(key);
            retorna=(String)restoDatos.get(pos);
        } catch (final Exception e) {
            //sin dato: se devuelve vacío
        }
        return retorna;
    }

    public String[][] matrizConsulta(final ResultSet rs) throws SQLException{
        String[][] value=null;
        int i=0;
        int j=0;
        int nf=0;
        int nc=0;
        try{
            // Rows are counted first so the array can be sized. An empty result, or one with no
            // columns, gives a single empty cell instead, so row 0 is always available.
            nf=numFilasResultSet(rs);
            nc=rs.getMetaData().getColumnCount();
            if (nf>0 && nc>0)
            {
                value=new String[nf][nc];
                // With nf above zero the first next() succeeds, and each row then advances the
                // cursor once more. SQL NULL comes back from getString as null.
                if (rs.next()){
                    for (i=0;i<nf;i++)
                    {
                        for (j=0;j<nc;j++)
                        {
                            value[i][j]=rs.getString(j+1);

                        }
                        rs.next();
                    }
                }
            }
            else
            {
                value=new String[1][1];
                value[0][0]="";
            }


        }catch (final SQLException e)
        {
            // The error goes to the caller, so no null or partly filled matrix is returned.
            e.printStackTrace();
            throw e;
        }
        finally{
            // The result set is closed whether or not reading failed, so the caller cannot read it
            // again.
            try {
                if (rs!=null)
                    rs.close();
            } catch (final SQLException e) {
                e.printStackTrace();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public int numFilasResultSet(final ResultSet rt){
        //recibe el resultado de una consulta y devuelve
        //cuantas filas resultaron de esa consulta
        int numfilas=0;
        try {
            // Needs a scrollable result set. An empty one gives 0, since no row is current after
            // last(); an exception is printed rather than thrown. The cursor ends before the first
            // row, ready for reading.
            if (rt!=null){
                rt.last();  //me muevo al final
                numfilas = rt.getRow(); //obtenemos el numero de fila actual
                rt.beforeFirst();   //volvemos a ponerlo antes del primero
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return numfilas;
    }

}
