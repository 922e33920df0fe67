/*
 * Declares no members; every behavior comes from Adapter.
 */
package TeldeVo;

class BaseAdapter extends Adapter {

}
