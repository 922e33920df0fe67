/*
 * Registers a JDBC driver with DriverManager when the class loads and turns matching URLs into
 * connections. acceptsURL decides which URL prefixes the driver answers. connect strips the prefix
 * to get a settings location and normalizes the caller's Properties keys. It fills defaults from a
 * ProductRegistry reader, merges in settings parsed from the location, and hands the merged tables
 * to ConnectionManager, WorkdayConnection and a ConnectionInitializer, in that order.
 * getPropertyInfo reports a fixed, ordered list of properties overlaid with lowercase settings, or
 * the reader's rows for product-qualified URLs. The static runtimeKey is shared by every
 * connection as a fallback for the rtk setting.
 */
package TeldeVo;

import cdata.jdbc.workday.WorkdayConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Implementation of the java.sql.Driver interface for Workday.
 */
public class WorkdayDriver extends DriverBase implements Driver
{
  /**
   * Holds the same array object as ProductRegistry.names, not a copy, so every method here sees
   * the registry's current entries. All loops over it start at index 1, so the entry at index 0
   * never forms a prefixed URL, and an array of length 0 or 1 leaves those loops with nothing to
   * try.
   */
  private static final String[] productNames = ProductRegistry.names;
  /**
   * Process-wide fallback for the rtk setting. connect reads it each time it builds a connection
   * and copies it in only when connectionProps holds no rtk or an empty one. Assigning it
   * therefore affects later connections only, and null turns the fallback off.
   */
  public static String runtimeKey;

  static {
    // Runs once when the class is initialized, so loading the class by name or through the service
    // loader is enough for DriverManager to offer this driver for matching URLs.
    try {
      java.sql.DriverManager.registerDriver(new WorkdayDriver());
    } catch (SQLException e) {
      // Wrapping the SQLException turns a failed registration into a class initialization failure;
      // the JVM then reports NoClassDefFoundError on later uses of the class instead of running an
      // unregistered driver.
      throw new ExceptionInInitializerError(e);
    }
  }

/**
 * Create a new instance of the WorkdayDriver driver.
 */
  public WorkdayDriver() throws SQLException 
  { 
  }

  /**
   * Checks only the front of the URL, never what follows it, so a bare prefix with no settings is
   * accepted too. connect calls this first and returns null on false, which is how DriverManager
   * moves on to the next registered driver. The same setting read below also changes which URLs
   * connect can ever see.
   */
  @Override
  public boolean acceptsURL(String url) throws SQLException {
    // Boolean.parseBoolean yields true only for the text true in any letter case; a missing
    // setting falls back to false. The shorter prefix is therefore accepted by default and refused
    // once the setting reads true.
    boolean compatibilityMode = Boolean.parseBoolean(StringUtils.getProperty("cdata.jdbc.useCDataPrefixOnly", "false"));

    // A null or empty URL skips every check and reaches the final return false, so neither case
    // throws here.
    if (url != null && !url.isEmpty()) {
      // Matching runs on a lowercased copy, so an all-capitals prefix still passes. connect later
      // takes substrings of the original url, not this copy, so the settings after the prefix keep
      // their letter case.
      String lowerUrl = url.toLowerCase();
      // The longer prefix is accepted in every mode, the shorter one only while compatibility mode
      // is off. Example: with the setting true, the shorter prefix followed by a=b falls to the
      // loop below and is refused there, because each form in the loop must begin with a registry
      // name.
      if (lowerUrl.startsWith("jdbc:cdata:workday:") || (!compatibilityMode && lowerUrl.startsWith("jdbc:workday:")))
        return true;
      else {                    // otherwise accept URLs prefixed with a known product name
        // Tries each registry name from index 1 upward and returns on the first hit, so the order
        // of names affects only how soon a match is found, not the answer.
        for (int i = 1; i < productNames.length; i++) {
          // After a registry name both prefix forms are accepted, even in compatibility mode.
          // Example: with a name p at index 1 or later, p, a colon and either prefix make an
          // accepted URL. Because the url was lowercased, a registry name that contains capital
          // letters can never match here.
          if (lowerUrl.startsWith(productNames[i] + ":" + "jdbc:cdata:workday:") || lowerUrl.startsWith(productNames[i] + ":" + "jdbc:workday:"))
            return true;
        }
      }
    }
    // Reached for null, empty and unmatched URLs alike.
    return false;
  }

  /**
   * Names of the generic connection properties accepted besides the product-specific ones.
   */
  private static ArrayList<String> getConnectionPropertyNames() {
    // Builds a new list on every call, so each of connect's two loops over it gets its own copy
    // and nothing shared can be altered. Every name is lowercase with no spaces or underscores,
    // the same form connect gives to caller keys, so a lookup by one of these names finds a
    // normalized key directly.
    ArrayList<String> list = new ArrayList<String>();
    list.add("allownormalizebitasbool");
    list.add("allowreadonlycolumnsinupdate");
    list.add("appendzerosuffixtodecimal");
    list.add("booleanasbit");
    list.add("booleancolumnsize");
    list.add("cachecommandtimeout");
    list.add("cachedbhaspoolingenabled");
    list.add("cacheoptions");
    list.add("cacheschema");
    list.add("cachestatusconnection");
    list.add("cachestatusprovider");
    list.add("cachetransactionsize");
    list.add("charset");
    list.add("checkpromptmode");
    list.add("class");
    list.add("clientculture");
    list.add("connecttimeout");
    list.add("contentbidiformatstr");
    list.add("convertdatetimetogmt");
    list.add("culture");
    list.add("customizeddefaultcatalogname");
    list.add("customizeddefaultschemaname");
    list.add("customizedlog");
    list.add("database");
    list.add("datestringformat");
    list.add("datetimestringformat");
    list.add("dbtable");
    list.add("decimalroundingmode");
    list.add("defaultbinarysize");
    list.add("defaultcolumnsize");
    list.add("defaultdecimalprecision");
    list.add("defaultdecimalscale");
    list.add("defaultlongvarcharcolumnsize");
    list.add("defaulttimestampscale");
    list.add("disabletelemetry");
    list.add("driver");
    list.add("driverconfigonly");
    list.add("emptydatevalue");
    list.add("enabledscripttypes");
    list.add("enableexecspschemaonlyquery");
    list.add("enableloosecriteriaevaluation");
    list.add("enablemultipesyncs");
    list.add("enablepowerbicriteriamodifier");
    list.add("encalgo");
    list.add("enciv");
    list.add("enckey");
    list.add("enckeylen");
    list.add("excludeembeddedschemas");
    list.add("executestoredprocforschema");
    list.add("fetchsize");
    list.add("hideconnectionstringinlog");
    list.add("hidecustomerdatainexceptions");
    list.add("hideproperties");
    list.add("httpversion");
    list.add("identifierquotestring");
    list.add("ignoretypeerrors");
    list.add("ignoretypes");
    list.add("includespresultcolumns");
    list.add("includesynonyms");
    list.add("invariantdecimalstring");
    list.add("jar");
    list.add("javatruststorepassword");
    list.add("javatruststorepath");
    list.add("javatruststoreprovider");
    list.add("javatruststoretype");
    list.add("jdbcdriverclassname");
    list.add("jdbcurl");
    list.add("logprefix");
    list.add("maxbinarysize");
    list.add("maxkeycolumnsize");
    list.add("maxprecision");
    list.add("maxthreads");
    list.add("metadatabidiformatstr");
    list.add("metadatafolder");
    list.add("metadatasources");
    list.add("minimumdatetime");
    list.add("oauthencryptkey");
    list.add("oauthgranttype");
    list.add("oauthrefreshcontext");
    list.add("odadriverclass");
    list.add("odajndiname");
    list.add("odapassword");
    list.add("odapropertyconfigid");
    list.add("odaurl");
    list.add("odauser");
    list.add("oemkey");
    list.add("platformsslvalidatormode");
    list.add("pli");
    list.add("preferreddateformats");
    list.add("preferredtimeformats");
    list.add("preloaddatalocation");
    list.add("prompt");
    list.add("providerpermissions");
    list.add("pwd");
    list.add("query");
    list.add("querycache");
    list.add("queryenginemode");
    list.add("refreshmetadataonschemadiscovery");
    list.add("remarksreporting");
    list.add("replaceinvaliddateswithnull");
    list.add("replaceinvalidvalueswithnull");
    list.add("replicateignoredeletederrors");
    list.add("replicateinterval");
    list.add("replicatestartdate");
    list.add("reportmetadataexceptions");
    list.add("returncatalog");
    list.add("returnschema");
    list.add("returnviewsastables");
    list.add("schemacacheduration");
    list.add("scope");
    list.add("selectmethod");
    // The dot survives connect's normalization, which strips only spaces and underscores, so a
    // caller must pass this key with its dot for it to be validated and copied.
    list.add("serialization.format");
    list.add("setbigstringtryclob");
    list.add("sqldbmsname");
    list.add("sslcert");
    list.add("supportaccesslinkedmode");
    list.add("supportenhancedsql");
    list.add("supportnativedatatype");
    list.add("supportscatalogsintabledefinitions");
    list.add("supportsschemasintabledefinitions");
    list.add("testpooledconnection");
    list.add("throwskeynotfound");
    list.add("timestringformat");
    list.add("tokenstorecontext");
    list.add("transactionasbatch");
    list.add("uid");
    list.add("url");
    list.add("usecacheinaccesslinkedmode");
    list.add("usecdatacallback");
    list.add("usecolumnlabelascolumnname");
    list.add("useinternalsecurityapi");
    list.add("useplatformsslvalidator");
    list.add("useragent");
    list.add("userid");
    list.add("username");
    list.add("userviewsschemaname");
    list.add("validatestoredprocedureparameters");
    list.add("webservertimeout");
    // The returned names feed knownProperties and the final copy loop in connect, so a name added
    // here is both seen by validation and copied from the caller's properties, without a default.
    return list;
  }

