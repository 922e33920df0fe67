/*
 * Walks query nodes and gives each unaliased select item a name. For a union it descends both
 * sides, left before right. For a select node it first visits the inner parts through a
 * ScopedNodeVisitor, which is given this visitor as parent, then builds a new column list and sets
 * it on the select. One counter supplies the generated names for the whole walk.
 */
package TeldeVo;

import java.util.List;

/**
 * Gives generated names to select items that have no alias.
 */
public class ColumnAliasGenerator extends ExpressionVisitor2 {
  /**
   * Never reset between selects. If a union's left side takes Column0 and Column1, the right side
   * starts at Column2.
   */
  private int columnCounter = 0;


  public ColumnAliasGenerator(ExpressionVisitor2 parentVisitor, List<Exception> errors) {
    super(parentVisitor, errors);
  }

  @Override
  public void visit(QueryNode node, DataSourceProvider context, RewriteScope scope)
    throws Exception {
    if (node instanceof QueryBlock) {
      // A union gets no columns of its own; only its two sides are named.
      if (node instanceof UnionNode) {
        visit(((UnionNode) node).getLeft(), context, scope);
        visit(((UnionNode) node).getRight(), context, scope);
      } else {
        SelectNode select = (SelectNode) node;
        // Inner parts are visited before this select's own columns are named.
        new ScopedNodeVisitor(this, errors, context, scope).tryVisit(node);

        NodeList2<SelectItem> columns = select.getColumns();
        // An empty column list is left in place untouched.
        if (columns.size() > 0) {
          NodeList2<SelectItem> cols = new NodeList2<SelectItem>();
          for (int i = 0; i < columns.size(); i++) {
            SelectItem col = columns.get(i);
            if (col instanceof ValueItem) {
              ValueNode alias = null;
              if (null == col.getAlias()) {
                // A prefixed reference is named from its own text minus the first two characters,
                // so a text of length 5 yields its last 3. Other unaliased values get a generated
                // name.
                if (new NodeInspector().isPrefixedReference(col)) {
                  String name = ((ValueNode) col.getNode()).getText().substring(2);
                  col = new ValueItem(name, (ValueNode) col.getNode());

                } else {
                  String name = nextColumnName();
                  col = new ValueItem(name, (ValueNode) col.getNode());
                }
              }
            } else if (col instanceof CompositeItem) {
              if (null == col.getAlias()) {
                String name = nextColumnName();
                CompositeItem orig = (CompositeItem) col;
                col = new CompositeItem(name, (Expression) orig.getNode());
              }
            } else if (col instanceof FunctionCall) {
              if (null == col.getAlias()) {
                String name = nextColumnName();
                FunctionCall orig = (FunctionCall) col;
                col = new ExpressionBuilder().withExpression(orig).withAlias(name).build();
              }
            } else if (col instanceof SubqueryItem) {
              if (null == col.getAlias()) {
                String name = nextColumnName();
                SubqueryItem orig = (SubqueryItem) col;
                col = new SubqueryItem(name, (SubqueryHolder) orig.getNode());
              }
            }
            cols.add(col);
          }

          // Items that already had an alias, and items of other kinds, go into the new list
          // unchanged and in their original order.
          select.setColumns(cols);
        }

      }

    }
  }

  private String nextColumnName() {
    return "Column" + columnCounter++;
  }

}
