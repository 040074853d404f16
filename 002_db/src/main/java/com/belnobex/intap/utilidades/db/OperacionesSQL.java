package com.belnobex.intap.utilidades.db;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OperacionesSQL {
	
	//ATRIBUTOS//////////////////////////////////////
	public DbConnectionBroker dbBroker;
	
	public Connection conSelect;
    public Connection conInsert;
    public Connection conUpdate;
    public Connection conDelete;
	
    protected ResultSet rs;
	
	// CONSTRUCTOR///////////////////////////////////
	public OperacionesSQL(String dbDriver, String dbServer, String dbLogin,String dbPassword, int minConns, int maxConns, String logFileString, double maxConnTime ) {
	try {
			dbBroker = new DbConnectionBroker(dbDriver, dbServer, dbLogin, dbPassword, minConns, maxConns, logFileString, maxConnTime, false, 0, 4);	   
			initConexiones();
			}
	catch(IOException e) {}
	}

  
  public void initConexiones() {

		conInsert=dbBroker.getConnection(); 
		conUpdate=dbBroker.getConnection();
		conDelete=dbBroker.getConnection();
		conSelect=dbBroker.getConnection();
		}
  

// selectMySQL
public void selectMySQL(String sql)
{ 	rs=null;

	PreparedStatement Select=null;
	
	try
	{
		Select=conSelect.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		rs=Select.executeQuery();	}
	
	catch(SQLException e)
	{e.printStackTrace();}
}

public ResultSet selectSQLSERVER(String sql)
{ 	rs=null;

	PreparedStatement Select=null;
	
	try
	{
		Select=conSelect.prepareStatement(sql);
		rs=Select.executeQuery();	}
	
	catch(SQLException e)
	{
		e.printStackTrace();
	}
	
	return rs;
}
// SelectAS400: deja el cursor en la primera fila
public void selectAS400(String sql) throws SQLException
{
	rs=null;
	PreparedStatement Select=null;

	try
	{
		Select = conSelect.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		rs = Select.executeQuery();
		rs.next();
	}
	catch(SQLException e)
	{ 
		e.printStackTrace();
		throw e;
	}
} 


  
  public void selectParametros(String sql, String[] NomParam, String[]parametros)
  { String resultado1="";
  
  SQLParser sqlParser=new SQLParser();

  sqlParser.introducirSQL(sql);
  
  sqlParser.formarSQL(NomParam, parametros);
 
  resultado1=sqlParser.getSql();

  selectMySQL(resultado1);

  try {
	selectAS400(resultado1);
} catch (SQLException e) {
}
  
  }

public void insert(String sql)throws SQLException
{   PreparedStatement insert=null;
	    
	    try{
	    	insert=conInsert.prepareStatement(sql);
	    	insert.executeUpdate();
		   }

		catch(SQLException e)
		{e.printStackTrace();
		throw e;
		}
		
		// sin conexión
		catch(NullPointerException g)
		{
		g.printStackTrace();
		throw new SQLException("No hay conexión(Is Null)");
		}
		
		finally
		{//dejamos libre la entrada
			if(conInsert!=null){dbBroker.freeConnection(conInsert);}
		}
}

public void update(String sql)throws SQLException
{   PreparedStatement update=null;
	    
	    try{
	    	update=conUpdate.prepareStatement(sql);
	    	update.executeUpdate();
		   }

		catch(SQLException e)
		{ 
		e.printStackTrace();
		throw e;
		}
		
		// sin conexión
		catch(NullPointerException e)
		{
		e.printStackTrace();
		throw new SQLException("No hay conexión(Is Null)");
		}
	
		finally
		{
			if(conUpdate!=null){dbBroker.freeConnection(conUpdate);}
		}

} 

public void delete(String sql)throws SQLException
{   PreparedStatement delete=null;
    
    try{
    	delete=conDelete.prepareStatement(sql);
    	delete.executeUpdate();
	   }

	catch(SQLException e)
	{ 
	e.printStackTrace();
	throw e;
	}
	
	// sin conexión
	catch(NullPointerException e)
	{
	e.printStackTrace();
	throw new SQLException("No hay conexión(Is Null)");
	}
	
	finally
	{//dejamos libre la entrada
		if(conDelete!=null){dbBroker.freeConnection(conDelete);}
	}

}


public ResultSet getResultSet()
{return rs;}


public void cerrarRs()
{
	try {
		rs.close();
	} catch (SQLException e) {
	}
	
}

}
