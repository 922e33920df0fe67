package TeldeVo;

public class ConnectionSettings
{
	/**
	 * Auth scheme ids that take the OAuth setup path in configure.
	 */
	public static final int[] ALLOWED_CONNECTION_TYPES = {2, 4, 3, 5};

	public static void configure(WorkdayConnection2 context, ColumnDefinition row) throws ReportException
	{
		PropertyParser.parse(row, context);
		int authScheme = getAuthSchemeId(context);
		if (StringUtils.contains(ALLOWED_CONNECTION_TYPES, authScheme))
		{
			OAuthParams.applyAccessParams(context, row, null, null, "http://localhost:33333");
			// With the callback flag on, the original callback URL moves into state and a fixed
			// callback URL replaces it.
			if (StringUtils.parseBoolean(context.getProperty("UseCDataCallback"), false))
			{
				row.set("state", row.get("callback_url"));
				row.set("callback_url", "https://oauth.provider.example/oauth/");
			}
		}
	}

	public static WorkdayConnection2 getConnection(ReportDefinition options)
		throws ReportException
	{
		return (WorkdayConnection2)options.getAttribute("connection");
	}
       

	/**
	 * An empty type defaults to WQL. Ids: WQL 0, Reports 1, REST 2, SOAP 3; any other value
	 * throws.
	 */
	public static int getConnectionTypeId(WorkdayConnection2 context)
		throws ReportException
	{
		String value = StringUtils.ifEmpty(context.getProperty("ConnectionType"), "WQL");
		if (StringUtils.equalsIgnoreCase(value, "WQL"))
		{
			return 0;
		}
		if (StringUtils.equalsIgnoreCase(value, "Reports"))
		{
			return 1;
		}
		if (StringUtils.equalsIgnoreCase(value, "SOAP"))
		{
			return 3;
		}
		if (StringUtils.equalsIgnoreCase(value, "REST"))
		{
                    return 2;
		}
                throw MessageFormatter.createError("Unknown connection type "
			+ "{0}. Must be one of: WQL, Reports, REST, SOAP", new Object[] { value });
	}

	/**
	 * An empty scheme defaults to Basic (1) for SOAP and OAuth (2) otherwise. Basic is rejected
	 * unless the type is SOAP or Reports.
	 */
	public static int getAuthSchemeId(WorkdayConnection2 context)
		throws ReportException
	{
		String authScheme = context.getProperty("authscheme");
		int connectionType = getConnectionTypeId(context);
		boolean canBasic = (connectionType == 3) || (connectionType == 1);
		if (StringUtils.isEmpty(authScheme))
		{
			if (connectionType == 3)
			{
				return 1;
			}
			return 2;
		}
                if ((!canBasic) && (StringUtils.equalsIgnoreCase(authScheme, "basic")))
		{

			throw MessageFormatter.createError("Basic authentication can only be "
				+ "used with SOAP or Reports. Please choose another AuthScheme.");
		}
                // The checks run in this order and return on the first match, so moving one can
                // change which id a value gets.
                if (StringUtils.matches(authScheme, "basic"))
		{
			return 1;
		}
             
                if (StringUtils.matches(authScheme, "oauth"))
		{
			return 2;
		}
                if (StringUtils.matches(authScheme, "oauthjwt"))
		{
			return 3;
		}
                if (StringUtils.matches(authScheme, "oauthisu"))
		{
			return 4;
		}
                if (StringUtils.matches(authScheme, "azuread"))
		{
			return 5;
		}
		throw MessageFormatter.createError("Unknown AuthScheme "
			+ "{0}. Must be one of: Basic, OAuth, OAuthJWT, OAuthISU, AzureAD",
			new Object[] { authScheme });
	}

	/**
	 * Only WQL and Reports have names; REST and SOAP give null.
	 */
	public static String getConnectionTypeName(WorkdayConnection2 context)
		throws ReportException
	{
		switch (getConnectionTypeId(context))
		{
		case 0: 
			return "WQL";
		case 1: 
			return "Reports";
		}
		return null;
	}

