package TeldeVo;

/**
 * The definition of a web service read from its WSDL and XSD.
 */
public class ServiceDefinition
{
}
