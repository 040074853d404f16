package com.belnobex.intap.utilidades.generales;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static date helpers. "Current" values use the JVM default time zone and locale, and a new
 * SimpleDateFormat is made on each call.
 */
public class OperacionesConFechas {
	  /**
	   * Codes for patronEntrada and patronSalida in getFormatDate.
	   */
	  public static final int PATRON_AAAAMMDD = 0;
	  public static final int PATRON_DDMMAAAA = 1;
	  public static final int PATRON_AAMMDD = 2;
	  public static final int PATRON_DDMMAA = 3;
	  public static final int PATRON_AAAAMMMDD = 4;
	  public static final String SEPARADOR_SLASH = "/";
	  public static final String SEPARADOR_GUIONJ = "-";


	  public OperacionesConFechas() {
	  }

	  public static String getCurrentDay() {
	      SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
	      String currentDate = formatter.format(new Date());

	      return currentDate;
	   }

	  /**
	   * Obtiene la fecha actual en formato AAMMDD
	   * @return String
	   */
	  public static String getCurrentDay_yymmdd() {
	      SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	   }

	  /**
	   * Obtiene la fecha actual en formato AAAAMMDD
	   * @return String
	   */
	  public static String getCurrentDay_yyyymmdd() {
	      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	   }

	  /**
	   * Obtiene la hora actual en formato hh:mm:ss am/pm
	   * @return String
	   */
	  public static String getCurrentTime_hora_min_seg_am_pm() {
	      // hh runs 1-12; aaa is the locale's am/pm marker.
	      SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss aaa");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	   }

	  /**
	   * Obtiene la hora actual en formato HHmmss
	   * @return String
	   */
	  public static String getCurrentTime_hora_min_seg() {
	      SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	   }

	  /**
	   * Obtiene la hora actual en formato HHmm
	   * @return String
	   */
	  public static String getCurrentTime_hora_min() {
	      SimpleDateFormat formatter = new SimpleDateFormat("HHmm");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	   }

	  /**
	   * Obtiene el augno actual en formato yyyy
	   * @return String
	   */
	  public static String getCurrentAgno_yyyy() {
	      SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
	      String currentDate = formatter.format(new Date());
	      return currentDate;
	  }

	  /**
	   * For 8 characters, patronEntrada PATRON_AAAAMMDD reads yyyyMMdd and any other value reads
	   * ddMMyyyy. For 6 characters, PATRON_AAMMDD reads yyMMdd and any other reads ddMMyy, with "20"
	   * prefixed to the year.
	   * Other lengths leave all parts empty.
	   */
	  public static String getFormatDate(String date, int patronEntrada,int patronSalida,String separador) {
	      String fecha = "";
	      String sepa = "";
	      String agno = "";
	      String mes = "";
	      String dia = "";
	      if(date.length() == 8){
	        if(patronEntrada == PATRON_AAAAMMDD) {
	          agno = date.substring(0,4);
	          mes = date.substring(4,6);
	          dia = date.substring(6,8);
	        }else{
	          agno = date.substring(4,8);
	          mes = date.substring(2,4);
	          dia = date.substring(0,2);
	        }
	      } else if(date.length() == 6){
	        if(patronEntrada == PATRON_AAMMDD) {
	          agno = "20" + date.substring(0,2);
	          mes = date.substring(2,4);
	          dia = date.substring(4,6);
	        }else{
	          agno = "20" + date.substring(4,6);
	          mes = date.substring(2,4);
	          dia = date.substring(0,2);
	        }
	      }
	      // Any other separator gives none, e.g. yyyyMMdd.
	      if("/".equals(separador)) {
	         sepa = "/";
	      }
	      else if("-".equals(separador)){
	         sepa = "-";
	      }
	        // An unknown patronSalida returns "". The two-digit patterns take agno.substring(2,4),
	        // which throws when agno is empty.
	        switch(patronSalida) {
	          case OperacionesConFechas.PATRON_AAAAMMDD:
	               fecha = agno + sepa + mes + sepa + dia;
	               break;
	          case OperacionesConFechas.PATRON_DDMMAAAA:
	               fecha = dia + sepa + mes + sepa + agno;
	               break;
	          case OperacionesConFechas.PATRON_AAMMDD:
	               fecha = agno.substring(2,4) + sepa + mes + sepa + dia;
	               break;
	          case OperacionesConFechas.PATRON_DDMMAA:
	               fecha = dia + sepa + mes + sepa + agno.substring(2,4);
	               break;
	          case OperacionesConFechas.PATRON_AAAAMMMDD:
	               // Month text comes from getMesEnLetras; parseInt requires mes to be numeric.
	               fecha = agno + sepa + getMesEnLetras(Integer.parseInt(mes)) + sepa + dia;
	               break;
	      }
	      return fecha;
	  }

	  /**
	   * 1 to 12 map to Spanish month names; any other value gives "".
	   */
	  public static String getMesEnLetras(int mes){
	     String resul = "";

	     switch(mes) {
	        case  1: resul = "Enero"; break;
	        case  2: resul = "Febrero"; break;
	        case  3: resul = "Marzo"; break;
	        case  4: resul = "Abril"; break;
	        case  5: resul = "Mayo"; break;
	        case  6: resul = "Junio"; break;
	        case  7: resul = "Julio"; break;
	        case  8: resul = "Agosto"; break;
	        case  9: resul = "Septiembre"; break;
	        case 10: resul = "Octubre"; break;
	        case 11: resul = "Noviembre"; break;
	        case 12: resul = "Diciembre"; break;
	     }
	     return resul;
	  }


	  /**
	   * Matches ignoring case and returns two digits; an unknown name gives "00".
	   */
	  public static String getMesEnNumeros(String mes){
	     String resul = "00";

	     for(int i=1;i<=12;i++){
	       if(OperacionesConFechas.getMesEnLetras(i).equalsIgnoreCase(mes)){
	         resul = OperacionesConTexto.llenarLaIzquierda(String.valueOf(i),"0",2);
	       }
	     }
	     return resul;
	  }

	  public static String stringToDateSaammddToaaaammdd(String fech){
	     String currentDate = "";

	     // Expects one leading character followed by yyMMdd, 7 in all, giving "20yy/MM/dd";
	     // shorter input throws.
	     fech = fech.substring(1,fech.length()); // quita el primer caracter
	     fech = "20" + fech; // antepone el siglo al año de dos digitos

	     currentDate = fech.substring(0,4) + "/" + fech.substring(4,6) + "/" + fech.substring(6,8);


	     return currentDate;
	  }

	  public static void main(String[] args) {
	  }
	/**
	 * <p>Obtiene la fecha en formato ddmmyyyy</p>
	 * @return String
	 */
	  public static String getCurrentDay_ddmmyyyy(){
	    SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy");
	    String currentDate = formatter.format(new Date());
	    return currentDate;
	   }

	/**
	 * <p>Obtiene la fecha en formato largo</p><br>
	 * <p>Ejemplo de salida:</p><br>
	 * <p>jueves, 11 de septiembre de 2008</p>
	 * @param fecha String en formato yyyy-MM-dd
	 * @return String
	 */
	public static String getFechaEspecial(String fecha){
		Date fechaNormal = null;
		String fechaEspecial = null;
		try {
			// Parsing is lenient by default. A fecha that cannot be read is reported to the caller.
			fechaNormal = new SimpleDateFormat("yyyy-MM-dd").parse(fecha);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Fecha no valida (yyyy-MM-dd): " + fecha, e);
		}

		// Four or more E or M letters give full day and month names in the default locale; quoted
		// text is literal.
		fechaEspecial = new SimpleDateFormat("EEEEEEEEE',' dd 'de' MMMMMMMMM 'de' yyyy").format(fechaNormal);

		return fechaEspecial;
	}
}
