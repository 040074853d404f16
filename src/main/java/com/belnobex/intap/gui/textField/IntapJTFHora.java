/*
 * Turns a text field into a 24-hour time entry shown as HH:MM:SS. As digits are typed, the
 * key-release handler inserts the colons and checks each part. When the hour exceeds horaMaxima,
 * or the minutes or seconds exceed 59, it cuts the text back to before that part and shows a
 * warning dialog. On focus loss, whatever was typed is padded into a full time through
 * setHoraIncompleta. setHora and setHoraSistema load a value from a digit string, and
 * getHorahhmmss and getHorahhmm read it back as a number without separators. The inherited
 * no-argument constructor also selects all text on focus and makes Enter move focus on.
 */
package com.belnobex.intap.gui.textField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class IntapJTFHora extends IntapTextfield {
	/**
	 * Upper bound for the hour part: every hour check rejects values greater than this, so 23 is
	 * accepted and 24 is not.
	 */
	private int horaMaxima = 23;
	

	   
	    public IntapJTFHora() {
		setupThisClass();
		setToolTipText("HHMMSS");
	    }
    
	    /**
	     * Eight characters fit HH:MM:SS exactly. The inherited verifier is removed, so no input
	     * verifier runs when focus leaves; the two listeners do the checking and padding instead.
	     */
	    private void setupThisClass(){
		setLongitud(8);
		setTipo(IntapTextfield.NUMERICO);
		unInstallVerifier();
		KeyListener();
		FocusLost();
	    }

	    private void FocusLost(){
		addFocusListener(new FocusAdapter(){
		    @Override
		    public void focusLost(FocusEvent e){
			String hora="";
			String minuto="";
			String segundo="";
			try{
			// The parts found before a missing one survive, because each is assigned before the
			// next index throws. For example "12:3" gives hora "12", minuto "3" and segundo "",
			// and setHoraIncompleta turns "123" into "12:03:00". Empty text yields no digits, so
			// the field is left as it is.
			String[] horaTotal= getText().split(":");
			hora= horaTotal[0];
			minuto=horaTotal[1];
			segundo=horaTotal[2];
			}catch(ArrayIndexOutOfBoundsException l){
			}
			setHoraIncompleta(hora + minuto +segundo);
		    }			    
		});
	    }
	    
	    private void KeyListener(){
		addKeyListener(new KeyAdapter (){
		    // This runs on key press, before the key's own editing is applied, so a trailing colon
		    // at length 3 or 6 is removed first. With Delete, the digit before the colon goes too:
		    // "12:" becomes "1".
		    public void keyPressed(KeyEvent e) {
			if (e.getKeyCode()== KeyEvent.VK_BACK_SPACE){
			    if (getText().length()==3){
				setText(getText().substring(0, 2));
			    }
			    if (getText().length()==6){
				setText(getText().substring(0, 5));
			    }
				
			}
			if (e.getKeyCode()== KeyEvent.VK_DELETE){
			    if (getText().length()==3){
				setText(getText().substring(0, 1));
			    }
			    if (getText().length()==6){
				setText(getText().substring(0, 4));
			    }
				
			}	   				
		    }
		    
		    @Override
		    public void keyReleased(KeyEvent e) {
			// Two digits complete the hour: "14" becomes "14:", while "25" clears the field and
			// warns.
			if( getText().length()==2 ){
			    if(Integer.parseInt(getText())>horaMaxima){
				setText("");
				hora();
			    }else{
				setText(getText() +":");
			    }
			}
			
			// With the first colon in place, the fifth character completes the minutes: "14:30"
			// becomes "14:30:", and "14:75" goes back to "14:".
			if( getText().length()==5 ){
			    if ( (getText().lastIndexOf(":")== 2)){
				if (Integer.parseInt(getText().substring(3, 5))>59){
				    setText(getText().substring(0, 3));
				    minuto();
				}else{
				    setText(getText() +":");
				}
			    }
			}
			if( getText().length()==8 ){
			    if ( (getText().lastIndexOf(":")== 5)){
				if (Integer.parseInt(getText().substring(6, 8))>59){
				    setText(getText().substring(0, 5));
				    segundo();
				}
			    }
			}
			// Three characters with no colon at index 2, e.g. "143", become "14:3".
			if( getText().length()==3 ){
			    if ((getText().indexOf(":")!= 2)){
				String s=getText();   
				if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				    setText("");
				    hora();
				}else{
				    setText(s.substring(0, 2) +":"+ s.substring(2,3));
				}
			    }
			}
			    
			// "1430" becomes "14:30:"; minutes over 59 leave only "14:".
			if( getText().length()==4 ){
			    if ((getText().indexOf(":")!= 2)){
				String s=getText();   
				if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				    setText("");
				    hora();
				}else{ 
				    if(Integer.parseInt(s.substring(2, 4))>59){
					setText(s.substring(0, 2) +":");
					minuto();
				    }else{
					setText(s.substring(0, 2) +":"+ s.substring(2,4) +":");
				    }
				}
			    }
			}
			
			if( getText().length()==5 ){
			    if ((getText().indexOf(":")!= 2)){
				String s=getText();   
				if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				    setText("");
				    hora();
				}else{ 
				    if(Integer.parseInt(s.substring(2, 4))>59){
					setText(s.substring(0, 2) +":");
					minuto();
				    }else{
					setText(s.substring(0, 2) +":"+ s.substring(2,4) +":"+s.substring(4,5));
				    }
				}
			    }
			}
			
			// Colon after the hour but not after the minutes: "14:301" becomes "14:30:1".
			if( getText().length()==6 ){
			    if ( (getText().indexOf(":")== 2) && (getText().lastIndexOf(":")!= 5)){
				String s=getText();
				if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				    setText("");
				    hora();
				}else{ 
				    if(Integer.parseInt(s.substring(3, 5))>59){
					setText(s.substring(0, 3));
					minuto();
				    }else{
					setText(s.substring(0, 5) +":"+s.substring(5,6));
				    }
				}
			    }
			}
			
			// A second colon at index 4 means the first one is missing: "1430:15" is rebuilt as
			// "14:30:15".
			if( (getText().length()==7 || getText().length()==8) ){
			    if ( (getText().indexOf(":")!= 2) && (getText().lastIndexOf(":")== 4)){
				String s=getText();
				if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				    setText("");
				    hora();
				}else{ 
				    if(Integer.parseInt(s.substring(2, 4))>59){
					setText(s.substring(0, 2) +":");
					minuto();
				    }else{ 
					if(Integer.parseInt(s.substring(5, 7))>59){
					    setText(s.substring(0, 2) +":"+ s.substring(2,4) +":");
					    segundo();
					}else{
					    setText(s.substring(0, 2) +":"+ s.substring(2,7));
					}
				    }
			    }
			}
		    }
			
			if( (getText().length()==7 || getText().length()==8) ){
			    // First colon present, second missing: "14:3015" becomes "14:30:15".
			    if ( (getText().indexOf(":") == 2) && (getText().lastIndexOf(":")!= 5)){
				String s=getText();
				    if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
					setText("");
					hora();
				    }else{ 
					if(Integer.parseInt(s.substring(3, 5))>59){
					    setText(s.substring(0, 3));
					    minuto();
					}else{
					    if(Integer.parseInt(s.substring(5, 7))>59){
						setText(s.substring(0, 5) +":");
						segundo();
					    }else{
					    setText(s.substring(0, 5) +":"+ s.substring(5,7));
					    }
					}
			            }
				}
		    }
			    
			
			// Plain digits such as "143015" become "14:30:15", with each part checked in turn.
			if( (getText().length()==6 || getText().length()==8 || getText().length()==7) ){
			    if ( (getText().indexOf(":") != 2) && (getText().lastIndexOf(":")!= 5)){
				String s=getText();
				    if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
					setText("");
					hora();
				    }else{ 
					if(Integer.parseInt(s.substring(2, 4))>59){
					    setText(s.substring(0, 2) +":");
					    minuto();
					}else{
					    if(Integer.parseInt(s.substring(4, 6))>59){
						setText(s.substring(0, 2) +":"+ s.substring(2,4) +":");
						segundo();
					    }else{
						setText(s.substring(0, 2) +":"+ s.substring(2,4) +":"+s.substring(4,6));
					    }
					}
			            }
				}
		    }
			// Final check of a complete HH:MM:SS; seconds over 59 cut "14:30:75" back to "14:30:".
			if ((getText().length()== 8) && (getText().indexOf(":") ==2 ) && (getText().lastIndexOf(":")== 5)){
			    String s=getText();
			    if(Integer.parseInt(s.substring(0, 2))>horaMaxima){
				setText("");
				hora();
			    }else{ 
				if(Integer.parseInt(s.substring(3, 5))>59){
				    setText(s.substring(0, 3));
				    minuto();
				}else{ 
				    if(Integer.parseInt(s.substring(6, 8))>59){
					setText(s.substring(0, 6));
					segundo();
				    }
				}
			    }
			}

	}});}
	    
	    /**
	     * Joins the three parts and parses them as one integer, so leading zeros drop: "07:05:09"
	     * returns "70509". When the split yields fewer than three parts, the field is reset to "0"
	     * and "0" is returned.
	     */
	    public String getHorahhmmss(){
		String horaTt="0";
		try{
			String[] horaTotal= getText().split(":");
			String hora= horaTotal[0];
			String minuto=horaTotal[1];
			String segundo=horaTotal[2];
			horaTt= String.valueOf(new Integer (hora + minuto + segundo));
		}catch(ArrayIndexOutOfBoundsException h){
			horaTt= String.valueOf(new Integer ("0"));
			setText("0");
		}
		return horaTt;
	    }

		/**
		 * Same idea with hour and minutes only: "09:30:15" returns "930".
		 */
		public String getHorahhmm(){
			String horaTt="0";
			try{
				String[] horaTotal= getText().split(":");
				String hora= horaTotal[0];
				String minuto=horaTotal[1];
				horaTt= String.valueOf(new Integer (hora + minuto));
			}catch(ArrayIndexOutOfBoundsException h){
				horaTt= String.valueOf(new Integer ("0"));
				setText("0");
			}
			return horaTt;
		}

	    /**
	     * Digits fill from the seconds backwards and missing places get zeros, so "93015" shows
	     * "09:30:15" and "5" shows "00:00:05". An empty string or one longer than six characters
	     * leaves horaTotal empty and clears the field.
	     */
	    public void setHora(String hora){
		String horaTotal="";
		String h = "";
		String minuto = "";
		String segundo = "";

			if (hora.length()==6){
			h= hora.substring(0,2);
			minuto= hora.substring(2,4);
			segundo= hora.substring(4,6);
			horaTotal= h + ":" + minuto + ":" + segundo;
		    }
			else {
				if (hora.length()==5){
					h= "0"+ hora.substring(0,1);
					minuto= hora.substring(1,3);
					segundo= hora.substring(3,5);
					horaTotal= h + ":" + minuto + ":" + segundo;
				}
				else { if (hora.length()==4){
						h= "00";
						minuto= hora.substring(0,2);
						segundo= hora.substring(2,4);
						horaTotal= h + ":" + minuto + ":" + segundo;
					}
					else { if (hora.length()==3){
							h= "00";
							minuto= "0" + hora.substring(0,1);
							segundo= hora.substring(1,3);
							horaTotal= h + ":" + minuto + ":" + segundo;
						}
						else { if (hora.length()==2){
								h= "00";
								minuto= "00";
								segundo= hora.substring(0,2);
								horaTotal= h + ":" + minuto + ":" + segundo;
						}
							else { if (hora.length()==1){
								h= "00";
								minuto= "00";
								segundo= "0"+ hora.substring(0,1);
								horaTotal= h + ":" + minuto + ":" + segundo;
								}
									}
								}
							}
				}
			}
			setText(horaTotal);
		}
	    
	    /**
	     * Shows a modal warning with no parent window; the field's name is put into the message.
	     */
	    private void hora(){
		JOptionPane.showMessageDialog(null,
        "Por favor ingrese horas entre 0 y 23 " +"en el campo " + getName() + " ",
        "Hora Inválida",
        JOptionPane.WARNING_MESSAGE);
	    }
	    
	    private void minuto(){
		JOptionPane.showMessageDialog(null,
        "Por favor ingrese minutos entre 0 y 59 " +"el campo " + getName() + " ",
        "Minuto Inválido",
        JOptionPane.WARNING_MESSAGE);
	    }
	    
	    private void segundo(){
		JOptionPane.showMessageDialog(null,
        "Por favor ingrese segundos entre 0 y 59 " +"el campo " + getName() + " ",
        "Segundo Inválido",
        JOptionPane.WARNING_MESSAGE);	
	    }
   
				
		/**
		 * Pads on the right, the reverse of setHora: "9" becomes "09:00:00", "123" becomes
		 * "12:03:00" and "12305" becomes "12:30:05". Any other length leaves the text unchanged.
		 */
		public void setHoraIncompleta(String hora){
			    if(hora.length()==1){
				setText("0" + hora + ":" + "00" + ":" + "00");
				}   
			    if(hora.length()==2){
				setText(hora + ":" + "00" + ":" + "00");
				}    
			    if(hora.length()==3){
				setText(hora.substring(0, 2) + ":" + "0" + hora.substring(2,3) + ":" + "00");
				}
			    if(hora.length()==4){
				setText(hora.substring(0, 2) + ":" + hora.substring(2,4) + ":" + "00");
				}
			    if(hora.length()==5){
				setText(hora.substring(0, 2) + ":" + hora.substring(2,4)+ ":" +"0" + hora.substring(4,5));
				}
			    if(hora.length()==6){
				setText(hora.substring(0, 2) + ":" + hora.substring(2,4) + ":" + hora.substring(4,6));
				}			    
				}  

		/**
		 * Reads the hour, minute and second of the current moment in the default time zone and
		 * loads them through setHora.
		 */
		public void setHoraSistema() {
		GregorianCalendar calendario = new GregorianCalendar();

		int hora = calendario.get(Calendar.HOUR_OF_DAY);
		int minutos = calendario.get(Calendar.MINUTE);
		int segundos = calendario.get(Calendar.SECOND);
		
		// setHora espera HHMMSS sin separadores
		String horaSistema = String.format("%02d%02d%02d", hora, minutos, segundos);
		setHora(horaSistema.toString());

		}
    }
