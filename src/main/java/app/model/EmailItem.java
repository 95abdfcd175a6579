/*
 * One Email row as plain text fields, filled by DatabaseHelper.getAllEmails.
 */
package app.model;

import java.io.Serializable;

/** A row of table Email (email_id, email_name, email_password). */
public class EmailItem implements Serializable {
    public String id;
    public String name;
    public String password;
}
