/*
 * Supplies the Oracle JDBC driver class name on top of OracleDialect; copy() returns a new
 * instance built with the no-argument constructor.
 */
package TeldeVo;

/**
 ** Oracle driver information.
 */
class OracleDriverInfo extends OracleDialect {

    /**
     ** {@inheritDoc}
     */
    @Override
    public String getDriverClass() {
        return "oracle.jdbc.driver.OracleDriver";
    }

    /**
     ** {@inheritDoc}
     */
    @Override
    public DriverInfo copy() {
        return new OracleDriverInfo();
    }

} // OracleDriverInfo
