/*
 * Lets the user browse all flags one at a time with their names. The arrow keys move through the
 * shared Bandera and Nombre lists, and the fire key toggles the name and position captions.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LienzoAprender extends Lienzo {
  private int Pais;
  private int TotalPaises;
  private Vector Bandera;
  private Vector Nombre;
  private boolean MostrarInfo = true;

  public LienzoAprender(Vector b, Vector n) {
    Bandera = b;
    Nombre = n;
    TotalPaises = Bandera.size();
    Pais = 0;
}

  public void paint(Graphics g) {
   super.paint(g);
   Image I;

   try {
    String imagen = (String) Bandera.elementAt(Pais);
    // The image is loaded again from the resource on every paint, using the file name from the
    // list plus the png extension.
    I = Image.createImage("/bandera/"+imagen+".png");
   }
   catch(Exception e) {
    I = null;
    System.err.println("Error: "+e);
   }

   g.setColor(0x808080);
   // With captions shown, the grey area leaves one and a half text rows above for the name and
   // below for the position.
   if (MostrarInfo)
    g.fillRect(0, AlturaCabecera + 3 * Avance / 2, Anchura, AlturaUtil-3*Avance);
   else
    g.fillRect(0, AlturaCabecera, Anchura, AlturaUtil);
   g.drawImage(I, Anchura/2, AlturaCabecera + AlturaUtil/2, Graphics.VCENTER | Graphics.HCENTER );
   if (MostrarInfo) {
    g.setColor(0x000000);
    g.setFont(FuenteMediana);
    g.drawString((String) Nombre.elementAt(Pais), Margen, AlturaCabecera + 1, Graphics.TOP | Graphics.LEFT);
    g.drawString((Pais + 1) + " de " + TotalPaises, Margen, Altura - Avance, Graphics.TOP | Graphics.LEFT);
   }
  }

  public void keyPressed(int tecla) {
   switch (getGameAction(tecla))
    {
    case UP:
     Pais = Pais - 10;
     break;
    case LEFT:
     Pais--;
     break;
    case RIGHT:
     Pais++;
     break;
    case DOWN:
     Pais = Pais + 10;
     break;
    case FIRE:
     MostrarInfo = !MostrarInfo;
     break;
    }
   // Moves wrap around the list. Example with 50 countries: UP at index 3 gives -7, which becomes
   // 43.
   if( Pais >= TotalPaises )
    Pais -= TotalPaises;
   if( Pais < 0 )
    Pais += TotalPaises;
   repaint();
   serviceRepaints();
  }

}
