package com.belnobex.intap.gui.textField;

import com.belnobex.intap.utilidades.generales.OperacionesConTexto;
import com.belnobex.intap.utilidades.generales.OperacionesMatematicas;

import java.awt.Toolkit;
import java.text.NumberFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Clase que permite realizar el pre-validado de los datos de un IntapTextfield.<p>
 * 
 * Esta clase es llamada automaticamente al ejecutarse el metodo verify del Inputverifier del IntapTextfield.
 */
public abstract class InputVerifierForTextField extends InputVerifier {

    /**
     * Variable de interbloqueo (semáforo) para que no se ejecute más de una vez de manera simultánea
     * la prevalidación y la validación definida en el subInputVerifier.
     */
    private int numerodeverifiers = 0;

    /**
     * Formateador de los límites mostrados en los mensajes
     */
    private NumberFormat formatter = NumberFormat.getInstance();

    /**
     * Condición resultante de la pre-validación
     */
    public boolean cond1 = false;

    /**
     * Incremented only by preValidar(input, showMsgError) when just a lower bound is set; this
     * class never resets it.
     */
    public int cont = 0;

    /**
     * Se ejecuta automáticamente la prevalidación definida y ejecuta la función validar (donde se redifine)
     * solamente si y solamente si "numerodeverifier" es igual a cero.
     * @param input
     * @return condición resultante de acuerdo a las condiciones definidas
     */
    public final boolean verify(JComponent input) {
        boolean cond2 = false;
        // Guards against re-entry. The modal dialog in preValidar can shift focus and trigger
        // verify again. A nested call skips validation and returns false, because cond2 stays
        // false.
        if (numerodeverifiers == 0) {
            numerodeverifiers = 1;
            cond1 = this.runPrevalidar(input);
            // Both calls cast input, so a component that is not an IntapTextfield throws
            // ClassCastException.
            cond2 = this.validar((IntapTextfield) input);
            numerodeverifiers = 0;
        }

        // Both conditions are already evaluated, so the non-short-circuit & only combines them.
        return (cond1 & cond2);
    }

    /**
     * Permite preValidar el input siempre y cuando cumpla las condiciones en cada caso
     * @param input El IntapTextfield a preValidar
     * @return Resultado de la prevalidación
     */
    private final boolean runPrevalidar(JComponent input) {
        boolean result = false;
        IntapTextfield iT = (IntapTextfield) input;
        if (iT.isRequerido()) {
            // A required field left empty returns true here without running preValidar, so verify
            // shows no blank-field warning for it.
            if (iT.getText().equals("")) {
                result = true;
            } else {
                result = this.preValidar(iT);
            }
        } else {
            result = this.preValidar(iT);
        }
        return result;
    }

    /**
     * En esta función se redefine la validación específica del campo.
     */
    public abstract boolean validar(IntapTextfield texfield);

