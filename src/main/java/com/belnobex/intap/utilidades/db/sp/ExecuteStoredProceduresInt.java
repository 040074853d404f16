/*
 * Declares a runner's operations: preparing a call with init, executing it through
 * doCallableStatementOp after binding inputs and registering outputs, reading the call text,
 * placeholder count and result set, and closing the statement.
 */
package com.belnobex.intap.utilidades.db.sp;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ExecuteStoredProceduresInt {

	public ResultSet doCallableStatementOp(CallableStatement cstmt) throws SQLException;
	public String getQuery();
	public int getParams();
	public void ingresarValoresParametros(CallableStatement cstmt) throws SQLException;

	public void registrarParametrosSalida(CallableStatement cstmt) throws SQLException;
    public void init(String spName, Connection conn) throws SQLException;
	public void cerrarCallable();
	public ResultSet getRs();

}
