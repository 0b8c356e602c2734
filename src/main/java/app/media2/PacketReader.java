package app.media2;

import bitstream.BitInputStream;
import sync2.TimestampAdjuster;

/**
 * Pairs an elementary stream reader with the timestamp adjuster it shares.
 */
public final class PacketReader {

    public final ElementaryStreamReader reader;

    public final TimestampAdjuster clock;

    /**
     * Fixed 64-byte scratch area read through bit access.
     */
    public final BitInputStream buffer = new BitInputStream(64, new byte[64]);

    public boolean started;

    public boolean ended;

    public long position;

    public boolean released;

    public PacketReader(ElementaryStreamReader elementaryStreamReader, TimestampAdjuster timestampAdjuster) {
        this.reader = elementaryStreamReader;
        this.clock = timestampAdjuster;
    }

}
