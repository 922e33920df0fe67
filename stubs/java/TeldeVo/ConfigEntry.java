// Stand-in for an entry of the runtime library's configuration (ClientConfig's type argument; not
// in the first commit and not to be had).
package TeldeVo;

class ConfigEntry
{
}
