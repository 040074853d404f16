package com.belnobex.intap.gui.comboBox;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * 
 * Validador para JTextField editables en JComboBoxes
 * 
 * 
 */
public abstract class InputVerifierForComboBox extends InputVerifier {
   /**
    * True while validar runs; a nested verify call during that time returns false without
    * validating, so focus cannot leave the field until the running check finishes.
    */
   boolean hayOtroValidador = false;

   @Override
   public final boolean verify(JComponent input) {
      String valor = "";
      boolean salida = false;
      
      if (!hayOtroValidador) {
         hayOtroValidador = true; //evita que se ejecute otra validacion mientras dura esta
         
         // Any other component is validated as an empty string.
         if (input instanceof JTextField) {
            valor = ((JTextField) input).getText();
         }
   
         salida = validar(valor);
   
         hayOtroValidador = false; //permite de nuevo la validacion

      }

      return salida;
   }
   
   public abstract boolean validar (String valor);
}
