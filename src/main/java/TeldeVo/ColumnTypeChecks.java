/*
 * Sets up and supports a SOAP web-service connection. setUpConnection turns the base URL into an
 * https URL and requires either a base URL with a tenant, or a full URL. The baseUrl and tenant
 * fields it sets are later read by getWsdlUrl and buildServiceBaseUrl, so it must run before them.
 * Other helpers resolve the effective and entry dates for requests, build the WSDL URL and the
 * WS-Security header, sort column definitions by their other:iscriteria attribute, and parse
 * per-table page sizes.
 */
package TeldeVo;

import java.util.HashMap;
import java.util.List;

public class ColumnTypeChecks extends BaseTable {
	@Override
	protected void initialize(ReportDefinition report, boolean isCount) throws ReportException {
		super.initialize(report, isCount);
		StringUtils.extractPaths(this.settings, WorkdayXmlPaths.faultStringPaths, WorkdayXmlPaths.faultCodePaths);
	}

	@Override
	protected void setUpConnection(boolean readOnly) throws ReportException {
		validateAuth(readOnly);
		
		String baseUrlSetting = readBaseUrl();
		// An empty or absent setting is kept as it is, because toHttpsUrl would otherwise turn an
		// empty string into a host that is only the appended default domain. The checks below then
		// treat that value as not given.
		baseUrl = StringUtils.isEmpty(baseUrlSetting) ? baseUrlSetting : toHttpsUrl(baseUrlSetting);

		if (!StringUtils.isEmpty(this.baseUrl)) {
			try {
				Utilities.checkUrl(this.baseUrl);
			} catch (ReportException e) {
				// The message quotes the setting as the user typed it, not the https form that
				// failed the check.
				throw MessageFormatter.createError("The BaseURL '{0}' is not valid. Provide only the base URL (for example, 'https://wd3-impl-services1.workday.com').", baseUrlSetting);
			}
		}

		tenant = this.properties.getProperty("Tenant");

		// A full URL property is enough on its own. Without one, both parts are needed, so a base
		// URL with an empty Tenant fails here.
		if (StringUtils.isEmpty(this.properties.getProperty("URL")) && (StringUtils.isEmpty(this.baseUrl) || StringUtils.isEmpty(tenant))) {
			throw MessageFormatter.createError("Either BaseURL and Tenant, or URL must be specified to connect to Workday.");
		}
	}

	public String getWsdlVersion() {
		return normalizeVersion(this.properties.getProperty("WSDLVersion"));
	}

	/**
	 * A criterion on As_Of_Effective_Date_RespFilter wins, with its name matched regardless of
	 * case. Otherwise only the two future modes give a date, and every other mode returns null.
	 */
	protected String resolveEffectiveDate(List<Criterion> criteria) throws ReportException {
		for (Criterion criterion : criteria) {
			if (StringUtils.equalsIgnoreCase(criterion.columnName, "As_Of_Effective_Date_RespFilter")) {
				return criterion.value;
			}
		}
		
		String dates = this.properties.getProperty("SOAPRequestDates");
		
		if (StringUtils.isEqual(dates, "FutureEffective") || StringUtils.isEqual(dates, "FutureEffectiveAndEntry")) {
			DateFormatter date;
			
			if (PropertyParser.isFutureDateEnabled(this.properties)) {
				date = DateFormatter.parse("2048-01-01T00:00:00-0500");				
			} else {
				date = DateFormatter.now();				
			}
			
			// Moves the date two years ahead, then to January 1 at midnight. For example, the
			// fixed 2048-01-01T00:00:00-0500 becomes 2050-01-01. The day is set to 1 before the
			// month is changed, so the month shift never starts from a day the target month lacks.
			date.addYears(2);
			date.addDays(-date.getDay() + 1);
			date.addMonths(-date.getMonth() + 1);
			date.addHours(-date.getHour());
			date.addMinutes(-date.getMinute());
			date.addSeconds(-date.getSecond());
			date.addNanos(-date.getNano());
			
			// Only the calendar date is sent, so the zeroed time fields do not show here.
			return date.format("yyyy-MM-dd");
		}

		return null;
	}

