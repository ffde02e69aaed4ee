/*
 * Item painter that draws nothing; its keypad panel owner is only stored.
 */
package unnamed;

final class EmptyPainter implements ItemPainter {

	private KeyPadPanel owner;

	EmptyPainter(KeyPadPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paint(Graphics2 g, Bounds bounds) {

	}
}
