package com.belnobex.intap.utilidades.generales;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Clase para operar con datos numericos expresados como texto.<br>
 */
public class OperacionesMatematicas {

	/** Separador decimal punto */
	public final static String PUNTO = ".";

	/** Separador decimal coma */
	public final static String COMA = ",";

	/**
	 * Valida como numero a un texto que, por ejemplo, se capturo de forma
	 * universal (sin validar). Los caracteres ':' y '-' se ignoran y la
	 * cadena vacia se considera numero.
	 * 
	 * @param texto
	 *            : La cadena que se pretende evaluar con el caracter que se
	 *            desee.
	 * 
	 * @return esNumero: respuesta sobre si el texto es o no un numero.
	 */
	public static boolean esnumero(String texto) {
		boolean esNumero = false;

		// The empty string stays true, because the failing parses below never reset esNumero. A
		// null texto throws here.
		if (texto.equals("")) {
			esNumero = true;
		}
		// ':' and '-' are dropped only for this check. So "12:30" and "-5" both count as numbers.
		texto = OperacionesConTexto.quitarCaracterDePalabra(texto, ":");
		texto = OperacionesConTexto.quitarCaracterDePalabra(texto, "-");

		// True as soon as any parse succeeds. Float parsing also accepts forms like "1e3", "NaN",
		// "Infinity", a trailing 'f' or 'd', and surrounding spaces. "1,5" fails every parse.
		try {
			Byte.parseByte(texto);
			esNumero = true;
		} catch (NumberFormatException errorByte) {
			try {
				Short.parseShort(texto);
				esNumero = true;
			} catch (NumberFormatException errorShort) {
				try {
					Integer.parseInt(texto);
					esNumero = true;
				} catch (NumberFormatException errorInt) {
					try {
						Long.parseLong(texto);
						esNumero = true;
					} catch (NumberFormatException errorLong) {
						try {
							Float.parseFloat(texto);
							esNumero = true;
						} catch (NumberFormatException errorFloat) {
							try {
								Double.parseDouble(texto);
								esNumero = true;
							} catch (NumberFormatException errorDouble) {
							}
						}
					}
				}
			}
		}
		return esNumero;
	}

	/**
	 * Esta funcion te indica si un STRING contiene numeros SIN PUNTOS DECIMALES. De lo contrario
	 * devuelve falso.
	 * 
	 * @param texto
	 *            : La cadena que se pretende evaluar si está formada por numeros o no.
	 * 
	 * @return esNumero: respuesta sobre si el texto es o no un numero. 
	 */
	public static boolean esNumeroSinPuntos(String texto) {
		boolean esNumero = false;

		// Only whole numbers within long range pass. "1.0", "" and "99999999999999999999" all give
		// false. A leading sign is accepted.
		try {
			Byte.parseByte(texto);
			esNumero = true;
		} catch (NumberFormatException errorByte) {
			try {
				Short.parseShort(texto);
				esNumero = true;
			} catch (NumberFormatException errorShort) {
				try {
					Integer.parseInt(texto);
					esNumero = true;
				} catch (NumberFormatException errorInt) {
					try {
						Long.parseLong(texto);
						esNumero = true;
					} catch (NumberFormatException errorLong) {
					}
				}
			}
		}
		return esNumero;
	}
	
	/**
	 * Convierte un STRING expresado en numero, a un valor numerico tipo long.
	 * Si no devuelve un valor numerico, entonces devolvera un cero.
	 * 
	 * @param texto: La cadena que se pretende convertir a long.
	 * @return el Long resultante.
	 */
	public static long convnumero(String texto) {
		long num = 0;

		try {
			// Decimals, overflow, null and non-numeric text all yield 0.
			num = new Long(texto).longValue();
		} catch (NumberFormatException e) {
		}

		return num;
	}

