package unnamed;

/**
 * <p>Esta clase proporciona una implementación esqueleto de la interface ItemSource para
 * minimizar el esfuerzo requerido para implementar la interfaz.
 *
 */
public abstract class BaseCollection implements SizedCollection {

    /**
     * La clase base esqueleto para los objectos ItemSource, para usar con el operador
     * <code>extends</code>
     */
    protected BaseCollection() {
    }

    /**
     * Retornar un objeto iterador sobre los elementos disponibles.
     *
     * @return un objeto iterador cursor
     */
    public abstract Iterator getSource();

    /**
     * Retornar el numero de elementos en la coleccion.
     *
     * @return el numero de elementos en la coleccion
     */
    public abstract int getCount();

    /**
     * Retornar true si la coleccion esta vacia (el numero de elementos es cero).
     *
     * @return true si esta vacio, false en otro caso
     */
    public boolean isEmpty() {
        // Emptiness comes only from getCount, so subclasses must keep the count accurate.
        if (getCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retornar true si la coleccion contiene el objeto especificado.
     * <p/>
     * <p>Se compara con <code>equals</code>; si el objeto es nulo se busca un
     * elemento nulo.</p>
     *
     * @param object el objeto en cuestion
     * @return true si el objeto existe en la coleccion
     */
    public boolean contains(Object object) {
        // The null branch returns true at the first null element and false once the cursor runs
        // out.
        Iterator iter = getSource();
        if (object == null) {
            do {
                if (!iter.hasMore()) {
                    return false;
                }
            }
            while (iter.current() != null);

            return true;
        } else {
            while (iter.hasMore()) {
                if (object.equals(iter.current())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Retornar un array que contenga todos los elementos en la coleccion,
     * en el orden del iterador.
     *
     * @return un array con los elementos
     */
    public Object[] getItems() {
        // The array is sized from getCount before iterating. A cursor giving more elements
        // overflows the array; one giving fewer leaves trailing nulls.
        Object[] result = new Object[getCount()];
        Iterator iter = getSource();
        int i = 0;
        while (iter.hasMore()) {
            result[i++] = iter.current();
        }
        return result;
    }

    /**
     * Agrega un objeto a la Coleccion. Esta implementacion no lo soporta y
     * siempre lanza una excepcion.
     *
     * @param o el objeto a agregar
     * @return nunca retorna
     */
    public boolean add(Object o) {
        // Subclasses that accept elements must override this; addAll and BaseQueue depend on it.
        throw new UnsupportedException();
    }

    /**
     * Remueve la primera ocurrencia del objeto dado dentro de la Coleccion,
     * si existe. Si el objeto es nulo se remueve el primer elemento nulo.
     *
     * @param value del objeto especificado
     * @return true si la Collecion contenia el objeto
     */
    public boolean remove(Object value) {
        Iterator iter = getSource();
        if (value == null) {
            do {
                if (!iter.hasMore()) {
                    return false;
                }
            }
            while (iter.current() != null);
            // reset is called while the matching element is the last one read, the same step clear
            // uses for each element.
            iter.reset();
            return true;
        } else {
            while (iter.hasMore()) {
                if (value.equals(iter.current())) {
                    iter.reset();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Agrega todos los objetos de la coleccion dada.
     * Cada objeto es agregado usando el metodo add(Object).
     *
     * @param collection ItemSource que contiene los elementos para agregar
     * @return true si la Collecion fue modificada, false en otro caso
     */
    public boolean addAll(ItemSource collection) {
        // Unlike the final addAll in BaseQueue, there is no null or self check here; a null
        // collection throws NullPointerException on getSource.
        boolean matrix = false;

        Iterator iter = collection.getSource();
        while (iter.hasMore()) {
            if (add(iter.current())) {
                matrix = true;
            }
        }
        return matrix;
    }

    /**
     * Eliminar todos los objetos desde la Collecion, recorriendolos con el
     * iterador y removiendo cada uno.
     */
    public void clear() {
        Iterator iter = getSource();
        while (iter.hasMore()) {
            // Each element is read before reset, matching the order used in remove.
            iter.current();
            iter.reset();
        }
    }

    /**
     * Retornar un String que represente esta Coleccion.
     *
     * @return String representando la Collecion
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        Iterator iter = getSource();
        // Separators go only between elements, so an empty collection gives "[]" and two give "[a,
        // b]". The collection listed inside itself is printed as a label instead of recursing.
        boolean hasNext = iter.hasMore();
        while (hasNext) {
            Object obj = iter.current();
            buf.append(obj == this ? "(this Collection)" : String.valueOf(obj));
            hasNext = iter.hasMore();
            if (hasNext) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }

}
