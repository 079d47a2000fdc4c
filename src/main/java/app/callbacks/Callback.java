/*
 * Declares a single no-argument, no-result action that callers run through execute.
 */
package app.callbacks;

public interface Callback {
    void execute();
}
