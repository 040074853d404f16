/*
 * Declares how callers drive a stored procedure: adding parameters, choosing data source and mode,
 * executing on a connection, reading or replacing outputs, and closing the statement.
 */
package com.belnobex.intap.utilidades.db.sp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public interface StoredProcedureInt {	 
	 public void setParameter(int index, String valorParam, String io, String type);
	 public void setDataSource(String datasource); 
	 public void setTipo(String tipoSP); 
	 /**
	  * Declared to throw Exception, wider than StoredProcedure's SQLException, so callers using
	  * this type must handle Exception.
	  */
	 public ResultSet execute(Connection conn) throws Exception;
	 public Vector getKeys(); 
	 public Hashtable getResults();
	 public void setKeys(Vector keys); 
	 public void setResults(Hashtable results);
     public void cerrarCallable() throws SQLException;
}
