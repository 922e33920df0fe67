package TeldeVo;

/**
 * Settings of the crypto suite.
 */
class SecurityConfig
{
	/** Whether DesKeyGenerator may make its transforms: single DES is deprecated, and off by default. */
	static boolean allowDes = false;
}