  /**
   * Builds a connection in four stages: parse the URL into a settings location and an optional
   * registry reader, normalize the caller's properties and fill defaults, merge the settings
   * parsed from the location, then create the configuration and initialize the connection. Errors
   * from the last two stages reach the caller as SQLException through
   * ConnectionHelper.toSQLException.
   */
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null rather than throwing follows the JDBC rule for URLs a driver does not handle,
    // which lets DriverManager try the other drivers.
    if (!acceptsURL(url))
      return null;
    // Set of keys treated as recognized, all lowercase without spaces or underscores. It is
    // rebuilt on every call and consulted only through addKnownName, and only while the URL has
    // not asked to skip validation.
    HashSet<String> knownProperties = new HashSet<String>();
    knownProperties.add("authscheme");
    knownProperties.add("autocache");
    knownProperties.add("baseurl");
    knownProperties.add("batchsize");
    knownProperties.add("browsableschemas");
    knownProperties.add("cacheconnection");
    knownProperties.add("cachedriver");
    knownProperties.add("cachelocation");
    knownProperties.add("cachemetadata");
    knownProperties.add("cachetolerance");
    knownProperties.add("callbackurl");
    knownProperties.add("connectionlifetime");
    knownProperties.add("connectiontype");
    knownProperties.add("connectonopen");
    knownProperties.add("customreporturl");
    knownProperties.add("enforcewqlrowlimit");
    knownProperties.add("expandidtypes");
    knownProperties.add("expandmultivaluelimit");
    knownProperties.add("expandmultivalues");
    knownProperties.add("exposecustomtableschema");
    knownProperties.add("firewallpassword");
    knownProperties.add("firewallport");
    knownProperties.add("firewallserver");
    knownProperties.add("firewalltype");
    knownProperties.add("firewalluser");
    knownProperties.add("flattensubfields");
    knownProperties.add("ignorehardcodedincludes");
    knownProperties.add("includechildtableaggregates");
    knownProperties.add("includeidindescriptor");
    knownProperties.add("includeresttenantfields");
    knownProperties.add("initiateoauth");
    knownProperties.add("location");
    knownProperties.add("logfile");
    knownProperties.add("logmodules");
    knownProperties.add("maxlogfilecount");
    knownProperties.add("maxlogfilesize");
    knownProperties.add("maxrows");
    knownProperties.add("metadatafilters");
    knownProperties.add("oauthaccesstoken");
    knownProperties.add("oauthauthorizationurl");
    knownProperties.add("oauthclientid");
    knownProperties.add("oauthclientsecret");
    knownProperties.add("oauthexpiresin");
    knownProperties.add("oauthjwtcert");
    knownProperties.add("oauthjwtcertpassword");
    knownProperties.add("oauthjwtcertsubject");
    knownProperties.add("oauthjwtcerttype");
    knownProperties.add("oauthjwtissuer");
    knownProperties.add("oauthjwtsubject");
    knownProperties.add("oauthrefreshtoken");
    knownProperties.add("oauthsettingslocation");
    knownProperties.add("oauthtokentimestamp");
    knownProperties.add("oauthverifier");
    knownProperties.add("offline");
    knownProperties.add("other");
    knownProperties.add("pagesize");
    knownProperties.add("password");
    knownProperties.add("poolidletimeout");
    knownProperties.add("poolmaxsize");
    knownProperties.add("poolminsize");
    knownProperties.add("poolwaittime");
    knownProperties.add("proxyauthscheme");
    knownProperties.add("proxyautodetect");
    knownProperties.add("proxyexceptions");
    knownProperties.add("proxypassword");
    knownProperties.add("proxyport");
    knownProperties.add("proxyserver");
    knownProperties.add("proxyssltype");
    knownProperties.add("proxyuser");
    knownProperties.add("pseudocolumns");
    knownProperties.add("readonly");
    // Listed here as well as being filled later from the static runtimeKey, so a caller may also
    // pass it directly.
    knownProperties.add("rtk");
    knownProperties.add("service");
    knownProperties.add("singleentrytables");
    knownProperties.add("soapallowrequiredinputs");
    knownProperties.add("soaplastmodifiedcolumns");
    knownProperties.add("soaplastmodifieddefaultstart");
    knownProperties.add("soaprequestdates");
    knownProperties.add("splitsinglevalueprompts");
    knownProperties.add("sslservercert");
    knownProperties.add("ssoproperties");
    knownProperties.add("tablepagesizes");
    knownProperties.add("tables");
    knownProperties.add("tenant");
    knownProperties.add("timeout");
    knownProperties.add("useconnectionpooling");
    knownProperties.add("usedefaultincludes");
    knownProperties.add("user");
    knownProperties.add("userdefinedviews");
    knownProperties.add("usesimplenames");
    knownProperties.add("usesplittables");
    knownProperties.add("verbosity");
    knownProperties.add("views");
    knownProperties.add("wqldatasourcefilters");
    knownProperties.add("wsdlsource");
    knownProperties.add("wsdlversion");
    
