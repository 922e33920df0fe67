/*
 * Turns an error field in a response record into a WorkdayException. parseError returns null when
 * no message is present, and throwIfError throws whatever parseError built.
 */
package TeldeVo;

public class WorkdayErrorParser {

    public static WorkdayException parseError(ColumnDefinition data, ServiceType serviceType) {

        String errorMessage = null;
        // A ReportException from the lookup is treated the same as a missing field.
        try {
            errorMessage = data.getString("@errors.error");
        } catch (ReportException ignore) {
        }

        if (StringUtils.isNullOrEmpty(errorMessage))
            return null;

        // A message containing any known text is wrapped as it is. Any other message is formatted
        // into a generic message carrying the service type.
        String[] messages = WorkdayErrors.KNOWN_MESSAGES;
        for (String message : messages) {
            if (errorMessage.contains(message))
                return SchemaException.fromError(new ServiceException(serviceType, errorMessage));
        }

        return SchemaException.create(MessageFormatter.format("Received error from Workday: {0}.", new Object[]{errorMessage}).withType(serviceType).build());
    }

    public static void checkForError(ColumnDefinition data) throws ReportException {
        WorkdayErrorParser.throwIfError(data, ServiceType.DATA_SOURCE);
    }

    public static void throwIfError(ColumnDefinition data, ServiceType serviceType) throws ReportException {
        WorkdayException exception = WorkdayErrorParser.parseError(data, serviceType);
        if (exception == null)
            return;

        throw exception;
    }
}
