package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import TeldeVo.ErrorCodeException;
import TeldeVo.SoapClientAdapter;

/**
 * The runtime library's SOAP facade, as a library caller uses it, against the Workday stand-in's
 * SOAP endpoint.
 */
class SoapClientAdapterTest
{
	/**
	 * Every request carries a WS-Security UsernameToken for the test account around the given
	 * body.
	 */
	private static String envelope(String body)
	{
		return "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Header>"
			+ "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
			+ "<wsse:UsernameToken><wsse:Username>apiuser@acme</wsse:Username><wsse:Password>Workday#2026</wsse:Password>"
			+ "</wsse:UsernameToken></wsse:Security></env:Header><env:Body>" + body + "</env:Body></env:Envelope>";
	}

	@Test
	void sendsARequestAndGivesBackTheResponseAndItsFault() throws Exception
	{
		SoapClientAdapter soap = new SoapClientAdapter();
		// A "name=value" argument sets a setting; a bare name reads it back.
		soap.readValue("URL=https://127.0.0.1:" + WorkdayStub.port() + "/ccx/service/acme/Human_Resources");
		soap.readValue("CAFile=" + new File("stubs/cert.pem").getAbsolutePath());

		soap.sendRaw(envelope("<bsvc:Get_Locations_Request xmlns:bsvc=\"urn:com.workday/bsvc\"/>"));
		assertTrue(soap.readValue("ResponseMessage").contains("Get_Locations_Response"));
		// Without a fault, FaultString is the empty string, not null.
		assertEquals("", soap.readValue("FaultString"));

		soap.sendRaw(envelope("<bsvc:Get_Locations_Request xmlns:bsvc=\"urn:com.workday/bsvc\"><bsvc:Request_References>"
			+ "<bsvc:Location_Reference><bsvc:ID bsvc:type=\"Location_ID\">NOWHERE</bsvc:ID></bsvc:Location_Reference>"
			+ "</bsvc:Request_References></bsvc:Get_Locations_Request>"));
		assertEquals("SOAP-ENV:Client.validationError", soap.readValue("FaultCode"));
		assertTrue(soap.readValue("FaultString").contains("'NOWHERE' is not a valid ID value"), soap.readValue("FaultString"));
	}

	@Test
	void anEngineErrorReachesTheCallerUnchecked()
	{
		// Sending with no URL set and reading an unknown setting each throw the unchecked
		// ErrorCodeException with its own code.
		ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> new SoapClientAdapter().sendRaw("<x/>"));
		assertEquals(101, e.getErrorCode());
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> new SoapClientAdapter().readValue("NoSuchSetting")).getErrorCode());
	}
}
