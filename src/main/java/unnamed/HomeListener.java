package unnamed;

/**
 * Marker interface: an HttpHandler that adds no members of its own.
 */
public abstract interface HomeListener extends HttpHandler 
{

}
