import javax.microedition.lcdui.Font;

/**
 * Splits text into lines no wider than width, breaking after separators (any char up to ' ') and
 * always at '\n'.
 */
public class WordWrap {
  Font font;     // Fuente
  int width;     // Ancho en píxeles
  String txt;   // Cadena a dividir
  int pos;     // Posición actual de la división

// Constructor
  public WordWrap(Font f, String text, int wrapWidth) {
    font = f;
    txt = text;
    width = wrapWidth;
  }

  // Devuelve el index de la siguiente cadena o -1 si se terminó de procesar el texto
  public int next() {

    int p;     // Inicio de la línea actual
    int pos2; // Posición actual del proceso

    int length = txt.length();

    // Terminado
    if (pos >= length)
            return -1;

    // Guardar el punto de inicio y buscar el final de este procesamiento
    p = pos;
    pos2 = pos;

    while (true) {
      // Avanzar hasta el final de la palabra
      if (pos2 < length && txt.charAt(pos2) > ' ') {
        pos2++;
        continue;
      }
      int substringWidth = font.stringWidth(txt.substring(p, pos2));

      // Si esta es la primera palabra en la línea y su anchura es mayor que el ancho de ajuste,
      // cortarla hasta el ancho de ajuste
      if (pos == p && substringWidth > width) {
        while (pos2 > p + 1 && font.stringWidth(txt.substring(p, --pos2)) > width);
        // La siguiente cadena empieza en el corte, que no es un separador
        pos = pos2;
        return pos;
      }
      //  si la cadena actual cabe en el ancho, establecerla como la cadena ajustada
      if (substringWidth <= width)
        pos = pos2;
      if (substringWidth > width || pos2 >= length || txt.charAt(pos2) == '\n')
        break;
      // Saltar el separador y seguir con la siguiente palabra
      pos2++;
    }

    // Si has alcanzado el final de la cadena, se devuelve tal cual;
    // si no, se incrementa para que la siguiente cadena no tome el separador.
    if (pos >= length)
            return pos;
    else
            return ++pos;
  }
}
