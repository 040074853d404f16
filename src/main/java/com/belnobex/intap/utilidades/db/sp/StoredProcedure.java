/*
 * Builds the call text from the procedure name plus one "?" per parameter and collects parameter
 * descriptors. On execute it hands both to a new ExecuteStoredProcedure, which runs at once, and
 * then copies that runner's result set, output positions and output values. Each execute replaces
 * the runner; cerrarCallable closes the latest one's statement, so it needs a prior execute.
 */
package com.belnobex.intap.utilidades.db.sp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Clase que ejecuta un Stored Procedure y reserva 
 * uno o mas resultados de su ejecucion.
 * 
 */

  public class StoredProcedure implements StoredProcedureInt {
	  	
		private String SPName = "";
		private Vector parameters = new Vector();
		private Hashtable results = null;
		private Vector keys = null;
		private int numParams = 0;
		private String tipoSP = "";
		private String ds = "";
		ExecuteStoredProcedure ejecutar = null;

		public StoredProcedure (String SPName, int numParams) {
		
			this.SPName = SPName;
			this.numParams = numParams;

			// numParams 3 gives "(?,?,?)"; 0 gives "()".
			String parami = "(";
			for (int i=0; i<(numParams);i++) {
				if (i+1 < numParams) {
				 parami += "?" + ",";
				} else {
				 parami += "?";
				}
			}
			parami += ")";
			this.SPName += parami;
	    }

		public void setParameter(int index, String valorParam, String io, String type) {
			
				// Element order is the one ExecuteStoredProcedure reads; a repeated index adds a
				// second descriptor, bound after the first.
				String[] params = { String.valueOf(index), valorParam,io, type};
	            parameters.add(params);
		}

		public void setDataSource(String datasource) {
			ds = datasource;
		}

		public void setTipo(String tipoSP) {
			this.tipoSP = tipoSP;
		}

		public ResultSet execute(Connection conn) throws SQLException {
		
			ResultSet rs = null;
			try {
              ejecutar = new ExecuteStoredProcedure(conn, SPName, numParams, parameters, tipoSP, ds);

         	  // Copied only after a successful run; on SQLException, keys and results keep their
         	  // earlier values.
         	  rs = ejecutar.getRs();	
         	  keys = ejecutar.getOutParams();
         	  results = ejecutar.getResultados();
             
			} catch (SQLException e) {
				throw e;
			}
			return rs;
		}

       
		public Vector getKeys() {
			return keys;
		}
  
		public Hashtable getResults() {
			return results;
		}

		public void setKeys(Vector keys) {
			this.keys = keys;
		}

		public void setResults(Hashtable results) {
			this.results = results;
		}

	    public void cerrarCallable() throws SQLException {
			ejecutar.cerrarCallable();
		}
 }
