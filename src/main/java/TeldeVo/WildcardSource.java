package TeldeVo;

/**
 * Sources from which column wildcards are expanded.
 */
public enum WildcardSource {
        /**
         * Expand wildcards from the data.
         */
        FROM_DATA,
        /**
         * Expand wildcards from the columns.
         */
        FROM_COLUMNS,
        /**
         * Expand wildcards from the script info.
         */
        FROM_SCRIPTINFO
}
