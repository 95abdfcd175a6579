/*
 * One saved contact; id is the key that updateContact and deleteContact match on.
 */
package app.model;

import java.io.Serializable;

/** A row of table Contact (contact_id, contact_name, contact_number). */
public class ContactItem implements Serializable {
    public String id;
    public String name;
    public String number;
}
