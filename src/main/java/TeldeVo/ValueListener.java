/*
 * Callback for indexed values, each with a path and bytes, and for indices.
 */
package TeldeVo;

public interface ValueListener {
	void onValue( int index, String path, byte[] value );

	void onIndex( int index );
}
