package app.base;

/**
 * Marks the holder of the default settings that the application tracks.
 */
public interface TrackingListener {
}