    /**
     * Valida que el campo no esté vacío si es requerido, su longitud y, para los tipos numéricos,
     * que sea un número dentro de los límites; muestra un mensaje con las advertencias encontradas.
     * @param input IntapTextfield
     * @return resultado de la prevalidación
     */
    public final boolean preValidar(IntapTextfield input) {
        String msg = new StringBuffer( "El campo " ).append( input.getName() ).append( " " ).toString();
        // Used as a baseline: the warning dialog appears only if some check appended text to msg.
        int lengmsg = msg.length(); // longitud del mensaje antes de concatenar alguna advertencia, si hay la longitud de msg
                                    // final será > que lengmsg

        String texto = "";
        // Trimmed, so leading and trailing spaces count neither toward the length limit nor as
        // content.
        String valor = input.getText().toString().trim();

        boolean ob = true; //vacio
        boolean esnum = true; //es numerico?
        boolean lon = true; //supera max longitud de caracteres? marca falso si la superó
        boolean lim = true;

        /** Preguntamos si el campo deberá tener algún valor o no */
        if (input.isRequerido()) {

            // Apostrophes are handled only for required fields. If the text is nothing but
            // apostrophes, the field is rejected. Otherwise the field is rewritten without them,
            // and the checks below use that text.
            if (valor.indexOf("'") != -1) {
                texto = OperacionesConTexto.quitarCaracterDePalabra( valor, "'" );
                if (texto.equals("")) {
                    msg += "no puede contener solo comillas simples(')";
                    ob = false;
                    input.selectAll();
                } else {
                    input.setText( texto );
                    valor = texto;
                }
            } else if (valor.equals( "" )) {
                msg += "no puede estar en blanco";
                ob = false;
                input.selectAll(); // seleccionamos todo el texto

            }
        }

        // Checked on the trimmed value. Several warnings can accumulate in one message.
        if (valor.length() > input.getLongitud()) {
            msg += "no puede tener m\u00e1s de " + input.getLongitud() + " d\u00edgitos\n";
            lon = false;
            input.selectAll();
        }

        if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
            // The field text is rewritten with spaces removed even if a later check fails.
            valor = OperacionesConTexto.quitarCaracterDePalabra( valor, " " ); // quitamos si hay espacios en blanco
            input.setText( valor );

            // Type 1 drops both '.' and ','. For example, "1.234,5" becomes "12345".
            if (input.getTipo() == IntapTextfield.NUMERICO) {
                valor = OperacionesConTexto.quitarCaracterDePalabra( valor, "." ); // quitamos si hay marca de miles
                valor = OperacionesConTexto.quitarCaracterDePalabra( valor, "," ); // quitamos si hay separador decimal
                input.setText( valor ); // restablecemos el valor numerico sin formatear

            }

            if (!OperacionesMatematicas.esnumero( valor )) {
                msg += "solo puede tener n\u00fameros.\n";
                esnum = false;
                input.selectAll();
            } else if (!valor.equals( "" ) && (OperacionesMatematicas.convnumeroToFloat( valor ) < input.getLimiteInferior() || OperacionesMatematicas.convnumeroToFloat( valor ) > input.getLimiteSuperior())) {
                // Long.MAX_VALUE and Long.MIN_VALUE mark an unbounded side and choose which range
                // message is built.
                if (input.getLimiteSuperior() == Long.MAX_VALUE) {
                if (input.getLimiteInferior() != Long.MIN_VALUE) {
                    msg += "debe ser mayor o igual a " + this.formatter.format(input.getLimiteInferior()) + ".\n";
                } else {msg += "ha superado los l\u00edmites especificados(Desbordamiento).\n";}
            } else {
                if (input.getLimiteInferior() != Long.MIN_VALUE) msg += "debe estar entre " + this.formatter.format(input.getLimiteInferior()) + " y " + this.formatter.format(input.getLimiteSuperior()) + ".\n";
                else msg += "debe ser menor ó igual a " + this.formatter.format(input.getLimiteSuperior()) + ".\n";
            }
                lim = false;
                input.selectAll();
            }

        }

        //mostramos el mensaje de error si se agregó alguna advertencia
        if (msg.length() != lengmsg) {
            // Beeps and blocks on a modal dialog before returning.
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog( input.getParent(), msg, "Advertencia", JOptionPane.INFORMATION_MESSAGE );
        }