	/**
	 * Works in order of precedence: an explicit entryDateTime, then an
	 * As_Of_Entry_DateTime_RespFilter criterion, then a computed time. Unlike the effective date,
	 * this path always yields a value.
	 */
	protected String resolveEntryDate(DateParams dateRequest, List<Criterion> criteria) throws ReportException {		
		if (dateRequest.entryDateTime != null) {
			return dateRequest.entryDateTime;
		}

		for (Criterion criterion : criteria) {
			if (StringUtils.equalsIgnoreCase(criterion.columnName, "As_Of_Entry_DateTime_RespFilter")) {
				return criterion.value;
			}
		}

		boolean futureEntry = StringUtils.isEqual(this.properties.getProperty("SOAPRequestDates"), "FutureEffectiveAndEntry");

		DateFormatter date;
		
		if (PropertyParser.isFutureDateEnabled(this.properties)) {
			date = DateFormatter.parse("2048-01-01T00:00:00-0500");				
		} else {
			date = DateFormatter.now();				
		}

		// The time moves to January 1 at midnight two years ahead only under
		// FutureEffectiveAndEntry. Otherwise the current time, or the fixed time, is sent as it
		// is.
		if (futureEntry) {
			date.addYears(2);
			date.addDays(-date.getDay() + 1);
			date.addMonths(-date.getMonth() + 1);
			date.addHours(-date.getHour());
			date.addMinutes(-date.getMinute());
			date.addSeconds(-date.getSecond());
			date.addNanos(-date.getNano());
		}

		// Unlike the effective date, the entry date carries the time and the zone.
		return date.format("yyyy-MM-dd'T'HH:mm:sszzz");
	}

	/**
	 * Adds a leading "v" if it is missing, so "34.2" becomes "v34.2". An empty or absent value
	 * falls back to v34.2.
	 */
	public static String normalizeVersion(String versionText) {
		String version = null;

		if (!StringUtils.isEmpty(versionText)) {
			version = versionText;

			if (!version.startsWith("v")) {
				version = "v" + version;
			}
		} else {
			version = "v34.2";
		}

		return version;
	}

	/**
	 * A missing WSDLSource counts as Public. Matching ignores case, Public maps to 1 and Tenant
	 * maps to 2, and any other value throws.
	 */
	private int getWsdlSource() throws ReportException {
		String source = StringUtils.ifEmpty(this.properties.getProperty("WSDLSource"), "Public");

		int kind;

		if (StringUtils.equalsIgnoreCase(source, "Public")) {
			kind = 1;
		} else if (StringUtils.equalsIgnoreCase(source, "Tenant")) {
			kind = 2;
		} else {
			throw MessageFormatter.createError("Unknown WSDLSource {0}. Must be one of: Public, Tenant", source);
		}
				
		return kind;
	}

	private String toHttpsUrl(String url) {
		String key = url.toLowerCase();

		if (key.startsWith("http://")) {
			return "https://" + url.substring(7);
		}
		
		if (key.startsWith("https://")) {
			return url;
		}

		if (key.indexOf(46) == -1) {
			url += ".workday.com";
		}

		return "https://" + url;
	}
	
	/**
	 * Reads Tenant from the properties again rather than from the field, but relies on baseUrl
	 * having been set in setUpConnection.
	 */
	public String buildServiceBaseUrl(String serviceName) {
		String t = this.properties.getProperty("Tenant");
		return StringUtils.format("{0}/ccx/service/{1}/{2}", new String[] { baseUrl, StringUtils.urlEncode(t), StringUtils.urlEncode(serviceName) });
	}