	public static int getExpandMultiValueLimit(WorkdayConnection2 context)
		throws ReportException
	{
		// Defaults to 500 when unset.
		return StringUtils.toInt(context.getProperty("ExpandMultiValueLimit"), 500);
	}

	public static boolean useSplitTables(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("UseSplitTables"), false);
	}

	public static boolean expandIDTypes(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("ExpandIDTypes"), false);
	}

	public static boolean expandMultiValues(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("ExpandMultiValues"), false);
	}

	public static boolean includeChildTableAggregates(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("IncludeChildTableAggregates"), true);
	}

	public static boolean includeIDInDescriptor(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("IncludeIDInDescriptor"), true);
	}

	public static boolean splitSingleValuePrompts(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("SplitSingleValuePrompts"), false);
	}

	public static boolean includeRESTTenantFields(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("IncludeRESTTenantFields"), false);
	}

	public static boolean useSimpleNames(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("UseSimpleNames"), false);
	}

	public static boolean exposeCustomTableSchema(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("ExposeCustomTableSchema"), false);
	}

	public static boolean soapAllowRequiredInputs(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("SOAPAllowRequiredInputs"), false);
	}

	public static boolean flattenSubfields(WorkdayConnection2 context)
	{
		return StringUtils.toBoolean(context.getProperty("FlattenSubfields"), true);
	}

	/**
	 * The setting is a comma list of source=filter pairs; the first case-insensitive source match
	 * wins. For "A=x,B=y" and source "b" the result is "y". Entries without '=' are skipped.
	 */
	public static String getDataSourceFilter(WorkdayConnection2 context, String dataSource)
	{
		String filterString = context.getProperty("WQLDataSourceFilters");
		if (StringUtils.isEmpty(filterString))
		{
			return null;
		}
		for (String filter : StringUtils.split(filterString, ','))
		{
			int index = filter.indexOf('=');
			if ((index != -1) && (StringUtils.equalsIgnoreCase(filter.substring(0, index), dataSource)))
			{
				return filter.substring(index + 1);
			}
		}
		return null;
	}

	public static boolean isSingleEntryTable(WorkdayConnection2 context, String dataSource)
		throws ReportException
	{
		return matchesSingleEntryRule(context.getProperty("SingleEntryTables"), dataSource);
	}

	/**
	 * An empty rule defaults to "Payments". "*" alone, or a rule that is blank after trimming,
	 * matches every table. A "*" anywhere else throws.
	 */
	public static boolean matchesSingleEntryRule(String rule, String dataSource)
		throws ReportException
	{
            rule = StringUtils.ifEmpty(rule, "Payments");
            rule = rule.trim();
            if ((StringUtils.isEmpty(rule)) || (rule.equals("*")))
            {
                return true;
            }
            if (rule.contains("*"))
            {
                throw MessageFormatter.createError("SingleEntryTables can "
			+ "only contain [*] as the first rule");
            }
		// The first entry decides whether the list includes or excludes; mixing the two kinds
		// throws.
		boolean isExclude = rule.startsWith("-");
		for (String r : StringUtils.split(rule, ','))
		{
                    if (isExclude)
                    {
                        if (!r.startsWith("-"))
                        {
                            throw MessageFormatter.createError("Invalid SingleEntryTables"
                                    + " rule [{0}] does not match, all rules must be include or exclude.", new Object[] { r });
		}
        if (StringUtils.equalsIgnoreCase(r.substring(1), dataSource))
        {
            return false;
        }
                }
                else
                {
                    if (r.startsWith("-"))
                    {
                        throw MessageFormatter.createError("Invalid SingleEntryTables "
                                + "rule [{0}] does not match, all rules must be include or exclude.", new Object[] { r });
		}
        if (StringUtils.equalsIgnoreCase(r, dataSource))
        {
            return true;
        }
                }
            }
            // An exclude list matches every table it does not name; an include list matches only
            // the tables it names.
            return isExclude;
	}
}
