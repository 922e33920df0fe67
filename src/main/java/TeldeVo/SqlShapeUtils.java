/*
 * Boolean checks over parsed query trees: select lists, single query blocks and FROM/JOIN chains.
 * List checks stop at the first matching item. Expression checks recurse only through
 * function-call arguments, so any other expression kind counts as false. Join checks walk
 * FromClause chains, where a clause may wrap a nested clause and may hold a JoinEntry whose table
 * is the next clause.
 */
package TeldeVo;

/**
 * Predicates over the shape of parsed SQL query trees.
 */
public class SqlShapeUtils {

    /**
     * True as soon as one select item passes hasNestedSelect; an empty list gives false.
     */
    public static boolean containsNestedSelect(NodeList2<SelectItem> list)
    {
        boolean ret = false;
        
        for(SelectItem item: list)
        {
            if (hasNestedSelect(item))
            {
                ret = true;
                break;
            }
        }
        return ret;
    }  
    
    /**
     * Detects prompt-function calls: true when this call is a prompt function as QueryAnalyzer
     * judges it, or when any argument at any depth through further calls is one. Anything that is
     * not a FunctionCall gives false without being looked into.
     */
    public static boolean hasNestedSelect(Expression e)
    {
        boolean ret = false;
        
        if (e instanceof FunctionCall)
        {
            FunctionCall fe = (FunctionCall)e;
            NodeList2<Expression> l = fe.getArguments();
            // check for prompt function
            if (QueryAnalyzer.isPromptFunction(fe.getName()))
            {
                ret =true;
            }
            else
            {
                for(Expression e2: l)
                {
                    if (hasNestedSelect(e2))
                    {                  
                        ret = true;
                        break;
                    }
                }    
            }
        }
        
        return ret;
    }     
    
    /**
     * True when any select item is a column reference as QueryAnalyzer judges it; an empty list
     * gives false.
     */
    public static boolean containsColumnRef(NodeList2<SelectItem> list)
    {
        boolean ret = false;
        
        for(SelectItem item: list)
        {
            if (QueryAnalyzer.isColumnRef(item))
            {
                ret = true;
                break;
            }
        }
        
        return ret;
    }
        
    /**
     * True when any select item holds a non-constant function call at any depth, as hasNonConstant
     * checks it.
     */
    public static boolean containsJoinCondition(NodeList2<SelectItem> list)
    {
        boolean ret = false;
        
        for(SelectItem item: list)
        {
            if (hasNonConstant(item))
            {
                ret = true;
                break;
            }
        }
        
        return ret;
    }  
    
    /**
     * The top call is tested against the non-constant function list, and its arguments are tested
     * the same way, so a non-constant function nested inside another call is detected.
     */
    public static boolean hasNonConstant(Expression e)
    {
       boolean ret = false;
        
        if (e instanceof FunctionCall)
        {
            FunctionCall fe = (FunctionCall)e;
            NodeList2<Expression> l = fe.getArguments();
            if (QueryAnalyzer.isNonConstantFunction(fe.getName()))
            {
                ret =true;
            }
            else
            {
                // the arguments are checked with the non-constant test
                for(Expression e2: l)
                {
                    if (hasNonConstant(e2))
                    {                  
                        ret = true;
                        break;
                    }
                }    
            }
        }
        
        return ret;
    }     
     
    /**
     * True for a call of SUM, MIN, MAX or AVG, whose value for negated arguments is the negated
     * value (MIN and MAX trading places).
     */
    public static boolean isAggregateCall(SelectItem item)
    {
        // Window-function calls give false. The name is compared only after StringUtils.normalize.
        if (!(item instanceof FunctionCall) || item instanceof WindowFunctionCall)
            return false;
        String name = StringUtils.normalize(((FunctionCall)item).getName());
        return "SUM".equals(name) || "MIN".equals(name) || "MAX".equals(name) || "AVG".equals(name);
    }

