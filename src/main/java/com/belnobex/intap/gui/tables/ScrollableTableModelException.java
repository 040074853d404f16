package com.belnobex.intap.gui.tables;

/**
 * Unchecked, so methods can throw it without declaring it.
 */
public class ScrollableTableModelException extends RuntimeException {

	/**
	 * Constructor por defecto.
	 */
	public ScrollableTableModelException(){
		super();
	}
	
	/**
	 * Constructor.
	 * @param message
	 */
	public ScrollableTableModelException(String message){
		super(message);
	}
	
	/**
	 * Constructor.
	 * @param cause
	 */
	public ScrollableTableModelException(Throwable cause){
		super(cause);
	}
	
	/**
	 * Constructor.
	 * @param message
	 * @param cause
	 */
	public ScrollableTableModelException(String message, Throwable cause){
		super(message, cause);
	}
}
