/*
 * Lays out tagged blocks in a Parcel, each headed by an int size and an int tag. beginBlock writes
 * a zero size and back-fills it when the next block begins. seekToTag hops from header to header
 * by those sizes until it finds the wanted tag. duplicate makes a nested reader bounded by the
 * current block that shares the three maps.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelBlockWriter extends ParcelSerializer {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int readPosition;
    public final String indent;

    public ParcelBlockWriter(Parcel parcel) {

        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    @Override
    public final ParcelBlockWriter duplicate() {
        int startPosition = parcel.dataPosition();
        // readPosition already points past the block that seekToTag last entered, so that becomes
        // the child's limit; if nothing was read yet, the parent's limit is kept.
        int endPosition = this.readPosition == this.startPosition ? this.endPosition : this.readPosition;
        String indent = this.indent + "  ";

        return new ParcelBlockWriter(parcel, startPosition, endPosition, indent, firstMap, secondMap, thirdMap);
    }

    public final SparseIntArray blockOffsets = new SparseIntArray();
    public int currentBlock = -1;
    public int currentTag = -1;

    @Override
    public final boolean seekToTag(int i) {
        while (this.readPosition < this.endPosition) {
            if (this.currentTag == i)
                return true;

            // Tags are compared as decimal strings: with current tag 3 and wanted 12, "3" sorts
            // after "12", so the search stops.
            if (String.valueOf(this.currentTag).compareTo(String.valueOf(i)) > 0)
                return false;

            int position = readPosition;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            int blockSize = parcel.readInt();
            this.currentTag = parcel.readInt();
            // The size includes the header, so this lands on the next header, while the parcel is
            // left just after the tag, ready to read this block's body.
            this.readPosition += blockSize;
        }
        return this.currentTag == i;
    }

    @Override
    public final void beginBlock(int i) {
        int previousBlock = this.currentBlock;
        SparseIntArray sparseIntArray = this.blockOffsets;
        Parcel parcel = this.parcel;
        if (previousBlock >= 0) {
            int blockStart = sparseIntArray.get(previousBlock);
            int end = parcel.dataPosition();
            parcel.setDataPosition(blockStart);
            // Back-fills the open block's size as its whole length, header included; the newest
            // block keeps size 0 until another block begins.
            parcel.writeInt(end - blockStart);
            parcel.setDataPosition(end);
        }

        this.currentBlock = i;
        // Remembers where this tag's header starts so the next beginBlock can patch its size.
        sparseIntArray.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }


    public ParcelBlockWriter(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap indexedMap1, ArrayMap indexedMap2, ArrayMap indexedMap3) {
        super(indexedMap1, indexedMap2, indexedMap3);

        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.indent = indent;
    }

}
