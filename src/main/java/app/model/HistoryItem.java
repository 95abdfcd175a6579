/*
 * One browsing-history entry as read by getHistoryItems; id is the key that deleteHistory matches.
 */
package app.model;

import java.io.Serializable;

/** A row of table History (history_id, history_name, history_url, history_image, history_date). */
public class HistoryItem implements Serializable {
    public String id;
    public String title;
    public String url;
    /** Base64 PNG of the favicon. */
    public String icon;
    /** "dd-MM-yyyy" */
    public String date;
}
