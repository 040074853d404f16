package com.belnobex.intap.utilidades.db;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Wraps a DbConnectionBroker pool and keeps one connection per kind of work (select, insert,
 * update, delete, gui). Each is taken again from the pool when it is null or closed.
 */
public class OperacionesSQL {

	// Variables de coneccion
	public DbConnectionBroker dbBroker;
	public Connection conSelect;
	public Connection conInsert;
	public Connection conUpdate;
	public Connection conDelete;
	public Connection conGui;

	// Variables
	private ResultSet rs;
	private ResultSet rsMs;
	
	private int numRegInsertBatchLowMemory=0;
	private int numMaxRegInsertBatchLowMemory=0;
	
	private PreparedStatement insertBatch=null;
	

	public OperacionesSQL(String dbDriver, String dbServer, String dbLogin, String dbPassword, int minConns, int maxConns, String logFileString, double maxConnTime){
		try {
			// The pool uses repeatable-read isolation. If the pool cannot be created, the error
			// goes to the caller and no object is left without a pool.
			dbBroker=new DbConnectionBroker(dbDriver,dbServer,dbLogin,dbPassword,minConns,maxConns,logFileString,maxConnTime,false,0,Connection.TRANSACTION_REPEATABLE_READ);
			this.initConexiones();
		} catch (IOException e) {
			throw new UncheckedIOException("No se pudo crear el pool de conexiones", e);
		}
	}
	
	/**
	 * Each connection is taken only when its field is null or closed; a closed one is first given
	 * back to the pool, which closes and replaces it. On SQLException the field is
	 * set to null, and the remaining connections are still tried. conGui is handled by openConGui
	 * instead.
	 */
	public void initConexiones(){
		//
		//	para hacer inserciones
		//
		try{
			if(conInsert!=null){
				if(conInsert.isClosed()){
					dbBroker.freeConnection(conInsert);
					conInsert=dbBroker.getConnection();
				}
			}else
				conInsert=dbBroker.getConnection();
		}
		catch(SQLException f){
			conInsert=null;
			f.printStackTrace();
		}
		//
		//	para hacer Modificaciones
		//
		try{
			if(conUpdate!=null){
				if(conUpdate.isClosed()){
					dbBroker.freeConnection(conUpdate);
					conUpdate=dbBroker.getConnection();
				}
			}else
				conUpdate=dbBroker.getConnection();
		}
		catch(SQLException f){
			conUpdate=null;
			f.printStackTrace();
		}
		//
		//Para hacer borrados			
		//
		try{
			if(conDelete!=null){
				if(conDelete.isClosed()){
					dbBroker.freeConnection(conDelete);
					conDelete=dbBroker.getConnection();
				}
			}else
				conDelete=dbBroker.getConnection();
		}
		catch(SQLException f){
			conDelete=null;
			f.printStackTrace();
		}
		//
		//Para hacer Select
		//
		try{
			if(conSelect!=null){
				if(conSelect.isClosed()){
					dbBroker.freeConnection(conSelect);
					conSelect=dbBroker.getConnection();
				}
			}else
				conSelect=dbBroker.getConnection();
		}
		catch(SQLException f){
			conSelect=null;
			f.printStackTrace();
		}
	}
	
	/**
	 * Ejecucion de un SELECT de manera independiente, se le pasa 
	 * una cadena con el Query a ejecutar
	 */
	public ResultSet selectMySQL(String sql)throws SQLException{
		// Reset so that a path that never runs the query returns null, not an earlier result.
		rsMs=null;
		PreparedStatement select=null;
		try{
			//
			// Para hacer Select
			//
			if(conSelect!=null){
				if(!conSelect.isClosed()){
					// Scroll-insensitive and read-only. The statement stays open with the
					// ResultSet; cerrarRs closes both.
					select = conSelect.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					if(select!=null){
						rsMs = select.executeQuery();
					}			
				}else{
					this.initConexiones();
					// The recursive call stores its result in rsMs, which this frame then returns.
					this.selectMySQL(sql);
				}
			}else{
				this.initConexiones();
				// Without a connection from the pool the call fails here instead of repeating.
				if(conSelect==null)
					throw new SQLException("No hay conexión(Is Null)");
				this.selectMySQL(sql);
			}
		}catch (SQLException e) {
			// A query that fails leaves no statement open.
			if(select!=null)
				select.close();
			throw e;
		}
		return rsMs;
	}

