package TeldeVo;

/**
 * A server whose sessions answer in the language of its message catalog.
 */
interface LanguageHost
{
	/**
	 * The catalog whose language the sessions answer in.
	 */
	MessageCatalog getLanguageManager();
}