        //validamos si existe algún error y toda la información es correcta con las distintas retornos como falso o verdadero
        if (input.isRequerido()) {
            // Rules: ob counts only for required fields; esnum and lim count only for types 1 and
            // 2; lon always counts.
            if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
                if (ob && lon && lim && esnum) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (ob && lon) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
                if (lon && lim && esnum) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return lon;
            }

        }

    }

    /**
     * This method is used to validate some type of enter on the IntapTextfield.
     * @param input The object IntapTextfield type input.
     * @param showMsgError It's used to show a message error if enter some bad in the intaptextfield component.
     * @return True if is validated or false if not.
     */
    public final boolean preValidar(IntapTextfield input, boolean showMsgError) {
        // Unlike the single-argument version, this one does not trim the text or handle
        // apostrophes, and it shows the dialog only when showMsgError is true.
        String msg = new StringBuffer("El campo ").append(input.getName()).append(" ...\n").toString();
        int lengmsg = msg.length(); // longitud del mensaje antes de concatenar alguna advertencia

        String valor = input.getText();

        boolean ob = true; //vacio
        boolean esnum = true; //es numerico?
        boolean lon = true; //supera max longitud de caracteres? marca falso si la superó
        boolean lim = true;

        /** Preguntamos si el campo deberá tener algún valor o no */
        if (input.isRequerido()) {
            if (valor.equals("")) {
                msg += "No puede estar en blanco." + "\n";
                ob = false;
                input.selectAll();
            }

        }
        // The untrimmed text is measured here, so surrounding spaces count toward getLongitud.
        if (valor.length() > input.getLongitud()) {
            msg += "No puede tener m\u00e1s de " + input.getLongitud() + " d\u00edgitos\n";
            lon = false;
            input.selectAll();
        }

        if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
            valor = OperacionesConTexto.quitarCaracterDePalabra( valor, " " ); // quitamos si hay espacios en blanco
            input.setText( valor );

            if (input.getTipo() == IntapTextfield.NUMERICO) {
                valor = OperacionesConTexto.quitarCaracterDePalabra( valor, "." ); // quitamos si hay marca de miles
                valor = OperacionesConTexto.quitarCaracterDePalabra( valor, "," ); // quitamos si hay separador decimal
                input.setText( valor ); // restablecemos el valor numerico sin formatear

            }

            if (!OperacionesMatematicas.esnumero( valor )) {
                msg += "Solo puede tener n\u00fameros.\n";
                esnum = false;
                input.selectAll();
            } else if (!valor.equals( "" ) &&
                      (OperacionesMatematicas.convnumeroToFloat( valor ) < input.getLimiteInferior() ||
                       OperacionesMatematicas.convnumeroToFloat( valor ) > input.getLimiteSuperior())) {

                if (input.getLimiteSuperior() == Long.MAX_VALUE) {
                    if (input.getLimiteInferior() != Long.MIN_VALUE) {
                        msg += "Debe ser mayor o igual a " + this.formatter.format(input.getLimiteInferior()) + ".\n";
                        // Counted only in this branch, where just a lower bound is set.
                        this.cont++;
                    } else {
                        msg += "Ha superado los limites especificados(Debordamiento).\n";
                    }
                } else {
                    if (input.getLimiteInferior() != Long.MIN_VALUE) {
                        msg += "Debe estar entre " + this.formatter.format(input.getLimiteInferior()) + " y " + this.formatter.format(input.getLimiteSuperior()) + ".\n";
                    } else {
                        msg += "Debe ser menor ó igual a " + this.formatter.format(input.getLimiteSuperior()) + ".\n";
                    }
                }
                lim = false;
                input.selectAll();
            }
        }

        //mostramos el mensaje de error si se agregó alguna advertencia
        if (msg.length() != lengmsg && showMsgError) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog( input.getParent(), msg, "Advertencia", JOptionPane.INFORMATION_MESSAGE );
        }

        //validamos si existe algún error y toda la información es correcta con las distintas retornos como falso o verdadero
        if (input.isRequerido()) {
            if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
                if (ob && lon && lim && esnum) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (ob && lon) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // Same rules as the single-argument version: an optional field ignores ob, and
            // non-numeric types return lon alone.
            if (input.getTipo() == IntapTextfield.NUMERICO || input.getTipo() == IntapTextfield.DECIMAL) {
                if (lon && lim && esnum) {
                    return true;
                } else {
                    return false;
                }
            }

            return lon;
        }

    }
}
