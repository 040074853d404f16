/*
 * Writes report data held in Vectors and ArrayLists to .xls workbooks with the jxl library, and
 * can look for EXCEL.EXE on disk to open a saved file. Most writers follow one order of calls:
 * create the workbook at ruta, create the sheet or sheets, build the cell formats, place a title
 * block, then place a grid whose header comes from the first data row or from columnas, and end
 * with write() then close(). The paged writers split data into sheets of numMaxFilas records so
 * each sheet stays within the row limit of the format. Depending on the method, failures come back
 * as a printed trace, a false result, the msg field or a returned message string. irAExcel drives
 * seekFile from a thread handed to a JDProgreso dialog.
 */
package com.belnobex.intap.utilidades.generales;

import com.belnobex.intap.gui.progressBar.JDProgreso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Each writer method builds, writes and closes its own workbook within the one call, so no
 * workbook outlives a call; the only instance state is ruta and msg.
 */
public class Excel 
{
  /**
   * Set by crearExcelconArrayList to the ruta it receives, before ".xls" is added to that method's
   * local copy.
   */
  String ruta="";
  /**
   * Cleared at the start of every crearExcelconArrayList call and set only when that call refuses
   * an existing file, so after a false result an empty msg means an IOException or WriteException
   * instead.
   */
  public String msg = "";
  /**
   * This is the row count per sheet for the paging methods, below the 65536-row limit of the .xls
   * format.
   */
  public static final int numMaxFilas = 65520;

  public Excel() 
  {
  }

