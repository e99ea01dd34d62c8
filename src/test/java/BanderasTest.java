/*
 * Drives the Banderas MIDlet through MicroEmulator's headless host, with each test started by
 * Arranca. Screens are reached by firing the MIDlet's own Command fields and by sending key codes
 * to the shown canvases. Results are checked by reading private fields through reflection. Espera
 * polls the Display until the named screen field is current and then paints it. Pulsa fires a
 * command on whatever screen is current, so tests wait for a screen before pressing. Other tests
 * call WordWrap, Aleatorio, Menu and the file readers directly.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Pruebas de Banderas en el anfitrión sin pantalla de MicroEmulator, manejado como lo haría un jugador
public class BanderasTest {
  /**
   * The running MIDlet, fetched from MIDletBridge after each launch.
   */
  private Banderas Midlet;
  private Display Pantalla;

  @Before
  public void Arranca() throws Exception {
   // The system class loader is requested so the MIDlet's classes match the ones this test casts
   // to and reflects on.
   Headless.main(new String[] {"--appclassloader", "system", "Banderas"});
   Midlet = (Banderas) MIDletBridge.getCurrentMIDlet();
   Pantalla = Display.getDisplay(Midlet);
   Espera("MenuPrincipal");
  }

  @Test
  public void Comienzo() throws Exception {
   // Counts newline bytes, so a last line without a trailing newline would not be counted.
   InputStream in = getClass().getResourceAsStream("/lista.txt");
   int lineas = 0;
   for (int c = in.read(); c != -1; c = in.read())
    if (c == '\n')
     lineas++;
   in.close();
   // TotalPaises must equal one entry per newline-terminated line of lista.txt.
   assertEquals(lineas, ((Integer) Campo(Midlet, "TotalPaises")).intValue());

   Pulsa("Salir");
   // After Salir the bridge must no longer report this instance as current.
   assertNotSame(Midlet, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void Jugar() throws Exception {
   Pulsa("SeguirPrincipal");
   Espera("MenuDificultad");
   Pulsa("SeguirDificultad");
   Espera("MostrarBandera");

   // Turns 0 to 7 press the right option. Turn 8 presses the next one modulo 3, which is always
   // wrong: for acierto 2, (2+1)%3 = 0 gives KEY_NUM1. Turn 9 presses nothing, giving the expected
   // "1111111100".
   for (int turno = 0; turno < 10; turno++) {
    Menu pedir = (Menu) Espera("PedirPais");
    Vector lista = (Vector) Campo(Midlet, "ListaPaises");
    int acierto = lista.indexOf(Campo(Midlet, "PaisPropuesto"));
    if (turno < 8)
     pedir.keyPressed(Canvas.KEY_NUM1 + acierto);
    else if (turno == 8)
     pedir.keyPressed(Canvas.KEY_NUM1 + (acierto + 1) % 3);
    Pulsa("SeguirJuego");
    // After the tenth turn the game goes to MostrarPuntos instead of MostrarBandera.
    if (turno < 9)
     Espera("MostrarBandera");
   }

   Info info = (Info) Espera("MostrarPuntos");
   assertEquals("1111111100", Campo(info, "Resultado"));
   // Eight hits must score more than 40, over five points each.
   assertTrue(((Integer) Campo(info, "Puntos")).intValue() > 8 * 5);
   Pulsa("Visto");
   Espera("MenuPrincipal");

   Pulsa("SeguirPrincipal");
   Espera("MenuDificultad");
   Pulsa("SeguirDificultad");
   // Espera's polling lets MostrarBandera pass, so Anular is pressed on the question screen.
   Espera("PedirPais");
   Pulsa("Anular");
   Espera("MenuPrincipal");
  }

  @Test
  public void Aprender() throws Exception {
   Menu menu = (Menu) Campo(Midlet, "MenuPrincipal");
   menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
   Pulsa("SeguirPrincipal");
   LienzoAprender aprender = (LienzoAprender) Espera("Aprender");
   int total = ((Integer) Campo(Midlet, "TotalPaises")).intValue();

   // Starting at country 0, LEFT wraps to total-1.
   aprender.keyPressed(aprender.getKeyCode(Canvas.LEFT));
   assertEquals(total - 1, Campo(aprender, "Pais"));
   aprender.keyPressed(aprender.getKeyCode(Canvas.DOWN));
   // DOWN adds 10 modulo total, so (total-1+10)-total = 9, and UP takes 10 off to wrap back.
   assertEquals(9, Campo(aprender, "Pais"));
   aprender.keyPressed(aprender.getKeyCode(Canvas.UP));
   assertEquals(total - 1, Campo(aprender, "Pais"));
   aprender.keyPressed(aprender.getKeyCode(Canvas.FIRE));
   assertEquals(Boolean.FALSE, Campo(aprender, "MostrarInfo"));
   Pinta(aprender);

   Pulsa("Volver");
   Espera("MenuPrincipal");
  }

  @Test
  public void Instrucciones() throws Exception {
   Menu menu = (Menu) Campo(Midlet, "MenuPrincipal");
   menu.keyPressed(menu.getKeyCode(Canvas.UP));
   Pulsa("SeguirPrincipal");
   LienzoExplicacion explicacion = (LienzoExplicacion) Espera("Explicacion");

   Vector lineas = (Vector) Campo(explicacion, "LineasExplicacion");
   assertTrue(((String) lineas.elementAt(0)).startsWith("Banderas: adivina"));
   Font fuente = (Font) Campo(explicacion, "FuentePequena");
   // Every wrapped line must fit the canvas width minus both margins.
   for (int l = 0; l < lineas.size(); l++)
    assertTrue(fuente.stringWidth((String) lineas.elementAt(l)) <= explicacion.Anchura - 2 * explicacion.Margen);

   int maxima = ((Integer) Campo(explicacion, "MaxPrimeraLinea")).intValue();
   assertTrue(maxima > 0);
   explicacion.keyPressed(explicacion.getKeyCode(Canvas.UP));
   // UP at the top stays clamped at 0.
   assertEquals(0, Campo(explicacion, "PrimeraLinea"));
   explicacion.keyPressed(explicacion.getKeyCode(Canvas.RIGHT));
   explicacion.keyPressed(explicacion.getKeyCode(Canvas.DOWN));
   // RIGHT then DOWN must leave the first line at the scroll maximum, and LEFT must return it to
   // 0.
   assertEquals(maxima, Campo(explicacion, "PrimeraLinea"));
   Pinta(explicacion);
   explicacion.keyPressed(explicacion.getKeyCode(Canvas.LEFT));
   assertEquals(0, Campo(explicacion, "PrimeraLinea"));

   Pulsa("Volver");
   Espera("MenuPrincipal");
  }

  @Test
  public void WordWrapCortaYSalta() throws Exception {
   Font fuente = Font.getDefaultFont();
   Method trocea = LienzoExplicacion.class.getDeclaredMethod("TroceaCadena", String.class, Font.class, int.class);
   trocea.setAccessible(true);
   // A word wider than 40 pixels must be split into pieces that each fit.
   Vector lineas = (Vector) trocea.invoke(Campo(Midlet, "Explicacion"), "Liechtensteinliechtenstein uno", fuente, 40);
   StringBuffer junto = new StringBuffer();
   for (int l = 0; l < lineas.size(); l++) {
    assertTrue(fuente.stringWidth((String) lineas.elementAt(l)) <= 40);
    junto.append(lineas.elementAt(l));
   }
   // The joined pieces lack the space, so the break between words drops it.
   assertEquals("Liechtensteinliechtensteinuno", junto.toString());

   WordWrap ww = new WordWrap(fuente, "uno\ndos tres", 1000);
   // next() returns the offset where each line ends. That is 4 right after the newline, even with
   // a width of 1000, and 12 at the end of the text.
   assertEquals(4, ww.next());
   assertEquals(12, ww.next());
   // -1 signals that no lines remain.
   assertEquals(-1, ww.next());
  }

  @Test
  public void LeeArchivosMayoresQueUnaLectura() throws Exception {
   String lista = Dobla("/lista.txt");
   Fija(Midlet, "ArchivoLista", "/doble-lista.txt");
   Invoca(Midlet, "LeeLista");
   int lineas = 0;
   for (int c = 0; c < lista.length(); c++)
    if (lista.charAt(c) == '\n')
     lineas++;
   // After LeeLista, Nombre must hold the newline count of the doubled text plus TotalPaises as
   // read afterwards.
   assertEquals(lineas + ((Integer) Campo(Midlet, "TotalPaises")).intValue(), ((Vector) Campo(Midlet, "Nombre")).size());

   String explicacion = Dobla("/explicacion.txt");
   Object lienzo = Campo(Midlet, "Explicacion");
   Fija(lienzo, "ArchivoExplicacion", "/doble-explicacion.txt");
   // LeeExplicacion must turn newlines into spaces and '#' into line breaks across the whole
   // doubled text.
   assertEquals(explicacion.replace('\n', ' ').replace('#', '\n'), Invoca(lienzo, "LeeExplicacion"));
  }

  @Test
  public void AleatorioDaNumerosDistintos() {
   Aleatorio generador = new Aleatorio(20);
   generador.Baraja();
   Vector numeros = generador.InventaVector(10);
   Vector resto = generador.InventaVector(10);
   for (int n = 0; n < 10; n++)
    numeros.addElement(resto.elementAt(n));
   // Two draws of 10 after one Baraja must together cover 0 to 19, so no number repeats across
   // them.
   for (int n = 0; n < 20; n++)
    assertTrue(numeros.contains(new Integer(n)));
  }

  @Test
  public void MenuIgnoraNumerosSinOpcion() {
   Vector opciones = new Vector();
   opciones.addElement("Uno");
   opciones.addElement("Dos");
   Menu menu = new Menu();
   menu.setOpcion(opciones);
   menu.keyPressed(Canvas.KEY_NUM3);
   // With two options, key 3 selects nothing.
   assertEquals(-1, menu.getElegido());
   menu.keyPressed(Canvas.KEY_NUM2);
   // Number keys count from 1, so key 2 picks index 1.
   assertEquals(1, menu.getElegido());
  }

  // Espera a que se muestre la pantalla del campo dado del MIDlet y la pinta
  private Displayable Espera(String nombre) throws Exception {
   Object pantalla = Campo(Midlet, nombre);
   // Polls every 10 ms, up to 600 times or about six seconds, for the display to switch.
   for (int espera = 0; espera < 600 && Pantalla.getCurrent() != pantalla; espera++)
    Thread.sleep(10);
   assertSame(nombre, pantalla, Pantalla.getCurrent());
   // Each awaited screen must be a Lienzo, and painting it checks that paint runs for that state.
   Pinta((Lienzo) pantalla);
   return (Displayable) pantalla;
  }

  // Pulsa la tecla de la orden del campo dado sobre la pantalla actual
  private void Pulsa(String orden) throws Exception {
   // Calls commandAction the way the emulator would, with the current screen as source.
   Midlet.commandAction((Command) Campo(Midlet, orden), Pantalla.getCurrent());
  }

  private void Pinta(Lienzo lienzo) {
   // Paints into an offscreen image the size of the canvas.
   lienzo.paint(Image.createImage(lienzo.Anchura, lienzo.Altura).getGraphics());
  }

  private static Object Campo(Object objeto, String nombre) throws Exception {
   // getDeclaredField looks only at the runtime class itself, so inherited fields are not found.
   Field campo = objeto.getClass().getDeclaredField(nombre);
   campo.setAccessible(true);
   return campo.get(objeto);
  }

  private static void Fija(Object objeto, String nombre, Object valor) throws Exception {
   Field campo = objeto.getClass().getDeclaredField(nombre);
   campo.setAccessible(true);
   campo.set(objeto, valor);
  }

  private static Object Invoca(Object objeto, String nombre) throws Exception {
   Method metodo = objeto.getClass().getDeclaredMethod(nombre);
   metodo.setAccessible(true);
   return metodo.invoke(objeto);
  }

  // Escribe junto a las clases de prueba el recurso dado dos veces, como "/doble-<nombre>", y devuelve ese texto
  private String Dobla(String recurso) throws Exception {
   // Reading through a file path needs the resource to be a plain file on disk.
   byte[] datos = Files.readAllBytes(Paths.get(getClass().getResource(recurso).toURI()));
   // The copy sits beside BanderasTest.class at the classpath root, where "/doble-..." resources
   // are looked up.
   Path doble = Paths.get(getClass().getResource("/BanderasTest.class").toURI()).resolveSibling("doble-" + recurso.substring(1));
   Files.write(doble, datos);
   // Writing and then appending leaves two copies of the bytes.
   Files.write(doble, datos, StandardOpenOption.APPEND);
   String texto = new String(datos, "UTF-8");
   return texto + texto;
  }
}
