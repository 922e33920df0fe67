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
  protected ResultSource2 createRewrite()
  {
    // A live connection is tried only outside design, offline, metadata and test modes.
    boolean needConnection = (!connection.isDesignMode() &&
                              !connection.isOfflineMode() &&
                              !connection.isMetadataMode() &&
                              !connection.isTestMode());

    // Populate the PromptSource with the source settings, PreferredDateFormats and ConvertDateTimeToGmt.
    promptSource = new PromptSource();
    promptSource.setSettings(getSourceDefinition().getSettings());
    String preferredDateFormats = getSourceDefinition().getProperty("PreferredDateFormats");
    promptSource.setPreferredDateFormats(preferredDateFormats);

    // Missing or unparseable values fall back to false.
    boolean convertDateTimeToGmt = StringUtils.parseBoolean(getSourceDefinition().getProperty("convertdatetimetogmt"), false);
    promptSource.setConvertDateTimeToGmt(convertDateTimeToGmt);

    if (needConnection)
    {
      try
      {
        promptSource.setConnection(getConnection());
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
  protected boolean canPushSelectItem( SelectItem sel, PushdownFlags flags )
  {
    // Column references can always be pushed down.
    if( sel instanceof ColumnRef  )
    {
      return true;
    }
     
    // Sources marked as custom SOAP are not pushed down.
    try
    {
      if (StringUtils.toBoolean( getEntity().getProperty("other:isCustomSOAP"), false ))
      {
        return false;
      }
    }
    catch( Exception ex )
    {
      // We're not interested in the exception, fall through and use the other checks
    }

    // COUNT(*) can be pushed only if we don't have to apply joins in-engine
    if ( (context.getJoin() == null) && !context.hasJoins() && (connection.getSourceName().indexOf('_') == -1) && (sel instanceof FunctionCall))
    {
      FunctionCall fn = (FunctionCall)sel;
      return StringUtils.equalsIgnoreCase(fn.getName(), "COUNT") && (fn.getArguments().size() == 1) && (fn.getArguments().get(0) instanceof ColumnRef);
    }
    
    return super.canPushSelectItem( sel, flags );
  }

  @Override
  protected boolean canPushWhere( Expression expr, PushdownFlags flags )
  {
    if (expr instanceof ComparisonNode)
    {
      PromptSource.PushDecision decision = (promptSource != null) ? promptSource.evaluate((ComparisonNode)expr) : PromptSource.PushDecision.NotRelevant;
      if (decision == PromptSource.PushDecision.NotPushable)
      {
        // The refused comparison is recorded as unpushed so the engine applies it itself.
        addUnpushed( expr, QueryClause.Where);
        return false;
      }

    }
    return super.canPushWhere( expr, flags );
  }

  @Override
  protected boolean canPushGroup( Expression expr )
  {
    return false;
  }

  @Override
  protected boolean canPushHaving( Expression expr, PushdownFlags flags )
  {
    return false;
  }

  @Override
  protected boolean canPushExprNode( ExprNode expr, PushdownFlags flags )
  {
  	return false;
  }
  
  @Override
  protected boolean canPushSort( Expression expr )
    {
    return false;
    }

  @Override
  protected boolean canPushOrderItem( OrderItem item, PushdownFlags flags )
  {
  	return false;
  }

    
  @Override
  protected int getComparisonMode( ColumnDefinition2 column ) throws Exception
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
  protected boolean isPushableColumn( ColumnDefinition2 column ) throws Exception
  {
    // A column can be pushed if it has either a criteria or a request reference property.
    return !StringUtils.isEmpty(column.getProperty("other:iscriteria")) || !StringUtils.isEmpty(column.getProperty("other:requestref"));
  }
}
