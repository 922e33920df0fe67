package TeldeVo;

/**
 * Implementation of the STARTSWITH function.
 */
public class StartsWithFunction extends AbstractFunction {

	public StartsWithFunction() {
		// Takes exactly two operands.
		super("STARTSWITH", 4, 2, 2);
	}


	/**
	 * Returns 1 if the input value starts with the given 
	 * beginning sequence, else 0; also 0 if either value is null.
	 */
	@Override
	public Object evaluate(EvaluationContext context, Object[] operands)
	throws Exception {
		this.checkArgs(operands);
		
		if  (isNull(operands[0]) || isNull(operands[1]))
		{	
			// Null on either side gives 0, not null.
			return 0;
		}
		
		String fullValue = Convert.asString(operands[0], "");
	    String searchString = Convert.asString(operands[1], "");
	    if (context.isCaseSensitive())
	    {
	        return fullValue.startsWith(searchString) ? 1 : 0;
	    }
	    else
	    {
	        boolean startWithIgnoreCaseLowerCase = fullValue.toLowerCase()
	                .startsWith(searchString.toLowerCase());

	        boolean startWithIgnoreCaseUpperCase = fullValue.toUpperCase()
                    .startsWith(searchString.toUpperCase());

	        // Matches if either lower- or upper-cased forms agree, covering letters whose case
	        // mapping is one-way.
	        return startWithIgnoreCaseLowerCase || startWithIgnoreCaseUpperCase ? 1 : 0;
	    }
	}

}
