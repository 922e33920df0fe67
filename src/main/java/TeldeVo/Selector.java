package TeldeVo;

/**
 ** Selector
 */
 public class Selector {

    private final boolean any;

    private final String name;

    private final boolean flag;

    /**
     ** Factory for creating Selector tokens which match all
     **
     ** @return    the Selector instance.
     */
    public static Selector ofAny() {
        // A match-all selector has a null name and its flag is false.
        return new Selector(true, null, false);
    }

    /**
     ** Factory for creating Selector tokens which match on a name.  The flag
     ** is false.
     **
     ** @param name   the property name
     **
     ** @return    the Selector instance.
     */
    public static Selector ofName(String name) {
        return Selector.ofNameFlag(name, false);
    }

    /**
     ** Factory for creating Selector tokens which match on a name.
     **
     ** @param name   the property name
     ** @param flag   the flag value
     **
     ** @return    the Selector instance.
     */
    public static Selector ofNameFlag(String name, boolean flag) {
        return new Selector(false, name, flag);
    }

    private Selector(boolean any, String name, boolean flag) {
        this.any  = any;
        this.name = name;
        this.flag = flag;
    }

    public boolean isAny() {
        return this.any;
    }

    public String getName() {
        return this.name;
    }

    public boolean isFlag() {
        return this.flag;
    }

} // class Selector
