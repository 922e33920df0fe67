package TeldeVo;

import java.math.BigDecimal;

/**
 * Implementation of the NEGATE function.
 */
public class NegateFunction extends AbstractFunction {

    public NegateFunction() {
        // Takes exactly one operand.
        super("NEGATE", -99, 1, 1);
    }

    /**
     * Returns the negative of the given operand, or null for a null operand.  If the input value is not a number,
     * a data type mismatch exception is thrown.
     */
    @Override
    public Object evaluate(EvaluationContext context, Object[] operands) throws Exception {
        this.checkArgs(operands);
        if (this.isNull(operands[0])) {
            return null;
        }

        if (operands[0] instanceof Short) {
            // Short and Integer negation yield an int and Long a long; Integer.MIN_VALUE and
            // Long.MIN_VALUE wrap to themselves.
            return (short) 0 - ((Short) operands[0]).shortValue();
        }
        else if (operands[0] instanceof Integer) {
            return  0 - ((Integer) operands[0]).intValue();
        }
        else if (operands[0] instanceof Long) {
            return  0 - ((Long) operands[0]).longValue();

        }
        else if (operands[0] instanceof Double) {
            return (double) 0 - ((Double) operands[0]).doubleValue();
        }
        else if (operands[0] instanceof Float) {
            return (float) 0 - ((Float) operands[0]).floatValue();
        }
        else if (operands[0] instanceof BigDecimal)
        {
            BigDecimal bigDecimal = (BigDecimal)(operands[0]);
            // BigDecimal keeps its scale when negated this way.
            return new BigDecimal("0").subtract(bigDecimal);
        }
        else {
            throw ErrorFactory.create("Function", ErrorFactory.message("Invalid dataTypes for Function NEGATE."), new Object[0]);
        }
    }

}
