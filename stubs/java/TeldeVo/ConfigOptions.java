// Stand-in for the options of the runtime library's configuration (ClientConfig's createOptions;
// not in the first commit and not to be had).
package TeldeVo;

class ConfigOptions
{
}
