/*
 * Names the period THIS_YEAR and gives its bounds as DATETIME values: b() is midnight on 1 January
 * of the current year, and c() is midnight on 1 January of the following year.
 */
package TeldeVo;

class ThisYearPeriod extends DatePeriod {
    public ThisYearPeriod(PeriodContext context) {
        super(context);
    }

    @Override
    public String a() {
        return "THIS_YEAR";
    }

    @Override
    public ValueNode b() {
        DateFormatter now = new DateFormatter();
        DateFormatter yearStart = new DateFormatter(now.getYear(), 1, 1, 0, 0, 0);
        return new ValueNode(ValueType.DATETIME, a.M().a(yearStart));
    }

    @Override
    public ValueNode c() {
        DateFormatter nextYear = new DateFormatter();
        // Only the year is kept from the shifted date, so the current day and time do not affect
        // the bound.
        nextYear.addYears(1);
        nextYear = new DateFormatter(nextYear.getYear(), 1, 1, 0, 0, 0);
        return new ValueNode(ValueType.DATETIME, a.M().a(nextYear));
    }
}
