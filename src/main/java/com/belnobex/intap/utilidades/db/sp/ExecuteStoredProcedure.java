/*
 * Runs a stored procedure as soon as it is constructed. The constructor stores the call text,
 * placeholder count, parameter descriptors and mode, and init prepares the call and passes it to
 * doCallableStatementOp. That method binds every placeholder to null, applies the given inputs,
 * registers outputs, and then executes by mode: "resultset" keeps the returned ResultSet in rs,
 * "parametros" reads each registered output as an integer into resultados, and any other mode only
 * executes. init closes the statement only on failure, so on success the caller closes it with
 * cerrarCallable.
 */
package com.belnobex.intap.utilidades.db.sp;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Ejecuta un Stored Procedure
 * 
 */
public class ExecuteStoredProcedure implements ExecuteStoredProceduresInt {
	private String query = "";
	private int params = 0;
	/**
	 * Descriptors as String arrays: [0] position, [1] value, [2] direction, where only "out"
	 * registers an output, and [3] type name.
	 */
	private Vector posParams = null;
	/**
	 * Positions of registered outputs as strings, in registration order; they become the keys of
	 * resultados.
	 */
	private Vector outParams = new Vector();
	private Hashtable resultados = null;
	private String tipoSP = "";	
	CallableStatement cstmt = null;
	ResultSet rs = null;

	public ExecuteStoredProcedure(Connection conn, String nombreSP, int numParams, Vector posiciones, String tipoSP, String datasource) throws SQLException {
	    try {
		query = nombreSP;
		this.tipoSP = tipoSP;
		params = numParams;
		posParams = posiciones;
		init(nombreSP,conn);
		} catch (SQLException e) {
		  throw e;
		}
	}

	public ResultSet doCallableStatementOp(CallableStatement cstmt) throws SQLException {
		
		// JDBC positions start at 1, so params 3 nulls positions 1 to 3; any position left without
		// a value is then sent as SQL NULL.
		for(int i=1; i<(params+1); i++) {
			try {
			cstmt.setString(i,null);
			} catch(SQLException e) {
				System.out.println("Error tratando de inicializar parametros en"+
				query+"\n"+e.getMessage());
				throw e;
			} 
		}

		// Runs after the nulling so the given values overwrite it.
		ingresarValoresParametros(cstmt);

		registrarParametrosSalida(cstmt);

		if (tipoSP.equals("resultset")) {
			try {
		    cstmt.executeQuery();
			// The result set is taken from getResultSet; the one executeQuery returns is not kept.
			rs = cstmt.getResultSet();
			} catch (SQLException e) {
				System.out.println("ExecuteStoredProcedure.doCallableStatementOp ----->>"+e.getMessage());
			    throw e;
			}
		} else if (tipoSP.equals("parametros")) {
			try {
				cstmt.execute();
				resultados = new Hashtable();
				for (int i=0; i<outParams.size(); i++) {
				 String pos = (String)outParams.elementAt(i);
				 // Outputs are registered as INTEGER, so each is read with getInt; outParams ["2"]
				 // gives resultados {"2" -> value at position 2}.
				 resultados.put(pos, Integer.valueOf(cstmt.getInt(Integer.parseInt(pos))));
				}
			} catch (NumberFormatException npe) {
			
			} catch (SQLException e) {
			    throw e;
			} catch (Exception e) {
				System.out.println("ExecuteStoredProcedure.doCallableStatementOp");
				
			}

		} else {

			try {
		    cstmt.execute();
			} catch (SQLException e) {
			    throw e;
			}
		}

		return rs;

	}
		

	public String getQuery() {
	 return query;
	}

	public int getParams() {
		return params;
	}

