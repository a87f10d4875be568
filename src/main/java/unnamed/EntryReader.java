package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a 16-byte entry at the given index as two longs in the header's byte order.
 */
public class EntryReader extends RangeEntry {

    public EntryReader(FileChannelLike channel, Header header, long offset, int index) throws IOException {
        super();

        ByteBuffer dst = ByteBuffer.allocate(8);
        dst.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long ieo = offset + index * 16;
        first = channel.readLong(dst, ieo);
        second = channel.readLong(dst, ieo + 8);
    }
}
