package unnamed;

final class EntryIterator extends BaseIterator
{
	//~ Constructors

	EntryIterator(ChainedHashMap table)
	{
		super(table);
		_table = table;
	}

	//~ Methods

	public final Object getValue()
	{
		// Each call advances the enumeration and returns the table's next entry.
		return nextEntry();
	}

	//~ Instance variables

	// The map being enumerated.
	private ChainedHashMap _table;

}
