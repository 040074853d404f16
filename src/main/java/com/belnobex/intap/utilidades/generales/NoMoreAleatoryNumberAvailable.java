/*
 * Checked exception thrown by GeneradorNumerosAleatoriosUnicos.nextNumber once every value in its
 * range has been returned.
 */
package com.belnobex.intap.utilidades.generales;

public class NoMoreAleatoryNumberAvailable extends Exception {

	public NoMoreAleatoryNumberAvailable(){
		// The no-argument form supplies a fixed Spanish message.
		super("No se puede generar otro número aleatorio");
	}

	public NoMoreAleatoryNumberAvailable(String message) {
		super(message);
	}

	public NoMoreAleatoryNumberAvailable(Throwable cause) {
		super(cause);
	}

	public NoMoreAleatoryNumberAvailable(String message, Throwable cause) {
		super(message, cause);
	}

}
