/*
 * Shows one flag, chosen by index with setNumero, for three seconds, then switches the display to
 * the screen given by setSiguiente. A new Timer starts each time the canvas becomes visible, and
 * its task cancels that timer and makes the switch.
 */
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LienzoMostrarBandera extends Lienzo {
  /**
   * Display time in milliseconds; Banderas subtracts the same three seconds when scoring.
   */
  private int Tiempo = 3000;
  private Vector Bandera;
  private int Numero;
  private Display Pantalla;
  private Displayable Siguiente;
  private Timer Terminador;

  public void setNumero(int n) {
   Numero = n;
  }
  public void setSiguiente(Displayable s) {
   Siguiente = s;
  }

  public LienzoMostrarBandera(Display p, Vector b) {
    Pantalla = p;
    Bandera = b;
}

  public void paint(Graphics g) {
   super.paint(g);
   Image I;

   try {
    String imagen = (String) Bandera.elementAt(Numero);
    I = Image.createImage("/bandera/"+imagen+".png");
   }
   catch(Exception e) {
    I = null;
    System.err.println("Error: "+e);
   }

   g.setColor(0x808080);
   g.fillRect(0, AlturaCabecera, Anchura, AlturaUtil);
   g.drawImage(I, Anchura/2, AlturaCabecera + AlturaUtil/2, Graphics.VCENTER | Graphics.HCENTER );
  }

 /**
  * The class is static, so it holds only the explicit canvas reference passed in.
  */
 private static class Contador extends TimerTask {
    private final LienzoMostrarBandera lienzo;

    private Contador (LienzoMostrarBandera l) {
      lienzo = l;
 }

    public void run() {
      lienzo.Terminar();
 }
  }

  /**
   * Cancelling ends the timer's background thread, since its single task has now run.
   */
  private void Terminar() {
    Terminador.cancel();
    Pantalla.setCurrent(Siguiente);
 }

  protected void showNotify() {
    Terminador = new Timer();
    Terminador.schedule(new Contador(this), Tiempo);
 }
}
