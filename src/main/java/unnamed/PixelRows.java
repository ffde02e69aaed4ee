/*
 * Stores a sparse set of byte rows, each tagged with a row index, along with a kind, a pixels
 * array and the smallest and largest index. Rows come from parallel Vectors, from nothing, or from
 * scaling another PixelRows with 16.16 fixed-point steps that keeps only output rows whose source
 * row exists; findRow looks up a row by its index.
 */
package unnamed;

import java.util.Vector;

final class PixelRows {

	private int kind;
	private byte[] pixels;
	private byte[][] rows;
	private int[] indices;
	private boolean wrap;
	int minIndex;
	int maxIndex;

	public PixelRows(int kind, byte[] pixels, Vector indices,
			Vector rows, boolean wrapping) {
		this.kind = kind;
		this.pixels = pixels;
		this.wrap = wrapping;
		loadIndices(indices, rows);
	}

	/**
	 * Needs at least one index, since indices[0] is read, and a row Vector at least as long as the
	 * index Vector. Example: indices 4, 2, 9 give minIndex 2 and maxIndex 9.
	 */
	private void loadIndices(Vector indexList, Vector rowList) {
		this.indices = new int[indexList.size()];
		this.rows = new byte[this.indices.length][];
		for (int i = 0; i < this.indices.length; i++) {
			this.indices[i] = ((Integer) indexList.elementAt(i)).intValue();
			this.rows[i] = (byte[]) rowList.elementAt(i);
		}
		this.minIndex = this.indices[0];
		this.maxIndex = this.indices[0];
		for (int i = 1; i < this.indices.length; i++) {
			this.minIndex = Math.min(this.minIndex, this.indices[i]);
			this.maxIndex = Math.max(this.maxIndex, this.indices[i]);
		}
	}

	/**
	 * Leaves minIndex and maxIndex at 0 and wrap false.
	 */
	public PixelRows(int kind, byte[] pixels) {
		this.kind = kind;
		this.pixels = pixels;
		this.indices = new int[0];
	}

	// scales the rows of source; stepX and stepY are 16.16 fixed-point steps
	public PixelRows(int kind, byte[] pixels,
			PixelRows source, int stepX, int stepY, int width,
			int height) {
		Vector rowIndices;
		Vector rowData;

		this.kind = kind;
		this.pixels = pixels;
		if (source.indices.length == 0) {
			this.indices = source.indices;
			return;
		}
		rowIndices = new Vector();
		rowData = new Vector();

		// Sampling starts half a step in. Example: stepY 0x20000 (2.0) starts m at 0x10000, so
		// output rows 0, 1 and 2 read source rows 1, 3 and 5.
		int x = stepX / 2;
		int m = stepY / 2;
		for (int i = 0; i < height; i++) {
			int n = m >> 16;
			int k = -1;
			for (int j = 0; j < source.indices.length; j++)
				if (source.indices[j] == n) {
					k = j;
					break;
				}
			if (k != -1) {
				byte[] arrayOfByte = new byte[width];
				for (int j = 0; j < width; j++) {
					arrayOfByte[j] = source.rows[k][(x >> 16)];
					x += stepX;
				}
				rowIndices.addElement(new Integer(i));
				rowData.addElement(arrayOfByte);
			}
			m += stepY;
			x = stepX / 2;
		}
		// An empty result is stored directly because loadIndices would fail when reading
		// indices[0].
		if (rowIndices.size() == 0) {
			this.indices = new int[0];
			return;
		}
		loadIndices(rowIndices, rowData);
	}

	public final int getKind() {
		return this.kind;
	}

	static byte[] getPixels(PixelRows source) {
		return source.pixels;
	}

	static byte[] findRow(PixelRows source, int index) {
		for (int i = 0; i < source.indices.length; i++)
			if (source.indices[i] == index)
				return source.rows[i];
		return null;
	}
}
