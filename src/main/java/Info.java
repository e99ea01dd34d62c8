/*
 * Draws the score screen on the common header: the string of per-turn results and the total
 * points, both set by Banderas just before it displays this screen.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Info extends Lienzo {
  private String Resultado;
  private int Puntos;
  private Font FuentePequena = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public void setResultado(StringBuffer r) {
   Resultado = new String(r);
  }
  public void setPuntos(int p) {
   Puntos = p;
  }

  /**
   * Swaps in a monospaced font so that each '1' or '0' in the result takes the same width; Avance
   * was already taken from the proportional font by Lienzo.
   */
  public Info() { // Constructor
   FuenteMediana = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  }

  public void paint(Graphics g) {
   super.paint(g);

   g.setFont(FuentePequena);
   g.drawString("Aciertos y errores", Margen, 2*Avance, Graphics.TOP | Graphics.LEFT);

   g.setFont(FuenteMediana);
   g.drawString(Resultado, Margen, 3*Avance, Graphics.TOP | Graphics.LEFT);

   g.setFont(FuentePequena);
   g.drawString("Puntos obtenidos", Margen, 5*Avance, Graphics.TOP | Graphics.LEFT);

   g.setFont(FuenteMediana);
   g.drawString(new Integer(Puntos).toString(), Margen, 6*Avance, Graphics.TOP | Graphics.LEFT);
  }

}
