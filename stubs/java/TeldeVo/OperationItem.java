// Stand-in for an item of the runtime library's transfer operation (ChannelAdapter's type
// argument; not in the first commit and not to be had).
package TeldeVo;

class OperationItem
{
}
