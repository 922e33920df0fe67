/*
 * Decides, for the WQL dialect, which parts of a query may be rewritten. Select items, where and
 * having comparisons, where fields, order items and prompt types are each checked against column
 * metadata from getMetadata and against connection settings. isAllowed holds the shared column
 * rules, and each caller passes it a context code. Custom WQL sessions narrow the rules: select
 * items must be plain columns; where fields, having clauses and order items are refused; and
 * column comparisons must use equality on a column with an internal name. createRewrite reads the
 * mode flags that the other checks use, and it may turn on vertical paging.
 */
package TeldeVo;

public class WqlExpansionFilter extends AbstractWhereRewriter {
	private static final String[] AGGREGATES = new String[]{ "count", "min", "max", "sum", "count", "avg" };
	/**
	 * Set only while acceptClause checks a clause, so comparisons may then compare an aggregate
	 * and are recorded under ClauseKind.Having.
	 */
	private boolean havingClause;
	private boolean descriptorMode;
	private boolean idIndexMode;

	public WqlExpansionFilter()
	{
		super( "WQL" );
	}

	@Override
	protected RewritePlan createRewrite()
	{
		// Both flags are re-read from config on every call, and the checks below use them, so the
		// checks follow the latest createRewrite.
		this.descriptorMode = ConnectionSettings.includeIDInDescriptor( this.config );
		this.idIndexMode = ConnectionSettings.expandMultiValues( this.config );
		// Paging is considered only with a connection, without multi-value expansion or split
		// tables, and with at least 500 columns. The loop then keeps paging only if some metadata
		// entry is multi-valued. For example, 600 columns with one multi-value entry page in
		// chunks of 500, while 499 columns never page.
		boolean needsPaging = this.connection != null && !this.idIndexMode && !ConnectionSettings.useSplitTables( this.config ) && this.context.getColumns().size() >= 500;
		if ( needsPaging )
		{
			try
			{
				PromptMetadata metadata = this.getMetadata();
				needsPaging = false;

				for ( int i = 0; i < metadata.count(); ++i )
				{
					if ( metadata.hasMultiValue( i ) )
					{
						needsPaging = true;
						break;
					}
				}
			}
			catch ( Exception e )
			{
				// Metadata that cannot be read turns paging off instead of failing the rewrite.
				needsPaging = false;
			}
		}

		if ( needsPaging )
		{
			this.applyPaging( this.connection, new PagingOptions( PagingOptions.Orientation.Vertical, 500 ) );
			this.setRewriteMode( RewriteMode.Partial );
		}

		if ( this.isCustomWql() )
		{
			this.setRewriteMode( RewriteMode.Partial );
		}

		return null;
	}

	private boolean isCustomWql()
	{
		try
		{
			// True only for a config that is open, writable and attached whose session option
			// parses as true; any exception counts as false. The option is queried again on every
			// call.
			return this.config != null && !this.config.isClosed() && !this.config.isReadOnly() && !this.config.isDetached() ? StringUtils.parseBoolean( this.getSession().getOption( "other:isCustomWQL" ), false ) : false;
		}
		catch ( Exception e )
		{
			return false;
		}
	}

	private ColumnDefinition2 lookupColumn( ColumnRef ref )
	{
		// Returns null when the column is unknown in the context, has no prompt metadata, or the
		// lookup fails; isAllowed then rejects it.
		if ( this.context.getColumn( ref.getName() ) == null )
		{
			return null;
		}
		else
		{
			String name = ref.getName();

			try
			{
				PromptMetadata metadata = this.getMetadata();
				if ( !metadata.hasPrompt( name ) )
				{
					return null;
				}
				else
				{
					return metadata.getPrompt( name );
				}
			}
			catch ( Exception e )
			{
				return null;
			}
		}
	}

	private String getWqlType( ColumnDefinition2 column )
	{
		if ( column == null )
		{
			return null;
		}
		else if ( !StringUtils.isNullOrEmpty( column.getAttribute( "other:PromptName" ) ) )
		{
			return null;
		}
		else
		{
			// Subrepeat columns, and workdayIDIndex when multi-values are expanded, are marked
			// PseudoExpanded and so are never allowed.
			boolean expanded = !StringUtils.isNullOrEmpty( column.getAttribute( "other:subrepeat" ) ) || this.idIndexMode && column.getName().equals( "workdayIDIndex" );
			if ( expanded )
			{
				return "PseudoExpanded";
			}
			else
			{
				String type = column.getAttribute( "other:wqltype" );
				return type;
			}
		}
	}

