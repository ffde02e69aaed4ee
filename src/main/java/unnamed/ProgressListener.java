package unnamed;

/**
 * Told of each chunk read from a stream: the chunk's byte count and the running total.
 */
public interface ProgressListener {

	void onProgress(int received, int total);
}
