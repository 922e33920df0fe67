/*
 * Query cursor that can supply a result cursor; its close does nothing unless an implementer
 * overrides it.
 */
package TeldeVo;

public interface ResultSource extends QueryCursor {

    ResultCursor fetchCursor() throws ReportException;

    default void close() throws Exception
    {
    }

}
