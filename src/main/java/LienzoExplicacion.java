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
   Avance = FuentePequena.getHeight();
   String explicacion = LeeExplicacion();
   LineasExplicacion = TroceaCadena(explicacion, FuentePequena, Anchura - 2*Margen);
   TotalLinea = LineasExplicacion.size() - 1;
   FilasDisponibles = AlturaUtil / Avance;
   if( TotalLinea > FilasDisponibles ) {
    HayMovimiento = true;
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
    int Pos = AlturaCabecera + 1 + PrimeraLinea * Avance * FilasDisponibles / TotalLinea;
    g.fillRect(Anchura - Margen + 2, Pos, 2, AlturaBarra);
   }

  }

  public void keyPressed(int tecla) {
   if (HayMovimiento) {
    switch (getGameAction(tecla))
     {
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
    leido = in.read(buffer);
    in.close();

    salida = new String(buffer, 0, leido, "UTF-8");

    salida = salida.replace('\n', ' ');
    salida = salida.replace('#', '\n');
   }
   catch (Exception e) {
    salida = "Juego de Lucia Prado\nhttp://lucia-prado.example";
   }
   return salida;
  }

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
     linea = cadena.substring(inicioAux, inicio-1);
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
