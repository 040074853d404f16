/*
 * Background thread animating a status text field: it starts on construction, alternately appends
 * dots and restores the message until finalizar sets the volatile flag, then shows a finished
 * text.
 */
package com.belnobex.intap.gui.otros;

import javax.swing.JTextField;

public class MensajeBarraEstado extends Thread {

    private String mensaje = "";
    private JTextField jtf;
    private long delay = 100;
    private volatile boolean ind = false;
    
    public MensajeBarraEstado(String msg,long delay,JTextField barraDeEstado){
        this.mensaje = msg;
        this.jtf = barraDeEstado;
        this.delay = delay;
        this.setPriority(MAX_PRIORITY);
        this.start();
    }

    @Override
    public void run() {

        jtf.setText(mensaje);
        // The flag is read only between full cycles, so after finalizar up to 22 more sleeps of
        // delay ms may pass.
        while (!ind) {
            for (int i = 0; i <= 10; i++) {
                jtf.setText(jtf.getText()+"." );
                dormir();
            }
            for (int i = 0; i <= 10; i++) {
                jtf.setText(mensaje);
                dormir();
            }
        }

        jtf.setText("Proceso Finalizado");
    }

    private void dormir() {
        try {
            sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void finalizar() {
        ind = true;
    }
}