	/**
	 * Convierte un STRING expresado en numero, a un valor numerico tipo double.
	 * Si no es un valor numerico, devuelve cero.
	 * 
	 * @param texto
	 *            : la cadena que se pretende convertir a numerico
	 */
	public static double convnumeroToFloat(String texto) {
		double num = 0.0;

		try {
			// Non-numeric text yields 0.0, but a null texto throws NullPointerException, which
			// this catch does not handle.
			num = new Double(texto).doubleValue();
		} catch (NumberFormatException e) {
		}

		return num;
	}

	/**
	 * Tomar un numero x.y para x, su parte entera<br>
	 * <br>
	 * 
	 * @param numero
	 *            : Numero decimal (o no), como str
	 * @param separadorDecimal
	 *            : Separador decimal utilizado
	 * 
	 * @throws NumberFormatException
	 *             : A exception is produced if the data passed is not a number
	 * 
	 * @return <b>string</b>: Parte entera del numero
	 */
	public static String parteEntera(String numero, String separadorDecimal)
			throws NumberFormatException {
		// La parte entera (o el numero entero) se extrae hasta que
		// se encuentra un PUNTO DECIMAL....sino se encuentra (o no es decimal),
		// entonces se devuelve el ENTERO
		String result = "";

		// With COMA, commas become points before validating, so "1120000,150" is read as
		// "1120000.150". Any other separator leaves the text as it is.
		if (separadorDecimal.equals(COMA)) {
			numero = OperacionesConTexto.cambiarCaracterDePalabra(numero, COMA,
					PUNTO);
		}

		if (esnumero(numero)) {
			// Index 0 is not treated as a separator, so ".5" is returned whole. A sign is kept:
			// "-3.7" gives "-3". An empty numero gives "".
			if (numero.indexOf(".") > 0) {
				result = numero.substring(0, numero.indexOf("."));
			} else {
				result = numero;
			}
		} else {
			throw new NumberFormatException(numero + ": No es un numero");
		} // para identificar este string como no apto para numero

		return result;
	}

	/**
	 * Tomar un numero x.y para x, su parte entera<br>
	 * <br>
	 * 
	 * @param numero
	 *            : Numero decimal (o no), como str
	 * @param separadorDecimal
	 *            : Separador decimal utilizado
	 * 
	 * @throws NumberFormatException
	 *             : A exception is produced if the data passed is not a number
	 * 
	 * @return <b>int</b>: Parte entera del numero
	 */
	public static int parteEnteraInt(String numero, String separadorDecimal)
			throws NumberFormatException {
		// Throws on input that parteEntera accepts but int cannot hold, such as "", "12:30" or
		// "3000000000".
		return Integer.parseInt(parteEntera(numero, separadorDecimal));
	}

	/**
	 * Tomar un numero x.y para y, su parte decimal<br>
	 * <br>
	 * 
	 * @param numero
	 *            : Numero decimal (o no), como str
	 * @param separadorDecimal
	 *            : Separador decimal utilizado
	 * 
	 * @throws NumberFormatException
	 *             : A exception is produced if the data passed is not a number
	 * 
	 * @return <b>String</b>: Parte decimal del numero; si no tiene punto
	 *         decimal, el numero completo
	 */
	public static String parteDecimal(String numero, String separadorDecimal)
			throws NumberFormatException {
		// La parte decimal (o solo decimales) se extrae
		// despues del primer PUNTO.
		String result = "";

		if (separadorDecimal.equals(COMA)) {
			numero = OperacionesConTexto.cambiarCaracterDePalabra(numero, COMA,
					PUNTO);
		}

		if (esnumero(numero)) {
			if (numero.indexOf(".") > 0) {
				// Everything after the first point, kept as text: "1120000,150" with "," gives
				// "150", trailing zeros included.
				result = numero.substring(numero.indexOf(".") + 1);
			} else {
				result = numero;
			}
		} else {
			throw new NumberFormatException(numero + ": No es un número"); // gatillar
																			// el
																			// exception
		}
		return result;
	}

