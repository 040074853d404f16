package com.belnobex.intap.gui.textField;

/**
 * Permite mediante la herencia de InputVerifierForTextField implementar una nueva funcionalidad en el método
 * verify del Inputverifier. Con la finalidad de dar mayor flexibilidad
 * al programador  al momento de escribir sobre el método validar la lógica de validación.
 */
public class DefaultInputVerifierForIntapTextField extends InputVerifierForTextField {

    /** {@inheritDoc} */
    @Override
    public boolean validar(IntapTextfield texfield) {
        // Always accepts, so verify depends only on the prevalidation result.
        return true;
    }
    
}