	/**
	 * Parses the position from element 0 and binds element 1 with the setter picked by element 3,
	 * matched ignoring case; an unknown type binds nothing, so that position keeps its null.
	 */
	public void ingresarValoresParametros(CallableStatement cstmt) throws SQLException {
		for(int i=0; i<posParams.size(); i++) {
			String[] datoParam = (String[]) posParams.elementAt(i);
			String tipo  = datoParam[3];
			int pos = Integer.parseInt(datoParam[0]);
						
			try {
					
				if (tipo.equalsIgnoreCase("VARCHAR")) {
						cstmt.setString(pos,datoParam[1]);
				}
			
				if(tipo.equalsIgnoreCase("INTEGER")) {
							try {
								cstmt.setInt(pos,Integer.parseInt(datoParam[1]));
							} catch (NumberFormatException e) {
								// NumberFormatException is unchecked, so it passes the
								// SQLException catch below and reaches init, which closes the
								// statement.
								throw new NumberFormatException("Error ingresando parámetro númerico: "+datoParam[1]);
							}
				}
				if (tipo.equalsIgnoreCase("DATE")) {
						// Date.valueOf needs yyyy-[m]m-[d]d, Time.valueOf hh:mm:ss and
						// Timestamp.valueOf a date and time; other text throws
						// IllegalArgumentException.
						cstmt.setDate(pos,java.sql.Date.valueOf(datoParam[1]));
				}
				if (tipo.equalsIgnoreCase("TIME")) {
						cstmt.setTime(pos,java.sql.Time.valueOf(datoParam[1]));
				}
				if (tipo.equalsIgnoreCase("BYTE")) {
						try {
							cstmt.setByte(pos,Byte.parseByte(datoParam[1]));
						} catch (NumberFormatException e) {
							throw new NumberFormatException("Error ingresando parámetro tipo byte: "+datoParam[1]);
						}
				}
				if (tipo.equalsIgnoreCase("DOUBLE")) {
	   					try {
							cstmt.setDouble(pos,Double.parseDouble(datoParam[1]));
						} catch (NumberFormatException e) {
							throw new NumberFormatException("Error ingresando parámetro númerico: "+datoParam[1]);
	   					}
				}
				if (tipo.equalsIgnoreCase("SHORT")) {
     				try {
							cstmt.setShort(pos,Short.parseShort(datoParam[1]));
		            } catch (NumberFormatException e) {
							throw new NumberFormatException("Error ingresando parámetro númerico: "+datoParam[1]);
		            }
				}
				if (tipo.equalsIgnoreCase("TIMESTAMP")) {
						cstmt.setTimestamp(pos,java.sql.Timestamp.valueOf(datoParam[1]));
				}

		    } catch (SQLException expt) {
				System.out.println("Error ingresando parametros del Store procedure "+query);
				System.out.println("Error: "+expt.getMessage());
				// A parameter that cannot be set stops the call, so the procedure never runs with
				// it null.
				throw expt;
			}
		}
	}

	public void registrarParametrosSalida(CallableStatement cstmt) throws SQLException {
		for (int i=0;i<posParams.size();i++) {
		String[] datoParam = (String[]) posParams.elementAt(i);
		String tipo = datoParam[2];
		int pos = Integer.parseInt(datoParam[0]);
		
		// Unlike the type name, the direction is matched exactly and case-sensitively.
		if (tipo.equals("out")) {
			try {
				cstmt.registerOutParameter(pos,Types.INTEGER);
				outParams.add(String.valueOf(pos));
			} catch (SQLException expt) {
				System.out.println("Error registrando los parametros de salida del Stored procedure");
				throw expt;
			}
		}
	}
  }
	
	public void init(String spName, Connection conn) throws SQLException {
      	try {

			// JDBC escape syntax: "proc(?,?)" becomes "{call proc(?,?)}".
			cstmt = conn.prepareCall("{call "+spName+"}");
			doCallableStatementOp(cstmt);
		} catch (SQLException | RuntimeException e) {
			// No object is returned, so the statement is closed here.
			cerrarCallable();
			throw e;
		}

	}

	/**
	 * Close errors are printed, not thrown; closing an already closed statement has no effect in
	 * JDBC.
	 */
	public void cerrarCallable() {
		if (cstmt!=null) {
			try {
				cstmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The result set belongs to cstmt and is closed with it, so read it before cerrarCallable.
	 */
	public ResultSet getRs() {
		return rs;
	}

	/**
	 * Posiciones de los parametros de salida registrados.
	 */
	public Vector getOutParams() {
		return outParams;
	}

	/**
	 * Valores de los parametros de salida por posicion, leidos tras la ejecucion en modo
	 * "parametros"; null en los demas modos.
	 */
	public Hashtable getResultados() {
		return resultados;
	}
}
