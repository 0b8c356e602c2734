/*
 * Holds the state for one stream fed to an ExoPlayer elementary stream reader: the reader, its
 * timestamp adjuster, a 64-byte bit buffer, and flags plus a position that callers set, with no
 * behaviour of its own.
 */
package app.media2;

import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class PacketReader {

    public final ElementaryStreamReader reader;

    public final TimestampAdjuster clock;

    public final ParsableBitArray buffer = new ParsableBitArray(new byte[64], 64);

    public boolean started;

    public boolean ended;

    public long position;

    public boolean released;

    public PacketReader(ElementaryStreamReader elementaryStreamReader, TimestampAdjuster timestampAdjuster) {
        this.reader = elementaryStreamReader;
        this.clock = timestampAdjuster;
    }

}
