package com.belnobex.intap.gui.comboBox;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * <p> Título: IntapComboBox </p>
 * <p> Descripción: JComboBox que pasa el foco al pulsar Enter y admite filtros, validacion y autocompletado </p>
 */
public class IntapComboBox extends JComboBox {
   
   /**
    * Values accepted by setAutocompletation.
    */
   public static final int NONE_AUTOCOMPLETATION = 0;
   public static final int EDITABLE_AUTOCOMPLETATION = 1;
   public static final int NO_EDITABLE_AUTOCOMPLETATION = 2;
   
   private String itemCombo = "";
   private boolean requerido = false;
   private JTextField jtf;
   
   /**
    * Set for any model given to the constructor, not only ComboModelForComboBoxNColumns; the
    * methods it guards still cast to that type, so they assume it.
    */
   private boolean hasModel = false;
   
   /**
    * Assigned only when the constructor receives a ComboModelForComboBoxNColumns. While null,
    * enableVerification and disableVerification do nothing and runValidation returns true.
    */
   private DefaultInputVerifierForComboBoxNColumns ivfnc = null;
   
   private void setupThisClass (){
      comboReaccionarEnter();
   }
   
   public IntapComboBox (ComboBoxModel modelo){
      super(modelo);
      hasModel = true;
      if (modelo instanceof ComboModelForComboBoxNColumns){
         ivfnc = 
            new DefaultInputVerifierForComboBoxNColumns 
            ((ComboModelForComboBoxNColumns)modelo, this);
         // Goes through the overridden setInputVerifier, so the verifier lands on the editor's
         // text field, not on the combo.
         setInputVerifier(ivfnc);
      }  
      
      setupThisClass();
   }

   public IntapComboBox(Object[] items) {
      super(items);
      setupThisClass();
   }

   public IntapComboBox(Vector vector) {
      super(vector);
      setupThisClass();
   }

   public IntapComboBox(){
      setupThisClass();
   }

   /**
    * Installs the verifier on the editor's text field and re-reads jtf from the current editor. An
    * editor whose component is not a JTextField throws ClassCastException here.
    */
   public void setInputVerifier (InputVerifier inputVerifier){
      jtf = (JTextField)getEditor().getEditorComponent();
      jtf.setInputVerifier (inputVerifier);
   }
   
   private void comboReaccionarEnter (){
      // Enter on the combo itself moves focus to the next component.
      IntapComboBox.this.addKeyListener(new java.awt.event.KeyListener() {
          public void keyPressed(java.awt.event.KeyEvent evento) 
          {
              int key = evento.getKeyCode();
              if(key == java.awt.event.KeyEvent.VK_ENTER)  {
                 IntapComboBox.this.transferFocus();
              }
          }
          public void keyReleased(java.awt.event.KeyEvent evento) {}
          public void keyTyped(java.awt.event.KeyEvent evento){}
      });
      // Key events typed into an editable combo reach the editor field, so Enter needs its own
      // listener there. The listener stays on this field even if the editor is later replaced.
      jtf = (JTextField)IntapComboBox.this.getEditor().getEditorComponent();
      jtf.addKeyListener(new java.awt.event.KeyListener() {
          public void keyPressed(java.awt.event.KeyEvent evento) 
          {
              int key = evento.getKeyCode();
              if(key == java.awt.event.KeyEvent.VK_ENTER)  {
                 jtf.transferFocus();
              }
          }
          public void keyReleased(java.awt.event.KeyEvent evento) {}
          public void keyTyped(java.awt.event.KeyEvent evento){}
      });            
   }
   
   //*************************************************************************
   //    MANEJO DE DATOS - (API)
   //*************************************************************************
   
   /** <p> Activa el filtro del modelo propio del combo box. </p>
     * <p> Recibe dos parametros. La columna donde buscara en la tabla o datos del modelo. </p>
     * <p> El segundo parametro es String, lo que desea buscarse en esa columna. Trabaja con ellos </p> */
   public void enableFilter(int column, String valor){
      if (hasModel)
         ((ComboModelForComboBoxNColumns)getModel()).enableFilter(column, valor);
   }
   
   /** <p> Desactiva el filtro del modelo propio del combo box. </p> */
   public void disableFilter(){
      if (hasModel)
         ((ComboModelForComboBoxNColumns)getModel()).disableFilter();
   }
   
   //Habilita el verificador por defecto del combo
   public void enableVerification (){
      if (ivfnc != null)
         setInputVerifier(ivfnc);
   }
   
   //Deshabilita el verificador por defecto del combo
   public void disableVerification (){
      // Passing null removes any verifier from the text field, including one set directly with
      // setInputVerifier.
      if (ivfnc != null)
         setInputVerifier(null);
   }
   
   public JTextField getTextField (){
      return jtf;
   }
   
