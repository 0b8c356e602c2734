package app.media2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

/**
 * Every time field starts at C.TIME_UNSET, the value readPcr also returns for "unset".
 */
public final class TimestampReader {
    public final int kind;

    public final TimestampAdjuster clock;

    public long startTime;

    public long endTime;

    public long lastTime;

    public final ParsableByteArray buffer;

    public boolean seeking;

    public boolean endOfStream;

    public boolean written;

    public TimestampReader(int kind) {
        this.kind = kind;
        // Both branches build the same state, so kind only distinguishes readers and does not
        // change their setup.
        switch (kind) {
            case 1:
                this.clock = new TimestampAdjuster(0L);
                this.startTime = C.TIME_UNSET;
                this.endTime = C.TIME_UNSET;
                this.lastTime = C.TIME_UNSET;
                this.buffer = new ParsableByteArray();
                return;
            default:
                this.clock = new TimestampAdjuster(0L);
                this.startTime = C.TIME_UNSET;
                this.endTime = C.TIME_UNSET;
                this.lastTime = C.TIME_UNSET;
                this.buffer = new ParsableByteArray();
                return;
        }
    }

    /**
     * Reads four big-endian bytes and needs offset + 3 < data.length. For example, 00 00 01 02
     * gives 258.
     */
    public static int readInt(int offset, byte[] data) {
        return (data[offset + 3] & 255) | ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8);
    }

    // Decodes a 33-bit timestamp from the next 9 bytes without moving the read position;
    // returns the unset value when fewer bytes remain or the marker bits don't match.
    public static long readPcr(ParsableByteArray data) {
        int position = data.getPosition();
        if (data.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] header = new byte[9];
        data.readBytes(header, 0, 9);
        data.setPosition(position);
        byte first = header[0];
        // The first byte must have its top two bits 01 and bit 2 set, and bytes 2, 4, 5 and 8 must
        // carry their marker bits.
        if ((first & 196) != 68 || (header[2] & 4) != 4 || (header[4] & 4) != 4 || (header[5] & 1) != 1 || (header[8] & 3) != 3) {
            return C.TIME_UNSET;
        }
        long firstBits = first;
        // The masks remove the sign extension from byte. Result bits 32-30 come from first bits
        // 5-3, bits 29-28 from first bits 1-0, and bits 27-20 from header[1].
        long high = ((firstBits & 3) << 28) | (((firstBits & 56) >> 3) << 30) | ((header[1] & 255L) << 20);
        long thirdBits = header[2];
        return ((thirdBits & 3) << 13) | (high | (((thirdBits & 248) >> 3) << 15)) | ((header[3] & 255L) << 5) | ((header[4] & 248L) >> 3);
    }

    /**
     * The buffer is refilled from Util.EMPTY_BYTE_ARRAY and the peek position is rewound, so the input can be
     * peeked again from its read position. Every kind does the same.
     */
    public final void finishReading(ExtractorInput input) {
        switch (this.kind) {
            case 0:
                byte[] bytes = Util.EMPTY_BYTE_ARRAY;
                ParsableByteArray reader = this.buffer;
                reader.reset(bytes, bytes.length);
                this.written = true;
                input.resetPeekPosition();
                return;
            default:
                byte[] bytes2 = Util.EMPTY_BYTE_ARRAY;
                ParsableByteArray reader2 = this.buffer;
                reader2.reset(bytes2, bytes2.length);
                this.written = true;
                input.resetPeekPosition();
                return;
        }
    }
}
