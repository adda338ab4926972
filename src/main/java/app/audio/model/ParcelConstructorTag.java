/*
 * Empty marker type; its private constructor blocks creating instances elsewhere.
 */
package app.audio.model;

/**
 * Marks the constructor that rebuilds an object from a Parcel; it carries nothing.
 */
public final class ParcelConstructorTag {
    private ParcelConstructorTag() {
    }
}
