/*
 * Holds a campaign as a year plus a campaign number and steps it forward or backward, moving to
 * the next or previous year at the ends. Forward steps wrap from campagnaFinal (19 unless changed)
 * to 1, and backward steps wrap from 1 to campagnaFinal. The constructors check the number, and
 * setCampganaFinal changes the wrap point for later steps only.
 */
package com.belnobex.intap.utilidades.generales;

public class Campagna {
	private int campagna, agno;
	private int campagnaFinal = 19;

	public Campagna(){
		agno = 2000;
		campagna = 1;
	}

	public Campagna(int agno, int campagna) throws CampagnaLimiteException{
		this.agno = agno;
		this.campagna = campagna;

		// No caller can reach setCampganaFinal before this check, so it always tests against 19; a
		// campaign of 0 passes.
		if(this.campagna > this.campagnaFinal || this.campagna < 0){
			throw new CampagnaLimiteException("Error: esto no es una campaña valida");
		}
	}

	public Campagna(String agno, String campagna) throws CampagnaLimiteException{

		try {
			this.agno = Integer.parseInt(agno);
			this.campagna = Integer.parseInt(campagna);
		} catch (NumberFormatException e) {
			throw new CampagnaLimiteException("Error: esto no es una campaña valida");
		}

		if(this.campagna > this.campagnaFinal || this.campagna < 0){
			throw new CampagnaLimiteException("Error: esto no es una campaña valida");
		}
	}

	public void nextCampagna(){
		this.nextCampagna(1);
	}

	public void nextCampagna(int numCampagnas){
		// Each pass moves one campaign and wraps after campagnaFinal. From 2005/16, six steps give
		// 17, 18, 19, then 2006/1, 2006/2, 2006/3.
		for(int i = 1 ; i <= numCampagnas ;i++){
			if(this.getCampagna() == this.campagnaFinal){
				this.setCampgana(1);
				this.setAgno(this.getAgno() + 1);
			}else{
				this.setCampgana(this.getCampagna() + 1);
				this.setAgno(this.getAgno());
			}
		}
	}

	public void previousCampagna(){
		this.previousCampagna(1);
	}

	public void previousCampagna(int numCampagnas){
		for(int i = 1 ; i <= numCampagnas ;i++){
			// Stepping back from campaign 1 lands on campagnaFinal of the previous year.
			if(this.getCampagna() == 1){
				this.setAgno(this.getAgno() - 1);
				this.setCampgana(this.getCampganaFinal());
			}else{
				this.setCampgana(this.getCampagna() - 1);
			}
		}
	}

	public int getAgno(){
		return this.agno;
	}

	public String getAgnoString(){
		return String.valueOf(this.agno);
	}

	public int getCampagna(){
		return this.campagna;
	}

	public String getCampagnaString(){
		String cs = String.valueOf(this.campagna);
		cs = OperacionesConTexto.llenarLaIzquierda(cs,"0",2);
		return cs;
	}

	public int getCampganaFinal(){
		return this.campagnaFinal;
	}

	private void setAgno(int agno){
		this.agno = agno;
	}

	private void setCampgana(int campagna){
		this.campagna = campagna;
	}

	/**
	 * The current campaign is not rechecked against the new limit.
	 */
	public void setCampganaFinal(int campganaFinal){
		this.campagnaFinal = campganaFinal;
	}

	public static void main(String[] args) {
		try{
			Campagna cp = new Campagna(2005,15);
			cp.setCampganaFinal(19);
			cp.nextCampagna();
			System.out.println("año " + cp.getAgno() + " camp " + cp.getCampagna());
			cp.nextCampagna(6);
			System.out.println("año " + cp.getAgno() + " camp " + cp.getCampagna());
		}catch(CampagnaLimiteException e){
			e.printStackTrace();
		}
	}

}