	// context: 1 = aggregate argument, 2 = where field, 3 = order item, 4 = filter / prompt
	private boolean isAllowed( ColumnDefinition2 column, int context )
	{
		if ( column == null )
		{
			return false;
		}
		else if ( StringUtils.toBoolean( column.getAttribute( "other:isfake" ), false ) )
		{
			return false;
		}
		else if ( this.isCustomWql() )
		{
			return !StringUtils.isNullOrEmpty( column.getAttribute( "other:internalname" ) );
		}
		else
		{
			String wqlType = this.getWqlType( column );
			if ( wqlType == null )
			{
				return true;
			}
			else if ( wqlType.equals( "PseudoExpanded" ) )
			{
				return false;
			}
			else
			{
				// Aggregate arguments need a currency or numeric type, and where fields refuse
				// currency. A currency column whose name ends in .currency is refused in every
				// context.
				boolean currency = StringUtils.contains( wqlType, "currency" );
				boolean singleInstance = StringUtils.contains( wqlType, "Single instance" ) || StringUtils.contains( wqlType, "Self referencing instance" );
				boolean multiInstance = StringUtils.contains( wqlType, "Multi-instance" );
				if ( context == 1 )
				{
					if ( !currency && !StringUtils.contains( wqlType, "numeric" ) )
					{
						return false;
					}
				}
				else if ( context == 2 && currency )
				{
					return false;
				}

				// Traced for type "Single instance" on worker.id: context 3 rejects it because of
				// the .id suffix, while context 2 or 4 accepts it, since it is neither currency
				// nor multi-instance.
				String name = column.getName();
				if ( currency && name.endsWith( ".currency" ) )
				{
					return false;
				}
				else
				{
					if ( context == 3 )
					{
						if ( singleInstance && ( this.descriptorMode || name.endsWith( ".id" ) ) )
						{
							return false;
						}
					}
					else if ( !this.descriptorMode && singleInstance && name.endsWith( ".descriptor" ) )
					{
						return false;
					}

					if ( multiInstance )
					{
						return false;
					}
					else
					{
						return true;
					}
				}
			}
		}
	}

	private boolean isAggregateAllowed( FunctionCall call )
	{
		String name = call.getName().toLowerCase();
		NodeList2<Expression> argsList = call.getArguments();
		// count is accepted bare or as count(*), and count with a column argument is refused.
		// Other functions must be listed aggregates with exactly one column argument that
		// isAllowed accepts for aggregates, such as sum on a numeric column.
		if ( name.equals( "count" ) )
		{
			if ( argsList.size() == 0 )
			{
				return true;
			}
			else
			{
				return argsList.size() == 1 && argsList.get( 0 ) instanceof WildcardColumn ? true : false;
			}
		}
		else if ( StringUtils.indexOf( AGGREGATES, name ) == -1 )
		{
			return false;
		}
		else if ( argsList.size() != 1 )
		{
			return false;
		}
		else if ( !( argsList.get( 0 ) instanceof ColumnRef ) )
		{
			return false;
		}
		else
		{
			ColumnDefinition2 column = this.lookupColumn( (ColumnRef)( argsList.get( 0 ) ) );
			return this.isAllowed( column, 1 );
		}
	}

	@Override
	protected boolean acceptSelectItem( SelectItem item, RewriteState state )
	{
		// Plain columns are accepted without a metadata check; under custom WQL, nothing else is.
		if ( item instanceof ColumnRef )
		{
			return true;
		}
		else if ( this.isCustomWql() )
		{
			return false;
		}
		else
		{
			return item instanceof FunctionCall && this.isAggregateAllowed( (FunctionCall)item );
		}
	}

