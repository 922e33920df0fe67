package TeldeVo;

/**
 * An entry of a store's index: an id and a type.
 */
class IndexEntry
{
	int id;
	int type;
}
