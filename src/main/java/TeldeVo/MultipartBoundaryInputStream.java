/*
 * Reads a source stream through a refillable buffer and stops at each occurrence of a boundary
 * byte sequence, reporting it as -2 from read instead of passing its bytes on. scanForBoundary
 * sets nextMatch to the next match in the buffer and scanLimit to the last position that can be
 * handed out before a refill. fillBuffer and growBuffer shift the unread bytes to the front and
 * read more. Each read checks the stored IOException first, then the boundary, then whether a
 * refill or a bigger buffer is needed. setBoundary and setRequireLineEnd change the pattern
 * between parts.
 */
package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

class MultipartBoundaryInputStream extends InputStream {
  private InputStream source;

  /**
   * Becomes false once the source has returned -1; no refill reads from it after that.
   */
  private boolean open = true;

  private byte[] boundary;

  /**
   * Length of buffer; growBuffer replaces both together.
   */
  private int bufferSize = 20000;

  private int totalRead = 0;

  /**
   * Index in buffer of the next byte to hand out; the bytes before it are consumed.
   */
  private int pos = 0;

  /**
   * Start of the next boundary in buffer, or end + 1 when there is none; the first value lies past
   * every index of the first buffer.
   */
  private int nextMatch = 20001;

  /**
   * Reads stop here and refill first. It is end - boundary.length + 1, so a boundary that starts
   * before it lies wholly in the buffer. Its initial 0 makes the first read fill the buffer.
   */
  private int scanLimit = 0;

  /**
   * Number of valid bytes in buffer.
   */
  private int end = 0;

  private byte[] buffer = new byte[20000];

  /**
   * A read failure inside fillBuffer or growBuffer is kept here and thrown by the next read call.
   */
  IOException ioError = null;

  private boolean atBoundary = false;

  /**
   * When true, a match counts only if the next byte is '-', CR, LF, space or tab.
   */
  private boolean requireLineEnd = false;

  MultipartBoundaryInputStream(InputStream in2, byte[] boundary2) {
    source = in2;
    boundary = boundary2;
  }

  private void scanForBoundary() {
    scanLimit = end - boundary.length + 1;
    int from = pos;
    int index;
    while (true) {
      index = ByteArrayBuilder.indexOf(buffer, boundary, from, end);
      boolean needsBoundary = true;
      // If the byte after the match is in the buffer and is none of these, the search goes on just
      // past the match.
      if (requireLineEnd && index != -1 && end > (index + boundary.length) ) {
        needsBoundary = false;
        byte nextChar = buffer[index + boundary.length];
        needsBoundary |= nextChar == '-';
        needsBoundary |= nextChar == '\r';
        needsBoundary |= nextChar == '\n';
        needsBoundary |= nextChar == ' ';
        needsBoundary |= nextChar == '\t';
      }
      // A match that ends the window is decided by the next byte, once a refill has brought it.
      else if (requireLineEnd && index != -1 && open) {
        scanLimit = index;
        index = -1;
      }

      if (needsBoundary)
        break;

      from = index + boundary.length;
    }
    nextMatch = index != -1 ? index : end + 1;
  }

  public void setRequireLineEnd(boolean bln) {
    requireLineEnd = bln;
  }

  public void setBoundary(byte[] boundary2) {
    atBoundary = false;
    boundary = boundary2;

    // Refills first when fewer unread bytes remain than the new boundary's length, so a boundary
    // at pos can still be matched.
    if (pos + boundary.length > end)
      fillBuffer();

    scanForBoundary();
  }

  private void fillBuffer() {

    // The unread bytes move to the front, and scanLimit shifts by the same amount so it still
    // marks the same byte. E.g. pos 15000 and end 20000 move 5000 bytes and read up to 15000 more.
    int leftover = end - pos;
    System.arraycopy(buffer, pos, buffer, 0, leftover);
    scanLimit -= pos;
    pos = 0;

    try {
      int bytesRead = source.read(buffer, leftover, bufferSize - leftover);
      open = bytesRead != -1;
      if (!open)
        bytesRead = 0;
      end = leftover + bytesRead;
      totalRead += bytesRead;

    } catch (IOException ex) {
      ioError = ex;
    }
  }

