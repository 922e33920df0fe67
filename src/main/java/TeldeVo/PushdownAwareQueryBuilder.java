package TeldeVo;

/**
 * Query rewriter that decides which parts of a query can be pushed down.
 */
public class PushdownAwareQueryBuilder extends AbstractWhereRewriter
{
  private PromptSource promptSource;

  /**
   * Construct a PushdownAwareQueryBuilder.
   */
  public PushdownAwareQueryBuilder()
  {
    super(null);
  }
  
  @Override
  protected RewritePlan createRewrite()
  {
    // A live connection is tried only outside design, offline, metadata and test modes.
    boolean needConnection = (config != null && !config.isClosed() && !config.isDetached());
    if (config == null)
    {
      promptSource = null;
      return super.createRewrite();
    }

    // Populate the PromptSource with the source settings, PreferredDateFormats and ConvertDateTimeToGmt.
    promptSource = new PromptSource();
    promptSource.a(config.getLogger());
    String preferredDateFormats = config.getProperty("PreferredDateFormats");
    promptSource.a(preferredDateFormats);

    // Missing or unparseable values fall back to false.
    boolean convertDateTimeToGmt = StringUtils.parseBoolean(config.getProperty("convertdatetimetogmt"), false);
    promptSource.a(convertDateTimeToGmt);

    if (needConnection)
    {
      try
      {
        promptSource.a(getMetadata());
      }
      // If the connection cannot be obtained, drop the promptSource.
      catch (Exception ex)
      {
        // With no promptSource, canPushWhere treats every comparison as not relevant and defers to
        // the base rules.
        promptSource = null;
      }
    }
    return super.createRewrite();
  }
  
  @Override
  protected boolean acceptSelectItem( SelectItem sel, RewriteState flags )
  {
    // Column references can always be pushed down.
    if( sel instanceof ColumnRef  )
    {
      return true;
    }
     
    // Sources marked as custom SOAP are not pushed down.
    try
    {
      if (StringUtils.toBoolean( getSession().getProperty("other:isCustomSOAP"), false ))
      {
        return false;
      }
    }
    catch( Exception ex )
    {
      // We're not interested in the exception, fall through and use the other checks
    }

    // COUNT(*) can be pushed only if we don't have to apply joins in-engine
    if ( ((SelectNode)context).getJoins().isEmpty() && (connection.getTable().indexOf('_') == -1) && (sel instanceof FunctionCall))
    {
      FunctionCall fn = (FunctionCall)sel;
      return StringUtils.equalsIgnoreCase(fn.getName(), "COUNT") && (fn.getArguments().size() == 1) && (fn.getArguments().get(0) instanceof ColumnRef);
    }
    
    return super.acceptSelectItem( sel, flags );
  }

  @Override
  protected boolean acceptExpression( Expression expr, RewriteState flags )
  {
    if (expr instanceof ComparisonNode)
    {
      PromptSource.Pushability decision = (promptSource != null) ? promptSource.a((ComparisonNode)expr) : PromptSource.Pushability.NotRelevant;
      if (decision == PromptSource.Pushability.NotPushable)
      {
        // The refused comparison is recorded as unpushed so the engine applies it itself.
        a( expr, ClauseKind.Where);
        return false;
      }

    }
    return super.acceptExpression( expr, flags );
  }

  @Override
  protected boolean isExpandable( Expression expr )
  {
    return false;
  }

  @Override
  protected boolean acceptWhereField( Expression expr, RewriteState flags )
  {
    return false;
  }

  @Override
  protected boolean acceptClause( ExprNode expr, RewriteState flags )
  {
  	return false;
  }
  
  @Override
  protected boolean skipsNode( Expression expr )
    {
    return false;
    }

  @Override
  protected boolean acceptOrderItem( OrderItem item, RewriteState flags )
  {
  	return false;
  }

    
  @Override
  protected int promptTypeFor( ColumnDefinition2 column ) throws Exception
  {
    // Returns 1 only for single-value criteria columns when caseSensitive is set; in every other
    // case it returns -1.
    boolean isCriteria = !StringUtils.isEmpty(column.getProperty("other:iscriteria"));
    if( !isCriteria )
    {
      return -1;
    }
    else if (StringUtils.toBoolean(column.getProperty("other:ismultivalue"), false))
    {
      return -1;
    }
    else if (caseSensitive)
    {
      return 1;
    }
    else
    {
      return -1;
    }
  }
  
  @Override
  protected boolean isIgnored( ColumnDefinition2 column ) throws Exception
  {
    // A column can be pushed if it has either a criteria or a request reference property.
    return !StringUtils.isEmpty(column.getProperty("other:iscriteria")) || !StringUtils.isEmpty(column.getProperty("other:requestref"));
  }
}
