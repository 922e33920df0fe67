package TeldeVo;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A listener of any interface for the facades' tests: it writes down each event, its name and
 * arguments (byte arrays as text), in a list.
 */
public final class Recorder
{
	private Recorder()
	{
	}

	public static <T> T listener(Class<T> type, List<String> events)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			List<String> shown = new ArrayList<>();
			// A proxy call without arguments has args null.
			for (Object arg : args == null ? new Object[0] : args)
				shown.add(arg instanceof byte[] ? new String((byte[])arg, StandardCharsets.UTF_8)
					: arg instanceof int[] ? Arrays.toString((int[])arg)
					: arg instanceof boolean[] ? Arrays.toString((boolean[])arg)
					: arg instanceof Object[] ? Arrays.toString((Object[])arg) : String.valueOf(arg));
			// The name, then the list, as in "onProgress[3, 3]".
			events.add(method.getName() + shown);
			// Null suits void and object returns; a method returning a primitive would throw
			// instead.
			return null;
		}));
	}
}
