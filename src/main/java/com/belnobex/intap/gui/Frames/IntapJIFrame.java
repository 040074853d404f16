/*
 * Abstract Swing internal frame for the main window that each subclass completes with update and
 * activaEventosCerrado. Every constructor hands its arguments to JInternalFrame and then calls
 * activaEventosCerrado, so close handling is installed in each instance at creation. mostrar
 * subscribes the frame to a Notificador, places it in the main window and selects it, and the
 * closed listener it adds ends that subscription. cerrar, cancelar and restaurar wrap closing and
 * un-maximizing. isOKAllFields walks a panel tree, asking each Intap field to validate itself, and
 * stops at the first failure.
 */
package com.belnobex.intap.gui.Frames;

import com.belnobex.intap.app.VentanaPrincipal;
import com.belnobex.intap.gui.comboBox.IntapComboBox;
import com.belnobex.intap.gui.otros.JDateChooser;
import com.belnobex.intap.gui.textField.IntapTextfield;
import com.belnobex.intap.gui.textField.formattedTextField.IntapFormattedTextField;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * This class wraps the JInternalFrame to use on the main window
 *
 */
public abstract class IntapJIFrame extends JInternalFrame implements Observer {

    public IntapJIFrame iif = this;


    public IntapJIFrame() {
        super();
        // This runs inside the superclass constructor chain, before the subclass's own field
        // initializers, so an override must not depend on subclass fields being set.
        activaEventosCerrado();
    }

    public IntapJIFrame(String title) {
        super(title);
        activaEventosCerrado();
    }

    public IntapJIFrame(String title, boolean resizable) {
        super(title, resizable);
        activaEventosCerrado();
    }

    public IntapJIFrame(String title, boolean resizable, boolean closable) {
        super(title, resizable, closable);
        activaEventosCerrado();
    }

    public IntapJIFrame(String title, boolean resizable, boolean closable, boolean maximizable) {
        super(title, resizable, closable, maximizable);
        activaEventosCerrado();
    }

    public IntapJIFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
        activaEventosCerrado();
    }

    /**
     * Registers as observer before showing, so updates sent by the notificador reach this frame
     * from then on, until it is closed. A vetoed selection is only printed, and the frame stays
     * visible but unselected.
     */
    public void mostrar(final Notificador notificador, boolean expandir) {
        notificador.addObserver(this);
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                notificador.deleteObserver(IntapJIFrame.this);
            }
        });
        VentanaPrincipal.addJInternal(this, expandir);
        this.setVisible(true);
        try {
            this.moveToFront();
            this.setSelected(true);
        } catch (PropertyVetoException t) {
            t.printStackTrace();
        }
    }

    //pinta la ventana al frente y selecciona.
    public void rePintar() {
        try {
            this.moveToFront();
            this.setSelected(true);
        } catch (PropertyVetoException d) {
            d.printStackTrace();
        }
    }

    /**
     * Observer callback. When o is a Notificador, arg1 is null because accion calls
     * notifyObservers without an argument, so the action has to be read through getLastAction.
     */
    public abstract void update(Observable o, Object arg1);

    /**
     * setClosed runs the vetoable close sequence, so closed listeners such as the one added by
     * mostrar fire. If a listener vetoes, the trace is printed and the frame stays open.
     */
    public final void cerrar() {
        try {
            this.setClosed(true);
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Fires the closing event by hand so closing listeners run. dispose then hides the frame and
     * fires the closed event, with no chance to veto.
     */
    public final void cancelar() {
        fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
        this.dispose();
    }

    /**
     * Only a maximized frame is changed; a normal or iconified one is left as it is, and a vetoed
     * un-maximize is just printed.
     */
    public void restaurar() {
        try {
            if (this.isMaximum) {
                this.setMaximum(false);
            }
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }
    }

    public abstract void activaEventosCerrado();

    /**
     * Checks all Intap fields from JPanel recursively
     *
     * @param jPanel
     * @return true if all fields are properly set.
     *         false otherwise.
     */
    public final boolean isOKAllFields(JPanel jPanel) {
        Component[] components = jPanel.getComponents();

        boolean isOK = true;

        // The walk is depth-first: a nested panel is checked fully before its next sibling.
        // Example: a valid text field followed by a subpanel whose combo fails gives false, and
        // the components after that subpanel are never checked.
        for (int i = 0; i < components.length; i++) {
            try {
                if (components[i] instanceof JPanel)//valida todo un JPanel
                {
                    //el JDateChooser se valida explícitamente
                    if (components[i] instanceof JDateChooser) {
                        // A JDateChooser is also a JPanel here, so once its own runValidation
                        // passes, its children are walked by the recursive call below as well.
                        if (!((JDateChooser) components[i]).runValidation()) {
                            isOK = false;
                            break;
                        }

                    }
                    //recursivo.
                    if (!isOKAllFields((JPanel) components[i])) {
                        isOK = false;

                        break;
                    }
                } else {
                    if (!isOKIntapComboOrTextField(components[i])) {
                        isOK = false;
                        break;
                    }
                }
            } catch (ClassCastException e) {
                // The exception is only printed; the loop goes on and isOK keeps its value.
                e.printStackTrace();
            }

        }
        return isOK;
    }

    /**
     * Returns true for any component that is not an IntapTextfield or IntapComboBox, so labels and
     * buttons never fail the check.
     */
    private boolean isOKIntapComboOrTextField(Component componente) {
        boolean isOK = true;

        try {
            if (componente instanceof IntapTextfield) {
                if (!((IntapTextfield) componente).runValidate()) {
                    isOK = false;
                }
            } else if (componente instanceof IntapComboBox) {
                if (!((IntapComboBox) componente).runValidation()) {
                    isOK = false;
                }
            } else if (componente instanceof IntapFormattedTextField) {
                //sin validación para este tipo de campo
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return isOK;

    }
}
