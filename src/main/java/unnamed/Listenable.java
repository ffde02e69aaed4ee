package unnamed;

/**
 * Event source that accepts an HttpTransfer as a listener.
 */
public interface Listenable extends Attachable {

    // agregar una petición de escucha
    public void addListener(HttpTransfer transfer);
}