    // Merges the generic names into the same set so one check covers both groups; a name present
    // in both lists is stored once by the HashSet.
    for (String name : getConnectionPropertyNames()) {
        knownProperties.add(name);
    }

    // r stays null for the plain prefixes and is set only for product-qualified URLs; location
    // stays empty when nothing follows the prefix; creatingConfigOnly becomes true only in the
    // config: form.
    ChunkReader r = null; String location = ""; boolean creatingConfigOnly = false;
    // Only the longer prefix has a config: form, and it is tested first because it also starts
    // with the longer prefix. Example: the longer prefix followed by config:a=b yields location
    // a=b and marks the connection as configuration-only, which adds driverconfigonly=true further
    // down.
    if (url.toLowerCase().startsWith("jdbc:cdata:workday:config:")) {
      location = url.substring("jdbc:cdata:workday:config:".length());
      creatingConfigOnly = true;
    } else if (url.toLowerCase().startsWith("jdbc:cdata:workday:") && url.length() > "jdbc:cdata:workday:".length()) {
      location = url.substring("jdbc:cdata:workday:".length());
    } else if (url.toLowerCase().startsWith("jdbc:workday:") && url.length() > "jdbc:workday:".length()) {
      // Reached only while compatibility mode is off, since acceptsURL refused this form otherwise
      // and connect returned early.
      location = url.substring("jdbc:workday:".length());
    } else {
      // Handles product-qualified URLs. The matching registry name also selects the reader that
      // supplies defaults, and while r is set the caller's values go straight into connectionProps
      // as they are normalized.
      String temp = url.toLowerCase();
      for (int i = 1; i < productNames.length; i++) {
        String cUrl = productNames[i] + ":" + "jdbc:workday:";
        String nUrl = productNames[i] + ":" + "jdbc:cdata:workday:";
        // For each name the shorter prefix is tried before the longer one, and the break keeps the
        // first matching name. This path has no config: handling, so a config: marker here would
        // stay at the front of the location.
        if (temp.startsWith(cUrl)) {
          location = url.substring(cUrl.length());
          r = ProductRegistry.lookup(productNames[i]); break;
        } else if (temp.startsWith(nUrl)) {
          location = url.substring(nUrl.length());
          r = ProductRegistry.lookup(productNames[i]); break;
        }
      }
    }

    // The novalidation: marker sits right after the prefix, or after config: in that form, and is
    // removed before the location is used anywhere. Example: a location novalidation:a=b becomes
    // a=b with key validation turned off for both the caller's keys and the parsed settings.
    boolean validateConnectionKeys = true;
    if (location.startsWith("novalidation:")) {
      validateConnectionKeys = false;
      location = location.substring("novalidation:".length());
    }

    WorkdayConnection c;
    
    // Holds the caller's properties under normalized keys. It is the source copyProperty reads
    // from and is later passed to the initializer; parsed settings are never added to it.
    Properties connectionStringProps = new Properties();
    // The table handed to ConnectionManager. Defaults and caller values go in first, then parsed
    // settings overwrite any entry with the same key.
    Hashtable connectionProps = new Hashtable();
    // Receives every caller entry and every settings entry, including _persist_ keys, and travels
    // with connectionProps into ConnectionManager.create.
    Hashtable persistProps = new Hashtable();
    
    // The caller's properties are read only when ConnectionManager has nothing stored for this
    // location. Otherwise all three tables start empty, no defaults are filled, and only the
    // parsed settings reach connectionProps and persistProps.
    if (ConnectionManager.getInstance().find(location) == null) {
      // This path needs a non-null info, since its key set is read directly.
      Iterator keys = info.keySet().iterator();
      while (keys.hasNext()) {
        // The cast requires every key in info to be a String; any other key type throws
        // ClassCastException, which is not caught here.
        String s = (String)keys.next();
        // Normalization example: Auth Scheme and Auth_Scheme both become authscheme, while
        // _Persist_Token becomes _persist_token and keeps its underscores so it stays a separate
        // key.
        String normalizedKey = s.replace(" ", "").toLowerCase();
        if (!normalizedKey.startsWith("_persist_")) { // keys with the _persist_ prefix keep their underscores
          normalizedKey = normalizedKey.replace("_", "");
          // Validation sees only non-persist keys and only when novalidation: was absent; the
          // extra lowercasing repeats the one above and changes nothing.
          if (validateConnectionKeys) addKnownName(knownProperties, normalizedKey.toLowerCase());
        }
        // Values are stored as given, so InputStream values survive here and in persistProps. Two
        // caller keys that normalize alike, such as user and USER, share one slot, and which value
        // remains depends on the Hashtable's iteration order.
        connectionStringProps.put(normalizedKey, info.get(s));
        persistProps.put(normalizedKey, info.get(s));
        // With a product reader the caller's values go straight into connectionProps; on the
        // generic path they reach it only through copyProperty below.
        if (r != null)
          putProperty(connectionProps, normalizedKey, connectionStringProps.get(normalizedKey.toLowerCase()));
      }

      // true means the reader came from a product-qualified URL and every row's default is
      // applied; false means the generic jdbc reader, whose rows are filtered by readFlag.
      boolean prefilledDefaults = true;
      if (r == null) {
        // The generic reader is looked up again on every connect that reaches this point.
        r = ProductRegistry.lookup("jdbc");
        prefilledDefaults = false;
      }
      // Thrown outside the try block below, so this error reaches the caller directly and is not
      // passed through ConnectionHelper.toSQLException.
      if (r == null) {
        throw new SQLException("No property definitions found for product: jdbc");
      }
      // Each row supplies a property name in column 0 and its default in column 3. copyProperty
      // stores the caller's value under the lowercase name when one exists, otherwise the default
      // when it is non-null.
      while (r.advance()) {
        // Skips a row only on the generic reader and only when readFlag is false. The single &
        // evaluates readFlag on every row, whichever reader is in use.
        if (!prefilledDefaults & !r.readFlag()) continue;
        // Worked example: a row named Timeout with default 60 stores timeout=60, unless the caller
        // passed timeout=30, which wins. A row with a null default and no caller value adds
        // nothing.
        copyProperty(connectionProps, r.valueAt(0), connectionStringProps, r.valueAt(0).toLowerCase(), r.valueAt(3));
      }

      // The generic names carry no default, so each one lands in connectionProps only when the
      // caller supplied it; this loop runs for both kinds of reader.
      for (String name : getConnectionPropertyNames()) {
        copyProperty(connectionProps, name, connectionStringProps, name.toLowerCase(), null);
      }
    }