  //Metodo para crear archivo en Excel
  public void crearHojaExcel(Vector vf, String titulo, String fecha, String ruta) 
  {
    // Lays vf out as a grid: titulo at C4 and fecha at C5 (zero-based cells (2,3) and (2,4)), then
    // vf row k on sheet row k + 8, with vf row 0 as the header. Nothing is returned, so success
    // and failure look the same to the caller.
    try 
    {
      // Declared outside the inner try so the rest of the method can use the workbook that try
      // creates.
      WritableWorkbook workbook = null;
    
      try 
      {
        // ".xls" is always appended, so ruta must come without it. A failed creation goes on to
        // the IOException catch below, which prints it, and nothing is written.
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      }
      catch (Exception e) 
      {
        throw e;
      }

      // The sheet is named from fecha, and only columns 0 to 6 get fixed widths; any further
      // column keeps the default width.
      WritableSheet sheet = workbook.createSheet("Proyección, " + fecha, 0);
      sheet.setColumnView(0, 20);
      sheet.setColumnView(1, 10);
      sheet.setColumnView(2, 35);
      sheet.setColumnView(3, 40);
      sheet.setColumnView(4, 12);
      sheet.setColumnView(5, 12);
      sheet.setColumnView(6, 23);
    
      // Used only for the title and date cells.
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      titleFormat.setBackground(Colour.GREY_25_PERCENT);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
    
      // Applied only to vf row 0: bold, grey, centred, double-bordered, wrapping and shrinking
      // text to fit.
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      headerFormat.setLocked(true);
      headerFormat.setShrinkToFit(true);
      headerFormat.setWrap(true);
    
      // Applied to every vf row after the first.
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      
      Label lTitulo = new Label(2, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(2, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      // Fixed offset that leaves rows 5 to 7 empty between the date and the grid; vf row 0 goes to
      // zero-based sheet row 8, which is row 9 in the spreadsheet's own numbering.
      int fla = 8;

      Label label = null;
      for (int k = 0; k < vf.size(); k ++) 
      {
        // Every element of vf must be a Vector and every cell value non-null; a ClassCastException
        // or NullPointerException here is not caught by this method and reaches the caller. Rows
        // may differ in length, since each row writes only its own cells.
        Vector fila = (Vector) vf.get(k);
        for (int j = 0; j < fila.size(); j ++)
        {
          if (k == 0) 
          {
            label = new Label(j, k + fla, fila.get(j).toString(), headerFormat);
          }
          else 
            label = new Label(j, k + fla, fila.get(j).toString(), textFormat);
          sheet.addCell(label);
        } 
      } 
      // Cells reach the file only at write(), and close() must follow it to finish the file; an
      // empty vf still yields a file with the title and date.
      workbook.write();
      workbook.close();
    } 
    catch (IOException e) 
    {
      // Both failures are only printed to the error stream; the method then returns normally.
      e.printStackTrace();
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
    } 
  }

  //Metodo para crear archivo en Excel
  public void indicadoresGestion(Vector vf, String titulo, String fecha, String ruta) 
  {
    // Writes name/value pairs: vf.get(0) holds the names and vf.get(1) the values at the same
    // positions, written to columns A and B from sheet row 8 under the same title block as
    // crearHojaExcel. Elements of vf past index 1 are ignored.
    try 
    {
      WritableWorkbook workbook = null;
    
      try 
      {
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      }
      catch (Exception e) 
      {
        // Here a creation failure is only printed, so workbook stays null; createSheet below then
        // throws a NullPointerException, which the last catch prints.
        System.out.println("error, " + e);
      }

      // Only columns 0 and 2 are widened; column 1, which holds the values, keeps the default
      // width.
      WritableSheet sheet = workbook.createSheet("Indicadores de gestión, " + fecha, 0);
      sheet.setColumnView(0, 40);
      sheet.setColumnView(2, 30);
    
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      titleFormat.setBackground(Colour.GREY_25_PERCENT);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
    
      // Grey, left-aligned and not bold, for the name cells in column A.
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.NO_BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.LEFT);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      textFormat.setAlignment(Alignment.LEFT);
      
      Label lTitulo = new Label(2, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(2, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      int fla = 8;

      Vector indicatorNames = (Vector)vf.get(0);
      Vector indicatorValues = (Vector)vf.get(1);
      // The count comes from the names; a values Vector shorter than that throws
      // ArrayIndexOutOfBoundsException, which none of the catches below takes, so it reaches the
      // caller.
      for (int i = 0; i < indicatorNames.size(); ++i) 
      {
        sheet.addCell(new Label(0, i + fla, indicatorNames.get(i).toString(), headerFormat));
        sheet.addCell(new Label(1, i + fla, indicatorValues.get(i).toString(), textFormat));
      } 
      workbook.write();
      workbook.close();
    }
    catch (IOException e) 
    {
      // All three failures go to standard output and the method returns normally.
      System.out.println("error, " + e);
    }
    catch (WriteException e) 
    {
      System.out.println("error, " + e);
    }
    catch (NullPointerException a)
    {
      System.out.println("error, " + a);
    }
  }

  //Metodo para crear archivo en Excel Parametrizacion de Distribucion
  public void distribucionParametrización(Vector vf, String titulo, String fecha, String ruta) 
  {
    // Same layout and flow as crearHojaExcel: title block at C4 and C5, vf row 0 as header on
    // sheet row 8, then the remaining rows; only the sheet name and the six column widths differ.
    try 
    {
      WritableWorkbook workbook = null;
    
      try 
      {
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      }
      catch (Exception e) 
      {
        // As in crearHojaExcel, the IOException catch below takes a failed creation.
        throw e;
      }

      WritableSheet sheet = workbook.createSheet("Distribución, " + fecha, 0);
      sheet.setColumnView(0, 6);
      sheet.setColumnView(1, 14);
      sheet.setColumnView(2, 14);
      sheet.setColumnView(3, 30);
      sheet.setColumnView(4, 30);
      sheet.setColumnView(5, 12);
    
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      titleFormat.setBackground(Colour.GREY_25_PERCENT);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
    
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      headerFormat.setLocked(true);
      headerFormat.setShrinkToFit(true);
      headerFormat.setWrap(true);
    
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      
      Label lTitulo = new Label(2, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(2, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      int fla = 8;

      // Reused for every cell; each iteration replaces it with a new Label before addCell.
      Label label = null;
      for (int k = 0; k < vf.size(); k ++) 
      {
        Vector fila = (Vector) vf.get(k);
        for (int j = 0; j < fila.size(); j ++)
        {
          if (k == 0) 
            label = new Label(j, k + fla, fila.get(j).toString(), headerFormat);
          else 
            label = new Label(j, k + fla, fila.get(j).toString(), textFormat);
          sheet.addCell(label);
        } 
      } 
      workbook.write();
      workbook.close();
    }
    catch (IOException e) 
    {
      e.printStackTrace();
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
    } 
  }
 
  //Metodo para crear archivo en Excel representante por codigo especifico
  public void crearRepresentantes(Vector vf, String titulo, String fecha, String ruta) 
  {
    // Same grid as crearHojaExcel, with eleven fixed column widths (0 to 10) and a sheet name
    // built from fecha.
    try 
    {
      WritableWorkbook workbook = null;
    
      try 
      {
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      }
      catch (Exception e) 
      {
        // As in crearHojaExcel, the IOException catch below takes a failed creation.
        throw e;
      }

      WritableSheet sheet = workbook.createSheet("Listado_R, " + fecha, 0);
      sheet.setColumnView(0, 12);
      sheet.setColumnView(1, 11);
      sheet.setColumnView(2, 8);
      sheet.setColumnView(3, 30);
      sheet.setColumnView(4, 30);
      sheet.setColumnView(5, 8);
      sheet.setColumnView(6, 13);
      sheet.setColumnView(7, 26);
      sheet.setColumnView(8, 12);
      sheet.setColumnView(9, 11);
      sheet.setColumnView(10, 11);
    
      // Bold font only, with no background, border or alignment, so the title and date here look
      // plain beside the grey header row.
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
    
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      headerFormat.setLocked(true);
      headerFormat.setShrinkToFit(true);
      headerFormat.setWrap(true);
    
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      
      Label lTitulo = new Label(2, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(2, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      int fla = 8;

      Label label = null;
      // vf row 0 is the header row and every later row is data, as in crearHojaExcel.
      for (int k = 0; k < vf.size(); k ++) 
      {
        Vector fila = (Vector) vf.get(k);
        for (int j = 0; j < fila.size(); j ++)
        {
          if (k == 0) 
            label = new Label(j, k + fla, fila.get(j).toString(), headerFormat);
          else 
            label = new Label(j, k + fla, fila.get(j).toString(), textFormat);
          sheet.addCell(label);
        } 
      } 
      workbook.write();
      workbook.close();
    }
    catch (IOException e) 
    {
      e.printStackTrace();
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
    } 
  }

  //Metodo para crear archivo en Excel Pedidos/Reps/H. Pedidos
  public void crearPedidosxRepresentantes(Vector vf, String titulo, String fecha, String ruta) 
  {
    // Same grid and same sheet name as crearRepresentantes, with sixteen fixed column widths (0 to
    // 15) for the wider rows.
    try 
    {
      WritableWorkbook workbook = null;
    
      try 
      {
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      }
      catch (Exception e) 
      {
        // As in crearHojaExcel, the IOException catch below takes a failed creation.
        throw e;
      }

      WritableSheet sheet = workbook.createSheet("Listado_R, " + fecha, 0);
      sheet.setColumnView(0, 12);
      sheet.setColumnView(1, 11);
      sheet.setColumnView(2, 8);
      sheet.setColumnView(3, 8);
      sheet.setColumnView(4, 30);
      sheet.setColumnView(5, 30);
      sheet.setColumnView(6, 8);
      sheet.setColumnView(7, 13);
      sheet.setColumnView(8, 26);
      sheet.setColumnView(9, 12);
      sheet.setColumnView(10, 11);
      sheet.setColumnView(11, 11);
      sheet.setColumnView(12, 11);
      sheet.setColumnView(13, 11);
      sheet.setColumnView(14, 35);
      sheet.setColumnView(15, 11);
    
      
    
      // As in crearRepresentantes, the title and date get a bold font only.
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
    
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      headerFormat.setLocked(true);
      headerFormat.setShrinkToFit(true);
      headerFormat.setWrap(true);
    
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      
      Label lTitulo = new Label(2, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(2, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      
      int fla = 8;

      Label label = null;
    
      // Header row first, then data, each vf row k on sheet row k + 8.
      for (int k = 0; k < vf.size(); k ++) 
      {
        Vector fila = (Vector) vf.get(k);
        for (int j = 0; j < fila.size(); j ++)
        {
          if (k == 0) 
            label = new Label(j, k + fla, fila.get(j).toString(), headerFormat);
          else 
            label = new Label(j, k + fla, fila.get(j).toString(), textFormat);
          sheet.addCell(label);
        } 
      } 
      // Write then close, as in the other writers.
      workbook.write();
      workbook.close();
    }
    catch (IOException e) 
    {
      e.printStackTrace();
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
    } 
  }
  
    /** 
     * @description Genera un archivo excel con datos de pedidos de clientes; los datos de entrada son los datos del Grid
     * 
     * @param datos Vector contenedor de los Vectores: Filas del encabezado
     * @param columnas Vector con los nombres de Las columnas a mostrar
     * @param informacion Vector con el resumen de los campos agrupados del encabezado
     * @param totales Vector con los Totales del Grid
     * @param titulo titulo a mostrar al encabezado del archivo
     * @param fecha fecha asociada del titulo a mostrar
     * @param ruta ruta donde se guarda El archivo excel
    **/
    public String crearProgramacionDiariaPedidos(Vector datos,Vector columnas,Vector informacion,Vector totales,String titulo, String fecha,String ruta, boolean ultimaColumna)
    {
      // Empty on success; otherwise it carries the failure text that is returned to the caller.
      String respuesta="";
      try{
            WritableWorkbook workbook = null;
            
            try{
            // If creation fails, respuesta gets the message and is returned at once.
            workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
            }
            catch (Exception e1) {
              System.out.println("Excel.crearProgramacionDiariaPedidos---->Problemas creando el WorkBook(Exception): "+e1.getMessage());
              respuesta = "Problemas creando el WorkBook(Exception)\n"+e1.getMessage().toString();
              return respuesta;
            }
            // Unlike the fixed-name writers, the sheet name starts with titulo.
            WritableSheet sheet = workbook.createSheet(titulo + ", " + fecha, 0);
            
            // Every column gets width 25 first; column 1 is widened to 50 after the title is
            // placed, and that later call is the one that holds.
            for(int i=0;i<columnas.size();i++)
            sheet.setColumnView(i, 25);
            
            WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
            titleFormat.setBackground(Colour.GREY_25_PERCENT);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);

            WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
            headerFormat.setBackground(Colour.GREY_25_PERCENT);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
            headerFormat.setLocked(true);
            headerFormat.setShrinkToFit(true);
            headerFormat.setWrap(true);

            // Thin-bordered and centred, for data cells with no marker and for every informacion
            // row after the first.
            WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
            textFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            textFormat.setAlignment(Alignment.CENTRE);
            
            // Yellow fill for rows whose last element is "T".
            WritableCellFormat textFormatEspe = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
            textFormatEspe.setBorder(Border.ALL, BorderLineStyle.THIN);
            textFormatEspe.setAlignment(Alignment.CENTRE);
            textFormatEspe.setBackground(Colour.YELLOW);
            
            // Green fill for rows whose second-to-last element is "PROGRAMADA" and whose last
            // element is not "T".
            WritableCellFormat textFormatEspe1 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
            textFormatEspe1.setBorder(Border.ALL, BorderLineStyle.THIN);
            textFormatEspe1.setAlignment(Alignment.CENTRE);
            textFormatEspe1.setBackground(Colour.BRIGHT_GREEN);
            
            // Title and date go in column B, on zero-based rows 3 and 4.
            Label lTitulo = new Label(1, 3, titulo, titleFormat);
            Label lFecha = new Label(1, 4, fecha, titleFormat);
            sheet.addCell(lTitulo);
            sheet.addCell(lFecha);
            sheet.setColumnView(1, 50);
            // First sheet row of the informacion block; the datos grid starts here too when
            // informacion is empty.
            int filaInf = 7;

            
            Label labelInformacion = null;
            // informacion row 0 is written as a header and the rest as plain text, one sheet row
            // each from row 7.
            if(informacion.size()>0)
            {
              for (int i = 0; i < informacion.size(); i ++) 
              {
                Vector fila = (Vector) informacion.get(i);
                for (int k = 0; k < fila.size(); k ++)
                {
                  
                  if (i == 0) 
                  {
                    labelInformacion = new Label(k, i + filaInf, fila.get(k).toString(), headerFormat);
                  }
                  else 
                    labelInformacion = new Label(k, i + filaInf, fila.get(k).toString(), textFormat);
                  sheet.addCell(labelInformacion);
                } 
              }
              // The grid is pushed down by a fixed 4 rows whatever informacion holds: with two
              // informacion rows on rows 7 and 8, datos starts on row 11.
              filaInf = filaInf + 4; 
            } 

          Label label = null;
          jxl.write.Number numero=null;
          // datos row 0 is the header row; later rows are data, each on sheet row k + filaInf.
          for (int k = 0; k < datos.size(); k ++) 
          {
            Vector fila = (Vector) datos.get(k);
            // With ultimaColumna every element of a row is written; otherwise the last two
            // elements are read as markers and not written.
            if(ultimaColumna)
            {
            for (int j = 0; j < fila.size(); j ++)
            {
              if (k == 0)
              {
                label = new Label(j, k + filaInf, fila.get(j).toString(), headerFormat);
                sheet.addCell(label);
              }
              else
              {
                 try {
                         // A value that Double.parseDouble accepts becomes a numeric cell, so
                         // "12.5" is stored as a number; anything it rejects, such as "A-01",
                         // lands in the catch and is written as text in the same format.
                         numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormat);
                         sheet.addCell(numero);
                      }
                      catch (Exception e)
                      {
                        label = new Label(j, k + filaInf, fila.get(j).toString(), textFormat);
                        sheet.addCell(label);
                      } 
                
              }                 
            }
            }
            else
            {
              // The last two elements are skipped: a seven-element row writes columns 0 to 4 and
              // keeps elements 5 and 6 as markers. The header row loses its last two elements too,
              // and a row of two or fewer elements writes nothing.
              for (int j = 0; j < fila.size()-2; j ++) 
              {
                if (k == 0) 
                {
                  label = new Label(j, k + filaInf, fila.get(j).toString(), headerFormat);
                  sheet.addCell(label);
                }
                else if(fila.get(fila.size()-1).toString().trim().equals("T"))
                {
                  // The "T" marker is checked first, so a row marked "T" is yellow even when it is
                  // also "PROGRAMADA".
                  try {
                        numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormatEspe);
                        sheet.addCell(numero);
                      }
                      catch (Exception e)
                      {
                        label = new Label(j, k + filaInf, fila.get(j).toString(), textFormatEspe);
                        sheet.addCell(label);
                      } 

                }else
                {
                  // Only reached when the last element is not "T".
                  if(fila.get(fila.size()-2).toString().trim().equals("PROGRAMADA"))
                  {
                    try {
                          numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormatEspe1);
                          sheet.addCell(numero);
                        }
                        catch (Exception e)
                        {
                          label = new Label(j, k + filaInf, fila.get(j).toString(), textFormatEspe1);
                          sheet.addCell(label);
                        }
                  }else
                  {
                    // Rows with neither marker get the plain thin-bordered format.
                    try {
                          numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormat);
                          sheet.addCell(numero);
                        }
                        catch (Exception e)
                        {
                          label = new Label(j, k + filaInf, fila.get(j).toString(), textFormat);
                          sheet.addCell(label);
                        }
                 
                  }
                }
              }
            }
          }
  
            // Totals sit below the grid with two empty rows between: with filaInf 11 and 20 datos
            // rows on sheet rows 11 to 30, names go on row 33 and values on row 34.
            int filaTotales = filaInf+datos.size()+2;
            Label labelTotales = null;
            int resta=0;
            // totales alternates name and value. Trace: z=0 puts the first name at column 0 and
            // makes resta 1; z=1 puts its value at column 0 one row lower; z=2 puts the next name
            // at column 1, and so on, so pair i fills column i. A value that does not parse as a
            // double throws NumberFormatException, which no catch here takes, so it leaves the
            // method.
            for(int z=0;z<totales.size();z++)
            { 
              if(z%2==0){
                        labelTotales = new Label(z-resta, filaTotales , totales.get(z).toString(), headerFormat);
                        ++resta;
                        sheet.addCell(labelTotales);
                      }
              else{
                    numero=new jxl.write.Number(z-resta, filaTotales+1 , Double.parseDouble(totales.get(z).toString()), textFormat);
                    sheet.addCell(numero);
                  }
              
            }
        
            // Everything placed above reaches the file only at this write(), followed by close().
            workbook.write();
            workbook.close();
  
      }
      catch (IOException e) 
      {
        // The returned text starts with the exception type, followed directly by its message.
        System.out.println("Excel.crearProgramacionDiariaPedidos----->Problemas creando el Archivo Excel(IOException): "+e.getMessage());
        respuesta = "Problemas creando el Archivo Excel(IOException)"+e.getMessage().toString();
      }
      catch (WriteException e) 
      {
        System.out.println("Excel.crearProgramacionDiariaPedidos----->Problemas creando el Archivo Excel(WriteException): "+e.getMessage());
        respuesta = "Problemas creando el Archivo Excel(WriteException)"+e.getMessage().toString();
      } 
      // An empty string here means the file was written.
      return respuesta.toString();
    }


 /**
  * Looks for EXCEL.EXE on the drive of the working directory and runs it with file as its
  * argument, first under "Archivos de programa", then under "Program Files", then across the whole
  * drive, stopping at the first search that succeeds. The search runs inside a thread handed to a
  * JDProgreso dialog owned by frame.
  */
 public void irAExcel(String file,final JFrame frame)
  {
    // final so the anonymous Runnable below can use it.
    final JDProgreso barra=new JDProgreso(frame);
    
      Thread job = new Thread(new Runnable(){
      public void run()
      {
        String unidad="";
        barra.setTitle("Abriendo archivo");
        barra.setMsg("Abriendo archivo");
        
        try {
          // Takes the first three characters of the working directory, e.g. "C:\" from
          // "C:\app\bin". A path shorter than three characters throws
          // StringIndexOutOfBoundsException, which the second catch takes, and unidad stays empty.
          unidad=System.getProperty("user.dir").substring(0,3);
        }
        catch (ArrayIndexOutOfBoundsException e) {
          System.out.println("Excel.irAExcel--------->Problemas Llamando el EXCEL.exe: "+e.getMessage());
        }
        catch (Exception e) {
          System.out.println("Excel.irAExcel--------->Problemas Llamando el EXCEL.exe: "+e.getMessage());
        }
        
        // Both candidate roots are built from unidad; seekFile searches each whole tree,
        // subfolders included.
        String unidadTmp1=unidad+System.getProperty("file.separator")+"Archivos de programa";
        String unidadTmp2=unidad+System.getProperty("file.separator")+"Program Files";
          
          // Each seekFile runs only if the one before found nothing; the warning appears only when
          // all three fail.
          if(!seekFile(unidadTmp1,"EXCEL.EXE",file))
            if(!seekFile(unidadTmp2,"EXCEL.EXE",file))
              if (!seekFile(unidad, "EXCEL.EXE", file)) 
              {
                barra.cerrar();
                JOptionPane.showMessageDialog(frame, "El archivo no pudó ser Abierto.\nInstale el Microsoft Excel.", "Advertencia", JOptionPane.INFORMATION_MESSAGE);
             }
    // Reached on every path, so on failure cerrar runs a second time after the warning.
    barra.cerrar();
    }});
  // The thread is passed to barra.mostrar and is not started in this method.
  barra.mostrar(job);    
 }
  
/**
 * Searches the tree under unidad for a file named archivo, ignoring case, and on the first match
 * runs it with file as its single argument. Returns true once a match is found, false after the
 * whole tree is scanned without one.
 */
private boolean seekFile(String unidad,String archivo,String file) 
{
    boolean result = false;
    String[] files = { "" };
    // Work list of directories still to scan. New directories go in at index 0 and the next
    // directory is taken from index 0, so the most recently found directory is scanned next.
    Vector agenda = new Vector();
    File root = new File(unidad);
    agenda.addElement(root);
    while (agenda != null && agenda.size() > 0) 
    {
      File dir = (File) agenda.elementAt(0);
      agenda.remove(0);
      // list() gives null for a directory that cannot be read, and that directory is then skipped.
      files = dir.list();
      if (files != null)
          {
          for (int i = 0; i < files.length; i++) 
            {
            try 
            {
              File f = new File(dir, files[i]);
              // Subdirectories are only queued here; their contents are read later, when they come
              // off the list.
              if (f.isDirectory()) 
                agenda.insertElementAt(f, 0);
              else if (f.getName().toString().equalsIgnoreCase((archivo.toString()))) 
              {
                try 
                {
                  Runtime run = java.lang.Runtime.getRuntime();
                  // The program and the file go as an argument list, so a path with spaces stays
                  // one argument.
                  run.exec(new String[] {f.toString(), file});
                } catch (IOException e) {
                  System.out.println("Excel.seekFile---->Problemas Llamando el EXCEL.exe: "+e.toString());
                }
                catch (Exception e) {
                  System.out.println("Excel.seekFile---->Problemas Llamando el EXCEL.exe1: "+e.toString());
                }
                  // Set once the name matches, even if exec threw, so irAExcel does not try the
                  // later roots after a failed launch.
                  result = true;
                  // Clearing agenda ends the outer while, and break leaves the for over the
                  // current directory.
                  agenda = null;
                  break;
              }
            }
            catch (Exception a) 
            {
              // A failure on one entry is printed and the scan goes on with the next entry.
              System.out.println("Excel.seekFile---->Problemas Llamando el WORD.exe: "+a.getMessage());
            }
          }
      }
    }
    return result;
  }

  
 //Metodo para crear archivo en Excel 5 Parametros
  public boolean crearExcel5Parametros(Vector datos, Vector columnas, String titulo, String fecha, String ruta) 
  {
    // Returns true once the file is written and false on an IOException or WriteException; other
    // exceptions, such as a ClassCastException from a datos row that is not a Vector, reach the
    // caller.
    try 
    {
      WritableWorkbook workbook = null;
      // The check is case-sensitive: "informe.xls" is kept, while "informe.XLS" becomes
      // "informe.XLS.xls".
      if(ruta.endsWith(".xls"))
        workbook = Workbook.createWorkbook(new File(ruta));
      else
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      WritableSheet sheet = null;
      
      // An empty fecha gives a sheet named titulo and, below, no title block; fecha must not be
      // null, since equals is called on it.
      if (fecha.equals(""))
        sheet = workbook.createSheet(titulo, 0);
      else
        sheet = workbook.createSheet(titulo + ", " + fecha, 0);
      
      // Widths are set only for as many columns as columnas holds.
      for (int i = 0; i < columnas.size(); i++)
        sheet.setColumnView(i, 20);
      
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      titleFormat.setBackground(Colour.GREY_25_PERCENT);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
    
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      headerFormat.setBackground(Colour.GREY_25_PERCENT);
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      headerFormat.setLocked(true);
      headerFormat.setShrinkToFit(true);
      headerFormat.setWrap(true);
    
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
      textFormat.setAlignment(Alignment.LEFT);
      
      // Right-aligned format for cells that parse as numbers.
      WritableCellFormat textFormatNumber = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormatNumber.setBorder(Border.ALL, BorderLineStyle.HAIR);
      textFormatNumber.setAlignment(Alignment.RIGHT);
      
      // With no fecha the headers sit on row 0 and data from row 1; with a fecha, the title and
      // date go in A4 and A5, headers on row 8 and data from row 9.
      int fla = 0;
      if(!fecha.equals("")){
      fla = 8;
      Label lTitulo = new Label(0, 3, titulo, titleFormat);
      sheet.addCell(lTitulo);
      Label lFecha = new Label(0, 4, fecha, titleFormat);
      sheet.addCell(lFecha);
      }

      
      Label label = null;
      // Headers come from columnas, so every element of datos is a data row.
      for (int i = 0; i < columnas.size(); i++) 
      {
        label = new Label(i, fla, columnas.get(i).toString(), headerFormat);
        sheet.addCell(label);  
      }
      if(!fecha.equals(""))
        fla = 9;
      else
        fla = 1;
      for (int k = 0; k < datos.size();k++)
      {
        Vector fila = (Vector) datos.get(k);
        for (int j = 0; j < fila.size(); j++)
        {
            try 
            {
              // Values that parse as doubles become right-aligned numbers; the rest are written as
              // text after OperacionesConTexto.cambiarCaracterDePalabra is applied with "'" and ""
              // as its other arguments.
              jxl.write.Number numero = new jxl.write.Number(j, k+fla, Double.parseDouble(fila.get(j).toString()),textFormatNumber);
              sheet.addCell(numero);
            }
            catch (Exception e) 
            {
              label = new Label(j, k+fla, OperacionesConTexto.cambiarCaracterDePalabra(fila.get(j).toString(),"'","").toString(), textFormat);
              sheet.addCell(label);
            }
        }
      }
      workbook.write();
      workbook.close();
      return(true);
    }
    catch (IOException e) 
    {
      e.printStackTrace();
      return(false);
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
      return(false);
    }
  }
  
  /**
   * Writes datos across as many sheets as needed, numMaxFilas records per sheet, each sheet
   * repeating the columnas header on row 0 with data from row 1. Returns true when written and
   * false on IOException or WriteException. The throws clause names an unchecked error, so callers
   * need not catch it.
   */
  public boolean crearArchivoExcel(Vector datos, Vector columnas, String titulo, String fecha, String ruta)throws OutOfMemoryError
  {
    try 
    {
      WritableWorkbook workbook = null;
      if(ruta.endsWith(".xls"))
        workbook = Workbook.createWorkbook(new File(ruta));
      else
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      WritableSheet sheet = null;

      // Bold 8-point header, centred, with no border or background.
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setLocked(true);
      
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setAlignment(Alignment.LEFT);
      
      // The "0" pattern shows whole numbers with no decimal places.
      WritableCellFormat textFormatNumber = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10), new NumberFormat("0"));
      textFormatNumber.setAlignment(Alignment.RIGHT);
      
      // For values containing a point or comma; it sets no number pattern of its own.
      WritableCellFormat textFormatNumberDecimal = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormatNumberDecimal.setAlignment(Alignment.RIGHT);

      int totalRegistros =  datos.size();
      // nroHojas = ceil(total / numMaxFilas). For example, 140000 records give 3 sheets holding
      // 65520, 65520 and 8960. Zero records skip the loop, and the sheet created next is then the
      // only one, with no header.
      int nroHojas = (int)Math.ceil((double)totalRegistros/numMaxFilas);
      int registrosHoja;
      // With no records no page runs, so this lone sheet, named titulo followed by "1", has no
      // header row.
      if (nroHojas==0)
        sheet = workbook.createSheet(titulo + "1", 0);
      for(int n=1; n<=nroHojas; n++)
      {
        // la ultima hoja recibe los registros restantes
        registrosHoja = (n==nroHojas)?(totalRegistros - numMaxFilas*(n-1)):numMaxFilas;
        // Sheet n is named titulo + n, or "fecha - titulo (n)" when fecha is not empty; index n-1
        // keeps the sheets in order.
        if (fecha.equals(""))
          sheet = workbook.createSheet(titulo + n, n-1);
        else
          sheet = workbook.createSheet(fecha + " - " + titulo + " (" + n + ")", n-1);
          
        // Column widths come from the first record of the whole datos, not of this sheet: an entry
        // "ABC" gives width 8. That record needs at least columnas.size() elements, or
        // ArrayIndexOutOfBoundsException reaches the caller; a null entry leaves its column at the
        // default width.
        if(totalRegistros>0)
        {
          Vector muestra = (Vector)datos.get(0);
          for (int i = 0; i < columnas.size(); i++) 
          {
            if(muestra.get(i)!=null)
            {
              String ancho = muestra.get(i).toString();
              sheet.setColumnView(i, ancho.length() + 5);              
            }
          }
        }
        // Header on row 0, so data record k of this sheet goes on row k + 1.
        int fla = 1;
  
        // One Label serves as a template: setString changes its text, and copyTo places a new cell
        // with that text and format at the given position, so only copies are added to the sheet.
        Label label = new Label(1, 1, "", headerFormat);
        for (int i = 0; i < columnas.size(); i++) 
        {
          label.setString(columnas.get(i).toString());
          sheet.addCell(label.copyTo(i, 0));
        }
        
        Vector fila = null;
        // Template for numeric cells, reused the same way through setValue, setCellFormat and
        // copyTo.
        jxl.write.Number numero = new jxl.write.Number(1, 1, 0, textFormatNumber);
        for (int k = 0; k < registrosHoja; k++)
        {
          // Record numbering continues across sheets: sheet n starts at record
          // numMaxFilas * (n - 1).
          fila = (Vector)datos.get(k + (numMaxFilas*(n-1)));
          // From here the template carries textFormat; the header copies already placed keep
          // headerFormat.
          label.setCellFormat(textFormat);
          for (int j = 0; j < fila.size(); j++)
          {
              try
              {
                // A point or comma picks the decimal format, anything else the "0" format: "3.75"
                // becomes a decimal number and "42" a whole one. "1,5" gets the decimal format but
                // then fails to parse, so it is written as text.
                if((fila.get(j).toString().indexOf(".")>-1 || fila.get(j).toString().indexOf(",")>-1))
                  numero.setCellFormat(textFormatNumberDecimal);
                else
                  numero.setCellFormat(textFormatNumber);
                numero.setValue(Double.parseDouble(fila.get(j).toString()));
                // Values longer than 17 characters are written as text even when they parse, since
                // a double keeps only about 15 to 17 significant digits; a 20-digit code would
                // otherwise lose its last digits.
                if(fila.get(j).toString().length()<=17)
                  sheet.addCell(numero.copyTo(j, k + fla));
                else
                {
                  label.setString(fila.get(j).toString());
                  sheet.addCell(label.copyTo(j, k + fla));
                }
              }
              catch (Exception e) 
              {
                // Reached when parsing fails or the value is null; a null value is written as an
                // empty text cell.
                if(fila.get(j)!=null)
                  label.setString(fila.get(j).toString());
                else
                  label.setString("");
                sheet.addCell(label.copyTo(j, k + fla));
              }
          }          
        }
      }
      workbook.write();
      workbook.close();
      return(true);
    }
    catch (IOException e) 
    {
      e.printStackTrace();
      return(false);
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
      return(false);
    }
  }
  
  /**
   * Genera un archivo Excel con el titulo "AXIS-C pais - titulo"; el ancho de cada columna
   * se ajusta segun el primer registro y los registros se reparten en hojas de 65520 filas.
   */
  public boolean crearArchivoExcel(Vector datos, Vector columnas, String titulo, String fecha, String pais, String ruta)throws OutOfMemoryError
  {
    // Same paging as the five-argument crearArchivoExcel, but each sheet also carries a merged
    // title row and starts its header lower; fecha only decides the sheet name form and is not
    // written.
    try 
    {
      WritableWorkbook workbook = null;
      if(ruta.endsWith(".xls"))
        workbook = Workbook.createWorkbook(new File(ruta));
      else
        workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
      WritableSheet sheet = null;
      
      WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
      headerFormat.setAlignment(Alignment.CENTRE);
      headerFormat.setLocked(true);
      
      WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormat.setAlignment(Alignment.LEFT);
      
      WritableCellFormat textFormatNumber = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10), new NumberFormat("0"));
      textFormatNumber.setAlignment(Alignment.RIGHT);
      
      WritableCellFormat textFormatNumberDecimal = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
      textFormatNumberDecimal.setAlignment(Alignment.RIGHT);
      
      // Used only for the merged title on row 1.
      WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
      titleFormat.setBackground(Colour.GREY_25_PERCENT);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
      titleFormat.setLocked(true);
      titleFormat.setShrinkToFit(true);
      titleFormat.setWrap(true);
      
      int totalRegistros =  datos.size();
      int nroHojas = (int)Math.ceil((double)totalRegistros/numMaxFilas);
      int registrosHoja;
      if (nroHojas==0)
        sheet = workbook.createSheet(titulo + 1, 0);
      for(int n=1; n<=nroHojas; n++)
      {
        // la ultima hoja recibe los registros restantes
        registrosHoja = (n==nroHojas)?(totalRegistros - numMaxFilas*(n-1)):numMaxFilas;

        // Unlike the other overload, fecha does not appear in the sheet name; it only selects
        // "titulo (n)" over titulo + n.
        if (fecha.equals(""))
          sheet = workbook.createSheet(titulo + n, n-1);
        else
          sheet = workbook.createSheet(titulo + " (" + n + ")", n-1);
          
        // The title text is built from a fixed prefix, pais and titulo, and is placed in A2 after
        // A2:F2 (columns 0 to 5 of row 1) are merged.
        Label lTitulo = new Label(0, 0, "", titleFormat);
        lTitulo.setString("AXIS-C " + pais + " - " + titulo);
        sheet.mergeCells(0, 1, 5, 1);
        sheet.addCell(lTitulo.copyTo(0, 1));
        
        // Header row 4; fla++ below moves data to row 5, so the last of 65520 records lands on row
        // 65524, inside the format's 65536 rows.
        int fla = 4;
        if(totalRegistros>0)
        {
          Vector muestra = (Vector)datos.get(0);
          for (int i = 0; i < columnas.size(); i++) 
          {
            if(muestra.get(i)!=null)
            {
              String ancho = muestra.get(i).toString();
              sheet.setColumnView(i, ancho.length() + 5);              
            }
          }
        }
        // Template at header format, as in the other overload; it is switched to textFormat for
        // the data below.
        Label label = new Label(0, fla, "", headerFormat);
        for (int i = 0; i < columnas.size(); i++) 
        {
          label.setString(columnas.get(i).toString());
          sheet.addCell(label.copyTo(i, fla));
        }
        fla++;
        
        Vector fila = null;
        jxl.write.Number numero = new jxl.write.Number(1, 1, 0, textFormatNumber);
        for (int k = 0; k < registrosHoja; k++)
        {
          // Sheet n starts at record numMaxFilas * (n - 1), as in the other overload.
          fila = (Vector)datos.get(k + (numMaxFilas*(n-1)));
          label.setCellFormat(textFormat);
          for (int j = 0; j < fila.size(); j++)
          {
              try
              {
                if((fila.get(j).toString().indexOf(".")>-1 || fila.get(j).toString().indexOf(",")>-1))
                  numero.setCellFormat(textFormatNumberDecimal);
                else
                  numero.setCellFormat(textFormatNumber);
                numero.setValue(Double.parseDouble(fila.get(j).toString()));
                // Same 17-character rule as the other overload keeps long digit strings as text.
                if(fila.get(j).toString().length()<=17)
                  sheet.addCell(numero.copyTo(j, k + fla));
                else
                {
                  label.setString(fila.get(j).toString());
                  sheet.addCell(label.copyTo(j, k + fla));
                }
              }
              catch (Exception e) 
              {
                if(fila.get(j)!=null)
                  label.setString(fila.get(j).toString());
                else
                  label.setString("");
                sheet.addCell(label.copyTo(j, k + fla));
              }
          }          
        }
      }
      workbook.write();
      workbook.close();
      return(true);
    }
    catch (IOException e) 
    {
      e.printStackTrace();
      return(false);
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
      return(false);
    }
  }
   
