/*
 * A password field that moves keyboard focus to the next component when Enter is pressed. Each
 * constructor passes its arguments to JPasswordField and then calls setupThisClass, which adds
 * that key listener once.
 */
package com.belnobex.intap.gui.textField.passwordField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public class IntapPasswordField extends JPasswordField {
	
	// Constructores
	
	private void setupThisClass(){
		this.reaccionarEnter();
	}

	public IntapPasswordField() {
		super();
		this.setupThisClass();
	}

	public IntapPasswordField(String text) {
		super(text);
		this.setupThisClass();
	}

	public IntapPasswordField(int columns) {
		super(columns);
		this.setupThisClass();
	}

	public IntapPasswordField(String text, int columns) {
		super(text, columns);
		this.setupThisClass();
	}

	public IntapPasswordField(Document doc, String txt, int columns) {
		super(doc, txt, columns);
		this.setupThisClass();
	}
	
	//Comportamiento
	
	private void reaccionarEnter(){
		this.addKeyListener(new KeyListener(){
			// The check runs in keyPressed because keyTyped events carry no key code. The other
			// two callbacks do nothing.
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
		        if (key == KeyEvent.VK_ENTER) {
		        	transferFocus();
		        }					
			}
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
		});
	}
}
