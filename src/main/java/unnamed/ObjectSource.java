/*
 * Interface that extends ItemSource without declaring any members of its own.
 */
package unnamed;

public interface ObjectSource extends ItemSource {}
