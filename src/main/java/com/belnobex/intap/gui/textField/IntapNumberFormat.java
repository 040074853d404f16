/*
 * Keeps a numeric text field shown with Argentine Spanish digit grouping. It reformats after every
 * key release except Home, End, Left, Right and Shift, and again when focus leaves. Reformatting
 * removes the existing dots, parses the rest as a number and formats it again, so typing 1234567
 * shows 1.234.567.
 */
package com.belnobex.intap.gui.textField;

import com.belnobex.intap.utilidades.generales.OperacionesConTexto;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Locale;

public class IntapNumberFormat extends IntapTextfield {

	public IntapNumberFormat() {
		
		setupThisClass();
	}
	
	private void setupThisClass(){
		
		
		setTipo(IntapTextfield.NUMERICO);
		
		KeyListener();
	}
	
	private void KeyListener(){
		
		addKeyListener(new KeyAdapter(){
			
			public void keyReleased(KeyEvent e) {
				
				// These keys only move the caret or select, so reformatting is skipped for them.
				if (e.getKeyCode()== KeyEvent.VK_HOME||
					e.getKeyCode()== KeyEvent.VK_SHIFT||
					e.getKeyCode()== KeyEvent.VK_END||
					e.getKeyCode()== KeyEvent.VK_LEFT||
					e.getKeyCode()== KeyEvent.VK_RIGHT){
					
				}else{
					
					formatear();
				}
			}
		});
		
		addFocusListener(new FocusAdapter(){
			
			public void focusLost(FocusEvent e) {
				
				formatear();
				
			}
		});
	}
	
	public void formatear(){
		
		String valor = getText().trim();
		// The caret keeps its distance from the end, so typing in the middle goes on there.
		int desdeElFinal = getText().length() - getCaretPosition();
		formatear (valor);
		setCaretPosition(Math.max(0, getText().length() - desdeElFinal));
	}
	
	/**
	 * Empty text is written back as it is. Otherwise "12.3456" loses its dots, becomes 123456 and
	 * is shown as "123.456".
	 */
	public void formatear(String valor){
		if (!valor.equals("")){
			
			NumberFormat formatter= NumberFormat.getNumberInstance(new Locale ("es", "AR"));
			
			
			Double d= new Double (OperacionesConTexto.quitarCaracterDePalabra(valor, "."));
			
			Object value = formatter.format(d);
			
			setText(value.toString());
		}else{
			
			setText(valor);
		}
	}
	
	public void setValue (String valor){
		
		formatear (valor);
	}
}
