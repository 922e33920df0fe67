/*
 * JSON_MIN returns the smallest number among its inputs, in one of two ways. If the first argument
 * is a JsonNavigator, the second is normalized to a path and the numbers under that path are
 * compared; any error there is logged and null is returned. Otherwise every argument becomes a
 * string, the strings are flattened into one list, and the least numeric value is returned as a
 * Double.
 */
package TeldeVo;

import java.util.Vector;

public class JsonMinFunction extends AbstractFunction {
	public JsonMinFunction() {
		super("JSON_MIN", 8, 1, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] arguments) throws Exception {
		JsonNavigator expr = null;
		checkArgs(arguments);
		String[] arrayOfString = new String[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			Object val = arguments[i];
			if ((i == 0) && ((val instanceof JsonNavigator))) {
				expr = (JsonNavigator)val;
			} else {
				arrayOfString[i] = Convert.asString(val, null);
			}
		}
		if (expr != null) {
			String selectPath = (arrayOfString.length > 1) ? JsonPaths.normalize(arrayOfString[1]) : null;
			try {
				return evaluateNumber(expr, selectPath);
			}
			catch (Exception ex) {
				WorkdayConnection2 dataSource = context.getDataSource();
				ChannelLogger cache = null;
				if (dataSource != null) {
					cache = dataSource.getLogger();
				}
				if (cache != null) {
					// The failure is logged only when the context has a data source and that data
					// source has a logger.
					cache.log(3, LogLevel.EVALUATION, "{0}: {1}", new Object[] { "JSON_MIN", StringUtils.messageOf(ex) });
				}
			}
			return null;
		}
		Object result = null;
		// Empty values are skipped, so input that is all empty returns null. For example, "3", ""
		// and "1.5" give 1.5. A value that fails conversion is rethrown as a Function error that
		// names it.
		Vector values = ValueLists.flatten(arrayOfString);
		for (int i = 0; i < values.size(); i++) {
			String val = (String)values.get(i);
			if (!StringUtils.isEmpty(val)) {
				try {
					double num = Convert.toDouble(val, 0.0D);
					if (result == null) {
						result = Double.valueOf(num);
					} else if (num < ((Double)result).doubleValue()) {
						result = Double.valueOf(num);
					}
				} catch (Exception ex) {
					throw ErrorFactory.create("Function", ErrorFactory.format("The value {0} is not a numeric.", new Object[] { val }), new Object[0]);
				}
			}
		}
		return result;
	}

	/**
	 * A path with no numeric match yields 0.0, not null.
	 */
	private static double evaluateNumber(JsonNavigator expr, String selectPath) throws Exception {
		Object val = evaluateField(expr, selectPath);
		if (val == null) {
			return 0.0D;
		}
		return ((Double)val).doubleValue();
	}

	private static Object evaluateField(JsonNavigator expr, String selectPath) throws Exception {
		Object result = null;
		// A path with [x] is expanded over the array at its prefix. For "a[x].b" with 3 elements
		// it tries a[0].b, a[1].b and a[2].b, recursing so that a later [x] in the suffix expands
		// too, and keeps the least non-null value.
		if (!selectPath.contains("[x]")) {
			if (expr.hasPath(selectPath)) {
				expr.select(selectPath);
				if (StringUtils.isNumeric(expr.currentValue())) {
					return StringUtils.toDouble(expr.currentValue(), 0.0D);
				}
				return null;
			}
			return null;
		}
		int selectPathLen = selectPath.length();
		int xPos = selectPath.indexOf("[x]");
		String pathPrefix = selectPath.substring(0, xPos);
		String pathSuffix = selectPath.substring(xPos + "[x]".length(), selectPathLen);
		expr.select(pathPrefix);
		// The count is read right after the prefix is selected, before the recursive calls move
		// the navigator's selection.
		int count = expr.count();
		for (int i = 0; i < count; i++) {
			StringBuilder newPath = new StringBuilder();
			newPath.append(pathPrefix);
			newPath.append("[");
			newPath.append(i);
			newPath.append("]");
			newPath.append(pathSuffix);

			Object val = evaluateField(expr, newPath.toString());
			if (val != null) {
				if (result == null) result = val;
				else if (((Double)val).doubleValue() < ((Double)result).doubleValue()) {
					result = val;
				}
			}
		}
		return result;
	}
}
