package unnamed;

final class ValueHolder extends BaseIterator {
   private ChainedHashMap owner;

   private ValueHolder(ChainedHashMap map, byte marker) {
      super(map);
      this.owner = map;
   }

   public final Object getValue() {
      HashEntry entry;
      return ChainedHashMap.unmaskNull((entry = super.nextEntry()).key);
   }

   ValueHolder(ChainedHashMap map) {
      this(map, (byte)0);
   }
}
