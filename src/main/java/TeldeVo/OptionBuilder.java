package TeldeVo;

import org.apache.commons.cli.Option;

public class OptionBuilder {
    private String longOpt;

    /** The name of the argument for this option */
    private String argName;

    /** description of the option */
    private String description;
    
    /** a flag to indicate if this option is required or not */
    private boolean required;

    /**
     * -1 means no argument count has been set; hasArg and hasOptionalArg set it to 1.
     */
    private int numArgs = -1;

    private boolean optionalArg;
    
    public OptionBuilder() {}
    
    /**
     * Puts every field back to its default so the next option starts fresh; argName returns to
     * "arg".
     */
    private void reset() {
        description = null;
        argName = "arg";
        longOpt = null;
        required = false;
        numArgs = -1;
        optionalArg = false;
    }
    
    /**
     * The next Option created will have the specified long
     * option.
     */
    public OptionBuilder withLongOpt(String newLongopt) {
        this.longOpt = newLongopt;
        return this;
    }

    /**
     * The next Option created will accept one argument.
     */
    public OptionBuilder hasArg()  {
        this.numArgs = 1;
        return this;
    }
    
    /**
     * The next Option created will have the specified
     * argument name.
     */
    public OptionBuilder withArgName(String name) {
        this.argName = name;
        return this;
    }

    /**
     * The next Option created will accept one optional
     * argument.
     */
    public OptionBuilder hasOptionalArg()  {
        this.numArgs = 1;
        this.optionalArg = true;
        return this;
    }

    /**
     * The next Option created will have the specified
     * description.
     */
    public OptionBuilder withDescription(String newDescription) {
        this.description = newDescription;
        return this;
    }
    
    /**
     * Create an Option using the current settings.
     */
    public Option build() throws ReportException {
    	// Building without a short name needs a long option set.
    	if (longOpt == null)
    		throw new ReportException("OptionBuilder", ErrorCodes.MISSING_LONG_OPTION);
        return build(null);
    }

    /**
     * At least one of the short name and the long option must be non-empty.
     */
    public Option build(String option) throws ReportException {
        if (StringUtils.isEmpty(option) && StringUtils.isEmpty(longOpt)) {
        	throw new ReportException("OptionBuilder", ErrorCodes.MISSING_OPTION_NAME);
        }
        
        Option retval = null;
        try {
        	retval = new Option(option, description);
        	retval.setLongOpt(longOpt);
        	retval.setRequired(required);
        	retval.setOptionalArg(optionalArg);
        	retval.setArgs(numArgs);
        	retval.setArgName(argName);
        } finally {
        	// Reset happens in finally, so settings never carry over into the next option, even
        	// when the Option setters throw.
        	reset();
        }
        
        return retval;
    }
}
