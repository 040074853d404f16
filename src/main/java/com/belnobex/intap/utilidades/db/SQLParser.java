/*
 * Rebuilds a SQL template token by token, swapping each whole token that matches a parameter name,
 * ignoring case, for its value. Call introducirSQL before formarSQL, which appends to sql until
 * resetSql clears it.
 */
package com.belnobex.intap.utilidades.db;

import java.util.StringTokenizer;

public class SQLParser {
	
	String sql="";
	
	
	StringTokenizer tokens;
	
	public void introducirSQL(String sql)
	{ 
		// Delimiters come back as tokens, so whitespace is copied unchanged; names match only
		// between whitespace, so ":id," won't match ":id".
		tokens=new StringTokenizer(sql, " \t\n\r\f", true);
	}
	
	// sustituye cada nombre de parámetro por su valor
	public void formarSQL(String[]def, String[]parametros)
	{ switch (def.length)
	  { case 1:  unParametro(def, parametros[0]);  
	  break;
	  
      case 2: dosParametros(def, parametros[0], parametros[1]);
	  break;
	  
	  // Lengths other than 1 to 3 match no case and append nothing.
	  case 3: tresParametros(def, parametros[0], parametros[1], parametros[2]);
	  }

	}
	
	public void unParametro(String [] def, String p)
	{ while (tokens.hasMoreElements())
	  {
		String tmp = tokens.nextToken();
		 if (tmp.equalsIgnoreCase(def[0]))
		 {sql+=p;
		  // Emptying tmp keeps the name itself out of the output.
		  tmp="";
		 }
		
		 // Appends, so a second template without resetSql adds to the first.
		 sql+=tmp;
	   }
	}
	
	
	
	public void dosParametros(String [] def, String p1, String p2)
	{   while (tokens.hasMoreElements())
	    {
		  String tmp = tokens.nextToken();
		  // The first matching name wins; if def[0] equals def[1], p2 is never used.
		  if (tmp.equalsIgnoreCase(def[0]))
		   {sql+=p1;
		    tmp="";
		   }
		   else
			if (tmp.equalsIgnoreCase(def[1]))
		   {sql+=p2;
		    tmp="";
		   }
	   
	       sql+=tmp;
		}
		
		
	}
	
	
	public void tresParametros(String [] def, String p1, String p2, String p3)
	{   while (tokens.hasMoreElements())
	    {
		  String tmp = tokens.nextToken();
		  if (tmp.equalsIgnoreCase(def[0]))
		  {sql+=p1;
		   tmp="";
		  }
		  else
	       if (tmp.equalsIgnoreCase(def[1]))
		  {sql+=p2;
		   tmp="";
		  }
	   
	       else
	    	if (tmp.equalsIgnoreCase(def[2]))
		  {sql+=p3;
		   tmp="";
		  }
	 
	       sql+=tmp;
		}
		
		
	}
	
	public String getSql()
	{return sql;	}
	
	public void resetSql()
	{sql="";	}
	
}
