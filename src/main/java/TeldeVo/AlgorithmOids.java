/*
 * Maps algorithm names to dotted OID strings in both directions by a linear scan of one fixed
 * table. Several names share an OID: all RC2 variants share one, and so do "SHA256" and "SHA-256".
 * Because of this, a reverse lookup gives the first name listed for that OID, for example "RC2" or
 * "SHA256". Any lookup that finds no match returns its input unchanged, so callers can pass either
 * form.
 */
package TeldeVo;

class AlgorithmOids {
   public String name = "";
   public String oid = "";
   /**
    * Table order decides reverse lookups. Matching uses String.equals, so it is exact and
    * case-sensitive: "sha256" is not found and comes back as "sha256".
    */
   private static final AlgorithmOids[] ALGORITHMS = new AlgorithmOids[]{
		   new AlgorithmOids("RC2", "1.2.840.113549.3.2"),
		   new AlgorithmOids("RC2CBC40", "1.2.840.113549.3.2"),
		   new AlgorithmOids("RC2CBC64", "1.2.840.113549.3.2"),
		   new AlgorithmOids("RC2CBC128", "1.2.840.113549.3.2"),
		   new AlgorithmOids("SHA1", "1.3.14.3.2.26"),
		   new AlgorithmOids("MD2", "1.2.840.113549.2.2"),
		   new AlgorithmOids("MD5", "1.2.840.113549.2.5"),
		   new AlgorithmOids("MD2RSA", "1.2.840.113549.1.1.2"),
		   new AlgorithmOids("MD4RSA", "1.2.840.113549.1.1.3"),
		   new AlgorithmOids("MD5RSA", "1.2.840.113549.1.1.4"),
		   new AlgorithmOids("SHA1RSA", "1.2.840.113549.1.1.5"),
		   new AlgorithmOids("RC2CBC", "1.2.840.113549.3.2"),
		   new AlgorithmOids("RC4", "1.2.840.113549.3.4"),
		   new AlgorithmOids("DES", "1.3.14.3.2.7"),
		   new AlgorithmOids("3DES", "1.2.840.113549.3.7"),
		   new AlgorithmOids("DESCBC", "1.3.14.3.2.7"),
		   new AlgorithmOids("3DESCBC", "1.2.840.113549.3.7"),
		   new AlgorithmOids("DES_EDE3_CBC", "1.2.840.113549.3.7"),
		   new AlgorithmOids("AES", "2.16.840.1.101.3.4.1.2"),
		   new AlgorithmOids("AESCBC128", "2.16.840.1.101.3.4.1.2"),
		   new AlgorithmOids("AESCBC192", "2.16.840.1.101.3.4.1.22"),
		   new AlgorithmOids("AESCBC256", "2.16.840.1.101.3.4.1.42"),
		   new AlgorithmOids("AESGCM", "2.16.840.1.101.3.4.1.6"),
		   new AlgorithmOids("AESGCM128", "2.16.840.1.101.3.4.1.6"),
		   new AlgorithmOids("AESGCM192", "2.16.840.1.101.3.4.1.26"),
		   new AlgorithmOids("AESGCM256", "2.16.840.1.101.3.4.1.46"),
		   new AlgorithmOids("SHA256", "2.16.840.1.101.3.4.2.1"),
		   new AlgorithmOids("SHA-256", "2.16.840.1.101.3.4.2.1"),
		   new AlgorithmOids("SHA384", "2.16.840.1.101.3.4.2.2"),
		   new AlgorithmOids("SHA-384", "2.16.840.1.101.3.4.2.2"),
		   new AlgorithmOids("SHA512", "2.16.840.1.101.3.4.2.3"),
		   new AlgorithmOids("SHA-512", "2.16.840.1.101.3.4.2.3"),
		   new AlgorithmOids("SHA224", "2.16.840.1.101.3.4.2.4"),
		   new AlgorithmOids("SHA-224", "2.16.840.1.101.3.4.2.4")
   };

   public AlgorithmOids(String name, String oid) {
      this.name = name;
      this.oid = oid;
   }

   // Unknown names are returned unchanged.
   static String oidForName(String name) {
      // A null or empty name skips the scan and is returned as is.
      if (name != null && name.length() > 0) {
         for(int i = 0; i < ALGORITHMS.length; ++i) {
            if (name.equals(ALGORITHMS[i].name)) {
               return ALGORITHMS[i].oid;
            }
         }
         return name;
      } else {
         return name;
      }
   }

   // Unknown OIDs are returned unchanged.
   static String nameForOid(String oid) {
      if (oid != null && oid.length() > 0) {
         // The first entry wins, so "1.3.14.3.2.7" yields "DES", not "DESCBC", and
         // "1.2.840.113549.3.7" yields "3DES".
         for(int i = 0; i < ALGORITHMS.length; ++i) {
            if (oid.equals(ALGORITHMS[i].oid)) {
               return ALGORITHMS[i].name;
            }
         }
         return oid;
      } else {
         return oid;
      }
   }
}
