/*
 * Supplies parsed WSDL definitions per service, with one repository kept in each connection's
 * shared-object store so callers on that connection share one cache. On a cache miss, fetchWsdl
 * returns WSDL text from a MetadataFolder file or from an authenticated HTTP download, and
 * WsdlParser's definitions are stored under the lowercased service name.
 */
package TeldeVo;

import java.util.HashMap;

public class WsdlRepository implements SharedResource {

    /**
     * Keyed by lowercased service name, so "Staffing" and "staffing" share one entry; access is
     * guarded by synchronizing on this map.
     */
    private HashMap<String, ConnectionContext> services = new HashMap<>();

    private WorkdayConnection2 config;
    private ColumnTypeChecks resolver;

    public WsdlRepository(WorkdayConnection2 config, ColumnTypeChecks resolver) {
        this.config = config;
        this.resolver = resolver;
    }

    /**
     * Returns the instance already stored under "wsdlrepository"; only when none exists are the
     * given context and resolver used to build and store a new one.
     */
    public static WsdlRepository forContext(WorkdayConnection2 context, ColumnTypeChecks resolver) {
        SharedObjectStore holder = context.getSharedObjects();
        WsdlRepository repository = (WsdlRepository) holder.get("wsdlrepository");
        if (null != repository) {
            return repository;
        }
        repository = new WsdlRepository(context, resolver);
        holder.put("wsdlrepository", repository);
        return repository;
    }

    public ConnectionContext getService(String serviceName) throws ReportException {
        // The URL and folder are looked up before taking the lock, even when the definitions are
        // already cached.
        String serviceUrl = resolver.getWsdlUrl(serviceName);
        String cacheFolder = config.getProperty("MetadataFolder");
        String serviceId = serviceName.toLowerCase();

        // The lock is held through fetch and parse, so each service is parsed once; if parsing
        // throws, nothing is stored and the next call retries.
        synchronized (services) {
            if (!services.containsKey(serviceId)) {
                String wsdlLocalUrl = fetchWsdl(serviceName, serviceUrl, cacheFolder);
                try {
                    WsdlParser parser = new WsdlParser();
                    parser.parse(wsdlLocalUrl);
                    services.put(serviceId, parser.getDefinitions());
                } catch (Exception e) {
                    throw SchemaException.wrap(e,
                            MessageFormatter.builder("Unable to process WSDL for service: {0}", serviceName).build());
                }
            }
            return services.get(serviceId);
        }
    }

    private String fetchWsdl(String serviceName, String wsdlUrl, String cacheFolder) throws ReportException {

        // If this WSDL is not specified directly in Workday cache folder,
        // simply use the one from online.
        if (!StringUtils.isNullOrEmpty(cacheFolder)) {
            // One file per service: the service's name with .wsdl.
            java.io.File wsdlPath = new java.io.File(cacheFolder, serviceName + ".wsdl");
            // Only an existing regular file skips the download; its name keeps the service name's
            // original case, unlike the cache key.
            if (wsdlPath.isFile()) {
                try {
                    return new String(java.nio.file.Files.readAllBytes(wsdlPath.toPath()), java.nio.charset.StandardCharsets.UTF_8);
                } catch (java.io.IOException e) {
                    throw SchemaException.wrap(e);
                }
            }
        }

        HttpRequest httpContext = new HttpRequest(null, resolver.settings);
        httpContext.setUrl(wsdlUrl);

        // Scheme id 1 sends base64 of user:password as Basic; any other id sends the stored OAuth
        // token as Bearer.
        if (ConnectionSettings.getAuthSchemeId(config) == 1) {
            String userName = config.getProperty("user");
            String password = config.getProperty("password");
            httpContext.setAuthorization("Basic " + java.util.Base64.getEncoder().encodeToString((userName + ":" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } else {
            String authKey = config.getProperty("oauthaccesstoken");
            httpContext.setAuthorization("Bearer " + authKey);
        }

        HttpExchange downloader = new HttpExchange(httpContext);
        try {
            return new ResponseReader().readString(downloader);
        } catch (Exception e) {
            throw SchemaException.wrap(e,
                    MessageFormatter.builder("Unable to download WSDL for service: {0}", wsdlUrl).build());
        } finally {
            // Runs on success and failure alike, after the body is read into a string.
            downloader.close();
        }
    }

    @Override
    public void dispose() throws Exception {
    }

}
