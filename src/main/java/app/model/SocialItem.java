/*
 * One Social row; type is kept as the stored text, with NULL read as empty.
 */
package app.model;

import java.io.Serializable;

/** A row of table Social (social_id, social_type, social_name, social_password). */
public class SocialItem implements Serializable {
    public String id;
    public String type;
    public String name;
    public String password;
}
