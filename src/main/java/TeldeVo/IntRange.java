/*
 * Mutable pair of start and end integers.
 */
package TeldeVo;

class IntRange {
   public int start;
   public int end;
}
