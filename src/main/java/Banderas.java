/*
 * Runs a flag quiz game as a MIDlet. At construction it loads parallel lists of flag file names
 * and country names from a text resource, builds every screen, and routes all their commands
 * through commandAction. Choosing a difficulty starts a game: the shared Aleatorio is shuffled
 * once, and each turn takes the next few country indexes from it, shows one flag for a few seconds
 * and then asks for its name in a numbered menu. Right answers add points plus a time bonus, and
 * after ten turns the score screen is shown.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Banderas extends MIDlet implements CommandListener {

  private String ArchivoLista = "/lista.txt";
  /**
   * Number of turns per game, which is also the length of the Resultado string shown at the end.
   */
  private final int MaxTurno = 10;
  private final int PuntosAcierto = 5;
  private Display Pantalla;
  private LienzoAprender Aprender;
  private Menu MenuPrincipal;
  private Menu MenuDificultad;
  private Menu PedirPais;
  private LienzoExplicacion Explicacion;
  private LienzoMostrarBandera MostrarBandera;
  private Info MostrarPuntos;
  private Command Salir;
  private Command Volver;
  private Command SeguirPrincipal;
  private Command SeguirDificultad;
  private Command SeguirJuego;
  private Command Anular;
  private Command Visto;
  private Aleatorio Generador;
  /**
   * Bandera and Nombre are parallel: index i holds the flag file name and the country name from
   * the same line of the list.
   */
  private Vector Bandera;
  private Vector Nombre;
  private Vector ListaPaises;
  /**
   * ListaPaises holds the Integer country indexes offered this turn, in menu order, so a menu
   * position maps back to a country through it.
   */
  private Vector ListaNombresPaises;
  private int Turno;
  private int Puntos;
  private int TotalPaises;
  /**
   * Number of options per turn, which is also the largest time bonus a correct answer can earn.
   */
  private int Dificultad;
  private int PaisPropuesto;
  private int PaisContestado;
  /**
   * Holds one character per finished turn: '1' for a right answer and '0' for a wrong or missing
   * one.
   */
  private StringBuffer Resultado;
  private Date CronoComienzo;
  private Date CronoFinal;

  public Banderas() { // Constructor.
   Vector c = new Vector(3);
   c.addElement("Jugar");
   c.addElement("Aprender");
   c.addElement("Instrucciones");

   Vector d = new Vector(3);
   d.addElement("Baja");
   d.addElement("Media");
   d.addElement("Alta");

   Bandera = new Vector();
   Nombre = new Vector();

   LeeLista();
   TotalPaises = Bandera.size();

   // The shuffler needs the country count, so it is built only after LeeLista has filled the
   // lists.
   Generador = new Aleatorio(TotalPaises);

   Pantalla = Display.getDisplay(this);

   Salir = new Command("Salir", Command.EXIT, 1);
   Volver = new Command("Volver", Command.EXIT, 1);
   Anular = new Command("Anular", Command.EXIT, 1);
   SeguirPrincipal = new Command("Seguir", Command.OK, 2);
   SeguirDificultad = new Command("Seguir", Command.OK, 2);
   SeguirJuego = new Command("Seguir", Command.OK, 2);
   Visto = new Command("Visto", Command.OK, 2);

   Aprender = new LienzoAprender(Bandera, Nombre);

   MenuPrincipal = new Menu(c);
   MenuDificultad = new Menu(d);
   Explicacion = new LienzoExplicacion();
   MostrarBandera = new LienzoMostrarBandera(Pantalla, Bandera);
   PedirPais = new Menu();
   MostrarPuntos = new Info();
   // After its timed display, the flag screen hands over to the answer menu.
   MostrarBandera.setSiguiente(PedirPais);

   Aprender.addCommand(Volver);
   Aprender.setCommandListener(this);

   Explicacion.addCommand(Volver);
   Explicacion.setCommandListener(this);

   MenuPrincipal.addCommand(Salir);
   MenuPrincipal.addCommand(SeguirPrincipal);
   MenuPrincipal.setCommandListener(this);

   MenuDificultad.addCommand(Anular);
   MenuDificultad.addCommand(SeguirDificultad);
   MenuDificultad.setCommandListener(this);

   PedirPais.addCommand(Anular);
   PedirPais.addCommand(SeguirJuego);
   PedirPais.setCommandListener(this);

   MostrarPuntos.addCommand(Visto);
   MostrarPuntos.setCommandListener(this);
  }

  public void startApp() throws MIDletStateChangeException {
   Pantalla.setCurrent(MenuPrincipal);
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean incondicional) {
  }

  /**
   * The tests are separate ifs rather than a chain, but each Command is a distinct object, so at
   * most one branch runs per call.
   */
  public void commandAction(Command c, Displayable s) {
   if (c == Salir) {
    destroyApp(false);
    notifyDestroyed();
   }

   if (c == SeguirPrincipal)
    switch (MenuPrincipal.getElegido()) {
    case 0:
     Pantalla.setCurrent(MenuDificultad);
     break;

    case 1:
     Pantalla.setCurrent(Aprender);
     break;

    case 2:
     Pantalla.setCurrent(Explicacion);
     break;
    }

   // Choosing a difficulty starts a new game. The counters are reset and the list is shuffled
   // once, so every country offered during the game comes from one permutation and none repeats
   // across turns.
   if (c == SeguirDificultad) {
    switch (MenuDificultad.getElegido()) {
    case 0:
     Dificultad = 3;
     break;

    case 1:
     Dificultad = 6;
     break;

    case 2:
     Dificultad = 9;
     break;
    }

    Turno = 0;
    Puntos = 0;
    Resultado = new StringBuffer();
    Generador.Baraja();
    JuegaTurno();
   }

   if (c == Volver)
    Pantalla.setCurrent(MenuPrincipal);

   // Cancelling the difficulty menu or an unfinished game both return to the main menu; the game
   // state is rebuilt on the next start.
   if (c == Anular)
    Pantalla.setCurrent(MenuPrincipal);

   if (c == Visto)
    Pantalla.setCurrent(MenuPrincipal);

   if (c == SeguirJuego) {
    CronoFinal = new Date();
    int elegido = PedirPais.getElegido();
    // The menu reports -1 when no number key was pressed, and that counts as a wrong answer.
    if (elegido >= 0)
     PaisContestado = ((Integer) ListaPaises.elementAt(elegido)).intValue();
    else
     PaisContestado = -1;

    String opcion = (String) Nombre.elementAt(PaisPropuesto);
    String contestado;
    if (PaisContestado >= 0)
     contestado = (String) Nombre.elementAt(PaisContestado);
    else
     contestado = "";

    // Names are compared rather than indexes, so the empty string used for no answer never
    // matches.
    if (opcion.compareTo(contestado) == 0) {
     Resultado.append('1');
     Puntos = Puntos + PuntosAcierto;

     // The clock started before the flag appeared, and the flag stays up for three seconds, so
     // those seconds are subtracted from the whole seconds elapsed. Example at Media (6):
     // answering 5.4 s after the clock started gives 5 - 3 = 2, a bonus of 6 - 2 = 4, so 9 points
     // for that turn.
     long tiempo = (CronoFinal.getTime() - CronoComienzo.getTime()) / 1000 - 3;

     if (tiempo <Dificultad) {
      Puntos = (int) (Puntos + (Dificultad - tiempo));
     }
    } else
     Resultado.append('0');

    Turno++;

    if (Turno == MaxTurno) {
     MostrarPuntos.setResultado(Resultado);
     MostrarPuntos.setPuntos(Puntos);
     Pantalla.setCurrent(MostrarPuntos);
    } else
     JuegaTurno();
   }
  }

  /**
   * Sets up one turn. It takes the next Dificultad indexes from the shuffled list and picks one of
   * them at random as the country to guess. It then fills the answer menu with their names in the
   * same order, clears the selection, starts the clock and shows the flag.
   */
  public void JuegaTurno() {
   ListaPaises = Generador.InventaVector(Dificultad);

   int Posicion = Generador.InventaNumero(Dificultad);
   PaisPropuesto = ((Integer) ListaPaises.elementAt(Posicion)).intValue();

   ListaNombresPaises = new Vector();
   for (int pais = 0; pais<Dificultad; pais++) {
    Integer p = (Integer) ListaPaises.elementAt(pais);
    String n = (String) Nombre.elementAt(p.intValue());
    ListaNombresPaises.addElement(n);
   }

   PedirPais.setOpcion(ListaNombresPaises);
   PedirPais.borraElegido();

   CronoComienzo = new Date();

   MostrarBandera.setNumero(PaisPropuesto);
   Pantalla.setCurrent(MostrarBandera);
  }

  /**
   * Reads the whole list resource into memory and splits it into the Bandera and Nombre vectors.
   */
  private void LeeLista() {
   final int TAM = 4096;
   int leido;
   String mensaje;
   byte buffer[] = new byte[TAM];
   InputStream in;

   try {
    in = getClass().getResourceAsStream(ArchivoLista);
    ByteArrayOutputStream datos = new ByteArrayOutputStream();
    // Se lee hasta el final: una lectura puede traer solo una parte del archivo
    while ((leido = in.read(buffer)) != -1)
     datos.write(buffer, 0, leido);
    in.close();
    mensaje = new String(datos.toByteArray(), "UTF-8");
   } catch (Exception e) {
    mensaje = "";
    System.out.println("Error fatal: no se encuentra el recurso " + ArchivoLista);
    destroyApp(false);
    notifyDestroyed();
   }

   boolean leyendo = true;
   int inicio = -1;
   int fin = 0;
   String bandera;
   String nombre;

   // Cada línea tiene el archivo de la bandera, un espacio y el nombre del país
   while (leyendo) {
    // Example: the text "abc Some Name\n" yields the file name "abc" and the name "Some Name".
    // Only the first space after the start of a line splits, so names may contain spaces. inicio
    // points at the previous newline, and its starting value of -1 makes the first line begin at
    // index 0.
    fin = mensaje.indexOf(' ',inicio);
    // Parsing stops once no further space is found.
    if  (fin!=-1) {
     bandera = mensaje.substring(inicio+1,fin);
     Bandera.addElement(bandera);
     
     inicio = mensaje.indexOf('\n',fin);
     nombre = mensaje.substring(fin + 1, inicio);
     Nombre.addElement(nombre);
    }
    else
     leyendo = false;
   }
  }
}
