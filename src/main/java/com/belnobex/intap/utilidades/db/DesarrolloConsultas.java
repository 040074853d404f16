/*
 * Opens a SQL Server connection, and optionally an AS/400 one, on background threads, then runs
 * the reads, updates and report-building steps over tables such as VD_RECAUDOS, VD_TMPMAILGROUPS
 * and SP_BANCOS. The four-argument constructor waits for the SQL Server thread and caches the
 * first SP_PARAMETROS row and the VD_INFOBANCOS codes. Most period-based queries read that cached
 * row, so they depend on that constructor having run. Bound reads go through MySQL.conSelect with
 * scrollable cursors, because numFilasResultSet counts rows by jumping to the last one and
 * rewinding. The reports are built in numbered steps (empty a temporary table, compute rows,
 * insert them, then add totals), and each step depends on the table state the previous step left
 * behind.
 */
package com.belnobex.intap.utilidades.db;

import com.belnobex.intap.app.VentanaPrincipal;
import com.belnobex.intap.utilidades.generales.OperacionesConFechas;
import com.belnobex.intap.utilidades.generales.OperacionesConTexto;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one SQL Server wrapper in MySQL and, when requested, one AS/400 wrapper in AS. user, pws
 * and serv are static, so building a second instance overwrites them for every instance, including
 * any later crearConexionAs400 call made on the first one.
 */
public class DesarrolloConsultas
{
    //*********************************************************************
    //*********************************************************************
    //******************************BASE DE DATOS**************************
    //*********************************************************************
    //*********************************************************************

	private String currentDirectory = System.getProperty("user.dir");
	/**
	 * Alias de la conexion a SQL Server.
	 * @see OperacionesSQL
	 */
    public OperacionesSQL MySQL;
    /**
     * Alias de la conexion a AS400.
     * @see OperacionesSQL
     */
    public OperacionesSQL AS;
    /**
     * Usuario para a clave RACF.
     * @see #DesarrolloConsultas(String, String, String,boolean)
     */
    private static String user;
    /**
     * Clave RACF.
     * @see #DesarrolloConsultas(String, String, String,boolean)
     */
    private static String pws;
    /**
     * Servidor AS/400.
     * @see #DesarrolloConsultas(String, String, String,boolean)
     */
    private static String serv;
    /** Hilo que crea la conexion con SQL Server. */
    private Thread t;
    /** Hilo que crea la conexion con AS/400. */
    private Thread t1;
    /** Codigos y siglas de los bancos (VD_INFOBANCOS). */
    private String[][] siglaBan = null;
    /** Los parametros actuales (AGNO, CAMPAGNA, DIA, FECHA) de SP_PARAMETROS. */
    private String[][] matrizparametros = null;
    /**
     * Direccion del servidor SQL Server.
     */
    private String servidorLocal;
    /**
     * Suma de las inconsistencias calculada en infMesMes3 e infMesMes5.
     */
    public float sumInco = 0f;
    
    /**
     * Crea la conexion con las bases de datos.
     * <P>Crea las instancias de las clases OperacionesSQL.
     * @param us String usuario RACF.
     * @param pw String clave RACF.
     * @param serv String servidor.
     */
    public DesarrolloConsultas(String us,String pw,String serv)
    {
        // The credentials are assigned through this into static fields. crearConexionAs400's
        // thread reads them, so they must be set before that thread starts.
        this.user = us;
        this.pws = pw;
        this.serv = serv;
        // cargarPropiedades must run before crearConexion, because the connection thread builds
        // its URL from servidorLocal.
        cargarPropiedades();
        crearConexion();
        crearConexionAs400();
        try
        {
           // Both joins are needed because MySQL and AS are assigned inside the threads; without
           // them, either field could still be null when the constructor returns. An interruption
           // is swallowed. Unlike the four-argument constructor, this one never calls
           // cargaParametros or cargaSiglaBan, so matrizparametros and siglaBan stay null and
           // getters such as getAgnoActual cannot be used.
           t.join();
           t1.join();
        }
        catch(InterruptedException ie){}
    }

