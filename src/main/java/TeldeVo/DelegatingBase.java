/*
 * Abstract Response base that holds a CounterCipherBase, fixed at construction, for subclasses to
 * use.
 */
package TeldeVo;

abstract class DelegatingBase implements Response {
  protected final CounterCipherBase delegate;

  protected DelegatingBase(CounterCipherBase delegate) {
    this.delegate = delegate;
  }
}
