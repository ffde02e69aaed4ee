package unnamed;

final class ValueAdapter extends BaseIterator
{
	//~ Constructors

	ValueAdapter(ChainedHashMap table)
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