    /**
     * Genera la conexion con la base de datos.
     * @param us String
     * @param pw String
     * @param serv String servidor
     * @param hayAS boolean en caso de requerir conexion a AS400 cuando es true.
     */
    public DesarrolloConsultas(String us, String pw, String serv, boolean hayAS)
    {
        this.user = us;
        this.pws = pw;
        this.serv = serv;
        cargarPropiedades();
        crearConexion();
        // With hayAS false, no AS/400 thread starts: AS stays null and t1 is never assigned.
        // cerrarConexion checks for that case before closing the AS/400 pool.
        if(hayAS == true)
        {
            crearConexionAs400();
            try
            {
                // When hayAS is true, t is joined here and again below. Joining a thread that has
                // already finished returns immediately.
                t.join();
                t1.join();
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
        try
        {
            // cargaParametros and cargaSiglaBan query through MySQL, which only exists once the
            // connection thread has run, so they must wait for t. If the join is interrupted,
            // neither cache is loaded.
            t.join();
            cargaParametros();
            cargaSiglaBan();
        } 
        catch (InterruptedException ex)
        {
           ex.printStackTrace();
        }
    }
    
    private void cargarPropiedades()
    {
        // Copies the server address from a static field of VentanaPrincipal, so that field must be
        // set before any instance is built.
        servidorLocal = VentanaPrincipal.servidorLocal;
    }
    /**
     * Crea la conexion con SQL Server.
     * @see OperacionesSQL
     */
    private void crearConexion()
    {
        t = new Thread(new Runnable() 
        {
            public void run() 
            {
                // Builds the SQL Server wrapper for database SIOP on servidorLocal, port 1433. Its
                // log file goes in the working directory and carries the operating-system user
                // name. openConGui is then called on the new wrapper inside the same thread.
                MySQL = new OperacionesSQL("com.microsoft.jdbc.sqlserver.SQLServerDriver","jdbc:microsoft:sqlserver://" + servidorLocal + ":1433;SelectMethod=cursor;DatabaseName=SIOP","sa","CONTRASENA",4,6,currentDirectory+File.separator+"SiopSQLServer(user=" + System.getProperty("user.name") + ").log",1.0);
                MySQL.openConGui();
            }
        });
        // Returns as soon as the thread starts; callers must join t before touching MySQL.
        t.start();
    }
	/**
	 * Genera la conexion a la base de datos en AS/400. Llama al constructor
	 * de la clase OperacionesSQL
	 * @see OperacionesSQL
	 */
	public void crearConexionAs400()
    {

        // Public, so a caller can open the AS/400 link later. Each call replaces t1 and, once the
        // thread runs, AS.
        t1 = new Thread(new Runnable() 
        {
            public void run() 
            {
                // The URL joins the static serv with the AICOLDD path and uses the static user and
                // pws, so it reflects whichever instance set them last. Unlike the SQL Server
                // thread, this one does not call openConGui.
                AS = new OperacionesSQL("com.ibm.as400.access.AS400JDBCDriver","jdbc:as400://" + serv + "/AICOLDD",user,pws,4,6,currentDirectory+File.separator+"SiopAS400(user=" + System.getProperty("user.name") + ").log",1.0);
            }
        });
        t1.start();
    }

    /**
     * Always prepares on the select connection and asks for a scroll-insensitive, read-only
     * cursor. numFilasResultSet needs that scrollability, because it moves to the last row and
     * back.
     */
    private PreparedStatement prepararConsulta(String sql, String[] valores) throws SQLException
    {
        PreparedStatement ps = MySQL.conSelect.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        // Binds every value as a string, in array order, to placeholders 1 to n. The array length
        // must match the number of question marks.
        for (int i = 0; i < valores.length; i++)
            ps.setString(i + 1, valores[i]);
        return ps;
    }

    /**
     * The caller chooses the connection (conDelete or conUpdate), so writes stay off the select
     * connection.
     */
    private void ejecutarActualizacion(Connection con, String sql, String[] valores) throws SQLException
    {
        PreparedStatement ps = con.prepareStatement(sql);
        try
        {
            for (int i = 0; i < valores.length; i++)
                ps.setString(i + 1, valores[i]);
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed even when binding or executing throws; the SQLException
            // still propagates to the caller.
            ps.close();
        }
    }

    private void cerrarSentencia(PreparedStatement ps)
    {
        // Accepts null, so finally blocks can call it when prepararConsulta threw before ps was
        // assigned. A close error is printed and ignored.
        if (ps != null)
        {
            try
            {
                ps.close();
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
    }

    /**
     * Copies a bound query into a rows by columns string matrix, using the same loop as
     * matrizConsulta. A query with no rows yields a String[0][nc] array. An SQLException is
     * printed, and null is returned instead.
     */
    private String[][] matrizConsultaParam(String sql, String[] valores)
    {
        String[][] value = null;
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, valores);
            rs = ps.executeQuery();
            int nf = numFilasResultSet(rs);
            int nc = rs.getMetaData().getColumnCount();
            value = new String[nf][nc];
            if(nf>0)
            {
                // numFilasResultSet leaves the cursor before row 1, so first() positions it on row
                // 1 before copying. Example: 3 rows by 2 columns fill value[0..2][0..1], with JDBC
                // column j+1 stored at index j.
                rs.first();
                for(int i = 0;i<nf;i++)
                {
                    for(int j = 0;j<nc;j++)
                        value[i][j]= rs.getString(j+1);
                    rs.next();
                }
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return value;
    }

    /**
     * Verifica que si el resultSet es vacio o no
     * @param rs ResultSet
     * @return boolean
     */
    public boolean estaVacioResulset(ResultSet rs)
    {
        // A null result set counts as zero rows, so it is reported as empty. Counting also rewinds
        // the cursor to before the first row.
        if (numFilasResultSet(rs) > 0)
            return false;
        return true;
    }
    /**
     * Detiene todas las conexiones con la bases de datos.<br>
     * Invoca los metodos freeAllConnection() y destroy() para ello.
     */
    public void cerrarConexion()
    {
        // Frees all connections of the SQL Server broker before destroying it; the AS/400 broker
        // below is handled in the same order.
        MySQL.dbBroker.freeAllConnections();
        MySQL.dbBroker.destroy();
        // Sin AS/400 no hay pool que cerrar.
        if (AS != null)
        {
            AS.dbBroker.freeAllConnections();
            AS.dbBroker.destroy();
        }
    }

    public void cerrarConexionAS()
    {
        try
        {
            // The four closes share one try block, so the first SQLException stops the remaining
            // closes. A null AS or a null connection raises the NullPointerException caught below.
            AS.conSelect.close();
            AS.conDelete.close();
            AS.conInsert.close();
            AS.conUpdate.close();
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        catch (NullPointerException en)
        {
            en.printStackTrace();
        }
    }
    
    /**
     * Hace el conteo del n&uacute;mero de filas en un resultSet.
     * @param rt ResulSet
     * @return int contador
     */
    public int numFilasResultSet(ResultSet rt)
    {
        int numfilas = 0;
        try
        {
            if (rt != null)
            {
                // Counts rows by moving to the last row and reading its number, then rewinds to
                // before the first row so callers can loop with next(). This requires a scrollable
                // result set. For an empty set, last() finds no row and getRow() gives 0. Any
                // error is printed and 0 is returned.
                rt.last();
                numfilas = rt.getRow();
                rt.beforeFirst();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return numfilas;
    }
    
    /**
     * Obtiene el nombre de las columnas de la tabla SP_REPRESENTANTES.
     * @return  String[] conteniendo el nombre de las columnas.
     */
    public String[] getColumnNamesOfRepresentantes()
    {
        // The last element is the table name, not a column; callers receive the column names
        // followed by the table they belong to.
        String[] nombresCol = {"CODIGO","APELLIDO","NOMBRE","ZONA","CEDULA","SP_REPRESENTANTES"};
        return nombresCol;
    }
    
    /**
     * Obtiene el nombre de las columnas de la tabla VD_DIVISIONES.
     * @return  String[] conteniendo el nombre de las columnas.
     */
    public String[] getColumnNamesOfDivisiones()
    {
        // Same layout: two column names, then the table name.
        String[] nombresCol = {"CODDIVISION","CIUDAD","VD_DIVISIONES"};
        return nombresCol;
    }
    
    /**
     * Carga una matriz en base a una consulta.
     * @param sql String
     * @return value String[][]
     */
    public String[][] matrizConsulta(String sql)
    {
        String[][] value = null;
        ResultSet rs = null;
        try
        {
            // Runs raw SQL through MySQL.selectMySQL, so any values must already be inside the
            // string. It returns a rows by columns string array. With no rows that array is
            // String[0][n]; after an SQLException it is null.
            rs = MySQL.selectMySQL(sql);
            int nf = numFilasResultSet(rs);
            int nc = rs.getMetaData().getColumnCount();
            value = new String[nf][nc];
            if(nf>0)
            {
                // first() is required because numFilasResultSet left the cursor before row 1.
                // After each row, next() advances to the following one.
                rs.first();
                for(int i = 0;i<nf;i++)
                {
                    for(int j = 0;j<nc;j++)
                        value[i][j]= rs.getString(j+1);
                    rs.next();
                }
            }
            MySQL.cerrarRs(rs);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        return value;
    }
    
    /**
     * Carga una matriz en base a una consulta con trim aplicado.
     * @param sql String
     * @return value String[][]
     */
    public String[][] matrizConsultaTrim(String sql)
    {
        String[][] value = null;
        ResultSet rs = null;
        try
        {
            // Identical to matrizConsulta except that each value is trimmed, so every column in
            // the result must be non-null.
            rs = MySQL.selectMySQL(sql);
            int nf = numFilasResultSet(rs);
            int nc = rs.getMetaData().getColumnCount();
            value = new String[nf][nc];
            if(nf>0)
            {
                rs.first();
                for(int i = 0;i<nf;i++)
                {
                    for(int j = 0;j<nc;j++)
                        value[i][j]= rs.getString(j+1).trim();
                    rs.next();
                }
            }
            MySQL.cerrarRs(rs);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        return value;
    }
    
    /**
     * Recibe como parametro un batch y verifica si ese batch ya existe en la tabla VD_RECAUDOS.
     * @param batch String
     * @return existe true o false
     */
    public boolean selBatchRecaudos(String batch)
    {
        boolean existe = false;
        ResultSet rs = null;
        PreparedStatement ps = null;
        String sql = "SELECT" + 
                    " BATCH"+
                    " FROM VD_RECAUDOS"+
                    " WHERE BATCH = ?";
        try
        {
            // Binds the batch to the single placeholder. existe becomes true as soon as one
            // matching row exists.
            ps = prepararConsulta(sql, new String[]{batch});
            rs = ps.executeQuery();
            if(!estaVacioResulset(rs))
                existe = true;
            MySQL.cerrarRs(rs);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return existe;
    }
    
    /**
     * Elimina el registro de Recaudos con el batch pasado como parametro.
     * @param batch String
     */
    public void delBatchRecaudos(String batch)
    {
        String sql = "DELETE FROM VD_RECAUDOS WHERE BATCH = ?";
        try
        {
            // Deletes every VD_RECAUDOS row with that batch through the delete connection. A
            // failure is printed and is not reported to the caller.
            ejecutarActualizacion(MySQL.conDelete, sql, new String[]{batch});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }
    
    /**
     * Devuelve en un arreglo los distintos elementos de la columna DIVISION de la
     * tabla SP_ZONAS.
     * @return String[]
     */
    public String[] conDivision()
    {
        // Keeps only the first column of each row. When SP_ZONAS has no rows, convertMatrizToArray
        // returns null rather than an empty array.
        String conSql = "SELECT DISTINCT DIVISION FROM SP_ZONAS GROUP BY DIVISION";
        String[] arr = convertMatrizToArray(matrizConsulta(conSql));
        return arr;
    }
    
    /**
     * Consulta los distintos valores de las columna DIA de la tabla VD_TMPMAILGROUPS.
     * @return String[][]
     */
    public String[][] conDia()
    {
        String conSql = "SELECT DISTINCT DIA FROM VD_TMPMAILGROUPS GROUP BY DIA";
        // Each DIA value is returned as a one-column row. An empty table yields a zero-row matrix.
        return matrizConsulta(conSql);
    }
    
    /**
     * Carga los datos del combobox
     * @param sql String
     * @return vectorData String[]
     */
    public String[] dataCombo(String sql)
    {
        int i = 0;
        String[] vectorData = null;
        ResultSet rsMySQL2 = null;
        try
        {
            // The array is sized from the row count first. Because numFilasResultSet leaves the
            // cursor before row 1, the while loop reads every row from the start. Only column 1 is
            // kept. An SQLException leaves vectorData null, or partly filled if it occurs after
            // allocation.
            rsMySQL2 = MySQL.selectMySQL(sql);
            int nro = numFilasResultSet(rsMySQL2); //Capturo el numero de elementos
            vectorData = new String[nro];          //en el resultSet anterior...

            while(rsMySQL2.next())
            {
                vectorData[i] = rsMySQL2.getString(1);
                i++;
            }
            MySQL.cerrarRs(rsMySQL2);
        }
        catch (SQLException ex)
        {
           ex.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rsMySQL2);
        }
        return vectorData;
    }
    
    /**
     * Selecciona las campa&ntilde;as distintas de la tabla VD_TMPMAILGROUPS.
     * @return String[][]
     */
    public String[][] matrizCampagnas()
    {
        String sql = "SELECT DISTINCT CAMPAGNA FROM VD_TMPMAILGROUPS";
        String[][] matriz = matrizConsulta(sql);
        return matriz;
    }

    /**
     * Selecciona los a&ntilde;os distintas en la tabla VD_TMPMAILGROUPS.
     * @return String[][]
     */
    public String[][] matrixAgnos()
    {
        String sql = "SELECT DISTINCT AGNO FROM VD_TMPMAILGROUPS";
        String[][] matriz = matrizConsulta(sql);
        return matriz;
    }
    
    /**
     * Obtiene el nombre de las columnas de la tabla VD_TMPMAILGROUPS.
     * @return  String[] conteniendo el nombre de las columnas.
     */
    public String[] getColumnNamesMailZona()
    {
        String[] nombresCol = {"DIA","ZONA","VD_TMPMAILGROUPS"};
        return nombresCol;
    }
    
    /**
     * Convierte una matriz de strings en un arreglo de strings.
     * @param val String[][]
     * @return result String[]
     */
    public String[] convertMatrizToArray(String[][] val)
    {
        String[] result = null;
        // Takes column 0 of each row. A zero-row matrix returns null, and a null argument throws
        // when val.length is read.
        if (val.length!=0)
        {
            result = new String[val.length];
            // Example: {{"A","x"},{"B","y"}} becomes {"A","B"}.
            for (int i=0 ; i<val.length ; i++ )
               result[i]=val[i][0];
            return result;
        }
        return result;
    }
    
    /**
     * Selecciona los distintos d&iacute;as existentes en la tabla VD_TMPMAILGROUPS.
     * @return String[][]
     */
    public String[][] matrizDias()
    {
        String sql = "SELECT DISTINCT DIA FROM VD_TMPMAILGROUPS";
        String[][] matriz = matrizConsulta(sql);
        return matriz;
    }

    /**
     * Elimina el contenido total de la tabla VD_TMPMAILGROUPS.
     * @return true si fue exitoso o false en caso contrario.
     */
    public boolean delVdTmpMailGroups()
    {
        boolean exitoso = false;
        String sql = "DELETE FROM VD_TMPMAILGROUPS";
        try
        {
            // Empties the whole table. The flag is true only if the delete did not throw, and
            // insVdTmpMailGroups checks it before refilling.
            MySQL.delete(sql);
            exitoso = true;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return exitoso;
    }
    
    /**
     * Selecciona datos de la tabla SP_MAILGROUPS.
     * @return consulta String[][]
     */
    public String[][] selSpMailGroups()
    {
        String[][] consulta = null;
        // The cached AGNO and CAMPAGNA are concatenated unquoted into the WHERE clause, so
        // matrizparametros must already be loaded by the four-argument constructor.
        String sql = "SELECT" + " AGNO," +  " CAMPAGNA," + " DIA," + " ZONA" + " FROM SP_MAILGROUPS" + " WHERE AGNO = " + getAgnoActual() + " AND CAMPAGNA = " + getCampagnaActual();
        consulta = matrizConsulta(sql);
        return consulta;
    }
    
    /**
     * Vacia la tabla VD_TMPMAILGROUPS y la llena con los registros de
     * SP_MAILGROUPS del periodo actual.
     */
    public void insVdTmpMailGroups()
    {
        // Refills only when the delete succeeded, so a failed delete leaves the table as it was
        // instead of doubling its rows.
        if (delVdTmpMailGroups())
        {
            String[][] consulta = selSpMailGroups();
            for(int i=0;i<consulta.length;i++)
            {
                // Copies each SP_MAILGROUPS row with its four values quoted and EXPORTADO set to
                // '0'; updZonasExportadas later sets EXPORTADO to 1. A failing insert is printed,
                // and the loop continues with the next row.
                String sql = "INSERT INTO VD_TMPMAILGROUPS (AGNO, CAMPAGNA, DIA, ZONA, EXPORTADO)"+
                " VALUES('"+consulta[i][0].toString()+
                "','"+consulta[i][1].toString()+
                "','"+consulta[i][2].toString()+
                "','"+consulta[i][3].toString()+"','0')";
                try
                {
                    MySQL.insert(sql);
                }
                catch (SQLException esql)
                {
                   esql.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Indica si hay registros del periodo actual en la tabla
     * VD_TMPMAILGROUPS.
     * @return  True o false
     */
    public boolean selVdTmpMailGroups()
    {
        boolean haydatos = false;
        // Filters on the cached AGNO and CAMPAGNA, unquoted. Any matching row makes the result
        // true.
        String sql = "SELECT AGNO, CAMPAGNA FROM VD_TMPMAILGROUPS WHERE AGNO = "+getAgnoActual()+" AND CAMPAGNA = "+getCampagnaActual();
        try
        {
            ResultSet rs = MySQL.selectMySQL(sql);
            if(numFilasResultSet(rs) != 0)
                haydatos = true;
            MySQL.cerrarRs(rs);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return haydatos;
    }
    
    /**
     * Obtiene el nombre de las columnas de la tabla VD_RECAUDOS.
     * @return  String[] conteniendo el nombre de las columnas.
     */
    public String[] getColumRecaudosAceptados()
    {
        // Column names of accepted collections, followed by the table name as the last element.
        String[] nombresCol = {"BATCH", "FECRECAUDO", "ZONA", "CODREPRESENTAN", "NOMREPRESENTAN", "VALOR", "CODBANCO", "CODOFICINA", "NOMOFICINA", "VD_RECAUDOS"};
        return nombresCol;
    }

    /**
     * Obtiene el nombre de las columnas de la tabla VD_RECAUDOS.
     * @return  String[] conteniendo el nombre de las columnas.
     */
    public String[] getColumRecaudosRechazos()
    {
        // Same as getColumRecaudosAceptados plus CODREPRESENTAN2 and CODREPERRONEO, still ending
        // with the table name.
        String[] nombresCol = {"BATCH", "FECRECAUDO", "ZONA", "CODREPRESENTAN", "NOMREPRESENTAN", "VALOR", "CODBANCO", "CODOFICINA", "NOMOFICINA", "CODREPRESENTAN2", "CODREPERRONEO", "VD_RECAUDOS"};
        return nombresCol;
    }
    
    /**
     * Consulta las zonas inclu&iacute;das en un periodo especifico 
     * de la tabla VD_TMPMAILGROUPS.
     * @param agno String
     * @param campagna String
     * @param dia String
     * @return matriz String[][]
     */
    public String[][] selZonas(String agno, String campagna, String dia)
    {
        String[][] matriz = null;
        // Parameters bind in the order agno, campagna, dia. Rows come back sorted by ZONA, each
        // with its EXPORTADO value. A period with no rows yields a zero-row matrix.
        String sql = "SELECT" + " ZONA," + " EXPORTADO" + " FROM VD_TMPMAILGROUPS" + " WHERE AGNO = ? AND CAMPAGNA = ? AND DIA = ? ORDER BY ZONA ASC";
        matriz = matrizConsultaParam(sql, new String[]{agno, campagna, dia});
        return matriz;
    }

    /**
     * Consulta las zonas incluidas en un periodo especifico 
     * de la tabla SP_ZONAS.
     * @param agno String
     * @return arreglo String[]
     */
    public String[] selZonas(String agno)
    {
        String[][] matriz = null;
        // Returns only the ZONA column, sorted. When the year has no zones, convertMatrizToArray
        // makes the result null.
        String sql ="SELECT ZONA FROM SP_ZONAS WHERE AGNO = ? ORDER BY ZONA ASC";
        matriz = matrizConsultaParam(sql, new String[]{agno});
        String[] arreglo = convertMatrizToArray(matriz);
        return arreglo;
    }

    /**
     * Recibe los datos de una zona y actualiza AGNO, CAMPAGNA, DIA y ZONA
     * de esa zona en la tabla VD_TMPMAILGROUPS.
     * @param agno String
     * @param campagna String
     * @param dia String
     * @param zona String
     */
    public void updZonaMail(String agno, String campagna, String dia, String zona)
    {
        // zona is bound twice, once as the new ZONA and once in the WHERE clause. Every row of
        // that zone therefore gets the new AGNO, CAMPAGNA and DIA, whatever its current day, while
        // the zone itself stays unchanged.
        String sql =  "UPDATE VD_TMPMAILGROUPS SET AGNO = ?, CAMPAGNA = ?, DIA = ?, ZONA = ? WHERE ZONA = ?";
        try
        {
            ejecutarActualizacion(MySQL.conUpdate, sql, new String[]{agno, campagna, dia, zona, zona});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    /**
     * Recibe los datos de una zona y realiza la actualizaci&oacute;n en la 
     * VD_TMPMAILGROUPS.
     * @param agno String
     * @param campagna String
     * @param dia String
     * @param zona String
     * @param diaanterior String
     */
    public void updZonaMail(String agno, String campagna, String dia, String zona, String diaanterior)
    {
        // Like the four-argument form, but the sixth value limits the update to the zone's row for
        // diaanterior. Example: moving zone Z from day 3 to day 5 binds (agno, campagna, "5", "Z",
        // "Z", "3"), leaving Z's other days untouched.
        String sql =  "UPDATE VD_TMPMAILGROUPS SET AGNO = ?, CAMPAGNA = ?, DIA = ?, ZONA = ? WHERE ZONA = ? AND DIA = ?";
        try
        {
            ejecutarActualizacion(MySQL.conUpdate, sql, new String[]{agno, campagna, dia, zona, zona, diaanterior});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    /**
     * Returns the distinct DIA values of VD_TMPMAILGROUPS as a flat array, or null when the table
     * is empty.
     */
    public String[] arregloDias()
    {
        String[][] matriz = matrizDias();
        String[] arreglo = convertMatrizToArray(matriz);
        return arreglo;
    }

    /**
     * Actualiza el registro de la columna "GENERADO" en la tabla VD_RECAUDOS con una zona dada.
     * @param zona String
     */
    public void updRecaudosGenerados(String zona)
    {
        // Marks only the zone's accepted rows. The hour string comes from OperacionesConFechas and
        // the date from the cached FECHA, so matrizparametros must be loaded. Binding order is
        // hour, date, zona.
        String sql = "UPDATE VD_RECAUDOS SET GENERADO = 1, HORAPROCAS = ?, FECPROCESOAS = ? WHERE ACEPTADO = 1 AND ZONA = ?";
        try
        {
            ejecutarActualizacion(MySQL.conUpdate, sql, new String[]{OperacionesConFechas.getCurrentTime_hora_min_seg_am_pm(), getFechaActual(), zona});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    /**
     * Marca como exportada la zona pasada como par&aacute;metro en la
     * tabla VD_TMPMAILGROUPS.
     * @param zona String
     */
    public void updZonasExportadas(String zona)
    {
        // Sets EXPORTADO for every row of the zone in the temporary mail table, across all days
        // and periods stored there.
        String sql = "UPDATE VD_TMPMAILGROUPS SET EXPORTADO = 1 WHERE ZONA = ?";
        try 
        {
            ejecutarActualizacion(MySQL.conUpdate, sql, new String[]{zona});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    /**
     * Getter de la variable siglaBan.
     * @see #siglaBan
     * @return siglaBan String[][]
     */
    public String[][] getSiglaBan()
    {
        // Rows are [CODBANCO, SIGLA]. The array is null unless the four-argument constructor
        // loaded it.
        return siglaBan;
    }

    /**
     * Rows are [AGNO, CAMPAGNA, DIA, FECHA], in the column order of cargaParametros' SELECT. The
     * array is null after the three-argument constructor.
     */
    public String[][] getMatrizparametros()
    {
        return matrizparametros;
    }
    
    /**
     * Carga la matrizparametros con los datos de la tabla SP_PARAMETROS.
     */
    private void cargaParametros()
    {
        String sql = "SELECT AGNO, CAMPAGNA, DIA, FECHA FROM SP_PARAMETROS";
        // The getters below read only row 0, so the first row this query returns defines the
        // current period for every period-based method.
        matrizparametros = matrizConsulta(sql);
    }

    /**
     * Carga la matriz "siglaBan".
     */
    private void cargaSiglaBan()
    {
        String sql = "SELECT DISTINCT CODBANCO, SIGLA FROM VD_INFOBANCOS";
        siglaBan = matrizConsulta(sql);
    }
    
    public String getAgnoActual()
    {
        // Column 0 of the first cached SP_PARAMETROS row. Throws if the table had no rows or the
        // cache was never loaded.
        String agno = matrizparametros[0][0];
        return agno;
    }
    
    public String getCampagnaActual()
    {
        // Column 1 of the same cached row, under the same preconditions.
        String campagna = matrizparametros[0][1];
        return campagna;
    }
    
    public String getDiaActual()
    {
        // Column 2 of the cached row. selZonasSpMailGroups uses it to pick the current day.
        String dia = matrizparametros[0][2];
        return dia;
    }
    
    public String getFechaActual()
    {
        // Column 3, FECHA. getConsecutivoArchivos compares it with the first eight digits of the
        // stored counter, and the update methods write it to FECPROCESOAS.
        String fecha = matrizparametros[0][3];
        return fecha;
    }

    public void updCampoGenerado(String zona)
    {
        // Unlike updRecaudosGenerados, this clears GENERADO on every row of the zone, accepted or
        // not. It still stamps the current hour and the cached date.
        String sql = "UPDATE VD_RECAUDOS" + " SET GENERADO = 0," + " HORAPROCAS = ?," + " FECPROCESOAS = ?" + " WHERE ZONA = ?";
        try
        {
            ejecutarActualizacion(MySQL.conUpdate, sql, new String[]{OperacionesConFechas.getCurrentTime_hora_min_seg_am_pm(), getFechaActual(), zona});
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    public String getConsecutivoArchivos()
    {
        // Reads the counter row with ID 3; updSpConsecutivos writes back to the same ID.
        String sql = "SELECT CONSECUTIVO FROM SP_CONSECUTIVOS WHERE ID = 3";
        String consecutivo = "";
        int cons = 0;
        ResultSet rs = null;
        try
        {
            rs =MySQL.selectMySQL(sql);
            if (numFilasResultSet(rs)!=0)
            {
                rs.first();
                cons = rs.getInt("CONSECUTIVO");
                // The counter holds FECHA followed by a daily sequence. When its first eight
                // digits equal the cached FECHA, it is incremented. Otherwise a new sequence
                // starts at FECHA followed by "01". Example: FECHA followed by 07 becomes FECHA
                // followed by 08, while a counter from another day is replaced by FECHA followed
                // by 01.
                if (String.valueOf(cons).substring(0,8).equalsIgnoreCase(getFechaActual()))
                {
                    cons++;
                    consecutivo = String.valueOf(cons);
                }
                else
                {
                    cons = Integer.parseInt(String.valueOf(getFechaActual())+"01");
                    consecutivo = String.valueOf(cons);
                }
            }
            // The new value is written back before returning, so each call consumes one number.
            // When the table has no row, cons is still 0: 0 is written and "" is returned.
            updSpConsecutivos(cons);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        
        return consecutivo;
    }
    
    public void updSpConsecutivos(int cons)
    {
        // cons is concatenated as a bare number into the SET clause.
        String sql = "UPDATE SP_CONSECUTIVOS" + " SET CONSECUTIVO =" + cons + " WHERE ID = 3";
        try 
        {
            MySQL.update(sql);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    /**
     * Lists the zones for the cached AGNO, CAMPAGNA and DIA, concatenated unquoted into the SQL.
     * No rows or an error give an empty Vector.
     */
    public Vector selZonasSpMailGroups()
    {
        Vector vector = new Vector();
        String sql ="SELECT ZONA FROM SP_MAILGROUPS WHERE AGNO = "+getAgnoActual()+" AND CAMPAGNA = "+getCampagnaActual()+" AND DIA = "+getDiaActual();
        ResultSet rs = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            int nf = numFilasResultSet(rs);
            if (nf!=0)
            {
                // The cursor is already before row 1 after counting; beforeFirst makes that
                // starting point explicit for the loop.
                rs.beforeFirst();
                while(rs.next())
                    vector.add(rs.getString("ZONA"));
                return vector;
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        return vector;
    }
    
    /**
     * Binds the city and collects every matching CODDIVISION as a string, or returns an empty
     * Vector.
     */
    public Vector selDivisiones(String ciudad)
    {
        Vector vector = new Vector();
        String sql ="SELECT CODDIVISION FROM VD_DIVISIONES WHERE CIUDAD = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{ciudad});
            rs = ps.executeQuery();
            int nf = numFilasResultSet(rs);
            if (nf!=0)
            {
                rs.beforeFirst();
                while(rs.next())
                    vector.add(rs.getString("CODDIVISION"));
                return vector;
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return vector;
    }

    public Vector selDivisionesSpZonas(Vector zona)
    {
        Vector divisiones = new Vector();
        // Runs one bound query per zone and keeps only the first DIVISION found. Zones with no
        // SP_ZONAS row add nothing, so the result can be shorter than the input and its positions
        // need not match the zones.
        for(int i=0;i<zona.size();i++)
        {
            String sql ="SELECT DIVISION FROM SP_ZONAS WHERE ZONA = ?";
            ResultSet rs = null;
            PreparedStatement ps = null;
            try
            {
                ps = prepararConsulta(sql, new String[]{zona.get(i).toString()});
                rs = ps.executeQuery();
                int nf = numFilasResultSet(rs);
                if (nf!=0)
                {
                    rs.first();
                    divisiones.add(rs.getString("DIVISION"));
                }
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
            finally
            {
                MySQL.cerrarRs(rs);
                cerrarSentencia(ps);
            }
        }
        return divisiones;
    }
    
    /**
     * Returns "" when the zone is not found or the query fails. With several rows, only the first
     * one is read.
     */
    public String selDivisionesSpZonas(String zona)
    {
        String division = "";
        String sql ="SELECT DIVISION FROM SP_ZONAS WHERE ZONA = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{zona});
            rs = ps.executeQuery();
            int nf = numFilasResultSet(rs);
            if (nf!=0)
            {
                rs.first();
                division=rs.getString("DIVISION");
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return division;
    }

    public Vector selVdTmpRecaudos()
    {
        Vector datos = new Vector();
        // Each row becomes a Vector of twelve strings in exactly the SELECT order, from BATCH to
        // NOMREPRESENTAN. Callers index rows by those positions.
        String sql ="SELECT BATCH,"+ " CODBANCO,"+ " CODCUENTA,"+" CODOFICINA," + " NOMOFICINA,"+" FECRECAUDO,"+" VALOR,"+" CODREPRESENTAN,"+" AGNO,"+" CAMPAGNA,"+" CODREPRESENTAN2," + " NOMREPRESENTAN" + " FROM VD_TMPRECAUDOS";
        ResultSet rs = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            if (numFilasResultSet(rs)!=0)
            {
                rs.beforeFirst();
                while(rs.next())
                {
                    Vector fila = new Vector();
                    fila.add(rs.getString("BATCH"));
                    fila.add(rs.getString("CODBANCO"));
                    fila.add(rs.getString("CODCUENTA"));
                    fila.add(rs.getString("CODOFICINA"));
                    fila.add(rs.getString("NOMOFICINA"));
                    fila.add(rs.getString("FECRECAUDO"));
                    fila.add(rs.getString("VALOR"));
                    fila.add(rs.getString("CODREPRESENTAN"));
                    fila.add(rs.getString("AGNO"));
                    fila.add(rs.getString("CAMPAGNA"));
                    fila.add(rs.getString("CODREPRESENTAN2"));
                    fila.add(rs.getString("NOMREPRESENTAN")); 
                    datos.add(fila);
                }
                return datos;
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        return datos;
    }
    
    public Vector selSpRepresentantesCod(String codigo)
    {
        Vector datos = new Vector();
        String sql ="SELECT CODIGO,"+" NOMBRE,"+" APELLIDO,"+" ZONA,"+" CEDULA,"+" REPPRE"+" FROM SP_REPRESENTANTES"+" WHERE CODIGO = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{codigo});
            rs = ps.executeQuery();
            // Rows are not counted first here, so beforeFirst is called directly before the loop.
            // A code with no representative yields an empty Vector. Each row holds CODIGO, NOMBRE,
            // APELLIDO, ZONA, CEDULA and REPPRE.
            rs.beforeFirst();
            while(rs.next())
            {
                Vector fila = new Vector();
                fila.add(rs.getString("CODIGO"));
                fila.add(rs.getString("NOMBRE"));
                fila.add(rs.getString("APELLIDO"));
                fila.add(rs.getString("ZONA"));
                fila.add(rs.getString("CEDULA"));
                fila.add(rs.getString("REPPRE"));
                datos.add(fila);
            }
            return datos;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return datos;
    }

    public Vector selSpRepresentantesCed(String cedula)
    {
        Vector datos = new Vector();
        String sql ="SELECT CODIGO,"+" NOMBRE,"+" APELLIDO,"+" ZONA,"+" CEDULA,"+" REPPRE"+" FROM SP_REPRESENTANTES"+" WHERE CEDULA = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{cedula});
            rs = ps.executeQuery();
            // Same as selSpRepresentantesCod but matched on CEDULA; one row is added for every
            // representative with that cedula.
            rs.beforeFirst();
            while(rs.next())
            {
                Vector fila = new Vector();
                fila.add(rs.getString("CODIGO"));
                fila.add(rs.getString("NOMBRE"));
                fila.add(rs.getString("APELLIDO"));
                fila.add(rs.getString("ZONA"));
                fila.add(rs.getString("CEDULA"));
                fila.add(rs.getString("REPPRE"));
                datos.add(fila);
            }
            return datos;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return datos;
    }
    
    public int insVdRecaudos(Vector datos)
    {
        int cont = 0;
        for(int i=0; i<datos.size(); i++)
        {
            // Each element's toString() is placed verbatim between the parentheses, so it must
            // already be a complete, quoted value list in the table's column order. The method
            // returns how many inserts succeeded; for example, 5 elements with one failing give 4.
            String sql = "INSERT INTO VD_RECAUDOS VALUES("+datos.get(i).toString()+")";
            try
            {
                MySQL.insert(sql);
                cont++;
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
        return cont;
    }
    
    public Connection getConnection_Update()
    {
        // Exposes the update connection so callers can run their own statements on it; the
        // connection still belongs to the MySQL wrapper.
        return MySQL.conUpdate;
    }
    
    public ResultSet select(String sql)
    {
        // The open ResultSet is handed to the caller, who must close it. The result is null after
        // an SQLException.
        ResultSet rs = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return rs;
    }

    public boolean infBancosProcesados1()
    {
        boolean borrado = false;
        // First step of the processed-banks report: empties VD_TMPINFBPROC and reports whether the
        // delete went through.
        String sql = "DELETE FROM VD_TMPINFBPROC";
        try
        {
            MySQL.delete(sql);
            borrado = true;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return borrado;
    }

    public Vector infBancosProcesados2(String fechaproceso)
    {
        Vector datosban = new Vector();
        Vector datos = new Vector();
        // SUBSTRING(CODIGO,2,3) takes characters 2 to 4 of each SP_BANCOS code, which is the form
        // compared with VD_RECAUDOS.CODBANCO below.
        String sql ="SELECT DISTINCT SUBSTRING(CODIGO,2,3) AS CODIGO, DESCRIPCION FROM SP_BANCOS";
        ResultSet rs = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            rs.beforeFirst();
            while(rs.next())
            {
                Vector fila = new Vector();
                fila.add(rs.getString("CODIGO"));
                fila.add(rs.getString("DESCRIPCION"));
                datosban.add(fila);
            }
            MySQL.cerrarRs(rs);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        for(int i=0; i<datosban.size(); i++)
        {
            int aceptados = 0;
            int rechazos = 0;
            int cont4846 = 0;
            String codigo = ((Vector)datosban.get(i)).get(0).toString();
            String descripcion = ((Vector)datosban.get(i)).get(1).toString();
            // For each bank, fetches its VD_RECAUDOS rows for the given FECPROCESO. CODIGO here is
            // the last four characters of the trimmed CODREPRESENTAN.
            String sql1 = "SELECT CODBANCO, ACEPTADO, RIGHT(RTRIM(CODREPRESENTAN),4) AS CODIGO, CODREPERRONEO FROM VD_RECAUDOS WHERE FECPROCESO = ? AND CODBANCO = ?";
            ResultSet rs2 = null;
            PreparedStatement ps2 = null;
            try
            {
                ps2 = prepararConsulta(sql1, new String[]{fechaproceso, codigo});
                rs2 = ps2.executeQuery();
                if (numFilasResultSet(rs2)!=0)
                {
                    Vector fila = new Vector();
                    rs2.beforeFirst();
                    while(rs2.next())
                    {
                        // A row counts as accepted only when ACEPTADO is "1" and CODREPERRONEO is
                        // empty; every other row is rejected. Rejected rows whose CODIGO is 4846
                        // are also counted in cont4846. Example: rows (1,""), (0, code ending
                        // 4846) and (1,"X") give 1 accepted, 2 rejected and cont4846 of 1.
                        if(rs2.getString("ACEPTADO").equalsIgnoreCase("1") && rs2.getString("CODREPERRONEO").equalsIgnoreCase(""))
                            aceptados++;
                        else
                        {
                            rechazos++;
                            if(rs2.getString("CODIGO").equalsIgnoreCase("4846"))
                                cont4846++;
                        }
                    }
                    // Row layout read by infBancosProcesados3: description, "SI" when the bank had
                    // rows for that date, then accepted, rejected and cont4846, all as strings.
                    fila.add(descripcion);//[0][0]
                    fila.add("SI");//[0][1]
                    fila.add(String.valueOf(aceptados));//[0][2]
                    fila.add(String.valueOf(rechazos));//[0][3]
                    fila.add(String.valueOf(cont4846));//[0][4]
                    datos.add(fila);
                }
                else
                {
                    // Banks without rows still appear, marked "NO" with zero counts, so every
                    // SP_BANCOS entry gets a report line.
                    Vector fila = new Vector();
                    fila.add(descripcion);//[0][0]
                    fila.add("NO");//[0][1]
                    fila.add("0");//[0][2]
                    fila.add("0");//[0][3]
                    fila.add("0");//[0][4]
                    datos.add(fila);
                }
                MySQL.cerrarRs(rs2);
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
            finally
            {
                MySQL.cerrarRs(rs2);
                cerrarSentencia(ps2);
            }
        }
        return datos;
    }

    public void infBancosProcesados3(Vector v)
    {
        for(int i=0; i<v.size(); i++)
        {
            // BANCO and PROCESADO are quoted, while the three counts go in unquoted as numbers. A
            // failing row is printed and skipped.
            String sql = "INSERT INTO VD_TMPINFBPROC (BANCO, PROCESADO, ACEPTADOS, RECHAZOS, CODIGO_4846)"+
                         " VALUES('"+((Vector)v.get(i)).get(0)+"',"+
                         "'"+((Vector)v.get(i)).get(1)+"',"+
                         ((Vector)v.get(i)).get(2)+","+
                         ((Vector)v.get(i)).get(3)+","+
                         ((Vector)v.get(i)).get(4)+")";
            try
            {
                MySQL.insert(sql);
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
    }

    public String selCuentaSpBancos(String codbanco)
    {
        String cuenta = "";
        // When several SP_BANCOS rows share the code, the loop keeps the last NROCUENTA. With no
        // match, "" is returned.
        String sql = "SELECT NROCUENTA FROM SP_BANCOS WHERE CODIGO = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{codbanco});
            rs = ps.executeQuery();
            if(numFilasResultSet(rs)!=0)
            {
                rs.beforeFirst();
                while (rs.next())
                    cuenta = rs.getString("NROCUENTA");
            }
            MySQL.cerrarRs(rs);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return cuenta;
    }

    public void updRecaudosCobs()
    {
        // Flags every row not yet sent, setting GENERADOCOBS to 1 in a single statement.
        String sql = "UPDATE VD_RECAUDOS SET GENERADOCOBS = 1 WHERE GENERADOCOBS = 0";
        try
        {
            MySQL.update(sql);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    public boolean ValidaRepetidos()
    {
        boolean borrado = false;
        Vector datosaborrar = new Vector();
        String consec = "";
        String codrepre = "";
        int valor = 0;
        String codofi = "";
        String fecrec = "";
        String codrepre1 = "";
        int valor1 = 0;
        String codofi1 = "";
        String fecrec1 = "";
        // Sorting by the four compared columns places duplicates next to each other, so each row
        // only needs comparing with the one after it.
        String sql = "SELECT  CONSEC, CODREPRESENTAN, VALOR, CODOFICINA, FECRECAUDO"+
                     " FROM VD_TMPRECAUDOS ORDER BY CODREPRESENTAN, VALOR,CODOFICINA, FECRECAUDO";
        ResultSet rs = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            if (numFilasResultSet(rs)!=0)
            {
                rs.beforeFirst();
                while(rs.next())
                {
                    // Reads the current row, then peeks at the next one. The rs.previous() at the
                    // end of the loop steps back, so the outer next() lands on the peeked row and
                    // consecutive pairs overlap. On the last row the peek finds nothing, empty
                    // values are used, and no match is recorded.
                    codrepre = rs.getString("CODREPRESENTAN");
                    valor = rs.getInt("VALOR");
                    codofi = rs.getString("CODOFICINA");
                    fecrec = rs.getString("FECRECAUDO");
                    if(rs.next())
                    {
                        consec = rs.getString("CONSEC");
                        codrepre1 = rs.getString("CODREPRESENTAN");
                        valor1 = rs.getInt("VALOR");
                        codofi1 = rs.getString("CODOFICINA");
                        fecrec1 = rs.getString("FECRECAUDO");
                    }
                    else
                    {
                        codrepre1 = "";
                        valor1 = 0;
                        codofi1 = "";
                        fecrec1 = "";
                    }
                    // On a match, the CONSEC of the second row of the pair is queued, so the first
                    // row of each group survives. Example: three identical rows A, B and C queue B
                    // and C and keep A.
                    if(codrepre.equalsIgnoreCase(codrepre1) && valor == valor1 && codofi.equalsIgnoreCase(codofi1) && fecrec.equalsIgnoreCase(fecrec1))
                        datosaborrar.add(consec);
                    rs.previous();
                }
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        // The deletes run after the cursor is closed. With nothing queued, delVdTempRecaudos
        // returns true.
        borrado = delVdTempRecaudos(datosaborrar);
        return borrado;
    }

    public boolean delVdTempRecaudos(Vector datos)
    {
        boolean borrado = false;
        if(!datos.isEmpty())
        {
            String consec = "";
            for(int i=0;i<datos.size();i++)
            {
                // Each CONSEC is passed through OperacionesConTexto.quitarCaracterDePalabra with a
                // space argument before being quoted into the DELETE.
                consec = OperacionesConTexto.quitarCaracterDePalabra(datos.get(i).toString(), " ");
                String sql = "DELETE FROM VD_TMPRECAUDOS WHERE CONSEC ='"+consec+"'";
                try
                {
                    MySQL.delete(sql);
                    // borrado becomes true once any delete succeeds, even if others fail.
                    borrado = true;
                }
                catch (SQLException esql)
                {
                    esql.printStackTrace();
                }
            }
            return borrado;
        }
        else
        {
            borrado = true;
            return borrado;
        }
    }

    public boolean infMensualDetallado1()
    {
        boolean borrado = false;
        // First step of the detailed monthly report: empties VD_TMPINFMESDET so that steps 2 to 7
        // start from no rows.
        String sql = "DELETE FROM VD_TMPINFMESDET";
        try
        {
            MySQL.delete(sql);
            borrado = true;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return borrado;
    }

    public Vector infMensualDetallado2(String mesrecaudo)
    {
        int contproc = 0;
        int contacep = 0;
        int contrech = 0;
        Vector datosban = new Vector();
        Vector datos = new Vector();
        // The date prefix is the cached AGNO followed by mesrecaudo. Each day j is appended after
        // llenarLaIzquierda(j, "0", 2); for day 5 the value compared with FECRECAUDO is AGNO, then
        // mesrecaudo, then "05".
        String peqfecrecaudo = String.valueOf(getAgnoActual()) + mesrecaudo;
        ResultSet rs = null;
        String sql ="SELECT DISTINCT SUBSTRING(CODIGO,2,3) AS CODIGO, DESCRIPCION FROM SP_BANCOS";
        try
        {
            rs = MySQL.selectMySQL(sql);
            rs.beforeFirst();
            while(rs.next())
            {
                Vector fila1 =  new Vector();
                fila1.add(rs.getString("CODIGO"));
                fila1.add(rs.getString("DESCRIPCION"));
                datosban.add(fila1);
            }
            MySQL.cerrarRs(rs);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
        for(int i=0; i<datosban.size(); i++)
        {
            int aceptados = 0;
            int rechazos = 0;
            String codigo = ((Vector)datosban.get(i)).get(0).toString();
            String descripcion = ((Vector)datosban.get(i)).get(1).toString();
            Vector fila =  new Vector();
            fila.add(descripcion);
            // Always tries days 1 to 31, even for shorter months; days that do not exist simply
            // find no rows and add zeros.
            for(int j=1; j<=31; j++)
            {
                aceptados = 0;
                rechazos = 0;
                String sql2 = "SELECT ACEPTADO, CODREPERRONEO FROM VD_RECAUDOS WHERE FECRECAUDO = ?" +
                        " AND CODBANCO = ?";
                ResultSet rs1 = null;
                PreparedStatement ps1 = null;
                try
                {
                    ps1 = prepararConsulta(sql2, new String[]{peqfecrecaudo+OperacionesConTexto.llenarLaIzquierda(String.valueOf(j),"0",2), codigo});
                    rs1 = ps1.executeQuery();
                    if(numFilasResultSet(rs1) != 0)
                    {
                        contproc++;
                        rs1.beforeFirst();
                        while(rs1.next())
                        {
                            // Same acceptance rule as infBancosProcesados2: ACEPTADO must be "1"
                            // and CODREPERRONEO must be empty.
                            if(rs1.getString("ACEPTADO").equalsIgnoreCase("1") && rs1.getString("CODREPERRONEO").equalsIgnoreCase(""))
                            {
                                aceptados++;
                                contacep++;
                            }
                            else
                            {
                                rechazos++;
                                contrech++;
                            }
                        }
                        // Each day adds two Integers, accepted then rejected, so a full row has
                        // the description plus 62 counts. infMensualDetallado3 reads that layout
                        // by index.
                        fila.add(new Integer(aceptados));
                        fila.add(new Integer(rechazos));
                    }
                    else
                    {
                        fila.add(new Integer(0));
                        fila.add(new Integer(0));
                    }
                    MySQL.cerrarRs(rs1);
                }
                catch (SQLException esql)
                {
                    esql.printStackTrace();
                }
                finally
                {
                    MySQL.cerrarRs(rs1);
                    cerrarSentencia(ps1);
                }
            }
            datos.add(fila);
        }
        return datos;
    }

    public void infMensualDetallado3(Vector info)
    {
        String banco = "";
        String sql = "";
        String dia01a = "";
        String dia01r = "";
        String dia02a = "";
        String dia02r = "";
        String dia03a = "";
        String dia03r = "";
        String dia04a = "";
        String dia04r = "";
        String dia05a = "";
        String dia05r = "";
        String dia06a = "";
        String dia06r = "";
        String dia07a = "";
        String dia07r = "";
        String dia08a = "";
        String dia08r = "";
        String dia09a = "";
        String dia09r = "";
        String dia10a = "";
        String dia10r = "";
        String dia11a = "";
        String dia11r = "";
        String dia12a = "";
        String dia12r = "";
        String dia13a = "";
        String dia13r = "";
        String dia14a = "";
        String dia14r = "";
        String dia15a = "";
        String dia15r = "";
        String dia16a = "";
        String dia16r = "";
        String dia17a = "";
        String dia17r = "";
        String dia18a = "";
        String dia18r = "";
        String dia19a = "";
        String dia19r = "";
        String dia20a = "";
        String dia20r = "";
        String dia21a = "";
        String dia21r = "";
        String dia22a = "";
        String dia22r = "";
        String dia23a = "";
        String dia23r = "";
        String dia24a = "";
        String dia24r = "";
        String dia25a = "";
        String dia25r = "";
        String dia26a = "";
        String dia26r = "";
        String dia27a = "";
        String dia27r = "";
        String dia28a = "";
        String dia28r = "";
        String dia29a = "";
        String dia29r = "";
        String dia30a = "";
        String dia30r = "";
        String dia31a = "";
        String dia31r = "";
        for(int i = 0; i<info.size(); i++)
        {
            // Index 0 is the bank description. Indexes 2k-1 and 2k hold the accepted and rejected
            // counts of day k; for example, day 10 sits at 19 and 20.
            banco = ((Vector) info.get(i)).get(0).toString();
            dia01a = ((Vector) info.get(i)).get(1).toString();
            dia01r = ((Vector) info.get(i)).get(2).toString();
            dia02a = ((Vector) info.get(i)).get(3).toString();
            dia02r = ((Vector) info.get(i)).get(4).toString();
            dia03a = ((Vector) info.get(i)).get(5).toString();
            dia03r = ((Vector) info.get(i)).get(6).toString();
            dia04a = ((Vector) info.get(i)).get(7).toString();
            dia04r = ((Vector) info.get(i)).get(8).toString();
            dia05a = ((Vector) info.get(i)).get(9).toString();
            dia05r = ((Vector) info.get(i)).get(10).toString();
            dia06a = ((Vector) info.get(i)).get(11).toString();
            dia06r = ((Vector) info.get(i)).get(12).toString();
            dia07a = ((Vector) info.get(i)).get(13).toString();
            dia07r = ((Vector) info.get(i)).get(14).toString();
            dia08a = ((Vector) info.get(i)).get(15).toString();
            dia08r = ((Vector) info.get(i)).get(16).toString();
            dia09a = ((Vector) info.get(i)).get(17).toString();
            dia09r = ((Vector) info.get(i)).get(18).toString();
            dia10a = ((Vector) info.get(i)).get(19).toString();
            dia10r = ((Vector) info.get(i)).get(20).toString();
            dia11a = ((Vector) info.get(i)).get(21).toString();
            dia11r = ((Vector) info.get(i)).get(22).toString();
            dia12a = ((Vector) info.get(i)).get(23).toString();
            dia12r = ((Vector) info.get(i)).get(24).toString();
            dia13a = ((Vector) info.get(i)).get(25).toString();
            dia13r = ((Vector) info.get(i)).get(26).toString();
            dia14a = ((Vector) info.get(i)).get(27).toString();
            dia14r = ((Vector) info.get(i)).get(28).toString();
            dia15a = ((Vector) info.get(i)).get(29).toString();
            dia15r = ((Vector) info.get(i)).get(30).toString();
            dia16a = ((Vector) info.get(i)).get(31).toString();
            dia16r = ((Vector) info.get(i)).get(32).toString();
            dia17a = ((Vector) info.get(i)).get(33).toString();
            dia17r = ((Vector) info.get(i)).get(34).toString();
            dia18a = ((Vector) info.get(i)).get(35).toString();
            dia18r = ((Vector) info.get(i)).get(36).toString();
            dia19a = ((Vector) info.get(i)).get(37).toString();
            dia19r = ((Vector) info.get(i)).get(38).toString();
            dia20a = ((Vector) info.get(i)).get(39).toString();
            dia20r = ((Vector) info.get(i)).get(40).toString();
            dia21a = ((Vector) info.get(i)).get(41).toString();
            dia21r = ((Vector) info.get(i)).get(42).toString();
            dia22a = ((Vector) info.get(i)).get(43).toString();
            dia22r = ((Vector) info.get(i)).get(44).toString();
            dia23a = ((Vector) info.get(i)).get(45).toString();
            dia23r = ((Vector) info.get(i)).get(46).toString();
            dia24a = ((Vector) info.get(i)).get(47).toString();
            dia24r = ((Vector) info.get(i)).get(48).toString();
            dia25a = ((Vector) info.get(i)).get(49).toString();
            dia25r = ((Vector) info.get(i)).get(50).toString();
            dia26a = ((Vector) info.get(i)).get(51).toString();
            dia26r = ((Vector) info.get(i)).get(52).toString();
            dia27a = ((Vector) info.get(i)).get(53).toString();
            dia27r = ((Vector) info.get(i)).get(54).toString();
            dia28a = ((Vector) info.get(i)).get(55).toString();
            dia28r = ((Vector) info.get(i)).get(56).toString();
            dia29a = ((Vector) info.get(i)).get(57).toString();
            dia29r = ((Vector) info.get(i)).get(58).toString();
            dia30a = ((Vector) info.get(i)).get(59).toString();
            dia30r = ((Vector) info.get(i)).get(60).toString();
            dia31a = ((Vector) info.get(i)).get(61).toString();
            dia31r = ((Vector) info.get(i)).get(62).toString();

            // Only the bank name is quoted; the 62 counts go in as unquoted numbers. A failing
            // insert is printed, and the next bank is tried.
            sql = "INSERT INTO VD_TMPINFMESDET (" +
            "BANCO,"+
            " DIA01A,"+
            " DIA01R,"+
            " DIA02A,"+
            " DIA02R,"+
            " DIA03A,"+
            " DIA03R,"+
            " DIA04A,"+
            " DIA04R,"+
            " DIA05A,"+
            " DIA05R,"+
            " DIA06A,"+
            " DIA06R,"+
            " DIA07A,"+
            " DIA07R,"+
            " DIA08A,"+
            " DIA08R,"+
            " DIA09A,"+
            " DIA09R,"+
            " DIA10A,"+
            " DIA10R,"+
            " DIA11A,"+
            " DIA11R,"+
            " DIA12A,"+
            " DIA12R,"+
            " DIA13A,"+
            " DIA13R,"+
            " DIA14A,"+
            " DIA14R,"+
            " DIA15A,"+
            " DIA15R,"+
            " DIA16A,"+
            " DIA16R,"+
            " DIA17A,"+
            " DIA17R,"+
            " DIA18A,"+
            " DIA18R,"+
            " DIA19A,"+
            " DIA19R,"+
            " DIA20A,"+
            " DIA20R,"+
            " DIA21A,"+
            " DIA21R,"+
            " DIA22A,"+
            " DIA22R,"+
            " DIA23A,"+
            " DIA23R,"+
            " DIA24A,"+
            " DIA24R,"+
            " DIA25A,"+
            " DIA25R,"+
            " DIA26A,"+
            " DIA26R,"+
            " DIA27A,"+
            " DIA27R,"+
            " DIA28A,"+
            " DIA28R,"+
            " DIA29A,"+
            " DIA29R,"+
            " DIA30A,"+
            " DIA30R,"+
            " DIA31A,"+
            " DIA31R"+
            ") VALUES ('"+banco+"',"+
            dia01a+","+
            dia01r+","+
            dia02a+","+
            dia02r+","+
            dia03a+","+
            dia03r+","+
            dia04a+","+
            dia04r+","+
            dia05a+","+
            dia05r+","+
            dia06a+","+
            dia06r+","+
            dia07a+","+
            dia07r+","+
            dia08a+","+
            dia08r+","+
            dia09a+","+
            dia09r+","+
            dia10a+","+
            dia10r+","+
            dia11a+","+
            dia11r+","+
            dia12a+","+
            dia12r+","+
            dia13a+","+
            dia13r+","+
            dia14a+","+
            dia14r+","+
            dia15a+","+
            dia15r+","+
            dia16a+","+
            dia16r+","+
            dia17a+","+
            dia17r+","+
            dia18a+","+
            dia18r+","+
            dia19a+","+
            dia19r+","+
            dia20a+","+
            dia20r+","+
            dia21a+","+
            dia21r+","+
            dia22a+","+
            dia22r+","+
            dia23a+","+
            dia23r+","+
            dia24a+","+
            dia24r+","+
            dia25a+","+
            dia25r+","+
            dia26a+","+
            dia26r+","+
            dia27a+","+
            dia27r+","+
            dia28a+","+
            dia28r+","+
            dia29a+","+
            dia29r+","+
            dia30a+","+
            dia30r+","+
            dia31a+","+
            dia31r+")";

            try
            {
                MySQL.insert(sql);
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
    }

    public void infMensualDetallado4()
    {
        ResultSet rs = null;
        // Sums every daily column across all rows currently in VD_TMPINFMESDET. The aggregate
        // always returns one row, and getInt reads a NULL sum as 0.
        String sql = "select sum(DIA01A) as DIA01A, sum(DIA01R) as DIA01R, sum(DIA02A) as DIA02A, sum(DIA02R) as DIA02R, sum(DIA03A) as DIA03A,"
                + "sum(DIA03R) as DIA03R, sum(DIA04A) as DIA04A, sum(DIA04R) as DIA04R, sum(DIA05A) as DIA05A, sum(DIA05R) as DIA05R, "
                + "sum(DIA06A) as DIA06A,"
                + "sum(DIA06R) as DIA06R, sum(DIA07A) as DIA07A, sum(DIA07R) as DIA07R, sum(DIA08A) as DIA08A, sum(DIA08R) as DIA08R, sum(DIA09A) as DIA09A,"
                + " sum(DIA09R) as DIA09R,"
                + "sum(DIA10A) as DIA10A, sum(DIA10R) as DIA10R, sum(DIA11A) as DIA11A, sum(DIA11R) as DIA11R, sum(DIA12A) as DIA12A, sum(DIA12R) as DIA12R,"
                + " sum(DIA13A) as DIA13A,"
                + "sum(DIA13R) as DIA13R, sum(DIA14A) as DIA14A, sum(DIA14R) as DIA14R, sum(DIA15A) as DIA15A, sum(DIA15R) as DIA15R, sum(DIA16A) as DIA16A,"
                + " sum(DIA16R) as DIA16R,"
                + "sum(DIA17A) as DIA17A, sum(DIA17R) as DIA17R, sum(DIA18A) as DIA18A, sum(DIA18R) as DIA18R, sum(DIA19A) as DIA19A, sum(DIA19R) as DIA19R,"
                + " sum(DIA20A) as DIA20A,"
                + "sum(DIA20R) as DIA20R, sum(DIA21A) as DIA21A, sum(DIA21R) as DIA21R, sum(DIA22A) as DIA22A, sum(DIA22R) as DIA22R, sum(DIA23A) as DIA23A,"
                + " sum(DIA23R) as DIA23R,"
                + "sum(DIA24A) as DIA24A, sum(DIA24R) as DIA24R, sum(DIA25A) as DIA25A, sum(DIA25R) as DIA25R, sum(DIA26A) as DIA26A, sum(DIA26R) as DIA26R, "
                + "sum(DIA27A) as DIA27A,"
                + "sum(DIA27R) as DIA27R, sum(DIA28A) as DIA28A, sum(DIA28R) as DIA28R, sum(DIA29A) as DIA29A, sum(DIA29R) as DIA29R, sum(DIA30A) as DIA30A,"
                + " sum(DIA30R) as DIA30R,"
                + "sum(DIA31A) as DIA31A, sum(DIA31R) as DIA31R from VD_TMPINFMESDET";
        try
        {
            rs = MySQL.selectMySQL(sql);
            if (numFilasResultSet(rs) != 0)
            {
                rs.first();
                // Appends a 'TOTALES' row with those sums and a fixed CONSECUTIVO value. Because
                // it sums whatever the table holds, a second call without infMensualDetallado1
                // would include the first TOTALES row in the new totals.
                sql = "INSERT INTO VD_TMPINFMESDET "
                + "(BANCO, DIA01A, DIA01R, DIA02A, DIA02R, DIA03A, DIA03R, DIA04A, DIA04R, DIA05A, DIA05R, DIA06A, DIA06R, DIA07A, DIA07R, DIA08A, DIA08R,"
                + " DIA09A, DIA09R, DIA10A, DIA10R, DIA11A, DIA11R, DIA12A, DIA12R, DIA13A, DIA13R, DIA14A, DIA14R, DIA15A, DIA15R, DIA16A, DIA16R, DIA17A,"
                + " DIA17R, DIA18A, DIA18R, DIA19A, DIA19R, DIA20A, DIA20R, DIA21A, DIA21R, DIA22A, DIA22R, DIA23A, DIA23R, DIA24A, DIA24R, DIA25A, DIA25R,"
                + " DIA26A, DIA26R, DIA27A, DIA27R, DIA28A, DIA28R, DIA29A, DIA29R, DIA30A, DIA30R, DIA31A, DIA31R, CONSECUTIVO) VALUES ('TOTALES',"
                + rs.getInt("DIA01A") + "," + rs.getInt("DIA01R") + ","
                + rs.getInt("DIA02A") + "," + rs.getInt("DIA02R") + ","
                + rs.getInt("DIA03A") + "," + rs.getInt("DIA03R") + ","
                + rs.getInt("DIA04A") + "," + rs.getInt("DIA04R") + ","
                + rs.getInt("DIA05A") + "," + rs.getInt("DIA05R") + ","
                + rs.getInt("DIA06A") + "," + rs.getInt("DIA06R") + ","
                + rs.getInt("DIA07A") + "," + rs.getInt("DIA07R") + ","
                + rs.getInt("DIA08A") + "," + rs.getInt("DIA08R") + ","
                + rs.getInt("DIA09A") + "," + rs.getInt("DIA09R") + ","
                + rs.getInt("DIA10A") + "," + rs.getInt("DIA10R") + ","
                + rs.getInt("DIA11A") + "," + rs.getInt("DIA11R") + ","
                + rs.getInt("DIA12A") + "," + rs.getInt("DIA12R") + ","
                + rs.getInt("DIA13A") + "," + rs.getInt("DIA13R") + ","
                + rs.getInt("DIA14A") + "," + rs.getInt("DIA14R") + ","
                + rs.getInt("DIA15A") + "," + rs.getInt("DIA15R") + ","
                + rs.getInt("DIA16A") + "," + rs.getInt("DIA16R") + ","
                + rs.getInt("DIA17A") + "," + rs.getInt("DIA17R") + ","
                + rs.getInt("DIA18A") + "," + rs.getInt("DIA18R") + ","
                + rs.getInt("DIA19A") + "," + rs.getInt("DIA19R") + ","
                + rs.getInt("DIA20A") + "," + rs.getInt("DIA20R") + ","
                + rs.getInt("DIA21A") + "," + rs.getInt("DIA21R") + ","
                + rs.getInt("DIA22A") + "," + rs.getInt("DIA22R") + ","
                + rs.getInt("DIA23A") + "," + rs.getInt("DIA23R") + ","
                + rs.getInt("DIA24A") + "," + rs.getInt("DIA24R") + ","
                + rs.getInt("DIA25A") + "," + rs.getInt("DIA25R") + ","
                + rs.getInt("DIA26A") + "," + rs.getInt("DIA26R") + ","
                + rs.getInt("DIA27A") + "," + rs.getInt("DIA27R") + ","
                + rs.getInt("DIA28A") + "," + rs.getInt("DIA28R") + ","
                + rs.getInt("DIA29A") + "," + rs.getInt("DIA29R") + ","
                + rs.getInt("DIA30A") + "," + rs.getInt("DIA30R") + ","
                + rs.getInt("DIA31A") + "," + rs.getInt("DIA31R")
                + ",'99999')";
                MySQL.insert(sql);
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
    }

    public void infMensualDetallado5()
    {
        String sql = "SELECT DISTINCT BANCO FROM VD_TMPINFMESDET";
        ResultSet rs = null;
        ResultSet rs1 = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            rs.beforeFirst();
            while (rs.next())
            {
                // For each distinct BANCO, including the TOTALES row if infMensualDetallado4 has
                // run, sums the 31 accepted columns and writes the result to TOTALA.
                String sql1 = "SELECT DIA01A, DIA02A, DIA03A,"+
                "DIA04A, DIA05A, DIA06A, DIA07A,"+
                "DIA08A, DIA09A, DIA10A, DIA11A,"+
                "DIA12A, DIA13A, DIA14A, DIA15A,"+
                "DIA16A, DIA17A, DIA18A, DIA19A,"+
                "DIA20A, DIA21A, DIA22A, DIA23A,"+
                "DIA24A, DIA25A, DIA26A, DIA27A,"+
                "DIA28A, DIA29A, DIA30A, DIA31A"+
                " FROM VD_TMPINFMESDET WHERE BANCO ='"+rs.getString("BANCO")+"'";
                // The previous bank's result set is closed before the next query replaces it.
                if (rs1 != null)
                    MySQL.cerrarRs(rs1);
                rs1 = MySQL.selectMySQL(sql1);
                if(numFilasResultSet(rs1) != 0)
                {
                    rs1.beforeFirst();
                    int nroaceptados = 0;
                    while(rs1.next())
                    {
                        // The sum is reassigned rather than accumulated, so if several rows share
                        // a BANCO, only the last row's total is written.
                        nroaceptados = rs1.getInt("DIA01A") + rs1.getInt("DIA02A") + rs1.getInt("DIA03A") + rs1.getInt("DIA04A") + rs1.getInt("DIA05A") +
                        rs1.getInt("DIA06A") + rs1.getInt("DIA07A") + rs1.getInt("DIA08A") + rs1.getInt("DIA09A") + rs1.getInt("DIA10A") +
                        rs1.getInt("DIA11A") + rs1.getInt("DIA12A") + rs1.getInt("DIA13A") + rs1.getInt("DIA14A") + rs1.getInt("DIA15A") +
                        rs1.getInt("DIA16A") + rs1.getInt("DIA17A") + rs1.getInt("DIA18A") + rs1.getInt("DIA19A") + rs1.getInt("DIA20A") +
                        rs1.getInt("DIA21A") + rs1.getInt("DIA22A") + rs1.getInt("DIA23A") + rs1.getInt("DIA24A") + rs1.getInt("DIA25A") +
                        rs1.getInt("DIA26A") + rs1.getInt("DIA27A") + rs1.getInt("DIA28A") + rs1.getInt("DIA29A") + rs1.getInt("DIA30A") +
                        rs1.getInt("DIA31A");
                    }
                    String sql2 = "UPDATE VD_TMPINFMESDET"+
                    " SET TOTALA ="+nroaceptados+
                    " WHERE BANCO ='"+ rs.getString("BANCO")+"'";
                    MySQL.update(sql2);
                }
            }
            MySQL.cerrarRs(rs);
            MySQL.cerrarRs(rs1);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            MySQL.cerrarRs(rs1);
        }
    }

    public void infMensualDetallado6()
    {
        String sql = "SELECT DISTINCT BANCO FROM VD_TMPINFMESDET";
        ResultSet rs = null;
        ResultSet rs1 = null;
        try
        {
            rs = MySQL.selectMySQL(sql);
            rs.beforeFirst();
            while (rs.next())
            {
                // Mirror of infMensualDetallado5 for the rejected columns, writing TOTALR with the
                // same per-bank reassignment.
                String sql1 = "SELECT DIA01R, DIA02R, DIA03R,"+
                "DIA04R, DIA05R, DIA06R, DIA07R,"+
                "DIA08R, DIA09R, DIA10R, DIA11R,"+
                "DIA12R, DIA13R, DIA14R, DIA15R,"+
                "DIA16R, DIA17R, DIA18R, DIA19R,"+
                "DIA20R, DIA21R, DIA22R, DIA23R,"+
                "DIA24R, DIA25R, DIA26R, DIA27R,"+
                "DIA28R, DIA29R, DIA30R, DIA31R"+
                " FROM VD_TMPINFMESDET WHERE BANCO ='"+rs.getString("BANCO")+"'";
                if (rs1 != null)
                    MySQL.cerrarRs(rs1);
                rs1 = MySQL.selectMySQL(sql1);
                if(numFilasResultSet(rs1) != 0)
                {
                    rs1.beforeFirst();
                    int nrorechazos = 0;
                    while(rs1.next())
                    {
                        nrorechazos = rs1.getInt("DIA01R") + rs1.getInt("DIA02R") + rs1.getInt("DIA03R") + rs1.getInt("DIA04R") + rs1.getInt("DIA05R") +
                        rs1.getInt("DIA06R") + rs1.getInt("DIA07R") + rs1.getInt("DIA08R") + rs1.getInt("DIA09R") + rs1.getInt("DIA10R") +
                        rs1.getInt("DIA11R") + rs1.getInt("DIA12R") + rs1.getInt("DIA13R") + rs1.getInt("DIA14R") + rs1.getInt("DIA15R") +
                        rs1.getInt("DIA16R") + rs1.getInt("DIA17R") + rs1.getInt("DIA18R") + rs1.getInt("DIA19R") + rs1.getInt("DIA20R") +
                        rs1.getInt("DIA21R") + rs1.getInt("DIA22R") + rs1.getInt("DIA23R") + rs1.getInt("DIA24R") + rs1.getInt("DIA25R") +
                        rs1.getInt("DIA26R") + rs1.getInt("DIA27R") + rs1.getInt("DIA28R") + rs1.getInt("DIA29R") + rs1.getInt("DIA30R") +
                        rs1.getInt("DIA31R");
                    }
                    String sql2 = "UPDATE VD_TMPINFMESDET"+
                    " SET TOTALR ="+nrorechazos+
                    " WHERE BANCO ='"+ rs.getString("BANCO")+"'";
                    MySQL.update(sql2);
                }
            }
            MySQL.cerrarRs(rs);
            MySQL.cerrarRs(rs1);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            MySQL.cerrarRs(rs1);
        }
    }

    public void infMensualDetallado7()
    {
        String sql = "SELECT BANCO, TOTALA, TOTALR FROM VD_TMPINFMESDET";
        ResultSet rs = null;
        float porcentaje = 0;
        float totalFila = 0;
        float granTotal = 0;
        int nf = 0;
        int countReg = 0;
        try
        {
            rs = MySQL.selectMySQL(sql);
            nf = numFilasResultSet(rs);
            if (nf!=0)
            {
                rs.beforeFirst();
                while(rs.next())
                {
                    countReg++;
                    // First pass: sets TOTALES to TOTALA + TOTALR for each bank and adds those
                    // totals to granTotal. It reads TOTALA and TOTALR, so steps 5 and 6 must run
                    // first.
                    totalFila = rs.getFloat("TOTALA") +
                            rs.getFloat("TOTALR");
                    String sql1 = "UPDATE VD_TMPINFMESDET"+
                    " SET TOTALES ="+totalFila+
                    " WHERE BANCO ='"+ rs.getString("BANCO")+"'";
                    MySQL.update(sql1);
                    granTotal += totalFila;
                    // la ultima fila no se suma al gran total
                    if (countReg == nf)
                        granTotal -= totalFila;
                }
                // The second pass divides each row's total by granTotal, which leaves out the last
                // row read. Example: totals 10, 30 and 40 in read order give granTotal 40 and
                // percentages 0.25, 0.75 and 1.0.
                rs.beforeFirst();
                while(rs.next())
                {
                    try
                    {
                        porcentaje = (rs.getFloat("TOTALA") +
                        rs.getFloat("TOTALR"))/granTotal;
                        String sql2 = "UPDATE VD_TMPINFMESDET"+
                        " SET PORCENTAJE="+porcentaje+
                        " WHERE BANCO ='"+ rs.getString("BANCO")+"'";
                        MySQL.update(sql2);
                    }
                    catch (ArithmeticException eari)
                    {
                        eari.printStackTrace();
                    }
                }
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
    }

    /**
     * Consulta el numero de filas que devuelve una consulta.
     * @param consulta String
     * @return int
     */
    public int numFilasSql(String consulta)
    {
        ResultSet rs = null;
        int numFilas = 0;
        try
        {
            // Counts rows by running the full query; returns 0 on error or when there are no rows.
            rs = MySQL.selectMySQL(consulta);
            numFilas = numFilasResultSet(rs);
            MySQL.cerrarRs(rs);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return numFilas;
    }

    public Vector selectIntoVector(String sql)
    {
        // Each matrix row becomes a Vector of its column strings. The column count is read from
        // row 0, which is only reached when at least one row exists.
        String[][] matriz = matrizConsulta(sql);
        Vector v = new Vector();
        for(int i=0;i<matriz.length;i++)
        {
            Vector fila = new Vector();
            for(int j=0;j<matriz[0].length;j++)
            fila.add(matriz[i][j]);
            v.add(fila);
        }
        return v;
    }

    public boolean infMesMes1()
    {
        boolean borrado = false;
        // First step of the month-to-month report: empties VD_TMPINFMESMES.
        String sql = "DELETE FROM VD_TMPINFMESMES";
        try
        {
            MySQL.delete(sql);
            borrado = true;
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return borrado;
    }

    public ResultSet infMesMes2(String mes)
    {
        ResultSet rs = null;
        String sql =
        "SELECT BANC.DESCRIPCION AS BANCO, "+
        "TAB2.TODOS AS TODOS, TAB1.INCONSISTENCIAS AS INCO "+
        "FROM ((SELECT COUNT(ACEPTADO) AS TODOS,"+
        "CODBANCO FROM VD_RECAUDOS WHERE "+
        "SUBSTRING(FECRECAUDO,5,2) = ? "+
        "GROUP BY CODBANCO) "+
        "AS TAB2 LEFT JOIN "+
        "(SELECT COUNT(ACEPTADO) AS INCONSISTENCIAS,"+
        "CODBANCO FROM VD_RECAUDOS WHERE "+
        "(ACEPTADO = 0 OR CODREPERRONEO <> ' ') AND "+
        "SUBSTRING(FECRECAUDO,5,2) = ?"+
        " GROUP BY CODBANCO) AS TAB1 "+
        "ON TAB1.CODBANCO = TAB2.CODBANCO), "+
        "SP_BANCOS AS BANC WHERE ('1'+TAB2.CODBANCO = BANC.CODIGO)";
        try
        {
            // mes is bound twice, once for each subquery. The returned scrollable ResultSet keeps
            // its statement open, and infMesMes3 to infMesMes6 rewind and reread it. The result is
            // null after an SQLException.
            rs = prepararConsulta(sql, new String[]{mes, mes}).executeQuery();
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        return rs;
    }

    public void infMesMes3(ResultSet rs)
    {
        String sql = "";
        // Resets sumInco and then adds each bank's INCO, so after the call it holds the month's
        // total for infMesMes4.
        sumInco = 0;
        try
        {
            if (numFilasResultSet(rs) != 0)
            {
                rs.beforeFirst();
                while (rs.next())
                {
                    // Inserts one row per bank with the month-1 counts; getInt turns a NULL INCO
                    // into 0.
                    sql = "INSERT INTO VD_TMPINFMESMES(BANCO, PAGOSMES1, RECHAZOSMES1) VALUES ('"+
                    rs.getString("BANCO")+"',"+
                    rs.getInt("TODOS")+","+
                    rs.getInt("INCO")+")";
                    sumInco += rs.getFloat("INCO");
                    MySQL.insert(sql);
                }
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    public void infMesMes4(ResultSet rs, float sumaInconsistentes)
    {
        String sql = "";
        Vector datos = new Vector();
        Vector fila = null;
        float inconsxRec = 0;
        float totalRech = 0;
        if (numFilasResultSet(rs) != 0)
        {
            try
            {
                rs.beforeFirst();
                while (rs.next())
                {
                    fila = new Vector();
                    fila.add(rs.getString("BANCO"));
                    inconsxRec = rs.getFloat("INCO")/rs.getFloat("TODOS");
                    fila.add(String.valueOf(inconsxRec));
                    totalRech = rs.getFloat("INCO")/sumaInconsistentes;
                    fila.add(String.valueOf(totalRech));
                    datos.add(fila);
                }
                // All ratios are computed before any update runs. Rows are matched by the BANCO
                // description that infMesMes3 inserted.
                for(int i=0;i<datos.size();i++)
                {
                    String banco = ((Vector)datos.get(i)).get(0).toString();
                    String incoxRec = ((Vector)datos.get(i)).get(1).toString();
                    String incoxtot = ((Vector)datos.get(i)).get(2).toString();
                    sql = "UPDATE VD_TMPINFMESMES SET PORRECHXRECMES1 ="+incoxRec+", PORRECHXMES1="+incoxtot+" WHERE BANCO ='"+banco+"'";
                    MySQL.update(sql);
                }
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
    }

    public void infMesMes5(ResultSet rs)
    {
        String sql = "";
        // Month-2 counterpart of infMesMes3. It updates the rows infMesMes3 inserted instead of
        // adding new ones, so banks with no month-1 row get no month-2 values. sumInco is reset
        // and refilled here for infMesMes6.
        sumInco = 0;
        try
        {
            if (numFilasResultSet(rs) != 0)
            {
                rs.beforeFirst();
                while (rs.next())
                {
                    sql = "UPDATE VD_TMPINFMESMES SET PAGOSMES2 ="+rs.getInt("TODOS")+", RECHAZOSMES2 ="+rs.getInt("INCO")+" WHERE BANCO ='"+rs.getString("BANCO")+"'";
                    sumInco += rs.getFloat("INCO");
                    MySQL.update(sql);
                }
            }
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
    }

    public void infMesMes6(ResultSet rs, float sumaInconsistentes)
    {
        String sql = "";
        Vector datos = new Vector();
        Vector fila = null;
        float inconsxRec = 0;
        float totalRech = 0;
        if (numFilasResultSet(rs) != 0)
        {
            try
            {
                rs.beforeFirst();
                while (rs.next())
                {
                    fila = new Vector();
                    fila.add(rs.getString("BANCO"));
                    // Same ratios as infMesMes4, written to the month-2 columns.
                    inconsxRec = rs.getFloat("INCO")/rs.getFloat("TODOS");
                    fila.add(String.valueOf(inconsxRec));
                    totalRech = rs.getFloat("INCO")/sumaInconsistentes;
                    fila.add(String.valueOf(totalRech));
                    datos.add(fila);
                }
                for(int i=0;i<datos.size();i++)
                {
                    String banco = ((Vector)datos.get(i)).get(0).toString();
                    String incoxRec = ((Vector)datos.get(i)).get(1).toString();
                    String incoxtot = ((Vector)datos.get(i)).get(2).toString();
                    sql = "UPDATE VD_TMPINFMESMES SET PORRECHXRECMES2 ="+incoxRec+", PORRECHXMES2="+incoxtot+" WHERE BANCO ='"+banco+"'";
                    MySQL.update(sql);
                }
            }
            catch (SQLException esql)
            {
                esql.printStackTrace();
            }
        }
    }

    public String selectSP_BANCOS(String banco)
    {
        String b = "";
        String sql = "SELECT DESCRIPCION FROM SP_BANCOS WHERE CODIGO = ?";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql, new String[]{banco});
            rs = ps.executeQuery();
            if(numFilasResultSet(rs) != 0)
            {
            }
            // With no match, first() finds no row and reading DESCRIPCION throws; the SQLException
            // is printed and "" is returned.
            rs.first();
            b = rs.getString("DESCRIPCION");
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return b;
    }

    public String[][] selectSP_BANCOS()
    {
        // The initial array is replaced by matrizConsultaTrim's result, which is null after an
        // SQLException.
        String[][] arr = {{""},{""}};
        String conSql = "SELECT CODIGO, DESCRIPCION, NROCUENTA FROM SP_BANCOS";
        arr = matrizConsultaTrim(conSql);
        return arr;
    }

    public String selectSumCount(String codbanco, String finicial, String ffinal)
    {
        String suma = "";
        int num = 0;
        // Counts one bank's rejected rows (ACEPTADO 0 or a non-blank CODREPERRONEO) with
        // FECRECAUDO between the two bounds, grouped by office. Representatives whose trimmed code
        // ends in 4846 are excluded.
        String sql1 = "SELECT COUNT(CODOFICINA) AS NUMERO, CODOFICINA " +
        "FROM VD_RECAUDOS WHERE (ACEPTADO = 0 OR CODREPERRONEO <> ' ') " +
        "AND RIGHT(RTRIM(CODREPRESENTAN),4)  <> '4846' " +
        "AND CODBANCO = ? " +
        "AND FECRECAUDO BETWEEN ? AND ? GROUP BY "+
        "CODOFICINA ORDER BY NUMERO DESC";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = prepararConsulta(sql1, new String[]{codbanco, finicial, ffinal});
            rs = ps.executeQuery();
            // Adds up the per-office counts, so the ordering does not affect the result; for
            // example, offices with 5 and 3 give "8". No rows give "0", and an SQLException gives
            // "".
            while(rs.next())
            {
                num += rs.getInt("NUMERO");
            }
            suma = String.valueOf(num);
        }
        catch (SQLException esql)
        {
            esql.printStackTrace();
        }
        finally
        {
            MySQL.cerrarRs(rs);
            cerrarSentencia(ps);
        }
        return suma;
    }

    public void setMenuCtes(String app, String userName)
    {
        // se duplican las comillas simples para que no rompan la consulta
        String userNameSql = String.valueOf(userName).replace("'", "''");
        // Example: a'b becomes a''b inside the quoted literal. String.valueOf turns a null
        // argument into the text null.
        String appSql = String.valueOf(app).replace("'", "''");
        // Lists the item texts (Sg_Opcion.texto) of application app that belong to any profile
        // assigned to the user.
        String sql =
        "SELECT Aplicacion,Item,idOpcion,Sg_OpcionesXPerfil.Seg_Perfil_id AS perfiId FROM (  SELECT Sg_Aplicacion.nombre as Aplicacion,Sg_Opcion.texto as Item,Sg_Opcion.id_Opcion as idOpcion  FROM Sg_Opcion   INNER JOIN Sg_Aplicacion ON Sg_Opcion.Seg_Aplicacion_id = Sg_Aplicacion.id )opcion INNER JOIN Sg_OpcionesXPerfil ON opcion.idOpcion = Sg_OpcionesXPerfil.Seg_Opcion_id_Opcion WHERE Sg_OpcionesXPerfil.Seg_Perfil_id IN                                     (                                    SELECT Sg_PerfilXUsuario.Seg_Perfil_id                                   FROM Sg_Usuario                                     INNER JOIN Sg_PerfilXUsuario ON Sg_Usuario.id = Sg_PerfilXUsuario.Seg_Usuario_id                                     WHERE Sg_Usuario.user_Name = '" + userNameSql + "' " + 
        "                                    ) " +
        "AND Aplicacion = '"+appSql+"'";

        ResultSet rs = null;
        String item = "";
        try
        {
            rs = MySQL.selectMySQL(sql);
            if(rs!=null)
            {
                while(rs.next())
                {
                    // Only four item texts are recognized, case-insensitively, and each one found
                    // sets its static flag in VentanaPrincipal to true. No flag is reset to false
                    // here, so values from an earlier call persist.
                    if(rs.getString("Item")!=null)
                    {
                        item = rs.getString("Item");
                        if (item.equalsIgnoreCase("salir"))
                            VentanaPrincipal.CTESALIR = true;
                        else if (item.equalsIgnoreCase("ACERCA DE"))
                            VentanaPrincipal.CTEACERCA_DE = true;
                        else if (item.equalsIgnoreCase("Usuarios"))
                            VentanaPrincipal.CTEUSUARIOS = true;
                        else if (item.equalsIgnoreCase("Perfiles"))
                            VentanaPrincipal.CTEPERILES = true;
                    }
                }
            }
        }
        catch (SQLException esql)
        {
            // Only the message is printed, to standard output, and the flags keep whatever values
            // were set before the failure.
            System.out.println("DesarrolloConsultas.setMenuCtes-----> Excepcion "+esql.getMessage());
        }
        finally
        {
            MySQL.cerrarRs(rs);
        }
    }
}
