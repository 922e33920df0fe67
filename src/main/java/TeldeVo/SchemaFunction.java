/*
 * Evaluates SCHEMA: the first argument is a schema alias looked up on the owning registry, and
 * that schema's name is returned. A missing argument, a null alias or an unknown alias gives null.
 */
package TeldeVo;

class SchemaFunction extends BaseFunction
{
    public SchemaFunction(FunctionRegistry owner)
    {
        super(owner, "SCHEMA", 12, 1, 1);
    }
    
    @Override
    public Object evaluate(EvaluationContext session, Object[] args) throws Exception
    {
        Object ret = null;
        
        if ((args != null) && (args.length > 0))
        {
            String alias = (String)args[0];
            if (null != alias)
            {
                SchemaInfo temp = owner.getSchema(alias);
                if (null != temp)
                {
                    ret = temp.getName();
                }
            }
        }
        
        return ret;
    }
}
