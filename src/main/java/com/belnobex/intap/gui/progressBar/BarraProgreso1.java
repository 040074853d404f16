/*
 * Shows a modal dialog whose progress bar a background thread counts from 0 to 99, pausing each
 * step by waiting on the shared monitor objeto. Static flags let other code drive it: copiarep or
 * copiazon choose the pause per step, detieneCuenta() ends the count early, and stop releases the
 * thread's final wait so it disposes the dialog. The dialog is modal and shown from the
 * constructor, so the constructor returns only once the dialog is disposed.
 */
package com.belnobex.intap.gui.progressBar;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class BarraProgreso1 extends JDialog implements ActionListener
{

    /**
     * Volatile because the counting thread spins on it after the count; setting it true is the
     * only way out of that spin.
     */
    public static volatile boolean stop=false;

    private static int val=0;

    JProgressBar barraprogreso=new JProgressBar();

    Thread hilo;

    /**
     * Monitor guarding pideParar; the counting thread waits on it between steps, and
     * detieneCuenta() notifies it to cut a wait short.
     */
    public static Object objeto=new Object();

    static boolean pideParar=false;

    JLabel iniciobarra=new JLabel();

    JLabel finalbarra=new JLabel();

    JPanel contentPane;

    GridBagLayout gridBagLayout1=new GridBagLayout();

    /**
     * When nonzero, each step waits up to 6000 ms; otherwise a nonzero copiazon gives 100 ms, and
     * with both zero the count runs without pause. cancel() resets both.
     */
    public static int copiarep=0;

    public static int copiazon=0;

    public BarraProgreso1()
    {
        this.setModal(true);
        this.stop=false;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            if(hilo==null)
            {
                hilo=new ThreadCarga();
                hilo.setPriority(Thread.MIN_PRIORITY);
                // pideParar is static and a finished count leaves it true, so it is cleared before
                // the new thread starts.
                this.pideParar=false;
                hilo.start();
            }
            // The dialog is modal, so it is shown after the count starts: showing it blocks here.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception
    {
        contentPane=(JPanel)this.getContentPane();
        contentPane.setLayout(gridBagLayout1);
        this.setSize(new Dimension(388,172));
        this.setTitle("Realizando Copia Base de Datos");
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        iniciobarra.setText("%");
        finalbarra.setText("0");
        contentPane.add(barraprogreso,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(81,102,0,101),85,2));
        contentPane.add(finalbarra,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,178,53,178),14,7));
        contentPane.add(iniciobarra,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,196,53,165),17,7));
        this.setVisible(true);
    }

    class ThreadCarga extends Thread{

		public void run(){

            int min=0,max=100;

            barraprogreso.setValue(min);
            barraprogreso.setMinimum(min);
            barraprogreso.setMaximum(max);

            for(int i=0;i<100;i++)
            {
                val=i;
                barraprogreso.setValue(val);

                String prog=" ";

                prog=String.valueOf(val);

                finalbarra.setText(prog);

				synchronized(objeto)
				{

					if(pideParar)
					break;

                    // On stop the dialog is disposed at once, and the pideParar set by
                    // detieneCuenta() makes the next pass break.
                    if(stop)
                    {
                       detieneCuenta();
                       cancel();
                    }

					try
					{
                        if(copiarep!=0)
                        {
                            objeto.wait(6000);
                        }
                        else if(copiazon!=0){
							objeto.wait(100);
                    	}
                    }
                    catch(InterruptedException ie)
                    {
                    }
                }

					// At the last step, i = 99, this sets pideParar, though the loop ends there
					// anyway.
					if(val==99)
					{
						detieneCuenta();
					}
            }

	        // Spins until stop is set elsewhere; only then is the dialog disposed and hilo
	        // cleared.
	        while(true){
	        	if (stop)
	        	break;
			}
            cancel();
            hilo = null;
		}
	}

    public static void detieneCuenta()
    {
        synchronized(objeto)
        {
            pideParar=true;
            objeto.notify();
        }
    }

	/**
	 * The counting loop assigns val on every step, so a value set here is overwritten on the next
	 * pass.
	 */
	public static void incrementaVal(int vali)
	{
		val=vali;

	}

    /**Reinicia los indicadores de copia y cierra el dialogo*/
    public void cancel()
    {
        copiarep=0;
        copiazon=0;
        this.dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource()==barraprogreso)
        {
            copiarep=0;
            copiazon=0;
            this.cancel();
        }
    }

    public static void main(String a[])
    {
        new BarraProgreso1();
    }

}
