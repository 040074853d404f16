/*
 * Checked exception that Campagna's constructors throw when the campaign number is out of range or
 * the text is not an integer.
 */
package com.belnobex.intap.utilidades.generales;

public class CampagnaLimiteException extends Exception{

	public CampagnaLimiteException(){
		super();
	}

	public CampagnaLimiteException(String message) {
		super(message);
	}

	public CampagnaLimiteException(Throwable cause) {
		super(cause);
	}

	public CampagnaLimiteException(String message, Throwable cause) {
		super(message, cause);
	}

}