	private boolean isRewritableComparison( ComparisonNode comparison, boolean havingClause )
	{
		boolean custom = this.isCustomWql();
		ComparisonNode normalized = WqlQueryBuilder.normalizeCondition( comparison );
		ColumnRef column = null;
		Expression valueExpr = null;
		FunctionCall aggregate = null;
		ComparisonOperator operator = normalized.getOperator();
		// After normalization, the column may stand on either side. With no column on either side,
		// only a having clause may compare an aggregate call, and anything else is refused.
		if ( normalized.getLeft() instanceof ColumnRef )
		{
			column = (ColumnRef)normalized.getLeft();
			valueExpr = normalized.getRight();
		}
		else if ( normalized.getRight() instanceof ColumnRef )
		{
			valueExpr = normalized.getLeft();
			column = (ColumnRef)normalized.getRight();
		}
		else
		{
			if ( !havingClause )
			{
				return false;
			}

			if ( normalized.getLeft() instanceof FunctionCall )
			{
				aggregate = (FunctionCall)normalized.getLeft();
				valueExpr = normalized.getRight();
			}
			else
			{
				if ( !( normalized.getRight() instanceof FunctionCall ) )
				{
					return false;
				}

				valueExpr = normalized.getLeft();
				aggregate = (FunctionCall)normalized.getRight();
			}
		}

		if ( column == null && aggregate == null )
		{
			return false;
		}
		else
		{
			ValueHolder[] values;
			// A prompt value list is accepted only for IN or NOT IN outside custom WQL, and only
			// if every entry is a constant or fixed non-null value.
			if ( valueExpr instanceof IdPromptValues )
			{
				if ( custom )
				{
					return false;
				}

				if ( operator != ComparisonOperator.IN && operator != ComparisonOperator.NOT_IN )
				{
					return false;
				}

				Expression[] expressions = ( (IdPromptValues)valueExpr ).getValues();
				values = new ValueHolder[expressions.length];

				for ( int i = 0; i < expressions.length; ++i )
				{
					Expression expression = expressions[i];
					if ( !( expression instanceof ValueNode ) )
					{
						return false;
					}

					ValueNode node = (ValueNode)expression;
					if ( !node.isConstant() && !node.isFixed() )
					{
						return false;
					}

					values[i] = node.getValue();
					if ( values[i] == null || values[i].getType() == ValueType.NULL )
					{
						return false;
					}
				}
			}
			else
			{
				if ( !( valueExpr instanceof ValueNode ) )
				{
					return false;
				}

				// A single value cannot be used with IN, NOT IN or LIKE, and a null value only
				// with IS or IS NOT.
				if ( operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN || operator == ComparisonOperator.LIKE )
				{
					return false;
				}

				ValueNode node = (ValueNode)valueExpr;
				if ( !node.isConstant() && !node.isFixed() )
				{
					return false;
				}

				ValueHolder value = node.getValue();
				if ( value == null || value.getType() == ValueType.NULL )
				{
					if ( operator != ComparisonOperator.IS && operator != ComparisonOperator.IS_NOT )
					{
						return false;
					}
				}

				values = new ValueHolder[]{ value };
			}

			if ( column == null )
			{
				if ( custom )
				{
					return false;
				}
				else
				{
					return this.isAggregateAllowed( aggregate );
				}
			}
			else
			{
				ColumnDefinition2 metadata = this.lookupColumn( column );
				if ( !this.isAllowed( metadata, 4 ) )
				{
					return false;
				}
				else if ( custom )
				{
					return operator == ComparisonOperator.EQUAL;
				}
				else
				{
					// Names ending in .id, and names ending in .descriptor when descriptors
					// include the ID, accept only equality, inequality and IN forms; other columns
					// accept any operator that got this far.
					boolean equalityOperator = operator == ComparisonOperator.EQUAL || operator == ComparisonOperator.NOT_EQUAL || operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN;
					String name = column.getName();
					if ( name.endsWith( ".id" ) )
					{
						if ( !equalityOperator )
						{
							return false;
						}
					}
					else if ( name.endsWith( ".descriptor" ) && this.descriptorMode )
					{
						if ( !equalityOperator )
						{
							return false;
						}

						ValueHolder[] candidates = values;
						int count = values.length;

						// descriptor values must end with an ID to be usable
						for ( int index = 0; index < count; ++index )
						{
							ValueHolder value = candidates[index];
							if ( MetadataFilterConnection.extractTrailingGuid( value.asString( (String)null ) ) == null )
							{
								return false;
							}
						}
					}

					return true;
				}
			}
		}
	}