	/**
	 * Ejecucion de un SELECT de manera independiente, se le pasa 
	 * una cadena con el Query a ejecutar
	 */
	public ResultSet selectAS400(String sql)throws SQLException{
		// Same as selectMySQL, but the result is kept in rs.
		rs=null;
		PreparedStatement select=null;
		try{
			//
			// Para hacer Select
			//
			if(conSelect!=null){
				if(!conSelect.isClosed()){
					select = conSelect.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					if(select!=null){
						rs = select.executeQuery();
					}			
				}else{
					this.initConexiones();
					this.selectAS400(sql);
				}
			}else{
				this.initConexiones();
				if(conSelect==null)
					throw new SQLException("No hay conexión(Is Null)");
				this.selectAS400(sql);
			}
		}catch (SQLException e) {
			if(select!=null)
				select.close();
			throw e;
		}
		return rs;
	}

	/**
	 * Ejecucion de un SELECT de solo avance, se le pasa 
	 * una cadena con el Query a ejecutar; el resultado se guarda en rs
	 */
	public ResultSet selectSQLSERVER(String sql)throws SQLException{
		rs=null;
		PreparedStatement select=conSelect.prepareStatement(sql);
		try{
			rs=select.executeQuery();
		}catch (SQLException e) {
			select.close();
			throw e;
		}
		return rs;
	}

	/**
	 * Sustituye en sql cada nombre de NomParam por el valor de parametros en la misma
	 * posicion (ver SQLParser) y ejecuta la consulta como selectAS400; el resultado queda en rs.
	 */
	public ResultSet selectParametros(String sql, String[] NomParam, String[] parametros)throws SQLException{
		SQLParser sqlParser=new SQLParser();
		sqlParser.introducirSQL(sql);
		sqlParser.formarSQL(NomParam, parametros);
		return this.selectAS400(sqlParser.getSql());
	}

	public ResultSet getResultSet(){
		return rs;
	}

	public void cerrarRs(){
		this.cerrarRs(rs);
	}

	/**
	 * Ejecucion de un INSERT de manera independiente, se le pasa 
	 * una cadena con el Query a ejecutar
	 */
	public void insert(String sql) throws SQLException{
		PreparedStatement insert=null;
		//
		//para hacer inserciones
		//			
		try{
			if(conInsert!=null){
				if(!conInsert.isClosed()){
					insert = conInsert.prepareStatement(sql);
					if(insert!=null){
						insert.executeUpdate();
					}
				}else{
					this.initConexiones();
					this.insert(sql);
				}
			}else{
				this.initConexiones();
				if(conInsert==null)
					throw new SQLException("No hay conexión(Is Null)");
				this.insert(sql);
			}
		}catch (SQLException e){
			throw e;
		}catch(NullPointerException g){
			// A NullPointerException on this path is reported as SQLException, so callers handle
			// one type.
			throw new SQLException("No hay conexión(Is Null)");
		}
		finally{
			// The connection stays in conInsert for the next call, so it is not given back to the
			// pool, where another borrower could take it; only the statement is closed.
			if (conInsert != null){
				if (insert != null)
					insert.close();    
				}    
			}
	}

	/**
	 * Ejecucion de un UPDATE de manera independiente, se le pasa 
	 * una cadena con el Query a ejecutar
	 */
	public int update(String sql) throws SQLException{
		PreparedStatement update=null;
		int totalUpdate=0;
		//
		//para hacer Update
		//					
		try{
			if(conUpdate!=null){
				if(!conUpdate.isClosed()){
					update = conUpdate.prepareStatement(sql);
					if(update!=null){
						totalUpdate=update.executeUpdate();
					}
				}else{
					this.initConexiones();
					// After reopening, the row count comes from the repeated call.
					totalUpdate=this.update(sql);
				}
			}else{
				this.initConexiones();
				if(conUpdate==null)
					throw new SQLException("No hay conexión(Is Null)");
				totalUpdate=this.update(sql);
			}
		}catch (SQLException e){
			throw e;
		}catch(NullPointerException f){
			throw new SQLException("No hay conexión(Is Null)");
		}
		finally{
			if (conUpdate != null){
				if (update != null)
					update.close();    
			}    
		}
		return totalUpdate;
	}

	/**
	 * Ejecucion de un DELETE de manera independiente, se le pasa 
	 * una cadena con el Query a ejecutar
	 */
	public void delete(String sql)throws SQLException{
		PreparedStatement delete=null;
		//
		// Para hacer borrados
		//					
		try{
			if(conDelete!=null){
				if(!conDelete.isClosed()){
					delete = conDelete.prepareStatement(sql);
					if(delete!=null){
						delete.executeUpdate();
					}
				}else{
					this.initConexiones();
					this.delete(sql);
				}
			}else{
				this.initConexiones();
				if(conDelete==null)
					throw new SQLException("No hay conexión(Is Null)");
				this.delete(sql);
			}
		}catch (SQLException e){
			throw e;
		}catch(NullPointerException f){
			throw new SQLException("No hay conexión(Is Null)");
		}
		finally{
			if (conDelete != null){
				if (delete != null)
					delete.close();    
			}    
		}
	}

