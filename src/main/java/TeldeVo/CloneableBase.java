package TeldeVo;

/**
 * Base of the library's value objects that can be cloned (Cookie, DavProperty): a subclass's clone
 * is the field-by-field copy of Object.clone.
 */
public class CloneableBase implements Cloneable
{
}
