/*
 * Abstract evaluator: it turns text into a result string and reports whether it is ready; both may
 * throw.
 */
package TeldeVo;

abstract class Evaluator {
    public abstract String evaluate(String text) throws Exception;

    public abstract boolean isReady() throws Exception;
}
