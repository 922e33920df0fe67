/*
 * For a comparison whose left side is a column named with a leading "@@", returns that name; every
 * other expression yields null. INSTANCE is one shared resolver.
 */
package TeldeVo;

class ReferenceValueResolver extends QueryVisitor {
	
	public static ReferenceValueResolver INSTANCE = new ReferenceValueResolver();
	
	@Override
	public String nameOfTable(Expression expr) throws Exception {
		if (expr instanceof ComparisonNode){
			ComparisonNode bin = (ComparisonNode) expr;
			
			if (bin.getLeft() instanceof ColumnRef){
				ColumnRef i = (ColumnRef) bin.getLeft();
				
				if (i.getName().startsWith("@@")){
					return i.getName();
				}
			}
			
		}
		return null;
	}
}
