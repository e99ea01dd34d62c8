/*
 * Serves as the base canvas for every screen. It measures the display once and derives the header
 * and body areas from the medium font's height. It paints a white page with a dark header carrying
 * the centred title, and leaves the colour set to black for subclasses.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Lienzo extends Canvas {
  public final int Margen = 5;
  private String Titulo = "Banderas";
  public Font FuenteGrande = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
  public Font FuenteMediana = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  public int Anchura;
  public int Altura;
  public int AlturaUtil;
  public int AlturaCabecera;
  public int Avance;
  private int Posicion;

  public Lienzo() {
   Anchura = getWidth();
   Altura = getHeight();
   Avance = FuenteMediana.getHeight();
   // The body is what remains below a header that is one text line plus the margin high.
   AlturaUtil = Altura - Avance - Margen;
   AlturaCabecera = Avance + Margen;
   Posicion = (Anchura - FuenteGrande.stringWidth(Titulo)) / 2;
}

  public void paint(Graphics g) {
   g.setColor(0xFFFFFF);
   g.fillRect(0, 0, Anchura, Altura);
   g.setColor(0x000064);
   g.fillRect(0, 0, Anchura, AlturaCabecera);
   g.setColor(0xFFFFFF);
   g.setFont(FuenteGrande);
   g.drawString(Titulo, Posicion, 0, Graphics.TOP| Graphics.LEFT);
   g.setColor(0x000000);
  }

}
