/*
 * One note row, with every column as text, filled by DatabaseHelper.getAllNotes.
 */
package app.model;

import java.io.Serializable;

/** A row of table Note (note_id, note_title, note_data, note_date "dd-MM-yyyy"). */
public class Note implements Serializable {
    public String id;
    public String title;
    public String data;
    public String date;
}
