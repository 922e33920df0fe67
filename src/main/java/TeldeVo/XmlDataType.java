/*
 * Enumerates eight value kinds: XUnset, then string, boolean, decimal, date, time, date-time and
 * base64.
 */
package TeldeVo;

public enum XmlDataType {
    XUnset,
    XString,
    XBoolean,
    XDecimal,
    XDate,
    XTime,
    XDateTime,
    XBase64
}
