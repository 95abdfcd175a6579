/*
 * Holds one Bank row's text fields; Serializable, so it can be put in an Intent or Bundle.
 */
package app.model;

import java.io.Serializable;

/** A row of table Bank (bank_id, bank_name, bank_account, bank_link). */
public class Bank implements Serializable {
    public String id;
    public String name;
    public String accountNumber;
    public String link;
}
