package TeldeVo;

/**
 * The kind of an ALTER TABLE action (AlterTableCommand).
 */
public enum AlterAction
{
	/**
	 * AlterTableCommand.toString writes these names as keywords, with each underscore as a space.
	 */
	ADD_COLUMN,
	ALTER_COLUMN,
	DROP_COLUMN,
	ADD_FOREIGN_KEY,
	RENAME_TABLE,
	DROP_CONSTRAINT
}
