/*
 * Immutable holder that pairs a string tag with an int, both set at construction.
 */
package ads.parcel;

public final class TaggedInt {
    public final String tag;
    public final int number;

    public TaggedInt(String str, int i) {
        this.tag = str;
        this.number = i;
    }
}
