/*
 * Holds one Card row exactly as read, with every field as text and NULL columns as empty strings.
 */
package app.model;

import java.io.Serializable;

/** A row of table Card (card_id, card_name, card_type, card_number, card_month, card_year). */
public class Card implements Serializable {
    public String id;
    public String name;
    public String cardType;
    public String number;
    public String month;
    public String year;
}
