/*
 * Two no-argument callbacks, onStarted and onFinished, with no return values.
 */
package app.vpn2;

public interface SheetListener {
    void onFinished();
    void onStarted();
}