	/**
	 * If conInsert is null, nothing is prepared and insertBatch stays null.
	 */
	public void prepareInsertBatch(String sql)throws SQLException{
		insertBatch=null;
		//
		//para hacer inserciones
		//
		try{
			if(conInsert!=null)
				if(!conInsert.isClosed())
					insertBatch = conInsert.prepareStatement(sql);
				else{
					this.initConexiones();
					this.prepareInsertBatch(sql);
				}
		}catch (SQLException e){
			throw e;
		}catch(NullPointerException g){
			throw new SQLException("No hay conexión(Is Null)");
		}
		
	}
	
	/**
	 * The counter is reset before preparing. Every maxreg rows the batch runs by itself. With
	 * maxreg 500, it runs at rows 500, 1000 and so on; leftover rows need executeinsertBatch. With
	 * maxreg 0 or less, every row runs at once.
	 */
	public void prepareInsertBatchLowMemory(String sql, int maxreg) throws SQLException {
		numRegInsertBatchLowMemory=0;
		this.prepareInsertBatch(sql);
		numMaxRegInsertBatchLowMemory=maxreg;
	}
	
	/**
	 * Returns null except on the row that reaches the limit. That row gets the batch counts, and
	 * the counter is reset. A failed batch throws its SQLException.
	 */
	public int[] setInsertBacthLowMemory(Object[] values) throws SQLException{
		int[] result=null;
		this.setInsertBacth(values);
		numRegInsertBatchLowMemory++;
		if(numRegInsertBatchLowMemory>=numMaxRegInsertBatchLowMemory)
			result=this.executeinsertBatch();
		return result;
	}
	
	
	/**
	 * Parameters bind by position i + 1, since JDBC counts from 1. Null binds SQL NULL, so no
	 * value of an earlier row is kept; unlisted types bind nothing. BigInteger is narrowed with
	 * intValue, so values outside int range lose their high bits. A failed parameter is printed and
	 * the row is still added.
	 */
	public void setInsertBacth(Object []values){
		for (int i = 0; i < values.length; i++) {
			try{
				if (values[i] == null)
					insertBatch.setNull(i + 1, Types.NULL);
				if (values[i] instanceof String)
					insertBatch.setString(i + 1, (String) values[i]);
				if (values[i] instanceof BigDecimal)
					insertBatch.setBigDecimal(i + 1, (BigDecimal) values[i]);
				if (values[i] instanceof Integer)
					insertBatch.setInt(i + 1, (Integer) values[i]);
				if (values[i] instanceof BigInteger)
					insertBatch.setInt(i + 1, ((BigInteger) values[i]).intValue());
				if (values[i] instanceof Double)
					insertBatch.setDouble(i + 1, (Double) values[i]);
				if (values[i] instanceof Boolean)
					insertBatch.setBoolean(i + 1,(Boolean) values[i]);
				if (values[i] instanceof Float)
					insertBatch.setFloat(i + 1, (Float) values[i]);
				if (values[i] instanceof Long)
					insertBatch.setLong(i + 1, (Long) values[i]);
			}catch(SQLException e){e.printStackTrace();}
		}
		try {
			insertBatch.addBatch();
		} catch (SQLException e) {e.printStackTrace();}
	}
	
	public int[] executeinsertBatch() throws SQLException{
		int[] result=null;
		try{
		// On failure the SQLException goes to the caller, so lost rows are not taken for rows
		// still waiting in the batch. The counter is reset either way.
		result=insertBatch.executeBatch();
		}finally{numRegInsertBatchLowMemory=0;}
		return result;
	}
	
	/**
	 * Also closes the statement behind the ResultSet, which the select methods leave open.
	 */
	public void cerrarRs(ResultSet rs){
		try{
			if(rs.getStatement()!=null)
				rs.getStatement().close();
			if(rs!=null)
				rs.close();
		}catch(SQLException z){z.printStackTrace();}
		catch(NullPointerException w){w.printStackTrace();}
	}

	public void cerrarInsertBatch(){

		try{
			insertBatch.close();
		}catch(SQLException z){z.printStackTrace();}
	}


	
	
	/**
	 * Returns a pooled connection that no field here keeps.
	 */
	public Connection getConnection(){
		return this.dbBroker.getConnection();
	}

	/**
	 * The GUI connection follows the same rule: it is taken again only when null or closed, and a
	 * closed one is first given back to the pool.
	 */
	public void openConGui(){
		//
		//para la interfaz grafica
		//
		try{
			if(conGui!=null){
				if(conGui.isClosed()){
					dbBroker.freeConnection(conGui);
					conGui=dbBroker.getConnection();
				}
			}else
				conGui=dbBroker.getConnection();
		}
		catch(SQLException f){
			conGui=null;
			f.printStackTrace();
		}	
	}	
}
