/*
 * Computes the remainder of two arguments and chooses the arithmetic from the operand types.
 * BigDecimal on either side wins, then Double, then Float, then Long, and anything else takes the
 * int branch.
 */
package TeldeVo;

import java.math.BigDecimal;

public class ModFunction extends AbstractFunction {
    public ModFunction() {
        super("MOD", -99, 2, 2);
    }

    @Override
    public Object evaluate(EvaluationContext session, Object[] args) throws Exception {
        this.checkArgs(args);
        Object left = args[0];
        Object right = args[1];
        Object result = null;
        // When either argument is null, the result stays null.
        if(!(this.isNull(left))) {
            if(!(this.isNull(right))) {
                if(!(left instanceof BigDecimal)) {
                    if(!(right instanceof BigDecimal)) {
                        if(!(left instanceof Double)) {
                            if(!(right instanceof Double)) {
                                if(!(left instanceof Float)) {
                                    if(!(right instanceof Float)) {
                                        if(!(left instanceof Long)) {
                                            if(!(right instanceof Long)) {
                                                // Int branch: 7 and 3 give 1, and -7 and 3 give -1,
                                                // because Java keeps the dividend's sign. A divisor
                                                // that converts to 0 throws ArithmeticException.
                                                result = Convert.toInt(left, 0) % Convert.toInt(right, 0);
                                            }
                                            else {
                                                // Reached when either side is Long; for example, 7L
                                                // and 2 give 1L. A zero divisor also throws
                                                // ArithmeticException here.
                                                result = Convert.toLong(left, 0L) % Convert.toLong(right, 0L);
                                            }
                                        }
                                        else {
                                            result = Convert.toLong(left, 0L) % Convert.toLong(right, 0L);
                                        }
                                    }
                                    else {
                                        result = Convert.a(left, 0.0F) % Convert.a(right, 0.0F);
                                    }
                                }
                                else {
                                    result = Convert.a(left, 0.0F) % Convert.a(right, 0.0F);
                                }
                            }
                            else {
                                // Double branch: 7 and 2.5 give 2.0. A zero divisor yields NaN
                                // instead of an exception.
                                result = Convert.toDouble(left, 0.0) % Convert.toDouble(right, 0.0);
                            }
                        }
                        else {
                            result = Convert.toDouble(left, 0.0) % Convert.toDouble(right, 0.0);
                        }
                    }
                    else {
                        // BigDecimal.remainder keeps the dividend's sign; for example, 7.5 and 2
                        // give 1.5. A zero divisor throws ArithmeticException.
                        result = Convert.a(left, new BigDecimal(0)).remainder(Convert.a(right, new BigDecimal(0)));
                    }
                }
                else {
                    result = Convert.a(left, new BigDecimal(0)).remainder(Convert.a(right, new BigDecimal(0)));
                }
            }
        }

        return result;
    }
}
