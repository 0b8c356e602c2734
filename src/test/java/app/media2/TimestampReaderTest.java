/*
 * Tests TimestampReader.readPcr on a nine-byte pack header: the value it reads, and that it leaves
 * the read position unmoved.
 */
package app.media2;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

import org.junit.Test;

public class TimestampReaderTest {
    // MPEG-PS pack header after 00 00 01 BA: SCR 0x123456789, extension 0x155, mux rate, marker bits.
    private static final byte[] PACK = {0x66, 0x34, 0x57, 0x3c, 0x4e, (byte) 0xab, 0x01, (byte) 0x89, (byte) 0xfb};

    @Test
    public void readsTheSystemClockReferenceWithoutMovingThePosition() {
        ParsableByteArray data = new ParsableByteArray(PACK);
        assertEquals(0x123456789L, TimestampReader.readPcr(data));
        assertEquals(0, data.getPosition());
    }

    @Test
    public void aBrokenMarkerBitOrTooFewBytesGiveUnset() {
        byte[] broken = PACK.clone();
        // Clearing the bit of value 4 in byte 4, one of the marker bits, makes the read fail.
        broken[4] &= ~4;
        assertEquals(C.TIME_UNSET, TimestampReader.readPcr(new ParsableByteArray(broken)));
        // Eight bytes, one short of the header, also give TIME_UNSET.
        assertEquals(C.TIME_UNSET, TimestampReader.readPcr(new ParsableByteArray(new byte[8])));
    }
}
