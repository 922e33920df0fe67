package TeldeVo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class LicenseActivator extends LicenseBase
{
	private BufferedReader in = null;
	private Writer licenseWriter = null;

	/** Activates a licence with the command line's settings; what they lack is asked for on the console. */
	public static void main(String[] args)
	{
		LicenseActivator activator = new LicenseActivator();
		activator.setInputReader(new InputStreamReader(System.in));
		activator.activate(new ArgumentList(args));
	}

	public void setInputReader(Reader reader)
	{
		in = new BufferedReader(reader);
	}

	public File getLicenseFile()
	{
		Class c = LicenseActivator.class;
		URL licenseUrl = c.getResource("/" + c.getName().replace('.', '/') + ".class");
		String licPath = licenseUrl.getFile();

		int startPos = 0;
		if (licPath.startsWith("file:"))
		{
			startPos = 5;
		}

		int bangPos = licPath.indexOf("!");

		if (bangPos > -1)
		{
			licPath = licPath.substring(startPos, bangPos);
		}
		else
		{
			licPath = licPath.substring(startPos);
		}

		licPath = URLDecoder.decode(licPath);

		licPath = new File(licPath).getParent();

		File licenseFile = new File(licPath, "cdata.jdbc.workday.lic");

		return licenseFile;
	}

	public void activate(ArgumentList al)
	{
		boolean rtApp = false;

		try
		{
			File licenseFile = null;
			try
			{
				licenseFile = getLicenseFile();
			}
			catch (Exception e)
			{
				System.out.println(MessageCatalog.format("Could not find {0}.jdbc.{1}.jar.", "Vendor", "workday"));
				return;
			}

			String subkey = "JWRNV";
			String baseUrl = StringUtils.getProperty("workday.licenseUrl", "https://lic.vendor.example/lic/") + "?prod=" + subkey;
			String bc = "SURBV";
			String sps = "SURPV";
			String st = "SUREV";

			String nodeId = "";
			String vendor = "";
			String product = "";
			String uid = "";
			String sno = "";

			try
			{
				nodeId = LicenseBase.getNodeId();

				baseUrl += buildQueryParam("nodeid", nodeId);
				baseUrl += buildQueryParam("bld", "9655");

				if (al.has(SetupOption.NAME) && al.has(SetupOption.EMAIL))
				{
					vendor = al.get(SetupOption.NAME);
					product = al.get(SetupOption.EMAIL);
				}
				else if (!al.has(SetupOption.NAME) && !al.has(SetupOption.EMAIL))
				{
					System.out.println("Please enter your name and email address:");
					vendor = promptInput("Name");
					product = promptInput("Email Address");
					rtApp = true;
				}
				else if (!al.has(SetupOption.NAME))
				{
					System.out.println("Please enter your name:");
					vendor = promptInput("Name");
					product = al.get(SetupOption.EMAIL);
					rtApp = true;
				}
				else if (!al.has(SetupOption.EMAIL))
				{
					System.out.println("Please enter your email address:");
					vendor = al.get(SetupOption.NAME);
					product = promptInput("Email Address");
					rtApp = true;
				}

				if (!al.has(SetupOption.TRIAL) && !al.has(SetupOption.PRODUCT_KEY))
				{
					System.out.println();
					System.out.println("Please enter your Product Key:");
					System.out.println("  (you may use \"TRIAL\" as the product key to activate a trial license)");
					sno = promptInput("Product Key");
					rtApp = true;
				}
				else if (al.has(SetupOption.PRODUCT_KEY))
				{
					sno = al.get(SetupOption.PRODUCT_KEY);
				}
				else
				{
					sno = "TRIAL";
				}

				int maxlen = 60;
				if (sno.length() > maxlen)
					sno = sno.substring(0, maxlen);

				baseUrl += buildQueryParam("name", vendor);
				baseUrl += buildQueryParam("email", product);

				if (sno.equalsIgnoreCase("TRIAL"))
				{
					baseUrl += buildQueryParam("a", "itrial");
				}
				else
				{
					baseUrl = baseUrl + buildQueryParam("sno", sno);

					byte[] subkeyBytes = (uid + '\u0000').getBytes();

					byte[] licenseBytes = ("NvVCWZ8p7CVCJigu" + '\u0000').getBytes();

					decodeKey(licenseBytes, (byte) subkey.charAt(2), (byte) subkey.charAt(4));

					byte[] snoBytes = (sno + '\u0000').getBytes();

					decode(snoBytes, 0);
					sno = new String(snoBytes);

					byte[] bcBytes = (bc + '\u0000').getBytes();
					decode(bcBytes, 0);
					bc = new String(bcBytes).trim();

					byte[] spsBytes = (sps + '\u0000').getBytes();
					decode(spsBytes, 0);
					sps = new String(spsBytes).trim();

					byte[] stBytes = (st + '\u0000').getBytes();
					decode(stBytes, 0);
					st = new String(stBytes).trim();

					// keys starting with 'X' carry a 6-byte suffix that is split off before verification
					if (subkeyBytes[0] == 0 && snoBytes[0] == 88)
					{
						if (snoBytes.length < 25)
						{
							throw MessageCatalog.createException("LicenseException", "You must enter a valid Product Key in order to continue.", new Object[0]);
						}
						byte[] subnetBytes = new byte[7];
						int subPos = 0;
						for (int i = snoBytes.length - 1; i >= 0 && snoBytes[i] == 0; i--)
						{
							subPos++;
						}
						int snol = snoBytes.length;
						System.arraycopy(snoBytes, snol - subPos - 6, subnetBytes, 0, 6);
						subkeyBytes = subnetBytes;
						byte[] tempBytes = new byte[snol - subPos - 6];
						tempBytes[snol - subPos - 6 - 1] = 0;
						System.arraycopy(snoBytes, 1, tempBytes, 0, snol - subPos - 6 - 1);
						snoBytes = tempBytes;

						if (sno.length() >= 1)
						{
							sno = sno.substring(1);
						}
					}

					boolean flag1 = false;
					if(sno.indexOf(bc) > -1 || sno.indexOf(sps) > -1 || sno.indexOf(st) > -1)
					    flag1 = true;
					if(!flag1)
					{
					    byte licData[] = new byte[0];
					    int licRet = verifyKey(snoBytes, licData, subkeyBytes, licenseBytes);

					    if(licRet != 0)
						throw MessageCatalog.createException("LicenseException", "Invalid product key [code: {0} nodeid: {1}].", new Object[] { Character.valueOf((char)(65 + licRet)), nodeId });
					}

					baseUrl += buildQueryParam("a", "xset");
				}
			}
			catch (Exception e)
			{
				System.out.println(MessageCatalog.format("Error validating user input: {0}", e.getMessage()));
				System.out.println(MessageCatalog.format("Contact {0} for further help.", "support@vendor.example"));
				return;
			}

			BufferedReader lReader = null;
			PrintWriter lWriter = null;
			try
			{
				System.out.println();
				System.out.println("Downloading license data...");

				URL url = new URL(baseUrl + buildQueryParam("setup", "true"));

				lReader = new BufferedReader(new InputStreamReader(url.openStream()));
				if (licenseWriter != null)
				{
					lWriter = new PrintWriter(licenseWriter);
				}
				else
				{
					lWriter = new PrintWriter(new FileWriter(licenseFile));
				}

				String str = null;
				StringBuffer sb = new StringBuffer();
				while ((str = lReader.readLine()) != null)
				{
					lWriter.println(str);
					sb.append("\r\n");
					sb.append(str);
				}

				System.out.println("Verifying license data...");
				String licenseData = sb.toString();
				// a response without registry data is an error: its first line is the address
				// for manual activation, the rest is the message
				if (licenseData.length() > 0 && licenseData.indexOf("REGEDIT4") == -1)
				{
					int dataIndex = 0;
					int dataEndIndex = 0;
					char c = licenseData.charAt(dataIndex);
					while (c == '\r' || c == '\n' || c == '\t' || c == ' ')
					{
						c = licenseData.charAt(++dataIndex);
					}
					dataEndIndex = dataIndex;
					while (c != '\r' && c != '\n')
					{
						c = licenseData.charAt(++dataEndIndex);
					}
					baseUrl = licenseData.substring(dataIndex, dataEndIndex);
					while (c == '\r' || c == '\n')
					{
						c = licenseData.charAt(++dataEndIndex);
					}
					dataIndex = dataEndIndex;
					String errorDetails = licenseData.substring(dataIndex);
					throw new Exception(errorDetails);
				}

			}
			catch (Exception e)
			{
				// the file holds no licence: a refusal or a broken download
				if (lWriter != null)
				{
					lWriter.close();
					licenseFile.delete();
				}
				System.out.println(MessageCatalog.format("Error downloading license: {0}", e.getMessage()));
				System.out.println(MessageCatalog.format("\r\nPlease try to activate manually by going to:"));
				System.out.println(baseUrl);
				System.out.println(MessageCatalog.format("Contact {0} for further help.", "support@vendor.example"));
				return;
			}
			finally
			{
				if (lReader != null)
				{
					try
					{
						lReader.close();
					}
					catch (IOException e)
					{
					}
				}
				if (lWriter != null)
				{
					lWriter.flush();
					lWriter.close();
				}
			}

			int[] status = new int[1];
			try
			{
				load();

				LicenseBase.checkLicense(0, null, status, new String[1], false, false, new int[1]);

				System.out.println(MessageCatalog.format("License installation succeeded."));
			}

			catch (Exception ex)
			{
				char code2 = (char)(65 + status[0]);
				System.out.println(MessageCatalog.format("License verification failed [code: {0}]. Please try again.", Character.valueOf(code2)));
				System.out.println(MessageCatalog.format("Contact {0} for further help.", "support@vendor.example"));
				if (licenseFile.exists())
				{
					licenseFile.delete();
				}
			}
		}
		finally
		{
			try
			{
				System.out.println();
				if (rtApp)
				{
					System.out.println("Press any key to exit...");
					in.read();
				}
			}
			catch (IOException e)
			{
			}
		}
	}

	private String promptInput(String propName) throws IOException
	{
		System.out.print(propName + ": ");
		String input = in.readLine();
		return input;
	}

	private String buildQueryParam(String name, String value) throws IOException
	{
		String ret = "";
		ret += "&";
		ret += name;
		ret += "=";
		ret += URLEncoder.encode(value, "UTF-8");
		return ret;
	}
}
