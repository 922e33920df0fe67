package TeldeVo;

class TimeDiffFunction extends BaseFunction {
   public TimeDiffFunction(FunctionRegistry registry) {
      // Registered as TIMEDIFF, taking exactly two arguments.
      super(registry, "TIMEDIFF", 12, 2, 2);
   }

   @Override
   public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
      DateFormatter date1 = null;
      // Each argument is either a parseable string or a DateFormatter; any other type fails the
      // cast.
      if (args[0] instanceof String) {
         date1 = DateFormatter.parse((String)args[0]);
      } else {
         date1 = (DateFormatter)args[0];
      }

      DateFormatter date2 = null;
      if (args[1] instanceof String) {
         date2 = DateFormatter.parse((String)args[1]);
      } else {
         date2 = (DateFormatter)args[1];
      }

      long diffMs = date1.toDate().getTime() - date2.toDate().getTime();
      // The division applies before the cast, so the difference in seconds is narrowed to int.
      int diffSeconds = (int)(diffMs / 1000);
      // Result is formatted as "+HH:MM:SS" or "-HH:MM:SS".
      char[] result = new char[9];
      result[0] = '+';
      result[1] = result[2] = '0';
      result[3] = ':';
      result[4] = result[5] = '0';
      result[6] = ':';
      result[7] = result[8] = '0';
      if (diffSeconds < 0) {
         result[0] = '-';
         diffSeconds = -diffSeconds;
      }

      int seconds = diffSeconds % 60;
      result[8] = (char)(result[8] + seconds % 10);
      // The tens digit is written only when it is non-zero; its slot otherwise stays '0'. Example:
      // 3725 s gives "+01:02:05".
      if (seconds >= 10) {
         result[7] = (char)(result[7] + seconds / 10);
      }

      int totalMinutes = diffSeconds / 60;
      int totalHours = totalMinutes / 60;
      int minutes = totalMinutes % 60;
      result[5] = (char)(result[5] + minutes % 10);
      if (minutes >= 10) {
         result[4] = (char)(result[4] + minutes / 10);
      }

      // Two hour digits are produced; 100 or more hours are written in full ahead of the minutes.
      result[2] = (char)(result[2] + totalHours % 10);
      if (totalHours >= 10) {
         result[1] = (char)(result[1] + totalHours / 10);
      }

      return totalHours < 100 ? new String(result) : result[0] + String.valueOf(totalHours) + new String(result, 3, 6);
   }
}
