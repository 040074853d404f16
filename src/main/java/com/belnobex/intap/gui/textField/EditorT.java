package com.belnobex.intap.gui.textField;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Es un Documento, que, aplicando el mismo a un JtextField mediante el metodo setDocument
 * logra resultados tales como  ver solo texto alfanumerico en mayusculas, numero de caracteres
 * que se pueden teclear en el field
 */

public class EditorT extends PlainDocument{

    /**
     * These codes match the values documented for setType; any other value makes insertString
     * insert nothing.
     */
    private final int TEXTO=0;
    private final int NUMERICO=1;
    private final int DECIMAL=2;
    private final int ALFANUMERICO=3;

    private boolean isUpper=false;
    private int typ=ALFANUMERICO;
    private int lenght=-1;
    private int numPuntos=0;
    private boolean inserting=false;

    /**
     * Constructor que establece los valores por defecto para los parametros que inicializan un objeto
     * tipo EditorT
     */
    public EditorT(){
    }

    /**
     * Este constructor permite ajustar los parametros cuando se instancia
     *
     * @param isUpperCase
     * @param type
     * @param size
     */
    public EditorT(boolean isUpperCase,int type, int size){

        this.isUpper=isUpperCase;
        this.typ=type;
        this.lenght=size;

    }

    public void insertString(int offs,String str,AttributeSet a) throws BadLocationException{

        inserting=true;

        switch(typ){

            case TEXTO:
                this.validaTexto(TEXTO,offs,str,a);
                break;

            case NUMERICO:
                this.validaNumero(NUMERICO,offs,str,a);
                break;

            case DECIMAL:
                this.validaNumero(DECIMAL,offs,str,a);
                break;

            case ALFANUMERICO:
                this.validaTexto(ALFANUMERICO,offs,str,a);
                break;

        }

        inserting=false;
    }

    public void remove(int offs, int len) throws BadLocationException {
         // While insertString is running, removals are ignored and leave the text unchanged.
         if(inserting) return;

        super.remove(offs,len);

        this.getText(0,this.getLength());

        this.actualizaNumeroPuntos();


    }

    /**
     * The point counter only drops back to 0 once no '.' remains anywhere in the text, which lets
     * a new point be typed again.
     */
    private void actualizaNumeroPuntos() throws BadLocationException{

        if(this.numPuntos>0){

            String txt=this.getText(0,this.getLength());

            int pos=txt.indexOf('.');

            // ya no queda ningun punto en el texto
            if(pos<0) this.numPuntos=0;

        }
    }

    private void validaTexto(int type,int offs,String str,AttributeSet a){
        // Upper-casing happens before the letter check, so the converted text is what gets checked
        // and inserted.
        if(isUpper) str=str.toUpperCase();
        
        if(str.length()>0){
            if(type==TEXTO){
                // Only the first character decides, so a multi-character paste is accepted or
                // rejected as a whole.
                if(Character.isLetter(str.toCharArray()[0])) this.setTexto(offs,str,a);
                else Toolkit.getDefaultToolkit().beep();
            }
            else this.setTexto(offs,str,a);
        }
    }

    private void validaNumero(int type, int offs, String str, AttributeSet a){

        // Blank or whitespace-only input is dropped without a beep.
        if(str.trim().length()>0){

            if(type==NUMERICO){

                if(Character.isDigit(str.toCharArray()[0])) {
                    this.setTexto(offs,str,a);
                }
                else Toolkit.getDefaultToolkit().beep();
            }

            else{

                // Pasted text goes in whole only as digits with at most one point, and the point
                // only while the field has none; the point is counted like a typed one.
                boolean conPunto=str.indexOf('.')>=0;
                if(str.matches("\\d+\\.?\\d*") && !(conPunto && this.numPuntos>0)){
                    this.setTexto(offs,str,a);
                    if(conPunto) this.numPuntos++;
                }
                else if(str.equals(".") && this.numPuntos==0){
                    this.setTexto(offs,str,a);
                    this.numPuntos++;
                }
                else Toolkit.getDefaultToolkit().beep();

            }

        }

    }

    private void setTexto(int offs,String str,AttributeSet a){

        try {
            if(this.lenght>0){
                // Only the length before the insert is compared. With lenght 5 and 4 characters
                // present, a 3-character paste still goes in, giving 7.
                if(this.getLength()<this.lenght){
                    super.insertString(offs,str,a);
                }
                else Toolkit.getDefaultToolkit().beep();
            }else super.insertString(offs,str,a);
        }
        catch (BadLocationException e) {
           e.printStackTrace();
        }
    }

    public void setUpper(boolean isMayusc) {
        this.isUpper = isMayusc;
    }

    /**
     * Parametro que indica la longitud de caracteres que puede teclearse en el textfield
     * si es menor o igual que 0 no hay limitante de caracteres
     * @param size -1 para longitud ilimitada
     */
    public void setLenght(int size) {
        this.lenght = size;
    }

    /**
     * Tipo de contenido aceptado: 0 (TEXTO) solo letras, 1 (NUMERICO) solo digitos,
     * 2 (DECIMAL) digitos y un solo punto, 3 (ALFANUMERICO) cualquier caracter
     * @param type tipo de caracteres que puede aceptar un Jtextfield
     */
    public void setType(int type) {
        this.typ = type;
    }
}
