package TeldeVo;

/**
 * Base of the tree nodes (RangeNode); the code gives it no members.
 */
abstract class NodeBase
{
}
