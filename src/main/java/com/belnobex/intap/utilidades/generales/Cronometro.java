/*
 * Measures elapsed wall-clock milliseconds between start and stop; start must run first, or d1 is
 * null.
 */
package com.belnobex.intap.utilidades.generales;

import java.util.Date;

public class Cronometro {
	private Date d1;
	private Date d2;
	private long time;

	public void start(){
		d1 = new Date();
	}
	
	public long stop(){
		d2 = new Date();
		time = d2.getTime() - d1.getTime();
		return time;
	}
}
