/*
 * Hands out random longs from the inclusive range limiteInf..limiteSup without repeating any
 * value. nextNumber keeps every value it returns in a HashSet and throws once the whole range is
 * used up.
 */
package com.belnobex.intap.utilidades.generales;

import java.util.Date;
import java.util.HashSet;
import java.util.Random;

public class GeneradorNumerosAleatoriosUnicos {
	private Random rn = new Random(new Random().nextLong());
	private HashSet hs = new HashSet(10000);
	private long limiteSup;
	private long limiteInf;

	public GeneradorNumerosAleatoriosUnicos(long limiteSuperior){
		this(0, limiteSuperior);
	}

	public GeneradorNumerosAleatoriosUnicos(long limiteInferior, long limiteSuperior){
		this.limiteSup = limiteSuperior;
		this.limiteInf = limiteInferior;

	}

	public long nextNumber() throws NoMoreAleatoryNumberAvailable{
		long i = 0;

		boolean ind = true;
		while(ind){
			// Scales nextDouble over sup+1-inf values and adds inf. With inf 0 and sup 400000, the
			// results run from 0 to 400000.
			i = (((long) (rn.nextDouble() * ((limiteSup + 1) - limiteInf))) + limiteInf);
			// todos los numeros del rango ya fueron entregados
			if(hs.size() > limiteSup - limiteInf) throw new NoMoreAleatoryNumberAvailable();
			// A duplicate draw makes add return false, and the loop draws again.
			if(hs.add(new Long(i)))ind=false;
		}
		return i;
	}

	public static void main(String[] args) {
		GeneradorNumerosAleatoriosUnicos g = new GeneradorNumerosAleatoriosUnicos(400000);
		long time;
		Date d1, d2;
		d1 = new Date();
		try{
			while(true){
				g.nextNumber();
			}
		}catch(NoMoreAleatoryNumberAvailable e){
			d2 = new Date();
			time = d2.getTime() - d1.getTime();
			System.out.println("fin " + time) ;

		}

	}

}
