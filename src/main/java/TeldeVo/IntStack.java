package TeldeVo;

import java.util.Arrays;

/**
 * A stack of ints.
 */
public class IntStack
{
	private int[] items = new int[8];
	private int size;

	public void push(int value)
	{
		// Capacity doubles when full: 8, then 16, then 32.
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public int pop()
	{
		// pop, peek and setTop throw on an empty stack; check isEmpty first.
		return items[--size];
	}

	public int peek()
	{
		return items[size - 1];
	}

	/** Replaces the value on top. */
	public void setTop(int value)
	{
		items[size - 1] = value;
	}

	public boolean isEmpty()
	{
		return size == 0;
	}
}
