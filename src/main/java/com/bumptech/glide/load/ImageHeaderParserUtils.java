/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's orientation or type,
 * and returns the first definite answer. It returns -1 or UNKNOWN when the input is null or every
 * parser gives up. The stream variants first make the stream markable, wrapping it in a
 * RecyclableBufferedInputStream backed by the ArrayPool if needed. They mark it once and reset it
 * after each parser, so every parser reads from the same starting byte.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // A null stream short-circuits to -1 without consulting any parser.
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // reset needs mark support; the wrapper adds buffering so a stream that cannot rewind
            // still can.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Under the InputStream contract, reset only reliably returns to this mark while no more
        // than 5242880 bytes (5 MiB) have been read past it.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // finally also runs on return and on exceptions, so the stream is rewound even
                // after a match. Example: with parsers [A, B], A returns -1 and the stream resets,
                // then B returns 6 and the stream resets again before 6 is returned.
                inputStream.reset();
            }
        }
        return -1;
    }

    public static ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without consulting any parser.
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The same buffer object goes to each parser in turn, with no mark or rewind done here
            // between them.
            ImageType type = list.get(i).getType(byteBuffer);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getTypeFromStream(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }
}
