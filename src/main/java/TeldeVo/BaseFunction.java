package TeldeVo;

/**
 * Base class for functions that keep a reference to their owning registry
 */
abstract class BaseFunction extends AbstractFunction {

  protected FunctionRegistry owner;

  protected BaseFunction( FunctionRegistry owner, String name, int ordinal, int minimumArgCount,
                          int maximumArgCount )
  {
    super( name, ordinal, minimumArgCount, maximumArgCount );
    // Subclasses reach the registry that owns them through this field.
    this.owner = owner;
  }


}
