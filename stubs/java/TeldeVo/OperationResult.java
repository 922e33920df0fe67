// Stand-in for the result of the runtime library's transfer operation (ChannelAdapter's
// createResult; not in the first commit and not to be had).
package TeldeVo;

class OperationResult
{
}
