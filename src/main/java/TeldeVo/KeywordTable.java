package TeldeVo;

import java.util.Map;

/**
 * The keywords of distinguished name attribute types (those of RFC 4514, and E for the e-mail
 * address), by OID.
 */
class KeywordTable
{
	/**
	 * Map.of is fixed, and get with a null OID throws NullPointerException.
	 */
	static final Map<String, String> TABLE = Map.of(
		"2.5.4.3", "CN",
		"2.5.4.7", "L",
		"2.5.4.8", "ST",
		"2.5.4.10", "O",
		"2.5.4.11", "OU",
		"2.5.4.6", "C",
		"2.5.4.9", "STREET",
		"0.9.2342.19200300.100.1.25", "DC",
		"0.9.2342.19200300.100.1.1", "UID",
		"1.2.840.113549.1.9.1", "E");

	/**
	 * The keyword of the OID, or null.
	 */
	static String lookup(String oid)
	{
		return TABLE.get(oid);
	}
}
