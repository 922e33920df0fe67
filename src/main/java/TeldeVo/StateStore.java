package TeldeVo;

import java.util.Hashtable;

/**
 * Values an operation keeps for the paging of its report, such as more page tokens ("tokenlist").
 */
public class StateStore extends Hashtable<String, Object>
{
}
