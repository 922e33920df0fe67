// Stand-in for the runtime library's configuration base that ClientConfig extends (not in the first
// commit and not to be had): settings read and written by name, as every engine's.
package TeldeVo;

abstract class ConfigBase<E, C, O> extends ComponentBase
{
	ConfigBase(Object owner, Object context, int kind)
	{
	}
}
