/*
 * Column source that does no work itself: execute hands the report definition and that
 * definition's context to the factory.
 */
package TeldeVo;

class DelegatingHandler<T> implements ColumnSource
{
    private ReportPrivilegesFactory<T> factory;

    public DelegatingHandler(ReportPrivilegesFactory<T> factory)
    {
        this.factory = factory;
    }
    
    /**
     * Reports null as its name, not an empty string.
     */
    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public void execute(ReportDefinition definition)
        throws ReportException
    {
        factory.apply(definition, definition.getContext());
    }

}