    try{
      // Reads the settings text for the location, which may be empty; any failure here or later in
      // the block lands in the catch at the end.
      String connectionSettings = ConnectionHelper.readSettings(location);

      // Parsed keys keep the spelling they had in the settings until they are normalized below.
      Hashtable<String,String> settings = PropertyParser.parse(connectionSettings);
      Enumeration<String> keys = settings.keys();
      while(keys.hasMoreElements()){
        String key = keys.nextElement();
        // Values are trimmed, so surrounding whitespace left by the parser is dropped before the
        // value is stored.
        String value = settings.get(key).trim();

        // Same normalization as for caller keys, so a settings key and a caller key that differ
        // only in spaces, underscores or case collide, and the settings value wins because it is
        // written later.
        String normalizedKey = key.replace(" ", "").toLowerCase();
        if (!normalizedKey.startsWith("_persist_")) { // keys with the _persist_ prefix keep their underscores
          normalizedKey = normalizedKey.replace("_", "");
          if (validateConnectionKeys) addKnownName(knownProperties, normalizedKey.toLowerCase());
        }
        // Overwrites any default or caller value placed earlier under the same key; values from
        // settings are always strings.
        connectionProps.put(normalizedKey, value);
        persistProps.put(normalizedKey, value);
      }

      // Example: with runtimeKey set, a connection whose table has no rtk, or an empty one, gets
      // runtimeKey, while a non-empty rtk already placed by a caller, a default or the settings is
      // kept.
      if (runtimeKey != null && (connectionProps.get("rtk") == null || connectionProps.get("rtk").toString().isEmpty()))
        connectionProps.put("rtk", runtimeKey);
      // Stored under the lowercase key to match the normalized form of every other entry, and
      // added after the settings so a settings value for the same key is replaced.
      if (creatingConfigOnly) connectionProps.put(("DriverConfigOnly").toLowerCase(), "true");
      // ConnectionManager receives the raw settings text plus both tables. The result is cast to
      // ConnectionConfig, so any other return type fails here and is converted by the catch.
      ConnectionConfig config = (ConnectionConfig)ConnectionManager.getInstance().create("JDBC Driver", connectionSettings, connectionProps, persistProps);
      // The new connection wraps the configuration just created.
      c = new WorkdayConnection(config);

      // The initializer runs after the connection exists: init gets this driver and the
      // caller-only properties, then setUrl records the full original URL, with its prefix and any
      // config: or novalidation: marker still in it.
      ConnectionInitializer initializer = ConnectionHelper.createInitializer(c);
      initializer.init(this, connectionStringProps);
      initializer.setUrl(url);
      return c;
    }
    catch(Exception ce){
      // Converts every exception from the settings stage onward, checked or runtime, into the
      // SQLException that callers of connect expect.
      throw ConnectionHelper.toSQLException(ce);
    }
  }


  /**
   * Fixed constant reported as the driver's major version, paired with the minor version 0 below.
   */
  @Override
  public int getMajorVersion() {
      return 26;
  }

  @Override
  public int getMinorVersion() {
      return 0;
  }

  /**
   * Copies one entry from the caller's normalized properties into values under property2, the
   * lowercase key. A caller value always beats defVal; defVal is used only when the key is absent
   * and defVal is non-null.
   */
  private static void copyProperty(Hashtable values, String property, Properties connectionStringProps, String property2, String defVal) {
    Object value = connectionStringProps.get(property2);
    // The CustomizedLog entry is copied as its raw object and never receives a default, so an
    // absent key leaves values without it.
    if (StringUtils.matches("CustomizedLog", property2)) {
      if (connectionStringProps.containsKey(property2))
        values.put(property2, value);
    } else if (value instanceof InputStream) {
      // InputStream values are kept as objects so that stream-valued settings are not turned into
      // text.
      values.put(property2, value);
    } else if (connectionStringProps.containsKey(property2)) {
      // Any other value present is stored as its toString text; for example an Integer 30 becomes
      // the string 30.
      values.put(property2, value.toString());
    } else if (defVal != null) {
      // Worked example: timeout absent with defVal 60 stores timeout=60; timeout absent with
      // defVal null stores nothing at all.
      values.put(property2, defVal);
    }
  }

  /**
   * Stores value under property, as the object itself for an InputStream and as its text
   * otherwise. connect uses it only on the product-qualified path, where no default is involved.
   */
  private static void putProperty(Hashtable values, String property, Object value) {
    if (value instanceof InputStream)
      values.put(property, value);
    else
      values.put(property, value.toString());
  }

  /**
   * Mutable holder for one reported property before it becomes a DriverPropertyInfo.
   * getPropertyInfo makes one per settings entry and one per listed property that has no settings
   * entry, and rewrites the fields of a settings entry when a listed property matches it. Being an
   * inner class, each instance keeps a reference to its driver.
   */
  class ConnectionProperty {
    public String name;
    /**
     * Either the trimmed settings value or the computed default; as built in getPropertyInfo it
     * may be empty but is never null.
     */
    public String value;
    /**
     * Taken from each block's line text; a settings entry starts as false until its block sets the
     * flag.
     */
    public boolean required;
    public String description;
    /**
     * null when a property has no list of allowed values; otherwise the split pieces in their
     * original order.
     */
    public String[] choices;

    /**
     * Stores the arguments without copying, so the choices array stays shared with the code that
     * built it.
     */
    public ConnectionProperty(String name, String value, boolean required, String description, String[] choices){
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }
  }

  /**
   * Describes the properties a connection for url accepts. Product-qualified URLs return the
   * registry reader's rows directly. Otherwise a fixed list is reported in block order, each entry
   * taking its value from the URL's parsed settings when present, else from properties under its
   * lowercase name, else from its built-in default.
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
    // A null properties becomes an empty one, so every getProperty below falls back to the
    // built-in default.
    if (properties == null) {
      properties = new Properties();
    }

    // Unlike connect, this method strips no config: or novalidation: marker, so such a marker
    // stays at the front of the location passed to readSettings.
    String location = "";
    // A null url throws NullPointerException at this first lowercasing, before any other check.
    if (url.toLowerCase().startsWith("jdbc:cdata:workday:") && url.length() > "jdbc:cdata:workday:".length()) {
      location = url.substring("jdbc:cdata:workday:".length());
    } else if (url.toLowerCase().startsWith("jdbc:workday:") && url.length() > "jdbc:workday:".length()) {
      location = url.substring("jdbc:workday:".length());
    } else {
      // Product-qualified URLs skip settings and caller properties entirely and report whatever
      // the reader supplies.
      String temp = url.toLowerCase();
      for (int i = 1; i < productNames.length; i++) {
        String cUrl = productNames[i] + ":" + "jdbc:workday:";
        String nUrl = productNames[i] + ":" + "jdbc:cdata:workday:";
        if (temp.startsWith(cUrl) || temp.startsWith(nUrl)) {
          // The first matching name wins; both prefix forms are tested together, so neither takes
          // precedence over the other.
          return describeProperties(ProductRegistry.lookup(productNames[i]));
        }
      }
    }

    // Stays empty for URLs that parsing did not match, so then only defaults and caller properties
    // shape the list.
    Hashtable settings = new Hashtable();
    // This test runs on the url as written, so only lowercase prefixes lead to reading settings; a
    // mixed-case prefix that passed the lowercased tests reaches the list without settings. A bare
    // lowercase prefix also passes and reads settings for an empty location.
    if (url != null && (url.startsWith("jdbc:workday:") || url.startsWith("jdbc:cdata:workday:"))) {
      try{
      String connectionSettings = ConnectionHelper.readSettings(location);
      settings = PropertyParser.parse(connectionSettings);
      } catch(Exception ce) {
        throw ConnectionHelper.toSQLException(ce);
      }
    }
    // Keys lose spaces but keep their case, while the blocks below look up lowercase names. So
    // TENANT=x in the settings does not change the Tenant entry, but tenant=x or ten ant=x does.
    Hashtable connectionProps = new Hashtable();
    for (Enumeration others = settings.keys(); others.hasMoreElements();) {
      String key = (String)others.nextElement();
      // The trimmed settings value becomes the entry's value; its name keeps the settings' own
      // spelling until a matching block renames it.
      String value = ((String)settings.get(key)).trim();
      connectionProps.put(key.replace(" ", ""), new ConnectionProperty(key, value, false, null, null));
    }

    // Collects ConnectionProperty objects in report order. Settings entries that no block names
    // are never added, so they are not reported.
    List propertyInfo = new ArrayList();
    // Scratch variables reused by every block: name is the reported spelling, defaultValue the
    // built-in default, description the reported text, input a comma-separated list of allowed
    // values (empty for free text) and line the required flag as the text true or false.
    String description = null;
    String input = null;
    String line = null;
    String defaultValue = null;
    String name = null;
    String[] choices = null;
    ConnectionProperty property = null;

  // First entry reported. Its required flag is true and its input holds four values, so choices
  // becomes a four-element array. The value comes from a settings entry keyed connectiontype, else
  // the properties key connectiontype, else WQL.
  name="ConnectionType";
  defaultValue="WQL";
  description="Specifies the types of Workday data that the provider exposes as SQL tables and views.";
  input="WQL,Reports,REST,SOAP";
  line="true";

  // Properties lookups are case-sensitive, so only a caller key spelled exactly connectiontype
  // replaces WQL; a caller key ConnectionType is ignored here.
  defaultValue = properties.getProperty("connectiontype", defaultValue).toString();
  // Splitting WQL,Reports,REST,SOAP gives four pieces; an empty input gives one empty piece, which
  // the length test below turns into null choices.
  choices = input.split(",");
  // A matching settings entry keeps its own value and ignores the default just computed; only its
  // name, description, required flag and choices are replaced.
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    // Example: the four ConnectionType values are kept as choices, while a single value, such as
    // the empty input most blocks have, reports no choices at all.
    property.choices = choices.length == 1 ? null : choices;
  } else {
    // Without a settings entry, the caller's value or else the built-in default becomes the
    // reported value.
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  // Added even when the object came from settings, so every block contributes exactly one entry to
  // the list.
  propertyInfo.add(property);

  // Optional despite having five choices, OAuth through Basic; OAuth is shown when neither
  // settings nor the authscheme properties key supply a value.
  name="AuthScheme";
  defaultValue="OAuth";
  description="The type of authentication to use when connecting to Workday.";
  input="OAuth,OAuthISU,OAuthJWT,AzureAD,Basic";
  line="false";

  defaultValue = properties.getProperty("authscheme", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Required free text with an empty default, so with nothing supplied the entry reports an empty
  // string rather than null.
  name="Tenant";
  defaultValue="";
  description="The name of a tenant tied to your Workday account.";
  input="";
  line="true";

  defaultValue = properties.getProperty("tenant", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Also required free text; the properties key is baseurl, so a caller key in mixed case leaves
  // the empty default in place.
  name="BaseURL";
  defaultValue="";
  description="Your Workday account's base URL for the Workday API REST Endpoint.";
  input="";
  line="true";

  defaultValue = properties.getProperty("baseurl", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The closing loop appends a space to this name, so tools see User followed by a space; the
  // lookups in this block still use the plain lowercase user.
  name="User";
  defaultValue="";
  description="Specifies the authenticating user's user ID.";
  input="";
  line="true";

  defaultValue = properties.getProperty("user", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Required like User and renamed the same way at the end; the value is reported as supplied.
  name="Password";
  defaultValue="";
  description="Specifies the authenticating user's password.";
  input="";
  line="true";

  defaultValue = properties.getProperty("password", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; commas inside a value are not split, because choices come only from input,
  // which is empty here.
  name="Service";
  defaultValue="";
  description="The specific SOAP service or services to retrieve data from. Enter as a comma-separated list.";
  input="";
  line="false";

  defaultValue = properties.getProperty("service", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text false; boolean settings are reported as text and no true/false choice
  // list is built for them.
  name="UseSplitTables";
  defaultValue="false";
  description="Split WQL data sources into multiple tables.";
  input="";
  line="false";

  defaultValue = properties.getProperty("usesplittables", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional with an empty default, keyed customreporturl in both the settings lookup and the
  // properties lookup.
  name="CustomReportURL";
  defaultValue="";
  description="The URL of the report that shows all Reports as a Service (RaaS) reports.";
  input="";
  line="false";

  defaultValue = properties.getProperty("customreporturl", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a list value is kept as one string because input is empty.
  name="SSOProperties";
  defaultValue="";
  description="A list of additional properties required to connect to an identity provider.";
  input="";
  line="false";

  defaultValue = properties.getProperty("ssoproperties", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Three choices, OFF, REFRESH and GETANDREFRESH, with OFF as default. The value is not checked
  // against the choices here, so a properties value outside the list is reported as given.
  name="InitiateOAuth";
  defaultValue="OFF";
  description="Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
  input="OFF,REFRESH,GETANDREFRESH";
  line="false";

  defaultValue = properties.getProperty("initiateoauth", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Required, like the client secret and access token that follow; the flag is only reported, and
  // nothing in getPropertyInfo enforces it.
  name="OAuthClientId";
  defaultValue="";
  description="Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
  input="";
  line="true";

  defaultValue = properties.getProperty("oauthclientid", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Required free text with an empty default, looked up as oauthclientsecret.
  name="OAuthClientSecret";
  defaultValue="";
  description="Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
  input="";
  line="true";

  defaultValue = properties.getProperty("oauthclientsecret", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Required free text; its value may come from settings, from the oauthaccesstoken properties
  // key, or be empty.
  name="OAuthAccessToken";
  defaultValue="";
  description="Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
  input="";
  line="true";

  defaultValue = properties.getProperty("oauthaccesstoken", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default contains %APPDATA% and is reported verbatim, with no environment expansion here;
  // the doubled backslashes in the literal are Java escapes for single ones.
  name="OAuthSettingsLocation";
  defaultValue="%APPDATA%\\Acme\\Workday Data Provider\\OAuthSettings.txt";
  description="Specifies the location of the settings file where OAuth values are saved.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthsettingslocation", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text with an empty default.
  name="CallbackURL";
  defaultValue="";
  description="Identifies the URL users return to after authenticating to Workday via OAuth (Custom OAuth applications only).";
  input="";
  line="false";

  defaultValue = properties.getProperty("callbackurl", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional; like every block, a settings key written in capitals does not reach it because of
  // the case-sensitive lookup.
  name="OAuthAuthorizationURL";
  defaultValue="";
  description="The OAuth authorization endpoint associated with your Workday account.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthauthorizationurl", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, looked up as oauthverifier.
  name="OAuthVerifier";
  defaultValue="";
  description="Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthverifier", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional with an empty default; a supplied value is reported as is.
  name="OAuthRefreshToken";
  defaultValue="";
  description="Specifies the OAuth refresh token used to request a new access token after the original has expired.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthrefreshtoken", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is empty text rather than a number; any numeric value supplied stays a string.
  name="OAuthExpiresIn";
  defaultValue="";
  description="Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthexpiresin", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; nothing here converts the value to a number.
  name="OAuthTokenTimestamp";
  defaultValue="";
  description="Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthtokentimestamp", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, empty default, no choices.
  name="OAuthJWTCert";
  defaultValue="";
  description="Supplies the name of the client certificate's JWT Certificate store.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthjwtcert", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Eighteen store type names become the choices array, with USER as default.
  name="OAuthJWTCertType";
  defaultValue="USER";
  description="Identifies the type of key store containing the JWT Certificate.";
  input="USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB";
  line="false";

  defaultValue = properties.getProperty("oauthjwtcerttype", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text with an empty default.
  name="OAuthJWTCertPassword";
  defaultValue="";
  description="Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthjwtcertpassword", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is an asterisk, reported as a one-character string; the lookup key is
  // oauthjwtcertsubject.
  name="OAuthJWTCertSubject";
  defaultValue="*";
  description="Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthjwtcertsubject", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, empty default.
  name="OAuthJWTIssuer";
  defaultValue="";
  description="The issuer of the Java Web Token.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthjwtissuer", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, looked up as oauthjwtsubject.
  name="OAuthJWTSubject";
  defaultValue="";
  description="The user subject for which the application is requesting delegated access.";
  input="";
  line="false";

  defaultValue = properties.getProperty("oauthjwtsubject", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; the value is not inspected here.
  name="SSLServerCert";
  defaultValue="";
  description="Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
  input="";
  line="false";

  defaultValue = properties.getProperty("sslservercert", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Four choices, NONE, TUNNEL, SOCKS4 and SOCKS5, with NONE as default.
  name="FirewallType";
  defaultValue="NONE";
  description="Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
  input="NONE,TUNNEL,SOCKS4,SOCKS5";
  line="false";

  defaultValue = properties.getProperty("firewalltype", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text with an empty default.
  name="FirewallServer";
  defaultValue="";
  description="Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
  input="";
  line="false";

  defaultValue = properties.getProperty("firewallserver", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 0; numeric settings are reported as strings and never parsed here, so
  // a properties value such as abc is passed through.
  name="FirewallPort";
  defaultValue="0";
  description="Specifies the TCP port to be used for a proxy-based firewall.";
  input="";
  line="false";

  defaultValue = properties.getProperty("firewallport", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, looked up as firewalluser.
  name="FirewallUser";
  defaultValue="";
  description="Identifies the user ID of the account authenticating to a proxy-based firewall.";
  input="";
  line="false";

  defaultValue = properties.getProperty("firewalluser", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; the value is reported as supplied.
  name="FirewallPassword";
  defaultValue="";
  description="Specifies the password of the user account authenticating to a proxy-based firewall.";
  input="";
  line="false";

  defaultValue = properties.getProperty("firewallpassword", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default False is capitalized, unlike the false of UseSplitTables; the text is reported
  // exactly as written.
  name="ProxyAutoDetect";
  defaultValue="False";
  description="Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxyautodetect", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, empty default.
  name="ProxyServer";
  defaultValue="";
  description="Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxyserver", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 80; a properties value under proxyport replaces it.
  name="ProxyPort";
  defaultValue="80";
  description="Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxyport", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Five choices with BASIC as default; the choice order follows the input text.
  name="ProxyAuthScheme";
  defaultValue="BASIC";
  description="Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
  input="BASIC,DIGEST,NONE,NEGOTIATE,NTLM";
  line="false";

  defaultValue = properties.getProperty("proxyauthscheme", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, empty default.
  name="ProxyUser";
  defaultValue="";
  description="Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxyuser", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, looked up as proxypassword.
  name="ProxyPassword";
  defaultValue="";
  description="Specifies the password of the user specified in the ProxyUser connection property.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxypassword", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Four choices, AUTO, ALWAYS, NEVER and TUNNEL, with AUTO as default.
  name="ProxySSLType";
  defaultValue="AUTO";
  description="Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
  input="AUTO,ALWAYS,NEVER,TUNNEL";
  line="false";

  defaultValue = properties.getProperty("proxyssltype", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The value is a semicolon-separated list, and since input is empty no choices are built, so a
  // value like a;b is one string.
  name="ProxyExceptions";
  defaultValue="";
  description="Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
  input="";
  line="false";

  defaultValue = properties.getProperty("proxyexceptions", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Reported as Logfile with a lowercase f; the lookup key logfile matches the lowercased name.
  name="Logfile";
  defaultValue="";
  description="Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
  input="";
  line="false";

  defaultValue = properties.getProperty("logfile", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 1; the range given in the description is not checked here.
  name="Verbosity";
  defaultValue="1";
  description="Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
  input="";
  line="false";

  defaultValue = properties.getProperty("verbosity", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a semicolon list stays a single value.
  name="LogModules";
  defaultValue="";
  description="Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
  input="";
  line="false";

  defaultValue = properties.getProperty("logmodules", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default 100MB is plain text; no size parsing happens in this method.
  name="MaxLogFileSize";
  defaultValue="100MB";
  description="Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
  input="";
  line="false";

  defaultValue = properties.getProperty("maxlogfilesize", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text -1, reported as is.
  name="MaxLogFileCount";
  defaultValue="-1";
  description="Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
  input="";
  line="false";

  defaultValue = properties.getProperty("maxlogfilecount", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Same %APPDATA% default form as OAuthSettingsLocation. This is the settings value named
  // location, not the local variable location that holds the URL remainder.
  name="Location";
  defaultValue="%APPDATA%\\Acme\\Workday Data Provider\\Schema";
  description="Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
  input="";
  line="false";

  defaultValue = properties.getProperty("location", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Although the value is a comma list, input is empty, so A,B,C is reported as one string with no
  // choices.
  name="BrowsableSchemas";
  defaultValue="";
  description="Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
  input="";
  line="false";

  defaultValue = properties.getProperty("browsableschemas", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Works like BrowsableSchemas: a comma list value, no choices.
  name="Tables";
  defaultValue="";
  description="Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
  input="";
  line="false";

  defaultValue = properties.getProperty("tables", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, empty default, same handling as Tables.
  name="Views";
  defaultValue="";
  description="Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
  input="";
  line="false";

  defaultValue = properties.getProperty("views", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default False is text; looked up as autocache.
  name="AutoCache";
  defaultValue="False";
  description="Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
  input="";
  line="false";

  defaultValue = properties.getProperty("autocache", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, empty default.
  name="CacheDriver";
  defaultValue="";
  description="The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
  input="";
  line="false";

  defaultValue = properties.getProperty("cachedriver", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional; a connection string value is reported as a single string.
  name="CacheConnection";
  defaultValue="";
  description="Specifies the connection string for the specified cache database.";
  input="";
  line="false";

  defaultValue = properties.getProperty("cacheconnection", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Another %APPDATA% default, reported unexpanded.
  name="CacheLocation";
  defaultValue="%APPDATA%\\Acme\\Workday Data Provider";
  description="Specifies the path to the cache when caching to a file.";
  input="";
  line="false";

  defaultValue = properties.getProperty("cachelocation", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 600; it is neither parsed nor range-checked here.
  name="CacheTolerance";
  defaultValue="600";
  description="Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
  input="";
  line="false";

  defaultValue = properties.getProperty("cachetolerance", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default False is text, looked up as offline.
  name="Offline";
  defaultValue="False";
  description="Gets the data from the specified cache database instead of live Workday data.";
  input="";
  line="false";

  defaultValue = properties.getProperty("offline", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default False.
  name="CacheMetadata";
  defaultValue="False";
  description="Determines whether the provider caches table metadata to a file-based cache database.";
  input="";
  line="false";

  defaultValue = properties.getProperty("cachemetadata", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 0.
  name="BatchSize";
  defaultValue="0";
  description="Specifies the maximum number of rows included in each batch submitted during batch operations.";
  input="";
  line="false";

  defaultValue = properties.getProperty("batchsize", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The reported name has a capital T in LifeTime; the lookup key is still connectionlifetime, the
  // lowercase form.
  name="ConnectionLifeTime";
  defaultValue="0";
  description="Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
  input="";
  line="false";

  defaultValue = properties.getProperty("connectionlifetime", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default False.
  name="ConnectOnOpen";
  defaultValue="False";
  description="Specifies whether the provider establishes a connection to Workday immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
  input="";
  line="false";

  defaultValue = properties.getProperty("connectonopen", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default true is lowercase text.
  name="EnforceWQLRowLimit";
  defaultValue="true";
  description="Restricts queries to returning only 1 million rows.";
  input="";
  line="false";

  defaultValue = properties.getProperty("enforcewqlrowlimit", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false.
  name="ExpandIDTypes";
  defaultValue="false";
  description="Display one column per ID type when a report contains multiple ID types.";
  input="";
  line="false";

  defaultValue = properties.getProperty("expandidtypes", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 500, reported without parsing.
  name="ExpandMultiValueLimit";
  defaultValue="500";
  description="Specifies the maximum number of output rows that can be expanded from a single input row (applies when ExpandMultiValues is set to True).";
  input="";
  line="false";

  defaultValue = properties.getProperty("expandmultivaluelimit", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false.
  name="ExpandMultiValues";
  defaultValue="false";
  description="Determines if multi-instance fields are expanded into separate rows.";
  input="";
  line="false";

  defaultValue = properties.getProperty("expandmultivalues", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false, looked up as exposecustomtableschema.
  name="ExposeCustomTableSchema";
  defaultValue="false";
  description="Whether to expose the CustomTables schema in the SOAP data model.";
  input="";
  line="false";

  defaultValue = properties.getProperty("exposecustomtableschema", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is true, one of the few boolean entries that starts true.
  name="FlattenSubfields";
  defaultValue="true";
  description="Whether to expand single instance, currency, and multi-instance columns into multiple subfield columns.";
  input="";
  line="false";

  defaultValue = properties.getProperty("flattensubfields", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a comma list of tables stays one value.
  name="IgnoreHardcodedIncludes";
  defaultValue="";
  description="For the SOAP API, ignores the hardcoded includes for the specified (comma seperated) tables.";
  input="";
  line="false";

  defaultValue = properties.getProperty("ignorehardcodedincludes", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is true.
  name="IncludeChildTableAggregates";
  defaultValue="true";
  description="Include aggregate columns for child tables (applies when ConnectionType is set to SOAP).";
  input="";
  line="false";

  defaultValue = properties.getProperty("includechildtableaggregates", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is true; looked up as includeidindescriptor.
  name="IncludeIDInDescriptor";
  defaultValue="true";
  description="Includes the ID in descriptor fields (applies when ConnectionType is set to WQL).";
  input="";
  line="false";

  defaultValue = properties.getProperty("includeidindescriptor", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false.
  name="IncludeRESTTenantFields";
  defaultValue="false";
  description="Includes tenant-specific columns in REST metadata (applies when ConnectionType is set to REST).";
  input="";
  line="false";

  defaultValue = properties.getProperty("includeresttenantfields", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text -1.
  name="MaxRows";
  defaultValue="-1";
  description="Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
  input="";
  line="false";

  defaultValue = properties.getProperty("maxrows", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a comma list stays one value.
  name="MetadataFilters";
  defaultValue="";
  description="A comma-separated list of column types to exclude from query results.";
  input="";
  line="false";

  defaultValue = properties.getProperty("metadatafilters", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text with an empty default.
  name="Other";
  defaultValue="";
  description="Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
  input="";
  line="false";

  defaultValue = properties.getProperty("other", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Reported as Pagesize with a lowercase s; lowercasing gives pagesize, the same key that connect
  // lists as known.
  name="Pagesize";
  defaultValue="500";
  description="Specifies the maximum number of records per page the provider returns when requesting data from Workday.";
  input="";
  line="false";

  defaultValue = properties.getProperty("pagesize", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 60.
  name="PoolIdleTimeout";
  defaultValue="60";
  description="Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
  input="";
  line="false";

  defaultValue = properties.getProperty("poolidletimeout", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 100.
  name="PoolMaxSize";
  defaultValue="100";
  description="Specifies the maximum number of connections allowed in the connection pool.";
  input="";
  line="false";

  defaultValue = properties.getProperty("poolmaxsize", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 1.
  name="PoolMinSize";
  defaultValue="1";
  description="Specifies the minimum number of connections to be maintained in the connection pool at all times.";
  input="";
  line="false";

  defaultValue = properties.getProperty("poolminsize", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 60.
  name="PoolWaitTime";
  defaultValue="60";
  description="Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
  input="";
  line="false";

  defaultValue = properties.getProperty("poolwaittime", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; its semicolon list format is not parsed here.
  name="PseudoColumns";
  defaultValue="";
  description="Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
  input="";
  line="false";

  defaultValue = properties.getProperty("pseudocolumns", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Reported as Readonly; the lookup key is readonly.
  name="Readonly";
  defaultValue="false";
  description="Toggles read-only access to Workday from the provider.";
  input="";
  line="false";

  defaultValue = properties.getProperty("readonly", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The reported value comes only from settings or properties; the static runtimeKey that connect
  // falls back on is not consulted here.
  name="RTK";
  defaultValue="";
  description="Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
  input="";
  line="false";

  defaultValue = properties.getProperty("rtk", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text Payments.
  name="SingleEntryTables";
  defaultValue="Payments";
  description="A list of tables for which SOAP API collections are displayed as one row entry per collection entry.";
  input="";
  line="false";

  defaultValue = properties.getProperty("singleentrytables", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false.
  name="SOAPAllowRequiredInputs";
  defaultValue="false";
  description="Whether the provider exposes SOAP operations with required inputs as tables.";
  input="";
  line="false";

  defaultValue = properties.getProperty("soapallowrequiredinputs", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The long default contains commas, but it is a default rather than an input, so choices stay
  // null and the whole pair list is one value.
  name="SOAPLastModifiedColumns";
  defaultValue="Item_Updated_From_Prompt=Item_Updated_To_Prompt,Last_Updated_On_or_After_Prompt=Last_Updated_On_or_Before_Prompt,Payment_Updated_From_Date_Prompt=Payment_Updated_To_Date_Prompt,Receipt_Last_Updated_Date_On_or_After_Prompt=Receipt_Last_Updated_Date_On_or_Before_Prompt,Update_From_Date_Prompt=Update_To_Date_Prompt,Updated_From_Date_Prompt=Updated_To_Date_Prompt,Updated_From_Moment_Prompt=Update_To_Moment_Prompt";
  description="A comma-separated list of prompt pairs, used to map SOAP operation inputs to the LastModified_Pseudo column.";
  input="";
  line="false";

  defaultValue = properties.getProperty("soaplastmodifiedcolumns", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional; its default is plain text and is not parsed here.
  name="SOAPLastModifiedDefaultStart";
  defaultValue="1900-01-01";
  description="The default date to use when filtering on LastModified_Pseudo and no lower bound is provided.";
  input="";
  line="false";

  defaultValue = properties.getProperty("soaplastmodifieddefaultstart", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Three choices with FutureEffectiveAndEntry as default.
  name="SOAPRequestDates";
  defaultValue="FutureEffectiveAndEntry";
  description="The method used by the provider to assign the As_Of_Effective_Date and As_Of_Entry_DateTime request parameters (applies when ConnectionType is set to SOAP).";
  input="FutureEffectiveAndEntry,FutureEffective,NoEffective";
  line="false";

  defaultValue = properties.getProperty("soaprequestdates", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default false.
  name="SplitSingleValuePrompts";
  defaultValue="false";
  description="Split lists of prompt values when Workday only allows one.";
  input="";
  line="false";

  defaultValue = properties.getProperty("splitsinglevalueprompts", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text, empty default.
  name="TablePageSizes";
  defaultValue="";
  description="A list of per-table overrides for the default page size (applies when ConnectionType is set to SOAP).";
  input="";
  line="false";

  defaultValue = properties.getProperty("tablepagesizes", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default is the text 60.
  name="Timeout";
  defaultValue="60";
  description="Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
  input="";
  line="false";

  defaultValue = properties.getProperty("timeout", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // The default False is text; looked up as useconnectionpooling.
  name="UseConnectionPooling";
  defaultValue="False";
  description="Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
  input="";
  line="false";

  defaultValue = properties.getProperty("useconnectionpooling", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a comma list stays one value.
  name="UseDefaultIncludes";
  defaultValue="";
  description="For the SOAP API, disables requesting any field includes for the specified (comma separated) tables.";
  input="";
  line="false";

  defaultValue = properties.getProperty("usedefaultincludes", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional file path, empty default.
  name="UserDefinedViews";
  defaultValue="";
  description="Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
  input="";
  line="false";

  defaultValue = properties.getProperty("userdefinedviews", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional, default False.
  name="UseSimpleNames";
  defaultValue="False";
  description="Specifies whether or not simple names should be used for tables and columns.";
  input="";
  line="false";

  defaultValue = properties.getProperty("usesimplenames", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Optional free text; a comma list of data sources stays a single value.
  name="WQLDataSourceFilters";
  defaultValue="";
  description="A comma-separated list of data sources paired with filters, used to override the default filter used by the provider when querying the specified WQL data sources.";
  input="";
  line="false";

  defaultValue = properties.getProperty("wqldatasourcefilters", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Two choices, Public and Tenant, with Public as default.
  name="WSDLSource";
  defaultValue="Public";
  description="Specifies where to download WSDL files when using the Workday SOAP API.";
  input="Public,Tenant";
  line="false";

  defaultValue = properties.getProperty("wsdlsource", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

  // Last entry reported; the list is converted right after it.
  name="WSDLVersion";
  defaultValue="v45.2";
  description="The version of the WSDL to use for the service(s) specified in the Service connection property. Only applies when ConnectionType is set to SOAP.";
  input="";
  line="false";

  defaultValue = properties.getProperty("wsdlversion", defaultValue).toString();
  choices = input.split(",");
  if (connectionProps.containsKey(name.toLowerCase())) {
    property = (ConnectionProperty)connectionProps.get(name.toLowerCase());
    property.description = description;
    property.name = name;
    property.required = "true".equalsIgnoreCase(line);
    property.choices = choices.length == 1 ? null : choices;
  } else {
    property = new ConnectionProperty(name, defaultValue, "true".equalsIgnoreCase(line), description, choices.length == 1 ? null : choices);
  }
  propertyInfo.add(property);

    // Converts in list order, so the reported array keeps block order with ConnectionType first.
    List<DriverPropertyInfo> buildInfo = new ArrayList<DriverPropertyInfo>();
    for (int p = 0; p < propertyInfo.size(); p++) {
      ConnectionProperty cp = (ConnectionProperty)propertyInfo.get(p);
      // Names are compared ignoring case and are by now the block spellings, so the suffix goes
      // only to the User and Password entries.
      String s = cp.name;
      // the user and password entries are reported with a trailing space
      if (s.equalsIgnoreCase("user"))
        s += " "; else if (s.equalsIgnoreCase("password"))
        s += " ";
      // Value, required flag, description and choices pass through unchanged; for settings entries
      // matched by a block these are the fields the block overwrote.
      buildInfo.add(createPropertyInfo(s, cp.value, cp.required, cp.description, cp.choices));
    }
    // The blocks above always add entries, so the array returned on this path is never empty.
    return buildInfo.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Builds one DriverPropertyInfo per reader row: column 0 is the name, 3 the value, 4 the
   * comma-separated choices, 5 the description and 6 the required flag as text.
   */
  private DriverPropertyInfo[] describeProperties(ChunkReader r) {
    List props = new ArrayList();
    while (r.advance()) {
      // Choices are split only when the text holds a comma; a single value or an empty text gives
      // null, the same outcome as the length-one rule in getPropertyInfo.
      String choices = r.valueAt(4);
      // Only the text true, in any letter case, marks a row as required.
      props.add(createPropertyInfo(r.valueAt(0), r.valueAt(3), r.valueAt(6).equalsIgnoreCase("true"), r.valueAt(5), choices.indexOf(",") > -1 ? choices.split(",") : null));
    }
    // Sized to the list, so the array holds exactly one entry per row read.
    return ((DriverPropertyInfo[])props.toArray(new DriverPropertyInfo[props.size()]));
  }

  /**
   * Shared builder for both reporting paths.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
    // The info starts with a null value and is filled afterwards, so a null value argument stays
    // null and any other is stored as its text.
    DriverPropertyInfo dpi = new DriverPropertyInfo(name, null);
    dpi.value = value != null ? value.toString() : null;
    dpi.required = required;
    dpi.description = description;
    dpi.choices = choices;
    return dpi;
  }

  /**
   * false tells JDBC tools that the driver does not claim full JDBC compliance.
   */
  @Override
  public boolean jdbcCompliant() {
    return false;
  }

  /**
   * Every call throws the unchecked UnsupportedOperationException, so callers never obtain a
   * parent Logger from this driver.
   */
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
