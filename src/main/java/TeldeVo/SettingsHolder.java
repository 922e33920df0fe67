package TeldeVo;

import java.util.Vector;

/**
 * Holds document properties such as title, author and passwords.
 */
public class SettingsHolder {
    /**
     * Starts out as the shared default array itself, not a copy; only setData copies.
     */
    private byte[] data = SharedConstants.DEFAULT_BYTES;
    private int version = 0;
    private String title = "";
    private String subject = "";
    private String author = "";
    private String creator = "";
    private String producer = "";
    private String keywords = "";
    private String creationDate = "";
    private String modDate = "";
    private String language = "";
    private String filter = "";
    private String pattern = "";
    /**
     * Write-only here: there is no getter for encryption.
     */
    private String encryption = "";
    private String permissions = "";
    private boolean encrypted = false;
    /**
     * The passwords start empty and are held as plain strings.
     */
    private String userPassword = "";
    private String ownerPassword = "";
    /**
     * The getter returns this live Vector and the setter stores the caller's, so both sides share
     * changes.
     */
    private Vector entries = new Vector();

    /**
     * Default constructor.
     */
    SettingsHolder() {
        super();
    }

    /**
     * @return The user password.
     */
    public String getUserPassword() {
        return this.userPassword;
    }

    /**
     * @param v The user password.
     */
    public void setUserPassword(final String v) {
        this.userPassword = v;
    }

    /**
     * @return The owner password.
     */
    public String getOwnerPassword() {
        return this.ownerPassword;
    }

    /**
     * @param v The owner password.
     */
    public void setOwnerPassword(final String v) {
        this.ownerPassword = v;
    }

    /**
     * @return The stored data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * @param v The data to store (copied).
     */
    public void setData(final byte[] v) {
        // Copied so later changes to the caller's array do not reach this holder.
        this.data = HexUtil.copyOf(v, 0, v.length);
    }

    /**
     * @return the document's title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @param t the title to set
     */
    public void setTitle(final String t) {
        this.title = t;
    }

    /**
     * @return the document's subject
     */
    public String getSubject() {
        return this.subject;
    }

    /**
     * @param s the subject to set
     */
    public void setSubject(final String s) {
        this.subject = s;
    }

    /**
     * @return the entries
     */
    public Vector getEntries() {
        return this.entries;
    }

    /**
     * @param e the entries to set
     */
    public void setEntries(final Vector e) {
        this.entries = e;
    }

    /**
     * @return the document's author
     */
    public String getAuthor() {
        return this.author;
    }

    /**
     * @param v The author to set.
     */
    public void setAuthor(final String v) {
        this.author = v;
    }

    /**
     * @return the document's creator
     */
    public String getCreator() {
        return this.creator;
    }

    /**
     * @param v The creator to set.
     */
    public void setCreator(final String v) {
        this.creator = v;
    }

    /**
     * @return the producer
     */
    public String getProducer() {
        return this.producer;
    }

    /**
     * @param v The producer to set.
     */
    public void setProducer(final String v) {
        this.producer = v;
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * @param v The version to set.
     */
    public void setVersion(final int v) {
        this.version = v;
    }

    /**
     * @return the keywords
     */
    public String getKeywords() {
        return this.keywords;
    }

    /**
     * @param s the keywords to set
     */
    public void setKeywords(final String s) {
        this.keywords = s;
    }

    /**
     * @return the creation date
     */
    public String getCreationDate() {
        return this.creationDate;
    }

    /**
     * @param s the date to set
     */
    public void setCreationDate(final String s) {
        this.creationDate = s;
    }

    /**
     * @return the modified date
     */
    public String getModDate() {
        return this.modDate;
    }

    /**
     * @param s the date to set
     */
    public void setModDate(final String s) {
        this.modDate = s;
    }

    /**
     * @return the document's language
     */
    public String getLanguage() {
        return this.language;
    }

    /**
     * @param s the language to set
     */
    public void setLanguage(final String s) {
        this.language = s;
    }

    /**
     * @return the document's filter
     */
    public String getFilter() {
        return this.filter;
    }

    /**
     * @param s the filter to set
     */
    public void setFilter(final String s) {
        this.filter = s;
    }

    /**
     * @return the document's pattern
     */
    public String getPattern() {
        return this.pattern;
    }

    /**
     * @param s the pattern to set
     */
    public void setPattern(final String s) {
        this.pattern = s;
    }

    /**
     * @return the permissions
     */
    public String getPermissions() {
        return this.permissions;
    }

    /**
     * @param s the permissions to set
     */
    public void setPermissions(final String s) {
        this.permissions = s;
    }

    /**
     * @param s the encryption to set
     */
    public void setEncryption(final String s) {
        this.encryption = s;
    }

    /**
     * @return <code>true</code> if the document is/may be encrypted
     */
    public boolean isEncrypted() {
        return this.encrypted;
    }

    /**
     * @param f The document is encrypted flag.
     */
    public void setEncrypted(final boolean f) {
        this.encrypted = f;
    }

}
