package TeldeVo;

class ReferenceValueResolver extends TableNameResolver {
	
	public static ReferenceValueResolver INSTANCE = new ReferenceValueResolver();
	
	@Override
	public String nameOfTable(Expression expr) throws Exception {
		if (expr instanceof BinaryExpression){
			BinaryExpression bin = (BinaryExpression) expr;
			
			if (bin.getLeft() instanceof NameExpression){
				NameExpression i = (NameExpression) bin.getLeft();
				
				if (i.isIdentifier() && i.getText().startsWith("@@")){
					return i.getText();
				}
			}
			
		}
		return null;
	}
}
