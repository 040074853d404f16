package com.belnobex.intap.utilidades.db;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Writes every row of a ResultSet to a text file, one line per row, with columns separated by tabs
 * in metadata order. All work runs in the constructor, which throws the error when the rows
 * cannot be read or the file cannot be written.
 */
public class TableToFile {
	
	private int numCols;
	private String dbColNames[];// nombres de las columnas de la tabla			
	private String source;
	private File f;
	private ResultSet rs;
	private boolean sourceIsFile;
	
	public TableToFile(String nombreTabla,ResultSet rs,String source) throws IOException, SQLException {
		this.rs=rs;
		this .source=source;
		getDataFromDB();
		exportToFile();
	}

	public TableToFile(String nombreTabla,ResultSet rs,File source) throws IOException, SQLException {
		this.rs=rs;
		this.f=source;
		this.sourceIsFile=true;
		getDataFromDB();
		exportToFile();
	}
	
	private void getDataFromDB() throws SQLException{
		ResultSetMetaData meta;
		try {
			meta = rs.getMetaData();
			numCols=meta.getColumnCount();
			dbColNames = new String[numCols];
			for(int col = 0; col < numCols; col++)
				dbColNames[col]=meta.getColumnName(col+1);
		} catch (SQLException e) {
			// Without the columns nothing is written; the error goes to the caller.
			throw e;
		}
	}
	
	private void exportToFile() throws IOException, SQLException{
		int i;
		if(!sourceIsFile)
			f=new File(source);
		// One buffer is reused and cleared after each row.
		StringBuffer insert=new StringBuffer("");
		PrintWriter out=null;
		try{
			out= new PrintWriter(new FileWriter(f));
			int cont=0;
			// El while itera sobre los registros de la tabla 
			while(rs.next()){
				// By position, so columns with the same name or an alias are each written.
				for(i=0;i<numCols;i++)
					insert.append(String.valueOf(rs.getString(i+1))+"\t");
					// Drops the trailing tab: "a\tb\t" becomes "a\tb".
					insert.replace(insert.length()-1,insert.length(),"");
					out.println(insert.toString());
					cont++;
					insert.delete(0, insert.length());
				}
				// Prints how many rows were written.
				System.out.println("cont "+cont);
			//Puede lanzar IOException o SQL exception, que llegan al llamador; el archivo se cierra igual
			}finally{
				if(out!=null)
					out.close();
			}
		}
	
}
