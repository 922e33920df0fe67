/*
 * Declares callbacks for status messages, file start and end, table start and finish, and events
 * on, before and after each row. The interface itself fixes no call order and gives no meaning to
 * the boolean arrays passed to beforeRow and afterRow.
 */
package TeldeVo;

public interface ProgressListener {
	
	public void onMessage(int code, String message);
	
	public void onFileStart(String fpath, int nrows, int ncols, String header);
	
	public void onFileEnd(String fpath, int nrows, int ncols, String header);
	
	public void onTableStart(String table, int count, String message);
	
	public void onRow(int rowCount, String tableName, int types, String insertSql, String first, String second, String third, boolean flag, byte[] data, String text, int option);
	
	public void beforeRow(String table, int count, byte[] row, String pragma, String status, String cancel, boolean[] enabled);
	
	public void afterRow(String table, int count, byte[] row, String pragma, String status, String cancel, boolean[] canceled);
	
	public void onTableFinish(String table, int count, String message);
}
