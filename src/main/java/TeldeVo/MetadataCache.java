package TeldeVo;

/**
 * What a connection keeps of its tables' metadata between statements.
 */
public interface MetadataCache
{
}
