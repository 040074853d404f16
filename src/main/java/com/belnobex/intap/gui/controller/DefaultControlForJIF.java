package com.belnobex.intap.gui.controller;

import javax.swing.JTable;

/**
 * Operations a window controller offers over its table: creating, selecting, inserting, updating
 * and deleting records, clearing fields, paging, repainting, and reporting each operation to the
 * administrator by name.
 */
public interface DefaultControlForJIF {

   /**Realiza la accion de hacer un nuevo registro*/
   public void nuevo ();
   
   /**Selecciona los datos de la tabla correspondientes a la lista que se desea seleccionar*/
   public void select ();
   
   /**Inserta los datos en la tabla*/
   public int insert ();
   
   /**Borrar datos de la tabla*/
   public void delete ();
   
   /**Actualiza los registros de la tabla*/
   public void update ();
   
   /**Renderiza o pinta la ventana*/
   public void pintaVentana ();
   
   /**Borra los datos de los campos de inserción*/
   public void clearFields ();
   
   /**Devuelve un String con el id de la tabla seleccionado*/
   public String getId();
   
   /** reacomoda los datos de la paginas dentro de una tabla*/
   public void repaintTable (String tabla, JTable tableView);
   
   
   /** Sube filas estando en modo edicion, devolviendo el foco a la tabla*/
   public void upRow (JTable tableView);
   
   /**Cambia la página de la tabla a una anterior*/
   public void previousPage();
   
   /**Cambia la página de la tabla a una posterior*/
   public void nextPage();
   
   /**Informe de cualquier acción al administrador*/
   public void informOperationToAdmin(String nombreOperacion);

}
