/*
 * Observable that stores each action name and notifies every observer, even when the same action
 * repeats.
 */
package com.belnobex.intap.gui.Frames;

import java.util.Observable;

public class Notificador extends Observable{
	
	private String lastAction;
	
	public void accion(String action){
		lastAction = action;
		setChanged();
		notifyObservers();
	}
	
	public String getLastAction(){
		return lastAction;
	}

}
