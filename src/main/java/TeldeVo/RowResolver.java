package TeldeVo;

import java.util.List;

/**
 * Turns one row of a response into the rows it stands for.
 */
public interface RowResolver
{
	List<ColumnDefinition> resolve(ColumnDefinition row) throws ReportException;
}
