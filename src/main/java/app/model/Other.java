/*
 * A titled record with seven free-text slots, other1 to other7, filled column by column from the
 * Other table.
 */
package app.model;

import java.io.Serializable;

/** A row of table Other (other_id, other_title, other1 ... other7). */
public class Other implements Serializable {
    public String id;
    public String title;
    public String other1;
    public String other2;
    public String other3;
    public String other4;
    public String other5;
    public String other6;
    public String other7;
}
