package TeldeVo;

import java.util.HashMap;

/** Holds a service definition together with its named mappings. */
public class ConnectionContext
{
	/**
	 * Either field may be null until assigned; nothing here initialises them.
	 */
	public ServiceDefinition config;
	public HashMap<String,NamedOperands> mappings;
}