	@Override
	protected boolean acceptExpression( Expression expression, RewriteState state )
	{
		ClauseKind clause = this.havingClause ? ClauseKind.Having : ClauseKind.Where;
		if ( expression instanceof AndNode )
		{
			AndNode and = (AndNode)expression;
			// Both sides are evaluated even when the left one fails, so every unsupported part of
			// an AND is recorded.
			boolean leftAccepted = this.acceptExpression( and.getLeft(), state );
			boolean rightAccepted = this.acceptExpression( and.getRight(), state );
			return leftAccepted && rightAccepted;
		}
		else if ( expression instanceof NegationNode )
		{
			// The negation is recorded and its operand is still walked so that unsupported parts
			// inside are recorded too, but the negation itself is refused.
			this.recordUnsupported( expression, clause );
			this.acceptExpression( ( (NegationNode)expression ).getOperand(), state );
			return false;
		}
		else if ( expression instanceof ExistsNode )
		{
			this.recordUnsupported( expression, clause );
			// The result for EXISTS comes from clauseSupported, not from its contents.
			return this.clauseSupported;
		}
		else if ( expression instanceof WrappedCondition )
		{
			// For a wrapped condition, the inner operand is what gets recorded.
			this.recordUnsupported( ( (WrappedCondition)expression ).getOperand(), clause );
			return false;
		}
		else if ( expression instanceof ComparisonNode && !this.isRewritableComparison( (ComparisonNode)expression, this.havingClause ) )
		{
			this.recordUnsupported( expression, clause );
			return false;
		}
		else
		{
			// Node types not matched above are accepted without a check.
			return true;
		}
	}

	@Override
	protected boolean isExpandable( Expression expression )
	{
		// The expression is not inspected: custom WQL or expanded multi-values turn expansion off
		// for every expression.
		return !this.isCustomWql() && !this.idIndexMode;
	}

	@Override
	protected boolean skipsNode( Expression expression )
	{
		return false;
	}

	@Override
	protected boolean acceptWhereField( Expression valueExpr, RewriteState state )
	{
		if ( this.isCustomWql() )
		{
			return false;
		}
		else if ( !( valueExpr instanceof ColumnRef ) )
		{
			return false;
		}
		else
		{
			ColumnDefinition2 column = this.lookupColumn( (ColumnRef)valueExpr );
			return this.isAllowed( column, 2 );
		}
	}

	@Override
	protected boolean acceptClause( ExprNode clause, RewriteState state )
	{
		if ( this.isCustomWql() )
		{
			return false;
		}
		else
		{
			// The flag is set only for this call and then reset, so later where checks are not
			// treated as having.
			this.havingClause = true;
			boolean result = this.acceptExpression( (Expression)clause, state );
			this.havingClause = false;
			return result;
		}
	}

	@Override
	protected boolean acceptOrderItem( OrderItem item, RewriteState state )
	{
		if ( this.isCustomWql() )
		{
			return false;
		}
		else
		{
			Expression valueExpr = item.getExpression();
			if ( !( valueExpr instanceof ColumnRef ) )
			{
				return false;
			}
			else
			{
				ColumnDefinition2 column = this.lookupColumn( (ColumnRef)valueExpr );
				return this.isAllowed( column, 3 );
			}
		}
	}

	@Override
	protected int promptTypeFor( ColumnDefinition2 column ) throws Exception
	{
		// A disallowed column gives -1. A column with no prompt type or a multipleid prompt type
		// gives 100, and any other column gives 1 only when caseSensitive is set.
		if ( !this.isAllowed( column, 4 ) )
		{
			return -1;
		}
		else
		{
			String promptType = column.getAttribute( "other:PromptType" );
			if ( StringUtils.isNullOrEmpty( promptType ) )
			{
				return 100;
			}
			else if ( StringUtils.contains( promptType, "multipleid" ) )
			{
				return 100;
			}
			else
			{
				return this.caseSensitive ? 1 : -1;
			}
		}
	}

	@Override
	protected boolean isIgnored( ColumnDefinition2 column ) throws Exception
	{
		return false;
	}
}
