/*
 * Evaluates TEXT_ENCODE: a null argument gives an empty byte array, wrong argument types raise
 * error 327684, and otherwise BinaryEncoder encodes the text in the named charset.
 */
package TeldeVo;

import java.nio.charset.Charset;
import java.sql.Types;

/**
 * <p>The TEXT_ENCODE(expn, charSetName) is used to encode a text string to bytes in the named character set.</p>
 */
public class TextEncodeFunction extends AbstractFunction {
	/**
	 * Default constructor
	 */
	public TextEncodeFunction() {
		super("TEXT_ENCODE", Types.VARBINARY, 2, 2);
	}

	@Override
	public Object evaluate(EvaluationContext originalSession, Object[] args) throws Exception {
		checkArgs(args);

		if (isNull(args[0]) || isNull(args[1])) {
			return new byte[0];
		}

		if (!(args[0] instanceof String)) {
			throw SchemaException.translate(new ServiceException.Builder().withCode(327684).withMessage("TEXT_ENCODE requires a String as the first input.").buildWithDefaults());
		}
		// A charset name given as a char array is replaced by a String inside the caller's args
		// array before the type check.
		if ((args[1] instanceof char[])) {
			args[1] = new String((char[]) args[1]);
		}
		if (!(args[1] instanceof String)) {
			throw SchemaException.translate(new ServiceException.Builder().withCode(327684).withMessage("TEXT_ENCODE requires a Charset name as the second input.").buildWithDefaults());
		}

        // Charset.forName throws for an unknown or illegal name, and that exception leaves
        // evaluate unchanged.
        Charset charset = Charset.forName((String)args[1]);
        return new BinaryEncoder().encode(args[0], charset, new byte[0]);
	}
}
