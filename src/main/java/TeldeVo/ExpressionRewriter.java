/*
 * Abstract base for rewriting expression trees. rewrite stores the input and hands it to
 * rewriteExpr, which dispatches by runtime type: select items go to rewriteNode and criteria nodes
 * to rewriteCriteria. Leaf hooks return their node unchanged, and subclasses override them to make
 * substitutions. Composite nodes are rebuilt only when a child comes back as a different
 * reference, so callers detect a change by identity. The mode field tells hooks whether they are
 * inside a column list, a criteria tree or function arguments.
 */
package TeldeVo;

abstract class ExpressionRewriter
{
    /**
     * Records where the node being rewritten sits: not yet known, a select column, inside function
     * arguments, or a condition.
     */
    public enum Context
    {
        NONE,
        COLUMNS,
        FORMULA,
        CRITERIA
    }

    /**
     * The expression most recently passed to rewrite, kept so subclasses can refer to the whole
     * tree while rewriting parts of it.
     */
    protected Expression
        input;
    protected Context mode;
    private Expression
        result;

    protected ExpressionRewriter()
    {
        mode = Context.NONE;
    }


    
    /**
     * Returns true only when the rewritten tree is a different object from the input. An
     * equal-looking tree that was rebuilt still counts as changed.
     */
    protected boolean rewrite(Expression expr) throws Exception
    {
        input = expr;
        result = rewriteExpr(input);
        return result != input;
    }



    protected Expression getResult()
    {
        return result;
    }

    
    /**
     * The first node reached sets mode only while it is still NONE. Because rewrite never resets
     * it, a mode set by an earlier call stays on this instance. Any other expression type is
     * returned as is.
     */
    protected Expression rewriteExpr(Expression expr) throws Exception
    {
        Expression st;

        st = expr;
        if (expr instanceof SelectItem)
        {
            if (mode == Context.NONE) mode = Context.COLUMNS;
            st = rewriteNode((SelectItem)expr);
        }
        else if (expr instanceof ExprNode)
        {
            if (mode == Context.NONE) mode = Context.CRITERIA;
            st = rewriteCriteria((ExprNode)expr);
        }
        return st;
    }

    
    /**
     * Subclasses of SelectItem that match none of the checks below come back unchanged.
     */
    protected SelectItem rewriteNode(SelectItem root) throws Exception
    {
        SelectItem st;

        st = root;
        if (root instanceof ColumnRef)
        {
            st = rewriteLeaf((ColumnRef)root);
        }
        else if (root instanceof FunctionCall)
        {
            st = rewriteCall((FunctionCall)root);
        }
        else if (root instanceof RangeItem)
        {
            st = rewriteRange((RangeItem)root);
        }
        else if (root instanceof ConstantItem)
        {
            st = rewriteConstant((ConstantItem)root);
        }
        else if (root instanceof OpaqueItem)
        {
            st = rewriteOther((OpaqueItem)root);
        }
        else if (root instanceof BinaryItem)
        {
            st = rewriteBinary((BinaryItem)root);
        }
        return st;
    }

    
    protected SelectItem rewriteLeaf(ColumnRef cr) throws Exception
    {
        return cr;
    }

    
    /**
     * Arguments go back through rewriteExpr, so nested calls and conditions inside them are
     * rewritten too. A new node is returned even when no argument changed.
     */
    protected SelectItem rewriteCall(FunctionCall call) throws Exception
    {
        Context sc;
        NodeList2<Expression> ol;

        ol = new NodeList2<Expression>();

        // Arguments are rewritten in formula mode
        sc = mode;
        // The caller's mode is saved first and restored after the loop, so siblings of this call
        // see their original context.
        mode = Context.FORMULA;
        for (Expression op : call.getArguments())
        {
            ol.add(rewriteExpr(op));
        }
        mode = sc;

        // The extended form is rebuilt with its qualifier, which the plain FunctionCall
        // constructor does not take.
        if (call instanceof ExtendedFunctionCall)
        {
            return new ExtendedFunctionCall(
                call.getName(),
                call.getAlias(),
                (NodeList2)ol,
                call.hasAlias(),
                call.isDistinct(),
                ((ExtendedFunctionCall)call).getQualifier());
        }
        return new FunctionCall(
                call.getName(),
                call.getAlias(),
                ol,
                call.hasAlias(),
                call.isDistinct());
    }

    
    private SelectItem rewriteBinary(BinaryItem binary) throws Exception
    {
        Expression newLeft, leftOperand, rightOperand;

        leftOperand = binary.getLeft();
        rightOperand = binary.getRight();
        newLeft = rewriteExpr(leftOperand);
        rightOperand = rewriteExpr(rightOperand);
        // Both sides are rewritten before the check, so the node is rebuilt if either reference
        // changed. Otherwise the original node is kept.
        if (newLeft != leftOperand || rightOperand != binary.getRight())
        {
            return new BinaryItem(
                binary.getName(),
                binary.getAlias(),
                newLeft,
                rightOperand,
                binary.getOperator());
        }
        return binary;
    }

    
    /**
     * Rewrites both bounds and builds a new Range, and then a new RangeItem, only when a bound
     * changed.
     */
    protected SelectItem rewriteRange(RangeItem range) throws Exception
    {
        Range bounds;
        Expression l, r;

        bounds = range.getRange();
        l = bounds.getLow();
        r = bounds.getHigh();
        l = rewriteExpr(l);
        r = rewriteExpr(r);
        if (l != bounds.getLow() || r != bounds.getHigh())
        {
            bounds = new Range(bounds.getKind(), l, r);
        }
        return bounds != range.getRange()
            ? new RangeItem(range.getAlias(), bounds, range.hasAlias())
            : range;
    }

    
    protected SelectItem rewriteOther(OpaqueItem item) throws Exception
    {
        return item;
    }

    
    protected SelectItem rewriteConstant(ConstantItem cn) throws Exception
    {
        return cn;
    }

    
    /**
     * Handles three condition shapes, rebuilding one only when an operand reference changed.
     * Operator, modifier and option are carried over unchanged.
     */
    protected ExprNode rewriteCriteria(ExprNode crit) throws Exception
    {
        if (crit instanceof ComparisonNode)
        {
            ComparisonNode ai;
            Expression l, r;

            ai = (ComparisonNode)crit;
            l = rewriteExpr(ai.getLeft());
            r = rewriteExpr(ai.getRight());
            if (l != ai.getLeft() || r != ai.getRight())
            {
                return new ComparisonNode(l, ai.getOperator(), r);
            }
        }
        else if (crit instanceof ExtendedComparison)
        {
            ExtendedComparison cm;
            Expression lo, ro;
            
            cm = (ExtendedComparison)crit;
            lo = rewriteExpr(cm.getLeft());
            ro = rewriteExpr(cm.getRight());
            if (lo != cm.getLeft() || ro != cm.getRight())
            {
                return new ExtendedComparison(lo, cm.getOperator(), cm.getModifier(), ro, cm.getOption());
            }
        }
        else if (crit instanceof WrappedCondition)
        {
            WrappedCondition ip;
            Expression no;
            
            ip = (WrappedCondition)crit;
            no = rewriteExpr(ip.getOperand());
            if (no != ip.getOperand())
            {
                return new WrappedCondition(no);
            }
        }
        return crit;
    }

}
