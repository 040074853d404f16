package com.belnobex.intap.utilidades.generales;

import java.util.Vector;

/** 
 * Operaciones utiles a los vectores<br>
 */
public class OperacionesConVectores {
	
	/** 
	 * Ordena los numeros del menor al mayor en vector de Integer<br>
	 * 
	 * @param vector: Vector en donde estan los numeros
	 * @param clonable: Si se clona, entonces no afecta al vector referenciado por afuera.
	 * 
	 * 
	 * @return <b>resultado</b>: Vector de menor a mayor 
	 */ 
	public static Vector ordenaDeMenorMayor(Vector vector,boolean clonable)  {
		int pos=0, aux=0, minimo=0;
		int tamano=vector.size();
		Vector resultado=new Vector();
		
		if(clonable) {
			resultado =(Vector) vector.clone();
		} else {
			// Without cloning, the caller's Vector is sorted in place and is the same object
			// returned.
			resultado =vector;
		} 
		
		// Selection sort. Each element is read through toString and parsed as int, so Integer or
		// numeric String elements work. Any other text throws NumberFormatException. Vectors of
		// size 0 or 1 are returned untouched.
		for (int i = 0; i < tamano-1; i++)  {
			minimo = Integer.parseInt(resultado.get(i).toString());
			pos = i;
			for (int j = i+1; j < tamano; j++)  {
				if (minimo > Integer.parseInt(resultado.get(j).toString()))  {
					minimo =Integer.parseInt(resultado.get(j).toString());
					pos = j;
				}
			}
			aux=Integer.parseInt(resultado.get(i).toString());
			// Swaps by writing new Integer objects, so every visited slot ends up an Integer. When
			// pos equals i, both writes store the same value.
			resultado.set(i,new Integer(minimo));
			resultado.set(pos,new Integer(aux));
		}
		return resultado;
     }

	
	/** 
	 * Este metodo sirve para imprimir en consola un solo Vector<br> 
	 * @param elementos  
	 */ 
	public static void imprimirVector(Vector elementos){
		// An empty Vector prints nothing, not even the header.
		if (!elementos.isEmpty())  
			{
			System.out.println("\nVector ");
			for (int i=0; i < elementos.size(); i++) {
				System.out.print(" "+ elementos.get(i) +"\t");
				}
			System.out.println();
			}
	}
	
} //fin clase