	/**
	 * Keys are lowercased column names, so names that differ only in case collide and the later
	 * column wins. A column with none of the six markers is left out.
	 */
	public static HashMap<String, ColumnDefinition2> mapCriteria(ColumnDefinition2[] columns) {
		HashMap<String, ColumnDefinition2> result = new HashMap<String, ColumnDefinition2>();

		for (ColumnDefinition2 column : columns) {						
			if (hasRequestRef(column) || isReferenceCriteria(column) || isCriteria(column) || isResponse(column) || isResponseGroup(column) || isLastModified(column)) {
				result.put(column.getName().toLowerCase(), column);
			}
		}

		return result;
	}

	public static boolean hasRequestRef(ColumnDefinition2 column) {
		String requestRef = column.getAttribute("other:requestref");

		if (!StringUtils.isEmpty(requestRef)) {
			return true;
		}

		return false;
	}

	public static boolean isReferenceCriteria(ColumnDefinition2 column) {
		String isCriteria = column.getAttribute("other:iscriteria");
		return "reference".equals(isCriteria);
	}

	public static boolean isCriteria(ColumnDefinition2 column) {
		String isCriteria = column.getAttribute("other:iscriteria");
		return "criteria".equals(isCriteria);
	}

	public static boolean isResponse(ColumnDefinition2 column) {
		String isResponse = column.getAttribute("other:iscriteria");
		return "response".equals(isResponse);
	}

	public static boolean isResponseGroup(ColumnDefinition2 column) {
		String isResponseGroup = column.getAttribute("other:iscriteria");
		return "responsegroup".equals(isResponseGroup);
	}

	public static boolean isLastModified(ColumnDefinition2 column) {
		String isLastModified = column.getAttribute("other:iscriteria");
		return "lastmodified".equals(isLastModified);
	}
	
	/**
	 * A non-empty serviceName is returned unchanged. Otherwise the Service property is used,
	 * unless it is empty or holds a comma.
	 */
	public static String resolveServices(String serviceName, WorkdayConnection2 context) {
		if (!StringUtils.isEmpty(serviceName)) {
			return serviceName;
		}

		String service = context.getProperty("Service");
		
		String serviceList = "Absence_Management,Academic_Advising,Academic_Foundation,Admissions,Adoption,Benefits_Administration,Campus_Engagement,Cash_Management,Compensation,Compensation_Review,Dynamic_Document_Generation,Financial_Aid,Financial_Management,Human_Resources,Identity_Management,Integrations,Inventory,Learning,Payroll,Payroll_CAN,Payroll_GBR,Payroll_Interface,Performance_Management,Recruiting,Resource_Management,Revenue_Management,Scheduling,Settlement_Services,Staffing,Student_Core,Student_Finance,Student_Recruiting,Talent,Time_Tracking,Workday_Connect,Workday_Extensibility,Workforce_Planning";
		
		if (StringUtils.isEmpty(serviceName)) {
			serviceName = serviceList;
		}

		// An empty Service value, or one listing several services, is replaced by the full
		// comma-separated list built above.
		if (StringUtils.isEmpty(service) || service.indexOf(44) != -1) {
			service = serviceName;
		}
		
		return service;
	}

	/**
	 * The services the connection reads: those the Service property lists, or every service when it
	 * lists none.
	 */
	public static String[] getPorts(WorkdayConnection2 context) {
		String service = context.getProperty("Service");
		// Spaces are stripped before the split, so "Payroll, Talent" gives ["Payroll", "Talent"].
		return StringUtils.split(StringUtils.isEmpty(service) ? resolveServices(null, context) : service.replace(" ", ""), ',');
	}

