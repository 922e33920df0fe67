/*
 * Adds no methods, so implementers need only EventSink2's methods.
 */
package TeldeVo;

 public interface ExtendedVisitor extends EventSink2 {


 }
