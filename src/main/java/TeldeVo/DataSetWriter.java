/*
 * Declares callbacks that write, update or remove named items. Each takes a leading string plus
 * positional strings, ints, flags and arrays. The parameter names carry no meaning, so
 * implementations and callers must agree on argument order alone.
 */
package TeldeVo;

public interface DataSetWriter {
	void writeStrings(String value, String value1, String value2, String[] values);
	void writeName(String value);
	void writeFlags(String value, int value1, boolean[] values);
	void writeField(String value, String value1, String value2, boolean flag, int[] values, String[] values1);
	/**
	 * Has the same parameter shape as removeField and updateField, so one set of arguments fits
	 * any of the three.
	 */
	void writeOptionalField(String value, String value1, boolean flag, int[] values, String[] values1);
	void writeFullField(String value, String value1, String value2, boolean flag, String[] values, String[] values1, int[] values2, String[] values3);
	void removeField(String value, String value1, boolean flag, int[] values, String[] values1);
	/**
	 * Takes the same single string as writeName, its counterpart.
	 */
	void removeName(String value);
	void writeRange(String value, String value1, int value2, int value3, String value4);
	void writeNamedValue(String value, int value1, String value2);
	void updateField(String value, String value1, boolean flag, int[] values, String[] values1);
	void writeLongField(String value, String value1, long value2, boolean flag, String[] values, int[] values1, String[] values2);
	/**
	 * Has the same parameter shape as removeListField below.
	 */
	void writeListField(String value, String value1, boolean flag, String[] values, int[] values1, String[] values2);
	void removeListField(String value, String value1, boolean flag, String[] values, int[] values1, String[] values2);
	/**
	 * Differs from removeField by an extra string before the flag.
	 */
	void removeTypedField(String value, String value1, String value2, boolean flag, int[] values, String[] values1);
	void writeExtendedField(String value, String value1, long value2, boolean flag, boolean flag1, boolean flag2, String[] values, int[] values1, String[] values2);
	void writeNamedPair(String value, int value1, String value2, String value3);
	/**
	 * Has the same parameter shape as writeNamedValue.
	 */
	void removeNamedValue(String value, int value1, String value2);
	void writeBlob(String value, byte[] values, String value1, String value2, String value3, boolean[] values1);
	void writeMultiField(String value, String value1, String value2, int[] values, String[] values1, String[] values2, String[] values3);
	void writeProperty(String value, String value1);
	void writeIndexed(String value, String value1, int value2);
	void writeBinary(String value, String value1, int value2, long value3, byte[] values);
	void writeComplex(String value, String value1, int value2, String value3, String value4, String[] values, String[] values1, boolean[] values2);
}
