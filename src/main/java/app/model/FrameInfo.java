/*
 * Mutable holder with one path field and no behaviour.
 */
package app.model;

/**
 * One chosen photo of the slideshow, in the order the video shows it.
 */
public class FrameInfo {
    public String path;
}
