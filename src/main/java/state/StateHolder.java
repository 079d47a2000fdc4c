/*
 * Plain mutable pair of an argument array and a Callback continuation.
 */
package state;

import callbacks.Callback;

public final class StateHolder implements HolderBase {
	public Object[] args;
	public Callback continuation;
}
