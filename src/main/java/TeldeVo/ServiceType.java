/*
 * Lists thirteen service kinds, from HTTP through CORE.
 */
package TeldeVo;

public enum ServiceType
{
	HTTP,
	TCP,
	TLS,
	SQL,
	STMT,
	OAUTH,
	METADATA,
	CLUSTER,
	STORAGE,
	DATA_SOURCE,
	RSB,
	BULK,
	CORE
}
