package com.belnobex.intap.gui.otros;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Static helpers for modal JOptionPane dialogs; each call blocks until the dialog is dismissed. A
 * null frame shows the dialog without a parent.
 */
public class Mensajes {

    // <editor-fold defaultstate="collapsed" desc="Variables Estaticas">
    public static final String T_OBLIGATORIO = "Campo Requerido";
    public static final String T_ERROR_INGRESO = "Valor Erroneo";
    public static final String T_DUPLICADO = "Valor Duplicado";
    public static final String M_OBLIGATORIO = "Este campo es obligatorio.";
    public static final String M_ERROR_INGRESO = "El valor que se ingreso no es correcto para este campo.";
    public static final String M_DUPLICADO = "Este valor ya existe, ingreso otro por favor.";
    /**
     * These hold exactly the JOptionPane values, so they can be passed straight to JOptionPane
     * calls.
     */
    public static final int I_ERROR = JOptionPane.ERROR_MESSAGE;
    public static final int I_ADVERTENCIA = JOptionPane.WARNING_MESSAGE;
    public static final int I_PREGUNTA = JOptionPane.QUESTION_MESSAGE;
    public static final int I_INFORMACION = JOptionPane.INFORMATION_MESSAGE;
    public static final int I_BLANCO = JOptionPane.PLAIN_MESSAGE;
    public static final int B_CANCEL = JOptionPane.CANCEL_OPTION;
    public static final int B_CLOSED = JOptionPane.CLOSED_OPTION;
    public static final int B_DEFAULT = JOptionPane.DEFAULT_OPTION;
    public static final int B_NO = JOptionPane.NO_OPTION;
    public static final int B_OK_CANCEL = JOptionPane.OK_CANCEL_OPTION;
    public static final int B_OK = JOptionPane.OK_OPTION;
    public static final int B_YES_NO_CANCEL = JOptionPane.YES_NO_CANCEL_OPTION;
    public static final int B_YES_NO = JOptionPane.YES_NO_OPTION;
    public static final int B_YES = JOptionPane.YES_OPTION;
    // </editor-fold>

    /**
     * @param JIF indica el frame interno sobre el que se va a colocar el dialogo
     * @param mensaje es el mensaje que se muestra en el dialogo
     * @param titulo es el titulo que se asignara al mensaje
     */
    public static void ErrorIngresoErroneo(JInternalFrame JIF, String mensaje, String titulo) {
        // Always uses the error icon, whatever the title.
        JOptionPane.showMessageDialog(JIF, mensaje, titulo, I_ERROR);
    }

    /** Despliega un dialogo de error en un intento de agregar un registro
     * con un campo obligatorio en blanco
     */
    public static void ErrorIngresoObligatorio() {
        // Uses the fixed texts for a required field, with no parent frame.
        JOptionPane.showMessageDialog(null, M_OBLIGATORIO, T_OBLIGATORIO, I_ERROR);
    }

    public static void ErrorIngresoErroneo(String mensaje, String titulo) {
        JOptionPane.showMessageDialog(null, mensaje, titulo, I_ERROR);
    }

    public static void problemasConAlmacenamiento(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "Problemas con el almacenamiento del registro", "Problemas con el almacenamiento", JOptionPane.WARNING_MESSAGE);
    }

    /** Despliega un dialogo sobre un internal frame de acuerdo al mensaje
     * requerido.
     */
    public static void almacenamientoExitoso(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "Registro almacenado satisfactoriamente", "Inserción exitosa", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Despliega un mensaje indicando que la actualización de un registro se
     * llevo a cabo satisfactoriamente
     */
    public static void actualizacionExitosa(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "Registro actualizado satisfactoriamente", "Actualización exitosa", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void elRegistroYaExiste(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "El registro ya existe", "El Registro esta Duplicado", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Despliega un dialogo indicando un suceso descrito en el nombre del
     * método.
     */
    public static void noHaydatosAmostrar(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "No hay datos a mostrar", "Registros Consultados", JOptionPane.PLAIN_MESSAGE);
    }
     public static void noHaydatosAeliminar(JInternalFrame JIF) {
        JOptionPane.showMessageDialog(JIF, "No hay datos a eliminar", "Registros Eliminados", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Despliega una ventana indicando el número de registros consultados
     */
    public static void numeroDeRegistrosConsultados(int nf, JInternalFrame JIF) {
        // For example, nf = 12 gives "El número de registros consultados es: 12".
        String mensaje = new StringBuffer("El número de registros consultados es: ").append(nf).toString();
        JOptionPane.showMessageDialog(JIF, mensaje, "Registros Consultados", JOptionPane.PLAIN_MESSAGE);
    }
    /**
     * Despliega una ventana consultando si se desea actualizar un registro
     * cuyo valor ya ha sido ingresado.
     */
    public static boolean deseaActualizar(JInternalFrame JIF) {

        boolean b = false;
        // Closing the dialog counts as No; only Yes returns true.
        if (JOptionPane.showConfirmDialog(JIF, "El registro ya se encuentra ingresado. Desea actualizarlo?", "Registro Duplicado", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            b = true;
        } else {
            b = false;
        }

        return b;

    }

    /**
     * Despliega una ventana consultando si se desea eliminar un registro.
     */
    public static boolean deseaEliminar(JInternalFrame JIF) {

        boolean b = false;
        // Closing the dialog counts as No; only Yes returns true.
        if (JOptionPane.showConfirmDialog(JIF, "¿Está seguro de eliminar este registro?", "Eliminar Registro", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            b = true;
        } else {
            b = false;
        }

        return b;

    }

    /** Despliega un dialogo sobre un InternalFrame indicando la opción que se
     * puede escoger de acuerdo al mensaje requerido.
     */
    public static boolean deseaActualizar(String nombreTabla, JInternalFrame JIF) {

        boolean b = false;
        // The table name goes into the title: "clientes" gives "El registro en clientes ya
        // existe", and a null name appears as "null".
        if (JOptionPane.showConfirmDialog(JIF, "Desea actualizarlo", new StringBuffer("El registro en ").append(nombreTabla).append(" ya existe").toString(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            b = true;
        } else {
            b = false;
        }

        return b;

    }

    public static void problemasConReplica(JInternalFrame JIF, String problema) {
        // problema is shown as given, with the warning icon.
        JOptionPane.showMessageDialog(JIF, problema, "Problemas con el Registro", JOptionPane.WARNING_MESSAGE);
    }//end problemasConReplica
}
