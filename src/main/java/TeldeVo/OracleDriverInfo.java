package TeldeVo;

/**
 ** Oracle driver information.
 */
class OracleDriverInfo extends OracleDialect {

    /**
     ** {@inheritDoc}
     */
    @Override
    public String driverClassName() {
        // Class name loaded for the Oracle JDBC driver.
        return "oracle.jdbc.driver.OracleDriver";
    }

    /**
     ** {@inheritDoc}
     */
    @Override
    public DriverInfo createInfo() {
        // Returns a fresh instance on each call.
        return new OracleDriverInfo();
    }

} // OracleDriverInfo
