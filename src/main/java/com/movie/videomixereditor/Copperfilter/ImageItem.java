/*
 * Holds one picked image (id, title, path and a selected flag) and carries it between screens in a
 * Parcel. CREATOR's ImageItemCreator rebuilds an item through the Parcel constructor, which
 * mirrors writeToParcel.
 */
package com.movie.videomixereditor.Copperfilter;

import android.os.Parcel;
import android.os.Parcelable;

import app.audio.model.ParcelConstructorTag;

public class ImageItem implements Parcelable {

    /**
     * Parcelable classes must expose this static CREATOR so the framework can rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<ImageItem> CREATOR = new ImageItemCreator();
    public long id;
    public String path;
    public boolean selected;
    public String title;

    /**
     * A raw Creator whose newArray returns an ImageItem[], so Parcel can fill typed arrays.
     */
    static class ImageItemCreator implements Parcelable.Creator {
        public ImageItemCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ImageItem(parcel, null);
        }

        @Override
        public Object[] newArray(int size) {
            return new ImageItem[size];
        }
    }

    /**
     * Leaves id at 0, the strings null and selected false.
     */
    public ImageItem() {
    }

    public ImageItem(long id, String title, String path, boolean selected) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.selected = selected;
    }

    // the tag only tells this constructor apart; "selected" is not parcelled
    public ImageItem(Parcel parcel, ParcelConstructorTag tag) {
        this.id = parcel.readLong();
        this.title = parcel.readString();
        this.path = parcel.readString();
    }

    /**
     * Returns 0 because the item holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the parcel constructor: id, title, path. selected is left out, so an
     * instance read back always has it false.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
    }
}
