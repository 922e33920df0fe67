package TeldeVo;

/**
 ** Describable contract.
 */
 public interface Describable {

    /**
     ** Return the types of a describable object.
     **
     ** @return the object types.
     */
    public String[] getTypes();

    /**
     ** Return the replaceable names for a describable object.
     **
     ** @return the candidate names.
     */
    public String[] getNames();

 } // interface Describable
