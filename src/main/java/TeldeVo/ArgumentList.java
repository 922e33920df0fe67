package TeldeVo;

import java.util.EnumMap;
import java.util.Map;

/**
 * The licence activator's command line: --name NAME --email EMAIL --trial --product-key KEY, each
 * optional; --trial takes no value.
 */
public class ArgumentList
{
	private final Map<SetupOption, String> values = new EnumMap<SetupOption, String>(SetupOption.class);

	public ArgumentList(String[] args)
	{
		for (int i = 0; i < args.length; i++)
		{
			SetupOption option = option(args[i]);
			// --trial, or an option given last, maps to an empty value. Any other option takes the
			// next argument and skips it, so "--name --trial" stores "--trial" as the name. A
			// repeated option keeps its last value.
			values.put(option, option == SetupOption.TRIAL || i + 1 == args.length ? "" : args[++i]);
		}
	}

	public boolean has(SetupOption option)
	{
		return values.containsKey(option);
	}

	public String get(SetupOption option)
	{
		return values.get(option);
	}

	private static SetupOption option(String arg)
	{
		for (SetupOption option : SetupOption.values())
		{
			// The enum name is lower-cased with underscores turned into hyphens, so PRODUCT_KEY
			// matches --product-key. The match is case-sensitive.
			if (arg.equals("--" + option.name().toLowerCase().replace('_', '-')))
				return option;
		}
		// One unknown argument aborts the whole parse.
		throw new IllegalArgumentException("Unknown option " + arg + ": the options are --name, --email, --trial and --product-key.");
	}
}
