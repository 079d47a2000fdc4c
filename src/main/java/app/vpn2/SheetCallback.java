/*
 * Abstract SheetListener implementation that defines neither of its two methods itself.
 */
package app.vpn2;

public abstract class SheetCallback implements SheetListener {
}
