/*
 * Walks a ChainedHashMap's entries through BaseIterator and returns each entry's key after passing
 * it through ChainedHashMap.unmaskNull.
 */
package unnamed;

final class KeyIterator extends BaseIterator {
   private ChainedHashMap owner;

   private KeyIterator(ChainedHashMap map, byte marker) {
      super(map);
      this.owner = map;
   }

   public final Object getValue() {
      HashEntry entry;
      return ChainedHashMap.unmaskNull((entry = super.nextEntry()).key);
   }

   KeyIterator(ChainedHashMap map) {
      this(map, (byte)0);
   }
}
