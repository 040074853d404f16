package com.belnobex.intap.utilidades.generales;

/**
 * Incluye operaciones relacionadas con cadenas de texto.<br>
 */
public class OperacionesConTexto {

	/** 
	 * Rellena por la izquierda una cadena con el caracter indicado y la deja
	 * con la longitud dada (si es mas larga, se conservan los ultimos caracteres).
	 * 
	 * @param palabra: el dato a ser llenado
	 * @param caracterLlenado: de que forma se llena el vacio..si hay
	 * @param LongPalabra: longitud final de la cadena resultante
	 * 
	 * 
	 * @return palabra: cadena llena por la izquierda
	 */ 
	public static String llenarLaIzquierda(String palabra,String caracterLlenado,int LongPalabra){
		String llenado ="";
		// Builds LongPalabra copies of the fill so the prefix alone reaches the target length,
		// even for an empty palabra. Example: "42", "0", 5 gives "00000" + "42" = "0000042".
		for (int i=0;i<LongPalabra;i++) {
			llenado=llenado+caracterLlenado;
		}
		palabra=llenado+palabra;
		// Keeps only the last LongPalabra characters. "0000042" becomes "00042", and a longer
		// input such as "123456" with 4 becomes "3456".
		palabra=palabra.substring(palabra.length()-LongPalabra,palabra.length());
		return palabra;
	}
	
	/** 
	 * Devuelve el relleno necesario para que la palabra alcance la longitud total.
	 * 
	 * @param palabra: La cadena que se pretende rellenar con el caracter que se desee.
	 * @param longitudTotal: Logitud final que se desea alcanzar con la palabra resultante.
	 * @param caracterLlenado: caracter con el cual se va a rellenar la cadena.
	 */
	public static String vacios (String palabra, int longitudTotal, String caracterLlenado){
		String espacios="";
		// The bound is the missing length. If palabra already reaches longitudTotal the result is
		// "". Example: "abc", 5, "*" gives "**".
		for (int i=0;i<longitudTotal-palabra.length();i++) {
			espacios=espacios+caracterLlenado;
		}
		return espacios;
	}
	
	/** 
	 * Permite rellenar por la derecha un string con un caracter incorporado
	 * 
	 * @param palabra: el dato a ser llenado
	 * @param caracterLlenado: de que forma se llena el vacio..si hay
	 * @param LongPalabra: longitud final que se desea alcanzar
	 * 
	 * 
	 * @return palabra: cadena llena por la derecha
	 */ 
	public static String llenarLaDerecha(String palabra,String caracterLlenado,int LongPalabra){
		// Unlike llenarLaIzquierda, a palabra longer than LongPalabra comes back whole, without
		// truncation.
		return palabra+ vacios (palabra,LongPalabra,caracterLlenado);
	}	
	
	
	/** 
	 * Reemplaza cada aparicion de un caracter en una palabra por el reemplazo dado.
	 * 
	 * @param palabra: palabra base
	 * @param caracterBuscado: caracter buscado
	 * @param reemplazo: reemplazo
	 */ 
	public static String cambiarCaracterDePalabra(String palabra,String caracterBuscado,String reemplazo) {
		StringBuffer pal=new StringBuffer("");		
		pal.append(palabra);
		// Each pass searches again after the last replacement, so a reemplazo that holds the
		// character is not replaced again. Only one character is replaced at the match, so
		// caracterBuscado is expected to be a single character.
		int pos=pal.indexOf(caracterBuscado);
		while (pos>=0) {
			pal.replace(pos,pos+1,reemplazo);
			pos=pal.indexOf(caracterBuscado,pos+reemplazo.length());
		}
		return pal.toString();
	}
	
	
	/** 
	 * Borrar un cierto caracter de una palabra<br>
	 * @param palabra: palabra base
	 * @param caracterBuscado: caracter buscado
	 */ 
	public static String quitarCaracterDePalabra(String palabra,String caracterBuscado) {
		String retorno="";
		retorno=cambiarCaracterDePalabra(palabra,caracterBuscado,"");
		return retorno;
	}

	/** 
	 * Transforma la primera letra de una palabra conviertiendola a mayuscula<br>
	 * PERO LAS DEMAS A MINUSCULA!
	 */ 
	public static String primeraLetraMayuscula(String palabra) {
		StringBuffer pal=new StringBuffer("");		
		
		// Lowercases everything first, so "VIDA DE MI" becomes "Vida de mi". An empty palabra
		// makes substring(0,1) throw.
		pal.append(palabra.toLowerCase());
		pal.replace(0,1,pal.substring(0,1).toUpperCase());
		return pal.toString();
	}	

	/** 
	 * Tiene el mismo comportamiento que primeraLetraMayuscula
	 * sin embargo lo hace con String's en vez de StringBuffer's
	 */ 
	public static String primeraLetraMayusculaString(String palabra){
		String pal=new String(palabra.toLowerCase());
		pal = pal.substring(1);
		// Uppercases the first character taken from the original palabra. charAt(0) throws on an
		// empty palabra.
		pal = new StringBuffer(new StringBuffer(String.valueOf(palabra.charAt(0))).toString().toUpperCase()) + pal;
		return pal;
	}
	
	/** 
	 * Ejemplo de uso de operaciones con texto en esta clase..
	 */ 
	public static void main(String[] args) {
		System.out.println(primeraLetraMayuscula("vida de mi vida"));
	} 

	/** 
	 * Reemplaza cada aparicion de un caracter en una palabra por el reemplazo dado;
	 * si el caracter va seguido de un espacio, el espacio tambien se reemplaza.
	 * 
	 * @param palabra: palabra base
	 * @param caracterBuscado: caracter buscado
	 * @param reemplazo: reemplazo
	 * 
	 * @return la palabra con los reemplazos hechos
	 */  
	public static String cambiarCaracterDePalabra1(String palabra,
		String caracterBuscado,String reemplazo) {
		StringBuffer pal=new StringBuffer("");
		
		pal.append(palabra);
		int posBusc=pal.indexOf(caracterBuscado);
		int posSig=0;
		// As in cambiarCaracterDePalabra, the search goes on after the last replacement.
		while (posBusc>=0) {
			posSig=posBusc+1;
			// The posSig < length check avoids reading past the end when the match is the last
			// character. A following space is swallowed too, so "a, b" with "," and "-" gives
			// "a-b".
			if (posSig<pal.length() && pal.substring(posSig,posSig+1).equals(" ")){
				pal.replace(posBusc,posBusc+2,reemplazo);
			}else{
				pal.replace(posBusc,posBusc+1,reemplazo);	
			}	
			posBusc=pal.indexOf(caracterBuscado,posBusc+reemplazo.length());
		}
		return pal.toString();                                                    
	}


	
} // fin clase
