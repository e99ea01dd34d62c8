import java.util.Random;
import java.util.Vector;

/**
 * Deals indices 0..Tope-1 in shuffled order, none repeated until Baraja runs again.
 */
class Aleatorio {
  private Random GeneradorAleatorio = new Random();
  private int Tope;
  private int Posicion;
  private int[] Lista;

  public Aleatorio(int t) { // Constructor
    Tope = t;
    Lista = new int[Tope];
    for (int cont=0; cont<Tope; cont++)
      Lista[cont] = cont;
  }

  public int InventaNumero(int e) {
    // Devuelve un número entre 0 y e-1
    return Math.abs(GeneradorAleatorio.nextInt()) % e;
  }

  /**
   * Takes the l entries after those already dealt, so calls never overlap between shuffles.
   */
  public Vector InventaVector(int l) {
    Vector salida = new Vector(l);

    for(int cont=0 ; cont<l ; cont++)
      // Devuelve un vector con l números aleatorios distintos
      salida.addElement(new Integer(Lista[Posicion++]));

    return salida;
  }

  public void Baraja() {
    // Baraja todas las posiciones del array Lista.
    int temp, elegido;
    Posicion = 0;
    for (int cont=0; cont<Tope; cont++) {
     temp = Lista[cont];
     elegido = InventaNumero(Tope);
     Lista[cont] = Lista[elegido];
     Lista[elegido] = temp;
    }
  }

}
