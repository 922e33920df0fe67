/*
 * A string-keyed Hashtable linked to an optional parent table, forming a chain that lookups search
 * from child up to root.
 */
package TeldeVo;

import java.util.Hashtable;

public class ConnectionOwner extends Hashtable<String, Object> {
   private final ConnectionOwner parent;

   public ConnectionOwner(ConnectionOwner parent) {
      this.parent = parent;
   }

   /**
    * Null means no table in the chain holds the key, because Hashtable never stores null values.
    */
   public Object lookup(String key) {
      ConnectionOwner owner = this.findOwner(key);
      return owner != null ? owner.get(key) : null;
   }

   // Walks up the parent chain to the first table that holds the key.
   public ConnectionOwner findOwner(String key) {
      ConnectionOwner current = this;
      do {
         if (current.containsKey(key)) {
            return current;
         }
         current = current.parent;
      } while (current != null);
      return null;
   }

   /**
    * A table built with a null parent is its own root.
    */
   public ConnectionOwner getRoot() {
      ConnectionOwner root = this;
      while (root.parent != null) {
         root = root.parent;
      }
      return root;
   }
}
