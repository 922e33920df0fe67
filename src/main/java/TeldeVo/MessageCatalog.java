package TeldeVo;

import java.util.Hashtable;

/**
 * Resolves messages from one shared catalog; only the default language is looked up.
 */
public class MessageCatalog implements MessageResolver {
    public static MessageCatalog INSTANCE = new MessageCatalog();
    private Hashtable<String, String> bundle = null;

    protected MessageCatalog()
    {
        bundle = new Hashtable<String, String>();
    }

    @Override
    public String resolve(String langID, String spread) {
        // A miss, an empty entry or another language returns the key unchanged.
        String result = spread;
        if (langID.equals(Languages.DEFAULT)) {
            String message = bundle.get(spread);
            if (!StringUtils.isEmpty(message)) {
                result = message;
            }
        }
        return result;
    }

    /**
     * Builds a service error with a message localized through this catalog, then translates it to
     * a database error.
     */
    public static ReportException create(
        ServiceType type, int number, String text, Object... args) {
        return ExceptionTranslator.translate(new ServiceException.Builder()
            .withType(type)
            .withCode(number)
            .withLocalizedMessage(INSTANCE, text, args)
            .buildWithDefaults());
    }

    /** The message for the default language, with args[n] in place of each {n}. */
    public static String format(String pattern, Object... args) {
        return ErrorFactory.format(pattern, args);
    }

    /** An error with a message for the default language; the source names its kind. */
    public static WorkdayException createException(String source, String pattern, Object... args) {
        return ErrorFactory.create(source, pattern, args);
    }
}