	/**
	 * Intercambia las comas por puntos y los puntos por comas en cadenas de texto.
	 * 
	 * @param valor
	 *            String al que se desea intercambiarle comas y puntos.
	 * @return String con comas y puntos intercambiados.
	 */
	public static String intercambiarComasPuntos(String valor) {
		String tempo = valor;
		// '#' holds the points temporarily so they are not turned back after commas become points.
		// Example: "2.000,5" becomes "2,000.5".
		tempo = OperacionesConTexto.cambiarCaracterDePalabra(tempo, ".", "#");
		tempo = OperacionesConTexto.cambiarCaracterDePalabra(tempo, ",", ".");
		tempo = OperacionesConTexto.cambiarCaracterDePalabra(tempo, "#", ",");
		return tempo;
	}

	public static void main(String[] args) {
		String numeroConComa = "1120000,150";
		// Prints "1120000".
		String entera = OperacionesMatematicas.parteEntera(numeroConComa, ",");
		System.out.println("decimal " + entera);
	}

	/**
	 * Convierte un STRING a numeric float, redondeado al entero mas cercano
	 * 
	 * 
	 * @param variable
	 *            El string a convertir
	 * @return float devuelto
	 */
	public static float conversionStringaFloat(String variable) {
		float numeroFloat = 0;
		try {
			numeroFloat = Float.parseFloat(variable);
			// Math.round returns an int, which is widened back to float. 2.5 becomes 3.0 and -2.5
			// becomes -2.0. On bad input, prints the trace and returns 0.
			numeroFloat = Math.round(numeroFloat);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return numeroFloat;
	}

	/**
	 * Permite formatear una cadena con puntos decimales de uso cotidiano
	 * Ejemplo: 2.000,5
	 * 
	 * @param valor
	 *            Cadena a convertir
	 * @return - 2.000,5
	 */
	public static String formatearConPuntosDecimales(String valor) {
		// es-AR groups with '.' and uses ',' for decimals, keeping at most 3 fraction digits.
		// "2000.5" gives "2.000,5" and "1.23456" gives "1,235". Non-numeric valor throws
		// NumberFormatException.
		NumberFormat formatter = NumberFormat.getNumberInstance(new Locale("es",
				"AR"));
		Double d = new Double(valor);
		Object value = formatter.format(d);
		return value.toString();
	}

	/**
	 * Formatea un Double con dos decimales. Valor formateado queda:
	 * ###,###,##0.00. Ejemplo 3.9567 a 3.96
	 * 
	 * @param valor
	 *            Double para ser formateado.
	 * @return String con el Double formateado
	 */
	public static String formatearPorcentajeDosDecimales(Double valor) {
		String resultado = "";
		// Always two decimals, rounded half-even. Grouping and decimal symbols come from the JVM
		// default locale. Example: 1234567.5 gives "1,234,567.50" under en-US.
		DecimalFormat df1 = new DecimalFormat("###,###,##0.00");
		resultado = df1.format(valor);
		return resultado;
	}

	/**
	 * Formatea una cadena con un numero variable de puntos decimales separados
	 * por un punto, formato que utilizan ingleses y americanos. Ejemplo:
	 * 2000.1234 (con 4 puntos decimales)
	 * 
	 * @param valor
	 *            Cadena a convertir
	 * @param numDecimales
	 *            Numero de decimales
	 * @return - 2000.1234 (con 4 puntos decimales)
	 */
	public static String formatearConPuntoDecimales(String valor, int numDecimales) {
		NumberFormat formatter = NumberFormat.getNumberInstance(new Locale("en",
				"US"));
		// Only caps the digits; trailing zeros are not added, so "2000.10" with 4 gives "2000.1".
		formatter.setMaximumFractionDigits(numDecimales);
		Double d = new Double(valor);
		Object value = formatter.format(d);
		// en-US grouping commas are turned into spaces and then removed. Example: "1234567.891"
		// with 2 gives "1,234,567.89", then "1234567.89".
		value = value.toString().replaceAll(",", " ");
		value = OperacionesConTexto.quitarCaracterDePalabra(value.toString(),
				" ");
		return value.toString();
	}
}
