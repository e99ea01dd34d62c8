/*
 * Shows the instructions: reads a text resource, wraps it with WordWrap to the screen width in the
 * small font, and draws as many lines as fit. When the text is longer than the screen, the arrow
 * keys scroll it and a thin red bar shows the position.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class LienzoExplicacion extends Lienzo {
  private String ArchivoExplicacion = "/explicacion.txt";
  private Vector LineasExplicacion;
  private Font FuentePequena = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private int TotalLinea;
  private int FilasDisponibles;
  private int PrimeraLinea;
  private int MaxPrimeraLinea;
  private int UltimaFila;
  private int AlturaBarra;
  private boolean HayMovimiento;

  public LienzoExplicacion() {
   // Line spacing is taken from the small font before wrapping, and every row count below uses it.
   Avance = FuentePequena.getHeight();
   String explicacion = LeeExplicacion();
   LineasExplicacion = TroceaCadena(explicacion, FuentePequena, Anchura - 2*Margen);
   // TroceaCadena always ends with the empty remainder left after WordWrap reports the end, so
   // that last entry is not counted.
   TotalLinea = LineasExplicacion.size() - 1;
   FilasDisponibles = AlturaUtil / Avance;
   if( TotalLinea > FilasDisponibles ) {
    HayMovimiento = true;
    // Example: 30 lines and 10 rows give a largest first line of 20 and a bar one third of the
    // body height.
    MaxPrimeraLinea = TotalLinea - FilasDisponibles;
    AlturaBarra = AlturaUtil * FilasDisponibles / TotalLinea;
    UltimaFila = FilasDisponibles;
   }
   else {
    HayMovimiento = false;
    MaxPrimeraLinea = 0;
    AlturaBarra = 0;
    UltimaFila = TotalLinea;
   }
  }

  /**
   * Each time the screen is shown, it starts again at the top.
   */
  protected void showNotify() {
   PrimeraLinea = 0;
  }

  public void paint(Graphics g) {
   super.paint(g);

   g.setFont(FuentePequena);

   for( int Fila=0; Fila < UltimaFila; Fila++)
    g.drawString((String) LineasExplicacion.elementAt(Fila+PrimeraLinea), Margen, AlturaCabecera + Fila * Avance, Graphics.TOP | Graphics.LEFT);

   if( HayMovimiento) {
    g.setColor(0xC80000);
    // The bar's top moves in proportion to the first visible line, on the same scale as its
    // height.
    int Pos = AlturaCabecera + 1 + PrimeraLinea * Avance * FilasDisponibles / TotalLinea;
    g.fillRect(Anchura - Margen + 2, Pos, 2, AlturaBarra);
   }

  }

  public void keyPressed(int tecla) {
   if (HayMovimiento) {
    switch (getGameAction(tecla))
     {
     // LEFT and RIGHT jump to the start or the end; UP and DOWN move one line, clamped to 0 and
     // MaxPrimeraLinea.
     case LEFT:
      PrimeraLinea = 0;
      break;
     case RIGHT:
      PrimeraLinea = MaxPrimeraLinea;
      break;
     case UP:
      PrimeraLinea--;
      if( PrimeraLinea < 0)
       PrimeraLinea = 0;
      break;
     case DOWN:
      PrimeraLinea++;
      if( PrimeraLinea > MaxPrimeraLinea)
       PrimeraLinea = MaxPrimeraLinea;
      break;
     }
    repaint();
    serviceRepaints();
   }
  }

  private String LeeExplicacion () {
   final int TAM = 1024;
   String salida;
   byte buffer[] = new byte[TAM];
   InputStream in;
   int leido;
   try {
    in = getClass().getResourceAsStream(ArchivoExplicacion);
    ByteArrayOutputStream datos = new ByteArrayOutputStream();
    // Se lee hasta el final: una lectura puede traer solo una parte del archivo
    while ((leido = in.read(buffer)) != -1)
     datos.write(buffer, 0, leido);
    in.close();

    salida = new String(datos.toByteArray(), "UTF-8");

    // Line breaks in the file become spaces so paragraphs flow, and each '#' marks a real line
    // break.
    salida = salida.replace('\n', ' ');
    salida = salida.replace('#', '\n');
   }
   catch (Exception e) {
    // On any failure, a short fixed two-line text is used instead.
    salida = "Juego de Lucia Prado\nhttp://lucia-prado.example";
   }
   return salida;
  }

  /**
   * Turns WordWrap's break positions into line strings; each break is where the next line starts.
   * Example: for "ab cd" where only "ab" fits, the breaks come at 3 and 5, giving "ab", then "cd",
   * then the empty remainder once next returns -1.
   */
  private Vector TroceaCadena(String cadena, Font fuente, int ancho) {

   Vector salida = new Vector();
   WordWrap WW = new WordWrap(fuente, cadena, ancho);
   boolean leyendo = true;
   int inicio = -1;
   int inicioAux = 0;
   String linea;
   while (leyendo) {
    inicio = WW.next();
    if(inicio != -1) {
     // Se quita el separador del final, si lo hay; una palabra cortada no lo tiene
     linea = cadena.substring(inicioAux, cadena.charAt(inicio-1) > ' ' ? inicio : inicio-1);
     inicioAux = inicio;
    }
    else {
     leyendo = false;
     linea = cadena.substring(inicioAux);
    }
    salida.addElement(linea);
   }
   return salida;
  }
}
