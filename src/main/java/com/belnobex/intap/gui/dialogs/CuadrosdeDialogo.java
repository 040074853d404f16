package com.belnobex.intap.gui.dialogs;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *<p> Descripción: Clase con las diferentes formas de mostrar los cuadros de diálogo</p>
 *<p> Filosofía de uso: Para no tener repetido el mismo código en todas las ventanas se usan estos métodos<p>
 */
public class CuadrosdeDialogo {
   /**
    * Sample options. InputOption takes its own possibilities parameter, which hides this field
    * inside that method.
    */
   static Object[] possibilities = {"Opción 1", "Opción 2", "Opción 3"};
  
   /**Muestra un cuadro de diálogo y pregunta por algo mostrando las opcione que se pongan en
      possivilities=Qué combobox de opciones se deben mostrar:
      -frame = Un objeto frame para poder referenciar al cuadro de diálogo
      -mensaje = Mensaje del cuadro de diálogo
      -titulo = Título del cuadro de diálogo
      -possibility = opción que se muestra por defecto
      -Icon icono = muestra el icono por defecto*/
   public static Object InputOption(JFrame frame, Object[] possibilities, String mensaje, String titulo, ImageIcon icono,String possibility){
      // Returns the chosen element of possibilities, or null when the dialog is cancelled or
      // closed. possibility should be one of the options to appear preselected.
      Object answer=JOptionPane.showInputDialog(frame,mensaje, titulo,JOptionPane.INFORMATION_MESSAGE,icono,possibilities,possibility);
      return answer;
   }
   /**Muestra un cuadro de diálogo y solicita por un campo de texto simple*/
   public static Object Input(JFrame frame, String mensaje, String titulo){
     // Returns the typed String, or null on cancel.
     Object answer=JOptionPane.showInputDialog(frame,mensaje, titulo,JOptionPane.INFORMATION_MESSAGE);
      return answer;
   }
   /**Muestra un cuadro de dialogo y pregunta al usuario por la opción escogida*/
   public static int mesagge(String mensaje, String titulo){
      // Returns JOptionPane.YES_OPTION, NO_OPTION, or CLOSED_OPTION when the window is closed.
      int resul = JOptionPane.showConfirmDialog(null,mensaje, titulo, JOptionPane.YES_NO_OPTION);
      return resul;
   }
   
}
