// Stand-in for the message settings of the runtime library's messaging client (behind AS3Client),
// which are not in the first commit: the header fields of the message being sent, in order.
package TeldeVo;

import java.util.LinkedHashMap;

class MessageSettings extends LinkedHashMap<String, String>
{
}
