package state;

/**
 * Marker interface without methods.
 */
public interface HolderBase {
}