  /**
   * Writes datos, whose rows are ArrayLists, under the columnas header, with optional encabezado
   * lines above it, paging as needed. Returns false with msg set when the target file already
   * exists, unless titulo is "Pedido Promedio" in any letter case; returns false with msg empty on
   * IOException or WriteException.
   */
  public boolean crearExcelconArrayList(ArrayList datos, ArrayList columnas, String titulo, ArrayList encabezado, String ruta)
  {
    this.ruta=ruta;
    msg="";
    // A null encabezado is treated as empty, so the page size below stays numMaxFilas.
    if(encabezado==null)
      encabezado=new ArrayList();
    
    try 
    {
      WritableWorkbook workbook = null;
      // ".xls" is appended to the local ruta only; this.ruta keeps the value as given.
      if(!ruta.endsWith(".xls"))
        ruta +=".xls";
      
      // titulo must not be null, since equalsIgnoreCase is called on it whenever the file exists.
      if(new File(ruta).exists()&&!titulo.equalsIgnoreCase("Pedido Promedio"))
      {
        msg="El archivo ya existe";
        return(false);
      }
        // createWorkbook writes over any existing file at ruta, which the check above allows only
        // for "Pedido Promedio".
        workbook = Workbook.createWorkbook(new File(ruta));
      WritableSheet sheet = null;
            
      int totalRegistros =  datos.size();
      // Each sheet holds numMaxFilas records less the encabezado lines, and the sheet count, the
      // records per sheet and the first record of each sheet all use that same size.
      int nroHojas = (int)Math.ceil((double)totalRegistros/(numMaxFilas - encabezado.size()));
      int registrosHoja;
      // With no records the only sheet is named titulo alone, without the "(1)" suffix the paged
      // sheets get, and has no header row.
      if (nroHojas==0)
        sheet = workbook.createSheet(titulo, 0);
      
      // With two encabezado lines each sheet holds 65518 records: 131040 records give 3 sheets of
      // 65518, 65518 and 4.
      for(int n=1; n<=nroHojas; n++)
      {
        // la ultima hoja recibe los registros restantes
        registrosHoja = (n==nroHojas)?(totalRegistros - (numMaxFilas - encabezado.size())*(n-1)):numMaxFilas - encabezado.size();
        sheet = workbook.createSheet(titulo + " (" + n + ")", n-1);        
        // Column widths are set only when there are records, 20 for each columnas entry.
        if(totalRegistros>0)
        {
          for (int i = 0; i < columnas.size(); i++) 
              sheet.setColumnView(i, 20);
        }
        // These formats are built anew for each sheet.
        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
        titleFormat.setBackground(Colour.GREY_25_PERCENT);
        titleFormat.setAlignment(Alignment.CENTRE);
        titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
        titleFormat.setLocked(true);
        titleFormat.setShrinkToFit(true);
        titleFormat.setWrap(true);
        
        WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
        headerFormat.setBackground(Colour.GREY_25_PERCENT);
        headerFormat.setAlignment(Alignment.CENTRE);
        headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
        headerFormat.setLocked(true);
        headerFormat.setShrinkToFit(true);
        headerFormat.setWrap(true);
      
        WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
        // Data cells get hair borders except under these three titles, whose data cells have none;
        // the same test repeats for the two number formats.
        if(!titulo.equals("Pedidos por zona (Trámites)")&&!titulo.equals("Pedidos por zona (Liberados Tarde)")&&!titulo.equals("Pedidos por zona (normales)"))
          textFormat.setBorder(Border.ALL, BorderLineStyle.HAIR);
        textFormat.setAlignment(Alignment.LEFT);
        
        WritableCellFormat textFormatNumber = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10), new NumberFormat("0"));
        if(!titulo.equals("Pedidos por zona (Trámites)")&&!titulo.equals("Pedidos por zona (Liberados Tarde)")&&!titulo.equals("Pedidos por zona (normales)"))
          textFormatNumber.setBorder(Border.ALL, BorderLineStyle.HAIR);
        textFormatNumber.setAlignment(Alignment.RIGHT);
        
        WritableCellFormat textFormatNumberDecimal = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
        if(!titulo.equals("Pedidos por zona (Trámites)")&&!titulo.equals("Pedidos por zona (Liberados Tarde)")&&!titulo.equals("Pedidos por zona (normales)"))
          textFormatNumberDecimal.setBorder(Border.ALL, BorderLineStyle.HAIR);
        textFormatNumberDecimal.setAlignment(Alignment.RIGHT);
        
        // Layout with m encabezado lines: they go in column A on rows 4 to 3 + m, the header on
        // row 6 + m and data from row 7 + m; with m = 2 that is rows 4 and 5, header on 8, data
        // from 9. Without encabezado the header is on row 0 and data from row 1.
        int fla = 0;
        if(!encabezado.isEmpty())
          fla = 3;
        
        // Title template at titleFormat; each encabezado line is copied into column A at its row.
        Label Titulo = new Label(0, 0, "", titleFormat);
        for (int i = 0; i < encabezado.size(); i++) 
        {
          fla++;
          Titulo.setString(encabezado.get(i).toString());
          sheet.addCell(Titulo.copyTo(0, fla));
        }
        
        if(!encabezado.isEmpty())
            fla = fla + 3;  
        
        Label label = new Label(0, 0, "", headerFormat);
        for (int i = 0; i < columnas.size(); i++) 
        {
          label.setString(columnas.get(i).toString());
          sheet.addCell(label.copyTo(i, fla));
        }
        
        fla++;
        ArrayList fila = null;
        jxl.write.Number numero = new jxl.write.Number(0, 0, 0, textFormatNumber);
        // Set after the header copies, so the data text cells get textFormat while the headers
        // keep headerFormat.
        label.setCellFormat(textFormat);
        
        for (int k = 0; k < registrosHoja; k++)
        {
          // Sheet n starts at record (numMaxFilas - encabezado.size()) * (n - 1), matching the
          // page size used for nroHojas.
          fila = (ArrayList)datos.get(k + (numMaxFilas - encabezado.size())*(n-1));
          for (int j = 0; j < fila.size(); j++)
          {
              try
              {
                // No 17-character limit here: every value that parses becomes a numeric cell, so a
                // long digit code is stored as a double.
                if((fila.get(j).toString().indexOf(".")>-1 || fila.get(j).toString().indexOf(",")>-1))
                  numero.setCellFormat(textFormatNumberDecimal);
                else
                  numero.setCellFormat(textFormatNumber);
                numero.setValue(Double.parseDouble(fila.get(j).toString()));
                sheet.addCell(numero.copyTo(j, k + fla));
              }
              catch (Exception e) 
              {
                // Text cells have every apostrophe removed; a null value becomes an empty cell.
                if(fila.get(j)!=null)
                  label.setString(fila.get(j).toString().replaceAll("'", ""));
                else
                  label.setString("");
                sheet.addCell(label.copyTo(j, k + fla));
              }
          }          
        }
      }
      // Reached only after every sheet is filled; write() then close() finish the file.
      workbook.write();
      workbook.close();
      return(true);
    }
    catch (IOException e) 
    {
      e.printStackTrace();
      return(false);
    }
    catch (WriteException e) 
    {
      e.printStackTrace();
      return(false);
    }
  }
   
 
  /**
   * Deletes any file at ruta and then delegates to crearExcelconArrayList; if the delete fails it
   * returns false without writing and leaves msg as it was.
   */
  public boolean crearExcelconArrayListSobreEsc(ArrayList datos, ArrayList columnas, String titulo, ArrayList encabezado, String ruta)
  {
    
    File archivo = new File(ruta);
    // Starts true so that a missing file counts as deleted and the write goes ahead.
    boolean isDeleted=true;
    if(archivo.exists())
     isDeleted=archivo.delete();
    if(isDeleted)
     return crearExcelconArrayList(datos, columnas, titulo, encabezado, ruta);
     
     return false;    
   
  }
 
  /**
   * Same layout as crearProgramacionDiariaPedidos: title block in column B, optional informacion
   * block from row 7, datos grid with optional "T" and "PROGRAMADA" row markers, then paired
   * totals; returns empty text on success or a failure message. Its printed messages carry the
   * crearProgramacionDiariaPedidos name.
   */
  public String conciliacionBancaria(Vector datos,Vector columnas,Vector informacion,Vector totales,String titulo, String fecha,String ruta, boolean ultimaColumna)
  {
    String respuesta="";
    try{
          WritableWorkbook workbook = null;
          
          try{
          // If creation fails, the message is returned at once, as in crearProgramacionDiariaPedidos.
          workbook = Workbook.createWorkbook(new File(ruta + ".xls"));
          }
          catch (Exception e1) {
            System.out.println("Excel.crearProgramacionDiariaPedidos---->Problemas creando el WorkBook(Exception): "+e1.getMessage());
            respuesta = "Problemas creando el WorkBook(Exception)\n"+e1.getMessage().toString();
            return respuesta;
          }
          // Sheet name from titulo and fecha, as in crearProgramacionDiariaPedidos.
          WritableSheet sheet = workbook.createSheet(titulo + ", " + fecha, 0);
          
          // Width 25 for every column, with column 1 widened to 50 after the title is placed.
          for(int i=0;i<columnas.size();i++)
          sheet.setColumnView(i, 25);
          
          WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
          titleFormat.setBackground(Colour.GREY_25_PERCENT);
          titleFormat.setAlignment(Alignment.CENTRE);
          titleFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);

          WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
          headerFormat.setBackground(Colour.GREY_25_PERCENT);
          headerFormat.setAlignment(Alignment.CENTRE);
          headerFormat.setBorder(Border.ALL, BorderLineStyle.DOUBLE);
          headerFormat.setLocked(true);
          headerFormat.setShrinkToFit(true);
          headerFormat.setWrap(true);

          WritableCellFormat textFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
          textFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
          textFormat.setAlignment(Alignment.CENTRE);
          
          WritableCellFormat textFormatEspe = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
          textFormatEspe.setBorder(Border.ALL, BorderLineStyle.THIN);
          textFormatEspe.setAlignment(Alignment.CENTRE);
          textFormatEspe.setBackground(Colour.YELLOW);
          
          WritableCellFormat textFormatEspe1 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
          textFormatEspe1.setBorder(Border.ALL, BorderLineStyle.THIN);
          textFormatEspe1.setAlignment(Alignment.CENTRE);
          textFormatEspe1.setBackground(Colour.BRIGHT_GREEN);
          
          Label lTitulo = new Label(1, 3, titulo, titleFormat);
          Label lFecha = new Label(1, 4, fecha, titleFormat);
          sheet.addCell(lTitulo);
          sheet.addCell(lFecha);
          sheet.setColumnView(1, 50);
          int filaInf = 7;

          
          Label labelInformacion = null;
          if(informacion.size()>0)
          {
            for (int i = 0; i < informacion.size(); i ++) 
            {
              Vector fila = (Vector) informacion.get(i);
              for (int k = 0; k < fila.size(); k ++)
              {
                
                if (i == 0) 
                {
                  labelInformacion = new Label(k, i + filaInf, fila.get(k).toString(), headerFormat);
                }
                else 
                  labelInformacion = new Label(k, i + filaInf, fila.get(k).toString(), textFormat);
                sheet.addCell(labelInformacion);
              } 
            }
            // Same fixed shift of 4 rows before the datos grid, whatever informacion holds.
            filaInf = filaInf + 4; 
          } 

        Label label = null;
        jxl.write.Number numero=null;
        for (int k = 0; k < datos.size(); k ++) 
        {
          Vector fila = (Vector) datos.get(k);
          if(ultimaColumna)
          {
          for (int j = 0; j < fila.size(); j ++)
          {
            if (k == 0)
            {
              label = new Label(j, k + filaInf, fila.get(j).toString(), headerFormat);
              sheet.addCell(label);
            }
            else
            {
               try {
                       numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormat);
                       sheet.addCell(numero);
                    }
                    catch (Exception e)
                    {
                      label = new Label(j, k + filaInf, fila.get(j).toString(), textFormat);
                      sheet.addCell(label);
                    } 
              
            }                 
          }
          }
          else
          {
            // Without ultimaColumna the last two row elements are markers and are not written, the
            // header row included.
            for (int j = 0; j < fila.size()-2; j ++) 
            {
              if (k == 0) 
              {
                label = new Label(j, k + filaInf, fila.get(j).toString(), headerFormat);
                sheet.addCell(label);
              }
              else if(fila.get(fila.size()-1).toString().trim().equals("T"))
              {
                // "T" in the last element gives yellow and wins over "PROGRAMADA".
                try {
                      numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormatEspe);
                      sheet.addCell(numero);
                    }
                    catch (Exception e)
                    {
                      label = new Label(j, k + filaInf, fila.get(j).toString(), textFormatEspe);
                      sheet.addCell(label);
                    } 

              }else
              {
                // "PROGRAMADA" in the second-to-last element gives green.
                if(fila.get(fila.size()-2).toString().trim().equals("PROGRAMADA"))
                {
                  try {
                        numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormatEspe1);
                        sheet.addCell(numero);
                      }
                      catch (Exception e)
                      {
                        label = new Label(j, k + filaInf, fila.get(j).toString(), textFormatEspe1);
                        sheet.addCell(label);
                      }
                }else
                {
                  try {
                        numero=new jxl.write.Number(j, k + filaInf, Double.parseDouble(fila.get(j).toString()), textFormat);
                        sheet.addCell(numero);
                      }
                      catch (Exception e)
                      {
                        label = new Label(j, k + filaInf, fila.get(j).toString(), textFormat);
                        sheet.addCell(label);
                      }
               
                }
              }
            }
          }
        }

          // Totals start below the grid with two empty rows between, names on one row and their
          // values on the next.
          int filaTotales = filaInf+datos.size()+2;
          Label labelTotales = null;
          int resta=0;
          // Even indices are names and odd ones their values, pair i in column i; a value that
          // does not parse throws NumberFormatException, which reaches the caller.
          for(int z=0;z<totales.size();z++)
          { 
            if(z%2==0){
                      labelTotales = new Label(z-resta, filaTotales , totales.get(z).toString(), headerFormat);
                      ++resta;
                      sheet.addCell(labelTotales);
                    }
            else{
                  numero=new jxl.write.Number(z-resta, filaTotales+1 , Double.parseDouble(totales.get(z).toString()), textFormat);
                  sheet.addCell(numero);
                }
            
          }
      
          workbook.write();
          workbook.close();

    }
    catch (IOException e) 
    {
      System.out.println("Excel.crearProgramacionDiariaPedidos----->Problemas creando el Archivo Excel(IOException): "+e.getMessage());
      respuesta = "Problemas creando el Archivo Excel(IOException)"+e.getMessage().toString();
    }
    catch (WriteException e) 
    {
      System.out.println("Excel.crearProgramacionDiariaPedidos----->Problemas creando el Archivo Excel(WriteException): "+e.getMessage());
      respuesta = "Problemas creando el Archivo Excel(WriteException)"+e.getMessage().toString();
    } 
    // Empty means the file was written.
    return respuesta.toString();
  }

}