   /** Retorna las demas columnas de datos iniciales del combo, respecto al item del combo seleccionado */
   public String [] getSelectedItemOtherColumns (){
      return ((ComboModelForComboBoxNColumns)getModel()).getSelectedItemOtherColumns();
   }
   
   /** Retorna el dato oculto de la posicion indicada, respecto al item del combo seleccionado */
   public String getSelectedItemHiddenData (int pos){
      // Requires a selected item; its toString is the lookup key for the hidden data.
      return ((ComboModelForComboBoxNColumns)getModel()).getHiddenData (getSelectedItem().toString(), pos);
   }

   //Devuelve los datos del modelo; si el modelo no es del tipo esperado devuelve datos en blanco
   public String[][]getData(){
      ComboModelForComboBoxNColumns md=null;
      // Two rows holding one blank each, returned when the model is not a
      // ComboModelForComboBoxNColumns.
      String [][] datos={{" "},{" "}};
      try{
         md=(ComboModelForComboBoxNColumns) getModel();
         datos=md.getData();
      }
      catch(ClassCastException e){
         e.printStackTrace();
      }
      return datos;
   }
   
   /** Define nuevos datos en el modelo del combo. Es decir, actualiza los Items del combo con estos nuevos.
    * Se le pasa nuevos datos en un array de dos dimensiones String [] [].*/
   public boolean setData (String[][]data){
      boolean exito = false;
      ComboModelForComboBoxNColumns md=null;
      try{
         md=(ComboModelForComboBoxNColumns) getModel();
         md.setData(data);
         // Reached only if the cast and setData succeed; otherwise the data is not applied and
         // false is returned.
         exito=true;
      }
      catch(ClassCastException e){
         e.printStackTrace();
      }
      return exito;
   }
   
   
   /**Inicializa el combobox en un indice y pone el texto en el editor del combobox*/
   public void inicializa(int index){
      // The index must leave an item selected, because its toString is copied into the editor.
      setSelectedIndex(index);
      //INICIALIZA EL TEXTO DEL COMBOBOX
      jtf.setText(getSelectedItem().toString());
   }
   
   @Override
   public void setSelectedItem(Object anObject){
      // Keeps the editor text in step when the selection is set from code; with no selection the
      // editor is left empty. Requires jtf to be set.
      super.setSelectedItem(anObject);
      //si cambio un objeto en tiempo real con setSelectedItem (obj)
      // se le cambia tambien el TextField del Combobox
      jtf.setText(getSelectedItem()==null ? "" : getSelectedItem().toString());
   }
   
   
   
   /**Pone el autocompletado del combobox
    @param type NONE_AUTOCOMPLETATION = 0 si no queremos autocompletado ninguno
                EDITABLE_AUTOCOMPLETATION = 1 si queremos que se agregue un tipo si no lo escogemos
                NO_EDITABLE_AUTOCOMPLETATION = 2 si queremos que el autocompletado ponga el mas aproximado al tipo que pulsemos*/
   public void setAutocompletation(int type){
      // The document object is not kept here; it takes effect only through what its constructor
      // does with this combo. Unknown values are ignored like 0.
      switch(type){
         case NONE_AUTOCOMPLETATION:break;
         case EDITABLE_AUTOCOMPLETATION:new DocumentForComboBoxEditable(this);
            break;
         case NO_EDITABLE_AUTOCOMPLETATION:new DocumentForComboBoxNoEditable(this);
            break;
         default:break;
      }
   }
   
   /** Se valida el texto del combo mediante el InputVerifier predeterminado.
    * Returna un booleano que dice si el texto es valido; si no hay verificador devuelve true. */
   public boolean runValidation (){
      boolean result = false;
      if (ivfnc != null)
         result = ivfnc.validar(getTextField().getText());
      else
         result = true;
      return result;
   }
   
   /**devuelve si es requerido o no*/
   public boolean isRequerido (){
      return requerido;
   }
   
   /**indica si el combobox sera requerido o no*/
   public void setRequerido(boolean esRequerido){
      requerido=esRequerido;
   }
   
   /**devuelve el numero de items del combo*/
   public int getSizeCombo(){
      return getItemCount();
   }
   
   
   /**Indica si el item seleccionado ha cambiado desde la ultima llamada y guarda el actual*/
   public boolean varioItem(){
      // Compares trimmed text, so "A " and "A" count as the same item. itemCombo starts empty, so
      // the first call returns false only when the selection's text is blank; no selection counts
      // as blank.
      String actual=this.getSelectedItem()==null ? "" : this.getSelectedItem().toString().trim();
      if(itemCombo.equals(actual))
         return false;
      else{
         itemCombo=actual;
         return true;
      }
   }
   
   /** <p> Renueva los datos del combo desde la BBDD. </p> */
   public void renovarDatosFromDataBase () throws SQLException {
      // A SQLException from the model propagates to the caller.
      if (hasModel)
         ((ComboModelForComboBoxNColumns)getModel()).renovarDatos();
   }

}
