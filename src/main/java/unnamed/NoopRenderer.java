/*
 * Item painter that draws nothing for the owning LoadablePanel.
 */
package unnamed;

final class NoopRenderer implements ItemPainter {
    private LoadablePanel owner;

    NoopRenderer(LoadablePanel owner) {
        this.owner = owner;
    }

    public final void paint(Graphics2 g, Bounds bounds) {
    }
}
