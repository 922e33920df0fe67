package TeldeVo;

/**
 * An enumeration that determines the source options for credentials.
 */
enum CredentialSource {

    /**
     * Loads the credentials from the database.
     */
    DATABASE,

    /**
     * Uses the current user credentials.
     */
    USER,

    /**
     * Doesn't use stored credentials.
     */
    NONE

}