    /**
     * Only a SelectNode can qualify, and it needs at least two tables; any other QueryBlock gives
     * false.
     */
    protected static boolean isMultiTableJoin(QueryBlock query)
    {
        boolean ret = false;
        
        if (query instanceof SelectNode)
        {
            SelectNode sn = (SelectNode)query;
            if (sn.getTables().size() > 1)
                ret = true;
        }
        
        return ret;
    }     
    
    /**
     * Checks if the select list holds prompt functions with constant arguments
     * or asterisks of a query without a table, and no other values.
     * SUM, COUNT and COUNT_BIG always make this false.
     */
    protected static boolean isAggregateOnly(QueryBlock query)
    {
        boolean ret = false;
        
        // check if we have group by
        if (query.getGroupBy().size() > 0)
            return false;
        
        // haveConstant marks a literal prompt argument or a table-less asterisk, and
        // haveOtherValue disqualifies. Example: a lone prompt call with a ValueNode first argument
        // sets only haveConstant, so the result is true. Adding a plain column sets haveOtherValue
        // and ends the loop.
        boolean haveConstant = false;
        boolean haveOtherValue = false;
        for(SelectItem item: query.getSelectItems())
        {
            if (item instanceof FunctionCall)
            {
                // Function calls other than SUM, COUNT, COUNT_BIG and prompt functions, such as
                // MAX, set neither flag and are passed over.
                FunctionCall func = (FunctionCall)item;
                String name = func.getName();
                // check if we have COUNT, SUM
                if (StringUtils.areEqual("SUM", StringUtils.normalize(name)) ||
                    StringUtils.areEqual("COUNT", StringUtils.normalize(name)) ||
                    StringUtils.areEqual("COUNT_BIG", StringUtils.normalize(name)) )
                {
                    haveOtherValue = true;
                    break;
                }
                else if (QueryAnalyzer.isPromptFunction(name))
                {
                    NodeList2<Expression> args = func.getArguments();
                    // A prompt call with no arguments sets neither flag.
                    if (args.size() > 0)
                    {
                        if (!(args.get(0) instanceof ValueNode))
                            haveOtherValue =true;
                        else
                            haveConstant = true;
                    }
                }
            }
            else if (item instanceof WildcardColumn)
            {
                // An asterisk counts as constant only when there is no table or the table is named
                // NO_TABLE_QUERY_TABLE. An asterisk over any other table sets neither flag.
                if (null == query.getTable() || 
                    StringUtils.areEqual("NO_TABLE_QUERY_TABLE", query.getTableName()))
                {
                    haveConstant = true;
                }
            }
            else
            {
                haveOtherValue = true;
                break;
            }
        }
        
        if (!haveOtherValue && haveConstant)
            ret = true;
        
        return ret;
    }
    
    /**
     * True when this clause, or any clause reached through its chain of joins, is nested. The walk
     * stops at the first nested clause without looking inside it.
     */
    protected static boolean referencesJoinKey(FromClause from)
    {
        boolean ret = false;
        
        if (from.isNested()) { 
            ret = true;
        }
        else if (from.hasJoin()) {
            JoinEntry je = from.getJoin();
            ret = referencesJoinKey(je.getTable());
        }
        
        return ret;
    }
    
