package unnamed;

/**
 * Item source that can also report its element count and be emptied.
 */
public interface SizedCollection extends ItemSource {
    
    // Recuperar el numero de elementos
    public int getCount();
    
    // Retorna si es vacio
    public boolean isEmpty();
    
    // Borra todos los elementos
    public void clear();
    
}
