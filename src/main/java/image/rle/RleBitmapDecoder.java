package image.rle;

import android.graphics.Rect;

import com.google.android.exoplayer2.util.ParsableBitArray;

import java.util.Arrays;

public final class RleBitmapDecoder {
    public int[] pixels;
    public final int[] palette = new int[4];
    public int colorCount;
    public boolean opaque;
    public int pixelCount;
    public Rect clip;
    public int lastRow = -1, currentRow = -1;
    public boolean flipped;

    /**
     * An out-of-range index, negative included, falls back to arr[0]. An empty array still throws.
     */
    public static int valueOrFirst(int i, int[] arr) {
        return i >= 0 && i < arr.length ? arr[i] : arr[0];
    }

    // Собирает цвет из RGB и 4-битного значения альфы (0–15).
    public static int withAlpha(int rgb, int percent) {
        // percent*17 stretches 0–15 to 0–255: 15 gives 255 and 8 gives 136. The top byte of rgb is
        // dropped.
        return (percent * 17 << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Fills every other row of arr, which holds width*height ints. It starts at row 0 when
     * alternate is true, else at row 1.
     */
    public final void decodeRows(ParsableBitArray stream, boolean alternate, Rect clip, int[] arr) {
        int width = clip.width();
        int height = clip.height();
        int y = alternate ? 0 : 1, j = y * width;
        while (true) {
            int x = 0;
            while (true) {
                int h = 0, n = 1;
                int i, color;
                while (true) {
                    // A code takes 1–4 nibbles and stops once h reaches n (4, 16, 64) or after the
                    // fourth. The low 2 bits pick the palette entry. For example, 0x1 0x2 gives
                    // h=18: color 2, length 4.
                    if (h >= n || n > 64) {
                        color = h & 3;
                        // Нулевая длина серии означает «до конца строки»
                        i = h < 4 ? width : h >> 2;
                        break;
                    }
                    if (stream.bitsLeft() < 4) {
                        // Данные в потоке закончились
                        i = 0;
                        color = -1;
                        break;
                    }
                    h = (h << 4) | stream.readBits(4);
                    n <<= 2;
                }
                // Поток кончился раньше строки: остальное остаётся как есть.
                if (color < 0)
                    return;
                // Обрезаем слишком длинные серии.
                int length = Math.min(i, width - x);
                if (length > 0) {
                    // Рисуем серию заданным цветом
                    Arrays.fill(arr, j, j + length, palette[color]);
                    j += length;
                    x += length;
                }
                // Строка заполнена — переходим к следующей строке той же чётности.
                if (x >= width) {
                    y += 2;
                    if (y >= height)
                        return;
                    j = y * width;
                    // Выравниваем чтение по границе байта.
                    stream.byteAlign();
                    break;
                }
            }
        }
    }
}