	public String getWsdlUrl(String serviceName) throws ReportException {
		String version = getWsdlVersion();
		
		// The version from getWsdlVersion already starts with "v", so this is only a repeat of
		// that rule.
		if (!version.startsWith("v")) {
			version = "v" + version;
		}
		
		int wsdlSource = getWsdlSource();

		switch (wsdlSource) {
			case 1:
				// {0} appears twice, so the service name is both a path folder and the file name,
				// as in Payroll/v34.2/Payroll.wsdl.
				return StringUtils.format("https://community.workday.com/sites/default/files/file-hosting/productionapi/{0}/{1}/{0}.wsdl", new String[] { StringUtils.urlEncode(serviceName), StringUtils.urlEncode(version) });
			case 2:
				// The tenant form asks the connection's own base URL for the WSDL, using the
				// tenant field set in setUpConnection.
				return StringUtils.format("{0}/ccx/service/{1}/{2}/{3}?wsdl", new String[] { this.baseUrl, StringUtils.urlEncode(this.tenant), StringUtils.urlEncode(serviceName), StringUtils.urlEncode(version) });
		}

		return null;
	}
	
	protected int getPageSize(String tableName) throws ReportException {
		String tablePageSizes = this.properties.getProperty("TablePageSizes");
		return findPageSize(tablePageSizes, tableName);
	}
	
	/**
	 * A username with no "@" gets the tenant appended, so "jdoe" with tenant "t1" becomes
	 * "jdoe@t1". Both values are XML-escaped before they are placed in the header.
	 */
	public static String buildSoapHeader(String username, String password, String tenant) {
		if (!StringUtils.isEmpty(username) && username.indexOf('@') == -1) {
			username += "@" + tenant;
		}

		return StringUtils.format("  <soapenv:Header>\r\n    <wsse:Security>\r\n      <wsse:UsernameToken>\r\n        <wsse:Username>{0}</wsse:Username>\r\n         <wsse:Password>{1}</wsse:Password>\r\n      </wsse:UsernameToken>\r\n    </wsse:Security>\r\n  </soapenv:Header>\r\n", new String[] { StringUtils.escapeXml(username), StringUtils.escapeXml(password) });
	}