    /**
     * A nested clause must pass first. Then, when a join exists, its condition must be null or a
     * column equality pairing the two sides. Its join type must also equal that of the right
     * side's own next join, and the right side must pass recursively.
     */
    protected static boolean isJoinEliminable(FromClause from)
    {
        boolean ret = false;
        
        if (from.isNested()) {
            ret = isJoinEliminable(from.getNested());
        }
        else {
            ret = true;
        }
        
        if (ret) {
            if (from.hasJoin()) {
                JoinEntry j = from.getJoin();
                
                // For a nested left side, the last table of the nested join chain stands in when
                // the columns are matched.
                FromClause leftTable = from;
                if (from.isNested()) {
                    // get the innermost table
                    leftTable = findInnermostTable(from.getNested());
                }
                    
                // make sure we have a table join
                FromClause rightTable = findSourceTable(j.getTable());
                
                // A null condition fails matchesJoinColumns' instanceof check, so the explicit
                // null test is what admits it.
                boolean haveSimpleCriteria = true;
                
                // make sure we have compatible JOIN criteria
                if (matchesJoinColumns(j.getCondition(), leftTable, rightTable) || (null == j.getCondition()))
                    haveSimpleCriteria = true;
                else
                    haveSimpleCriteria = false;

                // the join types on both sides must match
                boolean noUnion = true;
                // Example: a LEFT join here whose right side continues with an INNER join sets
                // noUnion false, and the clause fails.
                if (rightTable.hasJoin()) {
                    if (j.getJoinType() != rightTable.getJoin().getJoinType())
                        noUnion = false;
                }
                
                if (haveSimpleCriteria && noUnion)
                    ret = true;
                else
                    ret = false;
          
                if (ret) {
                    ret = isJoinEliminable(rightTable);
                }
            }
            else {
                ret = true;
            }
        }
        
        return ret;
    }

    /**
     * True only for a column-to-column comparison whose sides reference left and right in either
     * order, matched both by alias or both by table name. Example: a.id = b.id with left alias a
     * and right alias b sets forward; with the aliases swapped it sets reverse.
     */
    protected static boolean matchesJoinColumns(ExprNode e, FromClause left, FromClause right)
    {
        boolean ret = false;
        
        if ((e instanceof ComparisonNode) &&
            ExpressionVisitor2.isColumnComparison(e)) {
            ColumnRef col1 = (ColumnRef)((ComparisonNode)e).getLeft();
            ColumnRef col2 = (ColumnRef)((ComparisonNode)e).getRight();
            
            boolean forward = false;
            if (StringUtils.areEqual(left.getAlias(), col1.getTableAlias()) &&
                    StringUtils.areEqual(right.getAlias(), col2.getTableAlias())) {
                forward = true;
            }
            
            boolean reverse = false;
            if (StringUtils.areEqual(left.getAlias(), col2.getTableAlias()) &&
                    StringUtils.areEqual(right.getAlias(), col1.getTableAlias())) {
                reverse = true;
            }  
            
            boolean forward2 = false;
            if (StringUtils.areEqual(left.getName(), col1.getTable().getName()) &&
                    StringUtils.areEqual(right.getName(), col2.getTable().getName())) {
                forward2 = true;
            }
            
            boolean reverse2 = false;
            if (StringUtils.areEqual(left.getName(), col2.getTable().getName()) &&
                    StringUtils.areEqual(right.getName(), col1.getTable().getName())) {
                reverse2 = true;
            }  

            // allow left to right and right to left
            if (forward || reverse ||
                forward2 || reverse2)
                ret = true;
        }
        
        return ret;
    }
    
    /**
     * A null entry ends the chain and gives true. Otherwise this condition must be a column
     * comparison, and the check recurses through the joined table's own join.
     */
    protected static boolean isJoinSafe(JoinEntry e)
    {
        boolean ret = true;

        if (e != null) {
            ExprNode node = e.getCondition();
          
            ret = ExpressionVisitor2.isColumnComparison(node);
            
            if (ret) {
                ret = isJoinSafe(e.getTable().getJoin());
            }
        }

        return ret;
    }
    
    /**
     * Follows joins to the last clause of the chain; nested clauses are not unwrapped here.
     */
    private static FromClause findInnermostTable(FromClause from)
    {
        FromClause ret = from;
        
        if (from.hasJoin())
        {
            JoinEntry j = from.getJoin();
            ret = findInnermostTable(j.getTable());
        }
        
        return ret;
    }
    
    /**
     * Unwraps nested clauses until one is not nested; that clause's joins are left in place.
     */
    private static FromClause findSourceTable(FromClause from)
    {
        FromClause ret = from;
        
        if (from.isNested())
        {
            ret = findSourceTable(from.getNested());
        }
        
        return ret;
    }
}
