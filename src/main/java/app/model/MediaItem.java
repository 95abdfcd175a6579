/*
 * A bag of text fields; it does not override equals, so list lookups such as contains match only
 * the same object.
 */
package app.model;

import java.io.Serializable;

/**
 * One photo or video file: a MediaStore row (folder pickers) or a file in a vault folder
 * (hidden photos/videos, recycle bin, intruder selfies, Drive folder lists).
 */
public class MediaItem implements Serializable {
    public String path;
    public String name;
    public String folder;
    public String size;
    public String dateAdded;
    public String parent;
    public String date;
}