	/**
	 * Each listed name maps to the same string, and any other name is returned as given, so the
	 * result equals the input.
	 */
	protected String normalizeService(String name) {		
		if (StringUtils.isEqual(name, "Absence_Management")) {
			name = "Absence_Management";
		} else if (StringUtils.isEqual(name, "Academic_Advising")) {
			name = "Academic_Advising";
		} else if (StringUtils.isEqual(name, "Academic_Foundation")) {
			name = "Academic_Foundation";
		} else if (StringUtils.isEqual(name, "Admissions")) {
			name = "Admissions";
		} else if (StringUtils.isEqual(name, "Adoption")) {
			name = "Adoption";
		} else if (StringUtils.isEqual(name, "Benefits_Administration")) {
			name = "Benefits_Administration";
		} else if (StringUtils.isEqual(name, "Campus_Engagement")) {
			name = "Campus_Engagement";
		} else if (StringUtils.isEqual(name, "Cash_Management")) {
			name = "Cash_Management";
		} else if (StringUtils.isEqual(name, "Compensation")) {
			name = "Compensation";
		} else if (StringUtils.isEqual(name, "Compensation_Review")) {
			name = "Compensation_Review";
		} else if (StringUtils.isEqual(name, "Dynamic_Document_Generation")) {
			name = "Dynamic_Document_Generation";
		} else if (StringUtils.isEqual(name, "Financial_Aid")) {
			name = "Financial_Aid";
		} else if (StringUtils.isEqual(name, "Financial_Management")) {
			name = "Financial_Management";
		} else if (StringUtils.isEqual(name, "Human_Resources")) {
			name = "Human_Resources";
		} else if (StringUtils.isEqual(name, "Identity_Management")) {
			name = "Identity_Management";
		} else if (StringUtils.isEqual(name, "Integrations")) {
			name = "Integrations";
		} else if (StringUtils.isEqual(name, "Inventory")) {
			name = "Inventory";
		} else if (StringUtils.isEqual(name, "Learning")) {
			name = "Learning";
		} else if (StringUtils.isEqual(name, "Payroll")) {
			name = "Payroll";
		} else if (StringUtils.isEqual(name, "Payroll_CAN")) {
			name = "Payroll_CAN";
		} else if (StringUtils.isEqual(name, "Payroll_GBR")) {
			name = "Payroll_GBR";
		} else if (StringUtils.isEqual(name, "Payroll_Interface")) {
			name = "Payroll_Interface";
		} else if (StringUtils.isEqual(name, "Performance_Management")) {
			name = "Performance_Management";
		} else if (StringUtils.isEqual(name, "Professional_Services_Automation")) {
			name = "Professional_Services_Automation";
		} else if (StringUtils.isEqual(name, "Recruiting")) {
			name = "Recruiting";
		} else if (StringUtils.isEqual(name, "Resource_Management")) {
			name = "Resource_Management";
		} else if (StringUtils.isEqual(name, "Revenue_Management")) {
			name = "Revenue_Management";
		} else if (StringUtils.isEqual(name, "Settlement_Services")) {
			name = "Settlement_Services";
		} else if (StringUtils.isEqual(name, "Scheduling")) {
			name = "Scheduling";
		} else if (StringUtils.isEqual(name, "Staffing")) {
			name = "Staffing";
		} else if (StringUtils.isEqual(name, "Student_Core")) {
			name = "Student_Core";
		} else if (StringUtils.isEqual(name, "Student_Finance")) {
			name = "Student_Finance";
		} else if (StringUtils.isEqual(name, "Student_Recruiting")) {
			name = "Student_Recruiting";
		} else if (StringUtils.isEqual(name, "Talent")) {
			name = "Talent";
		} else if (StringUtils.isEqual(name, "Tenant_Data_Translation")) {
			name = "Tenant_Data_Translation";
		} else if (StringUtils.isEqual(name, "Time_Tracking")) {
			name = "Time_Tracking";
		} else if (StringUtils.isEqual(name, "Workday_Connect")) {
			name = "Workday_Connect";
		} else if (StringUtils.isEqual(name, "Workday_Extensibility")) {
			name = "Workday_Extensibility";
		} else if (StringUtils.isEqual(name, "Workforce_Planning")) {
			name = "Workforce_Planning";
		}

		return name;
	}
	
	/**
	 * Parses a comma-separated list such as "*=50,orders=200". Matching is case-insensitive, and
	 * without a match the default is 100.
	 */
	public static int findPageSize(String tablePageSizes, String tableName) throws ReportException {
		if (StringUtils.isEmpty(tablePageSizes)) {
			return 100;
		} else {
			int pageSize = 100;
			tablePageSizes = tablePageSizes.toLowerCase();
			// The prefix includes "=", so a table named "order" does not match an "orders=" entry.
			String tablePrefix = tableName.toLowerCase() + '=';
			String[] splits = StringUtils.split(tablePageSizes, ',');

			for (String split : splits) {
				// A "*=" entry only sets a default and the scan goes on, while a table entry ends
				// it. So "*=50,orders=200" and "orders=200,*=50" both give 200 for Orders, and
				// "*=50" alone gives 50.
				boolean isDefault = split.startsWith("*=");

				if (isDefault || split.startsWith(tablePrefix)) {
					String s = split.substring(split.indexOf(61) + 1);

					try {
						pageSize = StringUtils.parseInt(s, 100);
					} catch (ReportException ex) {
						throw ExceptionTranslator.wrap(ex, MessageFormatter.builder("Invalid page size {0} for table [{1}]. Must be number in range 1-999.", s, tableName).build());
					}

					// Values outside 1 to 999 are rejected with the same message as text that does
					// not parse.
					if (pageSize < 1 || pageSize > 999) {
						throw MessageFormatter.createError("Invalid page size {0} for table [{1}]. Must be number in range 1-999.", s, tableName);
					}

					if (!isDefault) {
						break;
					}
				}
			}

			return pageSize;
		}
	}
}
