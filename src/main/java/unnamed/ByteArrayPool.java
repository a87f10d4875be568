/*
 * Adapts byte[] to the pool interface: a value's size is its array length, new arrays come
 * zero-filled at the requested length, and the slot count and tag are constants.
 */
package unnamed;

/**
 * Pool adapter for byte arrays.
 */
public final class ByteArrayPool implements ArrayPoolApi<byte[]> {

  @Override
  public int getSize(byte[] value) {
    return value.length;
  }

  @Override
  public byte[] newArray(int length) {
    return new byte[length];
  }

  @Override
  public int getSlots() {
    return 1;
  }

  @Override
  public String getTag() {
    return "ByteArrayPool";
  }
}
