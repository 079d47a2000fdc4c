/*
 * Empty abstract base with no members; HiddenOffset extends it.
 */
package app.vpn2;

public abstract class OffsetBase {
}
