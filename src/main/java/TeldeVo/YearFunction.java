/*
 * YEAR gives the year of its single argument after converting it to a date-time, or null when the
 * argument is null.
 */
package TeldeVo;

  public class YearFunction extends AbstractFunction
    {
    public YearFunction()
      {
      super( "YEAR", 4,1,1 );
      }

    @Override
    public java.lang.Object evaluate( EvaluationContext context,
                               java.lang.Object[] args ) throws java.lang.Exception
      {
      this.checkArgs( args );

      if ( this.isNull(args[ 0 ]))
        {
        return null;
        }
      return Convert.toDateTime(args[ 0 ], new DateFormatter()).getYear( );
      }
    }
