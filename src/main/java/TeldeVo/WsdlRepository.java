package TeldeVo;

import java.util.HashMap;

public class WsdlRepository implements SharedResource {

    private HashMap<String, ConnectionContext> services = new HashMap<>();

    private ConnectionProperties config;
    private WorkdayConfig resolver;

    public WsdlRepository(ConnectionProperties config, WorkdayConfig resolver) {
        this.config = config;
        this.resolver = resolver;
    }

    public static WsdlRepository forContext(ConnectionProperties context, WorkdayConfig resolver) {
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
        String serviceUrl = resolver.getWsdlUrl(serviceName);
        String cacheFolder = config.getProperty("MetadataFolder");
        String serviceId = StringUtils.toKey(serviceName);

        synchronized (services) {
            if (!services.containsKey(serviceId)) {
                String wsdlLocalUrl = fetchWsdl(serviceUrl, cacheFolder);
                try {
                    WsdlParser parser = new WsdlParser();
                    parser.parse(wsdlLocalUrl);
                    services.put(serviceId, parser.getDefinitions());
                } catch (Exception e) {
                    throw SchemaException.wrap(e,
                            MessageFormatter.message("Unable to process WSDL for service: {0}", serviceName).build());
                }
            }
        }
        return services.get(serviceId);
    }

    private String fetchWsdl(String wsdlUrl, String cacheFolder) throws ReportException {

        // If this WSDL is not specified directly in Workday cache folder,
        // simply use the one from online.
        if (!StringUtils.isNullOrEmpty(cacheFolder)) {
            String fileName = wsdlUrl.substring(wsdlUrl.lastIndexOf('/') + 1);
            fileName = StringUtils.toFileName(fileName);

            String wsdlPath = StringUtils.combinePath(cacheFolder, fileName);
            if (StringUtils.fileExists(wsdlPath))
                return FileUtil.readText(Encodings.DEFAULT, wsdlPath, 2);
        }

        HttpRequest httpContext = PropertyParser.createRequest(config);
        httpContext.setUrl(wsdlUrl);

        if (ConnectionSettings.getAuthType(config) == 1) {
            String userName = config.getProperty("user");
            String password = config.getProperty("password");
            httpContext.setAuthorization("Basic " + StringUtils.toBase64(userName + ":" + password));
        } else {
            String authKey = config.getProperty("oauthaccesstoken");
            httpContext.setAuthorization("Bearer " + authKey);
        }

        HttpConnection downloader = new HttpConnection(httpContext);
        try {
            return new ResponseReader().readString(downloader);
        } catch (Exception e) {
            throw SchemaException.wrap(e,
                    MessageFormatter.message("Unable to download WSDL for service: {0}", wsdlUrl).build());
        } finally {
            downloader.close();
        }
    }

    @Override
    public void dispose() throws Exception {
    }

}
