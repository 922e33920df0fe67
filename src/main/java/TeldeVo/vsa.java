package TeldeVo;

/**
 * Receives the events of the archive coder lx: a(position).
 */
interface vsa
{
	void a(int value);
}