  /**
   * Used when a request plus one boundary length does not fit. With len 20000 and a 40-byte
   * boundary the new buffer is 20040 bytes; the unread bytes are copied to its front and the rest
   * is filled from the source.
   */
  private void growBuffer(int newSize) {

    int leftover = end - pos;
    byte[] oldBuffer = buffer;
    bufferSize = newSize;
    this.buffer = new byte[newSize];
    System.arraycopy(oldBuffer, pos, this.buffer, 0, leftover);
    pos = 0;

    try {
      int cnt = source.read(this.buffer, leftover, newSize - leftover);
      open = cnt != -1;
      if (!open)
        cnt = 0;
      end = leftover + cnt;
      totalRead += cnt;

    } catch (IOException ex) {
      ioError = ex;
    }
  }

  // returns -2 when a boundary has been reached
  @Override
  public int read() throws IOException {
    if (ioError != null)
      throw ioError;

    // Once the source has ended, the rest of the buffer is handed out directly, then -1.
    if (!open)
      return (pos < end) ? buffer[pos++] & 255 : -1;

    // At a boundary its bytes are skipped, the next boundary is searched for, and -2 is returned
    // in place of data.
    if (pos == nextMatch) {
      pos += boundary.length;
      scanForBoundary();
      atBoundary = true;
      return -2;
    }

    // At scanLimit a boundary could start in the unread tail, so the buffer is refilled and
    // rescanned before this call tries again.
    if (pos == scanLimit) {
      fillBuffer();
      scanForBoundary();
      return read();
    }

    return buffer[pos++] & 255;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (ioError != null)
      throw ioError;

    if (!open) {
      int actualLen = (len < end - pos) ? len : (end - pos);

      if (actualLen == 0)
        return -1;

      System.arraycopy(buffer, pos, b, off, actualLen);
      pos += actualLen;
      return actualLen;
    }

    if (pos == nextMatch) {
      pos += boundary.length;
      scanForBoundary();
      atBoundary = true;
      return -2;
    }

    // A request that would reach a boundary in the buffer gets only the bytes before it, and the
    // next call returns -2. E.g. pos 100, nextMatch 160 and len 500 return 60 bytes.
    if (pos + len >= nextMatch && nextMatch < end) {

      int cnt = nextMatch - pos;
      System.arraycopy(buffer, pos, b, off, cnt);
      pos = nextMatch;
      return cnt;
    }

    // If the request plus one boundary length runs past the valid bytes, the buffer is grown and
    // refilled, and the call is retried.
    if (pos + len + boundary.length > end) {
      growBuffer(len + boundary.length);
      scanForBoundary();
      return read(b, off, len);
    }

    if (pos + len > scanLimit) {
      fillBuffer();
      scanForBoundary();
      return read(b, off, len);
    }

    System.arraycopy(buffer, pos, b, off, len);
    pos += len;
    return len;
  }

  /**
   * Collects bytes until read returns -1 or -2, so reading stops at the next boundary or at the
   * end of the stream, then decodes them. A read failure becomes ErrorCodeException.
   */
  public String readAllAsString(ByteDecoder decoder) throws ErrorCodeException {

    byte[] tmp = new byte[20000];
    ByteArrayBuilder bytes2 = new ByteArrayBuilder();
    try {
      int bytesRead;
      while ((bytesRead = read(tmp)) >= 0) {
        bytes2.append(tmp, 0, bytesRead);
      }
      return decoder.decode(bytes2.toArray());

    } catch (IOException ex) {
      throw new ErrorCodeException(ex);
    }
  }

  /**
   * Same stop rule as readAllAsString, without decoding.
   */
  public byte[] readAllBytes() throws ErrorCodeException {
    byte[] tmp = new byte[20000];
    ByteArrayBuilder bytes2 = new ByteArrayBuilder();

    try {
      int bytesRead;
      while ((bytesRead = read(tmp)) >= 0) {
        bytes2.append(tmp, 0, bytesRead);
      }
      return bytes2.toArray();

    } catch (IOException ex) {
      throw new ErrorCodeException(ex);
    }
  }

  /**
   * Bytes taken from the source minus those still unread, so skipped boundary bytes count too.
   * E.g. totalRead 50000, end 20000 and pos 5000 give 35000.
   */
  long getPosition() {
    return totalRead - (end - pos);
  }

  long getBytesRead() {
    return totalRead;
  }

  /**
   * Discards data up to the next boundary. Returns true when a boundary stopped it and false when
   * the stream ended first.
   */
  boolean skipToBoundary() throws ErrorCodeException {
    byte[] tmp = new byte[20000];
    int bytesRead;
    try {
      while ((bytesRead = read(tmp)) >= 0) {
      }

    } catch (IOException ex) {
      throw new ErrorCodeException(305, "Could not read file.");
    }
    return bytesRead == -2;
  }

  @Override
  public void close() throws IOException {
    source.close();
  }
}
