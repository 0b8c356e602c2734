package image.rle;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Rect;

import com.google.android.exoplayer2.util.ParsableBitArray;

import org.junit.Test;

public class RleBitmapDecoderTest {
    @Test
    public void decodesTheOddRowsOfARunLengthCodedSubpicture() {
        RleBitmapDecoder decoder = new RleBitmapDecoder();
        decoder.palette[1] = 0xff0000ff;
        decoder.palette[2] = 0xffff0000;
        int[] pixels = new int[4 * 3];
        // Row 1: one pixel of colour 1 (nibble 5), then colour 2 up to the end of the line (0 0 0 2),
        // then byte alignment.
        decoder.decodeRows(new ParsableBitArray(new byte[] {0x50, 0x00, 0x20}), false, new Rect(0, 0, 4, 3), pixels);
        assertArrayEquals(new int[] {
            0, 0, 0, 0,
            0xff0000ff, 0xffff0000, 0xffff0000, 0xffff0000,
            0, 0, 0, 0}, pixels);
    }

    @Test(timeout = 5000)
    public void aPayloadCutShortLeavesTheRestOfTheRowAsItWas() {
        RleBitmapDecoder decoder = new RleBitmapDecoder();
        decoder.palette[1] = 0xff0000ff;
        int[] pixels = new int[4 * 3];
        // Row 1: one pixel of colour 1, then the data ends.
        decoder.decodeRows(new ParsableBitArray(new byte[] {0x50}), false, new Rect(0, 0, 4, 3), pixels);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0xff0000ff, 0, 0, 0, 0, 0, 0, 0}, pixels);
    }
}
