/*
 * Evaluates LAST_YEAR as the current date moved back one year, after checkArgs validates the
 * arguments.
 */
package TeldeVo;

public class LastYearFunction extends AbstractFunction {
   public LastYearFunction() {
      super("LAST_YEAR", 93, 0, 0);
   }

   @Override
   public Object evaluate(EvaluationContext session, Object[] args) throws Exception {
      this.checkArgs(args);
      DateFormatter today = DateFormatter.now();
      // Only the year, month and day are copied from now(), so the result carries no time of day.
      DateFormatter result = new DateFormatter(today.getYear(), today.getMonth(), today.getDay());
      result.addYears(-1);
      return result;
   }
}
