/*
 * Shows an about box with an image panel, the product name from VentanaPrincipal.appName, a
 * version line, fixed system and date lines, a centered credit label and an Aceptar button. The
 * constructor builds everything through jbInit. Both the button and the window's close box end in
 * cancel, which disposes the dialog. Layout is a GridBagLayout on panel1, which is the only
 * component placed in the content pane.
 */
package com.belnobex.intap.app;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JDialog_AcercaDe extends JDialog implements ActionListener {

  JPanel panel1 = new JPanel();
  JPanel insetsPanel2 = new JPanel();
  JButton jButtonAceptar = new JButton();
  JLabel jLabelImage = new JLabel();
  JLabel jLabelProduct = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JLabel jLabelCopyright = new JLabel();
  JLabel jLabelComments = new JLabel();
  ImageIcon imageIconImage1 = new ImageIcon();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  GridLayout gridLayout1 = new GridLayout();
  String product = "";
  String version = "1.0";
  String copyright = "Copyright (c) 2004";
  String comments = "";
  private JLabel jLabel = null;
  /**
   * Creates the dialog owned by parent and builds its contents at once. Any exception from jbInit
   * is only printed, so the dialog can come back partly built, for example without any labels if
   * the image resource is missing.
   */
  public JDialog_AcercaDe(Frame parent) {
    super(parent);
    // Window events must be enabled here so that processWindowEvent sees WINDOW_CLOSING even
    // though no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Package-private form with no owner frame; it only delegates to the main constructor with null.
   */
  JDialog_AcercaDe() {
          this(null);
          
  }
  //component initialization
  private void jbInit() throws Exception  {

    // The image is looked up next to this class in its package. If getResource finds nothing it
    // returns null and the ImageIcon constructor throws, which stops jbInit before any label is
    // added.
    imageIconImage1 = new ImageIcon(getClass().getResource("acercaDe2.gif"));
    jLabelImage.setIcon(imageIconImage1);
    this.setTitle("Acerca de");
    panel1.setLayout(new GridBagLayout());

    
    insetsPanel2.setLayout(flowLayout1);
    insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    GridBagConstraints consGridBagConstraints16 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints15 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints17 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints19 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints20 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints18 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints21 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints30 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints29 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints32 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints31 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints33 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints35 = new GridBagConstraints();
    GridBagConstraints consGridBagConstraints34 = new GridBagConstraints();
    consGridBagConstraints33.insets = new Insets(2, 14, 37, 26);
    consGridBagConstraints33.ipadx = 15;
    consGridBagConstraints33.gridy = 3;
    consGridBagConstraints33.gridx = 1;
    consGridBagConstraints30.insets = new Insets(17, 14, 1, 67);
    consGridBagConstraints30.ipadx = 64;
    consGridBagConstraints30.gridy = 0;
    consGridBagConstraints30.gridx = 1;
    consGridBagConstraints35.insets = new Insets(4, 10, 5, 11);
    consGridBagConstraints35.ipady = 11;
    consGridBagConstraints35.ipadx = 74;
    consGridBagConstraints35.gridwidth = 2;
    consGridBagConstraints35.gridy = 4;
    consGridBagConstraints35.gridx = 0;
    consGridBagConstraints21.insets = new Insets(4, 10, 5, 11);
    consGridBagConstraints21.ipady = 11;
    consGridBagConstraints21.ipadx = 74;
    consGridBagConstraints21.gridwidth = 2;
    consGridBagConstraints21.gridy = 4;
    consGridBagConstraints21.gridx = 0;
    consGridBagConstraints20.insets = new Insets(4, 4, 3, 13);
    consGridBagConstraints20.ipady = 91;
    consGridBagConstraints20.ipadx = 162;
    consGridBagConstraints20.fill = GridBagConstraints.BOTH;
    consGridBagConstraints20.weighty = 1.0;
    consGridBagConstraints20.weightx = 1.0;
    consGridBagConstraints20.gridheight = 4;
    consGridBagConstraints20.gridy = 0;
    consGridBagConstraints20.gridx = 0;
    gridLayout1.setRows(4);
    gridLayout1.setColumns(1);
    consGridBagConstraints29.insets = new Insets(5, 150, 4, 153);
    consGridBagConstraints29.gridwidth = 2;
    consGridBagConstraints29.gridy = 5;
    consGridBagConstraints29.gridx = 0;
    consGridBagConstraints32.insets = new Insets(2, 14, 2, 56);
    consGridBagConstraints32.ipadx = 18;
    consGridBagConstraints32.gridy = 2;
    consGridBagConstraints32.gridx = 1;
    consGridBagConstraints31.insets = new Insets(2, 14, 1, 56);
    consGridBagConstraints31.ipadx = 36;
    consGridBagConstraints31.gridy = 1;
    consGridBagConstraints31.gridx = 1;
    consGridBagConstraints34.insets = new Insets(4, 4, 3, 13);
    consGridBagConstraints34.ipady = 91;
    consGridBagConstraints34.ipadx = 162;
    consGridBagConstraints34.fill = GridBagConstraints.BOTH;
    consGridBagConstraints34.weighty = 1.0;
    consGridBagConstraints34.weightx = 1.0;
    consGridBagConstraints34.gridheight = 4;
    consGridBagConstraints34.gridy = 0;
    consGridBagConstraints34.gridx = 0;
    consGridBagConstraints17.insets = new Insets(2, 14, 1, 56);
    consGridBagConstraints17.ipadx = 36;
    consGridBagConstraints17.gridy = 1;
    consGridBagConstraints17.gridx = 1;
    consGridBagConstraints16.insets = new Insets(17, 14, 1, 67);
    consGridBagConstraints16.ipadx = 50;
    consGridBagConstraints16.gridy = 0;
    consGridBagConstraints16.gridx = 1;
    consGridBagConstraints19.insets = new Insets(2, 14, 37, 26);
    consGridBagConstraints19.ipadx = 19;
    consGridBagConstraints19.gridy = 3;
    consGridBagConstraints19.gridx = 1;
    consGridBagConstraints18.insets = new Insets(2, 14, 2, 56);
    consGridBagConstraints18.ipadx = 18;
    consGridBagConstraints18.gridy = 2;
    consGridBagConstraints18.gridx = 1;
    consGridBagConstraints15.insets = new Insets(5, 150, 4, 153);
    consGridBagConstraints15.gridwidth = 2;
    consGridBagConstraints15.gridy = 5;
    consGridBagConstraints15.gridx = 0;
    // The product name is copied from a static field of VentanaPrincipal when the dialog is built,
    // so later changes to that field do not update an open dialog.
    jLabelProduct.setText(VentanaPrincipal.appName);
    // Built from the version field, which already holds 1.0 here because field initializers finish
    // before the constructor body calls jbInit.
    jLabelVersion.setText("Versi\u00f3n: " + this.version);
    jLabelCopyright.setText("S.O.: Windows ");
    jLabelComments.setText("Fecha:  XXXXX XX 200X");
    jButtonAceptar.setText("Aceptar");
    jButtonAceptar.addActionListener(this);
    insetsPanel2.add(jLabelImage, null);
    this.getContentPane().add(panel1, null);
    this.setResizable(true);
    // Grid used by the components added below: column 0 holds the image panel across rows 0 to 3,
    // and column 1 holds the product, version, system and date labels in rows 0 to 3. Row 4 holds
    // the credit label across both columns. Row 5 holds the button across both columns, kept
    // centered by its 150 and 153 pixel side insets.
    panel1.add(jButtonAceptar, consGridBagConstraints29);
    panel1.add(jLabelProduct, consGridBagConstraints30);
    panel1.add(jLabelVersion, consGridBagConstraints31);
    panel1.add(jLabelCopyright, consGridBagConstraints32);
    panel1.add(jLabelComments, consGridBagConstraints33);
    // insetsPanel2 carries the image label inside a 10 pixel empty border. It is the only cell
    // placed here that stretches, since its constraints alone have weights and fill BOTH.
    panel1.add(insetsPanel2, consGridBagConstraints34);
    panel1.add(getJLabel(), consGridBagConstraints35);
    // The panel is pinned to 382 by 199 pixels through its size, preferred size and minimum size;
    // jbInit does not size the dialog itself.
    panel1.setSize(382, 199);
    panel1.setPreferredSize(new Dimension(382, 199));
    panel1.setMinimumSize(new Dimension(382, 199));
    
  }
  //Overridden so we can close the dialog when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // The dialog is disposed before the default handling runs, so closing from the title bar
    // releases it the same way Aceptar does.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }
  //Close the dialog
  void cancel() {
    dispose();
  }
  //Close the dialog on a button event
  public void actionPerformed(ActionEvent e) {
    // The dialog registers itself only on jButtonAceptar, and the source check keeps any other
    // action event from closing it.
    if (e.getSource() == jButtonAceptar) {
      cancel();
    }
  }

/**
 * This method initializes jLabel	
 * 	
 * @return javax.swing.JLabel	
 */
private JLabel getJLabel() {
	// Created on the first call and reused afterwards, so repeated calls return the same label
	// instance.
	if (jLabel == null) {
		jLabel = new JLabel();
		jLabel.setText("Desarollado por Ejemplo S.A, para uso de XXXXXXX Ltda.");
		jLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		// Text position and alignment are both centered so the label, which spans two grid
		// columns, shows its line in the middle.
		jLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel.setHorizontalAlignment(SwingConstants.CENTER);
	}
	return jLabel;
}
}
