/*
 * Has no id; DatabaseHelper.deleteHiddenPhoto removes rows by name instead.
 */
package app.model;

import java.io.Serializable;

/** A row of table Hide: the file's name in the vault and its original full path. */
public class HiddenPhoto implements Serializable {
    public String name;
    public String path;
}
