/*
 * Carries one Bookmark row as DatabaseHelper reads it; id is the row's integer key as text, which
 * BookmarkOptionListener deletes by.
 */
package app.model;

import java.io.Serializable;

/** A row of table Bookmark (bookmark_id, bookmark_name, bookmark_url, bookmark_image). */
public class Bookmark implements Serializable {
    public String id;
    public String title;
    public String url;
    /** Base64 PNG of the favicon, or the text "null". */
    public String imageData;
}
