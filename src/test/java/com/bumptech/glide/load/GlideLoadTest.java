/*
 * Tests Glide's Option and Options and its image header helpers under Robolectric. The options
 * tests cover defaults, explicit nulls, equality and how each option's updater feeds the disk
 * cache digest. The header tests pass small byte arrays through ImageHeaderParserUtils with
 * DefaultImageHeaderParser, using streams that cannot mark, a parser that consumes input, and null
 * input.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideLoadTest {
    private static final byte[] PNG_RGBA = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13,
            'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0);
    /** A JPEG whose EXIF segment says orientation 6. */
    private static final byte[] JPEG_EXIF = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            0xFF, 0xDA, 0, 2, 0xFF, 0xD9);
    private final ArrayPool pool = new LruArrayPool();
    private final List<ImageHeaderParser> parsers = Arrays.asList(new DefaultImageHeaderParser());

    /**
     * Each int is cast to a byte, so values above 127 wrap: 0x89 (137) becomes -119 and 0xFF
     * becomes -1, which lets the arrays be written as unsigned numbers.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /** A stream that, as many network streams, cannot mark. */
    private static InputStream unmarkable(byte[] data) {
        // ByteArrayInputStream supports mark, so markSupported is overridden here to return false.
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    /**
     * Hashes just what the key writes into a fresh SHA-256 digest, so two keys compare by what
     * they add to the disk cache key.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void optionsGiveWhatWasSetOrTheOptionsDefault() {
        Option<Integer> speed = Option.forKeyAndValue("speed", 200);
        Options options = new Options();
        // Nothing is set yet, so get returns the option's default of 200.
        assertEquals(Integer.valueOf(200), options.get(speed));
        options.set(speed, 50);
        assertEquals(Integer.valueOf(50), options.get(speed));
        options.set(speed, null);
        // An explicit null is kept as the value and hides the default of 200, while an option made
        // with forKey has no default at all.
        assertNull(options.get(speed));
        assertNull(new Options().get(Option.<String>forKey("unset")));
    }

    @Test
    public void optionsCompareByContentAndOptionsByKeyAlone() {
        // Options with the same key are equal even when their defaults differ, and forKey and
        // forKeyAndValue hash alike.
        assertEquals(Option.forKeyAndValue("k", 1), Option.forKeyAndValue("k", 2));
        assertEquals(Option.forKey("k").hashCode(), Option.forKeyAndValue("k", 2).hashCode());
        assertNotEquals(Option.forKey("k"), Option.forKey("j"));
        Options a = new Options().set(Option.forKey("k"), "v");
        Options b = new Options().set(Option.forKey("k"), "v");
        // Two separate Options holding the same key and value are equal and hash alike; a
        // different value makes them unequal.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new Options().set(Option.forKey("k"), "w"));
    }

    @Test
    public void digestFeedsEachOptionsUpdaterAndTheDefaultAddsNothing() throws Exception {
        // The option has a null default and an updater that writes the key bytes and then the
        // value's UTF-8 bytes.
        Option<String> named = Option.forKeyValueUpdater("named", null,
                (keyBytes, value, digest) -> {
                    digest.update(keyBytes);
                    digest.update(value.getBytes(StandardCharsets.UTF_8));
                });
        Options options = new Options().set(named, "x").set(Option.forKey("plain"), "ignored");
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        // Only the named option contributes, key then value, so "named" followed by "x"; the plain
        // option's default updater adds nothing.
        expected.update("namedx".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected.digest(), digest(options));
        // An Options holding only a default-updater option digests the same as an empty one.
        assertArrayEquals(digest(new Options()), digest(new Options().set(Option.forKey("plain"), "v")));
    }

    @Test
    public void headerTypesAndOrientation() throws IOException {
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(PNG_RGBA)));
        // The stream cannot mark, so this checks that the helpers still read its header.
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getTypeFromStream(parsers, unmarkable(JPEG_EXIF), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(JPEG_EXIF), pool));
        // Null input gives UNKNOWN for both the buffer and stream forms, and -1 for orientation.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getTypeFromStream(parsers, null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, pool));
    }

    @Test
    public void eachParserStartsAtTheBeginningAndTheFirstAnswerWins() throws IOException {
        // It reads and discards 8 bytes on each stream call and answers UNKNOWN or -1, which the
        // helpers treat as no answer.
        ImageHeaderParser greedy = new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException {
                is.read(new byte[8]);
                return ImageType.UNKNOWN;
            }

            public ImageType getType(ByteBuffer buffer) {
                return ImageType.UNKNOWN;
            }

            public int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException {
                is.read(new byte[8]);
                return -1;
            }

            public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) {
                return -1;
            }
        };
        List<ImageHeaderParser> list = Arrays.asList(greedy, new DefaultImageHeaderParser());
        // JPEG from the second parser shows that the stream was back at byte 0 after greedy had
        // read 8 bytes.
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getTypeFromStream(list, new ByteArrayInputStream(JPEG_EXIF), pool));
        // The same holds for a stream that cannot mark, so any rewinding has to come from the
        // helpers.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(list, unmarkable(JPEG_EXIF), pool));
    }
}
