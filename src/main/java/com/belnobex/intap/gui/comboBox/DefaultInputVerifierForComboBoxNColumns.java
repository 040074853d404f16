/*
 * InputVerifier for the text field of an IntapComboBox. Non-blank text must equal a first-column
 * value of the model's current data, filtered when a filter is on; otherwise a dialog appears and
 * the field is cleared.
 */
package com.belnobex.intap.gui.comboBox;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Valida que el texto ingresado corresponda a un valor
 *  de la primera columna del modelo del IntapComboBox,
 *  considerando si el campo es requerido.
 */
public final class DefaultInputVerifierForComboBoxNColumns extends InputVerifier{
	private IntapComboBox iJCB;
	boolean hayOtroValidador=false;
	protected ComboModelForComboBoxNColumns cmb;
	
	public DefaultInputVerifierForComboBoxNColumns(final ComboModelForComboBoxNColumns cmf,final IntapComboBox iJCB)
	{
		cmb=cmf;
		this.iJCB = iJCB;
	}
	
	public final boolean verify(final JComponent input) {
		String valor="";
		boolean salida=false;
		// While a check is running, including while its dialog is open, a nested call returns
		// false without checking.
		if (!hayOtroValidador)
		{
			hayOtroValidador=true;
			if (input instanceof JTextField){
				valor =((JTextField)input).getText();
				// Blank text passes here whether or not the field is required.
				if(valor.trim().equals(""))
					salida=true;
				else
				{
					salida=validar(valor) ;
					if (!salida){
						((JTextField)input).setText("");
					}
				}
			}
			hayOtroValidador=false;
		}
		return salida;
	}
	
	public boolean validar(final String valor)
	{
		boolean salida=false;
		final String[][] matrix=cmb.getData();

		//un campo no requerido puede quedar vacío.
		if (valor.trim().equals("") && !this.iJCB.isRequerido())
			return true;
		
		for (int i=0;i<matrix.length;i++)
		{
			// The comparison is exact, case-sensitive and untrimmed.
			if (valor.equals(matrix[i][0]))
			{
				salida=true;
				break;
			}
		}
		if (!salida)
		{
			JOptionPane.showMessageDialog(iJCB.getParent(),"Debe seleccionar un valor de la lista del campo "+iJCB.getName(),"Valor Incorrecto",JOptionPane.INFORMATION_MESSAGE);
			iJCB.requestFocus();
		}
		return salida;
	}
}
