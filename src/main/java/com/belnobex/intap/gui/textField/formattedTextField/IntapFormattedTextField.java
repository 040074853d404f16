/*
 * A text field with a formatter that moves keyboard focus to the next component when Enter is
 * pressed, and that also stores settings other code can read back. Every constructor passes its
 * arguments to JFormattedTextField and then adds one key listener through reaccionarEnter. The
 * remaining members only keep their values: setters write a field and getters return it, with no
 * check or side effect.
 */
package com.belnobex.intap.gui.textField.formattedTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * Formatted field that moves focus on Enter. It has no input verifier: the one for IntapTextfield
 * cannot check it. Nothing in this class enforces requerido, mayuscula, the
 * limits, longitud or tipo; it only stores them.
 */
public class IntapFormattedTextField extends JFormattedTextField {

	/**
	 * These are the values setTipo is meant to receive, and the field starts as TEXTO, but setTipo
	 * accepts any int without checking it.
	 */
	public static final int TEXTO =0;
	public static final int NUMERICO=1;
	
	private boolean requerido=false;
	private boolean mayuscula=false;
	/**
	 * The stored limits start at the extremes of long, so a caller that never sets them reads back
	 * the whole long range.
	 */
	private long limiteInferior=Long.MIN_VALUE;
	private long limiteSuperior=Long.MAX_VALUE;
	private boolean status=false;

	private int longitud=100;
	private int tipo =TEXTO;
	
	private void setupThisClass(){
		this.reaccionarEnter();
	}
	
	public void setName(String name) {
		super.setName(name);
	}
	
	public IntapFormattedTextField() {
		super();
		this.setupThisClass();
	}

	public IntapFormattedTextField(Object value) {
		super(value);
		this.setupThisClass();
	}

	public IntapFormattedTextField(Format format) {
		super(format);
		this.setupThisClass();
	}

	public IntapFormattedTextField(AbstractFormatter formatter) {
		super(formatter);
		this.setupThisClass();
	}

	public IntapFormattedTextField(AbstractFormatterFactory factory) {
		super(factory);
		this.setupThisClass();
	}

	/**
	 * This constructor calls reaccionarEnter directly instead of going through setupThisClass, so
	 * it still adds exactly one listener.
	 */
	public IntapFormattedTextField(AbstractFormatterFactory factory,
			Object currentValue) {
		super(factory, currentValue);
		this.reaccionarEnter();
	}
	
	private void reaccionarEnter(){
		this.addKeyListener(new KeyListener(){
			
			// transferFocus moves focus to the next component in traversal order, and leaving the
			// field applies its focus-lost behavior, which by default commits a valid edit or
			// reverts an invalid one.
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
		        if (key == KeyEvent.VK_ENTER) {
		          //
		          //	evento para que passe en foco cuando se preciona enter 
		          //
		          transferFocus();
		        }					
			}
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
		});
	}

	public boolean isMayuscula() {
		return mayuscula;
	}

	public boolean isRequerido() {
		return requerido;
	}

	public boolean isStatus() {
		return status;
	}

	public int getTipo() {
		return tipo;
	}

	public void setMayuscula(boolean mayuscula) {
		this.mayuscula = mayuscula;
	}

	public void setRequerido(boolean requerido) {
		this.requerido = requerido;
	}


	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	public long getLimiteInferior() {
		return limiteInferior;
	}
	public long getLimiteSuperior() {
		return limiteSuperior;
	}
	public int getLongitud() {
		return longitud;
	}
	

	public void setLimiteInferior(long limiteInferior) {
		this.limiteInferior = limiteInferior;
	}
	public void setLimiteSuperior(long limiteSuperior) {
		this.limiteSuperior = limiteSuperior;
	}
	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}	

	
}
