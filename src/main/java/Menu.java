/*
 * Shows a list of options in one of two modes. Built from a vector, it starts on the first option
 * and moves with the arrow keys, wrapping at both ends. Built empty, it numbers its options,
 * starts with nothing chosen (-1) and picks by the digit keys 1 to 9; setOpcion must supply the
 * options before it is painted. The chosen option is drawn again in green over its black line.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Menu extends Lienzo {
  private int Elegido;
  private int Total;
  private Vector Opcion;
  private boolean UsarNumeros;
  private Font Fuente;

  public void setElegido(int e) {
   Elegido = e;
  }

  public int getElegido() {
    return Elegido;
}

  public void setOpcion(Vector v) {
   Opcion = v;
   Total = Opcion.size();
   AjustaFuente();
}

  public Menu(Vector v) { // Constructor con estructura
   Opcion = v;
   Total = Opcion.size();
   AjustaFuente();
   Elegido = 0;
   UsarNumeros = false;
}

  public Menu() { // Constructor vacío
   // Stays -1 until a valid digit key is pressed; borraElegido restores this value for each new
   // turn.
   Elegido = -1;
   UsarNumeros = true;
}

  public void borraElegido() {
   Elegido = -1;
}

  public void paint(Graphics g) {
   super.paint(g);
   g.setFont(Fuente);
   String numero = "";
   for (int cont=0; cont < Total; cont++) {
    if(UsarNumeros)
     numero = (cont + 1) + ". ";
    g.drawString(numero + Opcion.elementAt(cont), Margen,AlturaCabecera + cont * Avance + 1, Graphics.TOP | Graphics.LEFT);
   }
   if(Elegido >= 0) {
    g.setColor(0x00E000);
    if(UsarNumeros)
     numero = (Elegido + 1) + ". ";
    g.drawString(numero + Opcion.elementAt(Elegido), Margen,AlturaCabecera + Elegido * Avance + 1, Graphics.TOP | Graphics.LEFT);
   }
  }

  /**
   * Fits all options into the body. It uses the medium font if enough rows fit, otherwise the
   * small one, and if even that is too tall it squeezes the spacing so lines overlap. Example: a
   * 100 px body, a 12 px small font and 9 options give only 8 rows, so Avance becomes 100 / 9 =
   * 11.
   */
  private void AjustaFuente() {
   Fuente = FuenteMediana;
   if (AlturaUtil / Avance < Total) {
    Fuente = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Avance = Fuente.getHeight();
    if(AlturaUtil / Avance < Total)
     Avance = AlturaUtil/Total;
   }
  }

  public void keyPressed(int tecla) {
   int Num;
   if (UsarNumeros) {
    // Starting at Total means a key outside 1 to 9, or one beyond the number of options, leaves
    // the choice unchanged.
    Num = Total;
    switch (tecla) {
    case Canvas.KEY_NUM1:
     Num = 0;
     break;
    case Canvas.KEY_NUM2:
     Num = 1;
     break;
    case Canvas.KEY_NUM3:
     Num = 2;
     break;
    case Canvas.KEY_NUM4:
     Num = 3;
     break;
    case Canvas.KEY_NUM5:
     Num = 4;
     break;
    case Canvas.KEY_NUM6:
     Num = 5;
     break;
    case Canvas.KEY_NUM7:
     Num = 6;
     break;
    case Canvas.KEY_NUM8:
     Num = 7;
     break;
    case Canvas.KEY_NUM9:
     Num = 8;
     break;
    }
    if( Num < Total)
     Elegido = Num;
   }
   else {
   switch (getGameAction(tecla))
   {
   case UP:
   case LEFT:
    Elegido--;
    break;
   case RIGHT:
   case DOWN:
    Elegido++;
   }
   if( Elegido >= Total )
    Elegido -= Total;
   if( Elegido < 0 )
    Elegido += Total;
   }
   repaint();
   serviceRepaints();
  }
}
