package unnamed;

/**
 * <p>Clase base para una cola: <code>add(Object)</code> delega en <code>offer(Object)</code>
 * y <code>clear()</code> vacia la cola llamando a <code>poll()</code> hasta obtener null.
 */

public abstract class BaseQueue extends BaseCollection implements ObjectSource{

    protected BaseQueue() {
    }
    
    /**
     * Agrega un objeto en la cola mediante <code>offer(Object)</code>.
     *
     * @param o es el objeto agregado
     * @return siempre true
     */
    public boolean add( Object o )
    {
        // The result of offer is ignored, so add reports true even when offer refuses the element.
        offer( o );
        return true;
    }
    
    /**
     * Borrar todos los contenidos de un queue, removiendo todos los elementos disponibles.
     */
    public void clear()
    {
        // Clearing stops at the first null from poll, so a null held as an element ends the loop
        // and leaves the rest queued.
        while(poll() != null)
            ;
    }
    
    /**
     * Agrega todos los objetos de la coleccion dada usando <code>add(Object)</code>.
     *
     * @param collection la coleccion cuyos elementos se agregan
     * @return true si algun objeto fue agregado,
     *         false en otro caso
     *
     * @throws java.lang.NullPointerException si la coleccion es nula
     * @throws java.lang.IllegalArgumentException si la coleccion es esta misma cola
     */
    public final boolean addAll( ItemSource collection )
    {
        if (  collection == null )
            throw new NullPointerException();
        // A queue cannot add all of itself while reading its own cursor.
        if (  collection == this )
            throw new IllegalArgumentException();
        
        boolean result = false;
        Iterator iter = collection.getSource();
        
        // With this class's add every element read sets result, so only an empty source gives
        // false.
        while (  iter.hasMore() )
            if (  add( iter.current() ) )
                result = true;
        
        return result;
    }
    
    /**
     * Inserta un elemento en el queue.
     *
     * @param o el objeto en cuestion a introducir en el queue
     * @return true si el elemento fue guardado con exito en el queue,
     *         false en otro caso
     */
    public abstract boolean offer(Object o);
    
    /**
     * Recupera y elimina el primer elemento de un queue si existe uno.
     *
     * @return el primer elemento del queue, o null si esta vacio
     */
    public abstract Object poll();
    
}
