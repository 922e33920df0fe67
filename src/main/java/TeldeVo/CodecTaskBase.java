package TeldeVo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the stream tasks: run reads the task's inputs and writes its outputs, which are set by
 * index beforehand. The id is the kind of task.
 */
abstract class CodecTaskBase
{
	private final long id;
	private final Map<Integer, TaskInput> inputs = new HashMap<Integer, TaskInput>();
	private final Map<Integer, TaskOutput> outputs = new HashMap<Integer, TaskOutput>();

	CodecTaskBase(long id)
	{
		this.id = id;
	}

	public abstract void run() throws ErrorCodeException;

	public void setInput(int index, InputStream stream)
	{
		// Setting an index again replaces its input; indexes need not be contiguous.
		this.inputs.put(index, new TaskInput(stream));
	}

	public void setOutput(int index, OutputStream stream)
	{
		this.outputs.put(index, new TaskOutput(stream));
	}

	public TaskInput getInput(int index)
	{
		// An index never set gives null.
		return this.inputs.get(index);
	}

	public TaskOutput getOutput(int index)
	{
		return this.outputs.get(index);
	}

	/**
	 * An input of a task: its stream, read with errors as ErrorCodeException.
	 */
	static class TaskInput
	{
		private final InputStream source;

		TaskInput(InputStream source)
		{
			this.source = source;
		}

		public InputStream getSourceStream()
		{
			return this.source;
		}

		public int read(byte[] buffer, int offset, int length)
		{
			try
			{
				// Gives -1 at end of stream and may read fewer than length bytes, as
				// InputStream.read does.
				return this.source.read(buffer, offset, length);
			}
			catch (IOException e)
			{
				// ErrorCodeException is unchecked here, as read declares no exception.
				throw new ErrorCodeException(e);
			}
		}
	}

	/**
	 * An output of a task: its stream, written with errors as ErrorCodeException.
	 */
	static class TaskOutput
	{
		private final OutputStream target;

		TaskOutput(OutputStream target)
		{
			this.target = target;
		}

		public OutputStream getTargetStream()
		{
			return this.target;
		}

		public void write(byte[] buffer, int offset, int length)
		{
			try
			{
				// Writes all length bytes or throws, as OutputStream.write does.
				this.target.write(buffer, offset, length);
			}
			catch (IOException e)
			{
				throw new ErrorCodeException(e);
			}
		}
	}
}
