/*
 * Holds two fixed tables of integer resource identifiers, one filled inline and one in a static
 * initializer; final fixes only the array references, so their elements can still be written.
 */
package app.core;

public final class ResourceIds {
    public final static int[] attrIds   = {
        2130903498,
        2130903502,
        2130903687,
        2130903691,
        2130903698,
        2130903702,
    };

    public final static int[] layoutIds;

    static {
        layoutIds = new int[]{
           2130903788,
           2130903789,
           2130903790,
           2130903791,
           2130903792,
           2130903793,
           2130903794,
           2130903795,
           2130903796,
           2130903797
        };
    }
}
