/*
 * UTF-8 codec for byte arrays whose mode picks the implementation. Mode 0 encodes and decodes by
 * hand, writing straight into the caller's array or a char buffer, and rejects malformed input
 * with bj1. Any other mode defers to Decoder's fallback encoder and to JDK decoding with a
 * strictness check. Mode 0 encoding returns the index just past the last byte written.
 */
package app.ads2;

import ads_mobile_sdk.bj1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec extends Decoder {
    public final int mode;

    @Override
    public final int encodeUtf8(String text, byte[] out, int offset, int length) {
        switch (this.mode) {
            case 0: {
                int utf16Length = text.length();
                // Bytes go into out from offset up to, but not including, limit.
                int limit = offset + length;
                int index;
                // ASCII fast path: copies one byte per char until a non-ASCII char or the end of
                // space; if every char fit, the result is simply offset plus the text length.
                for (index = 0; index < utf16Length; index++) {
                    int target = index + offset;
                    if (target >= limit) {
                        break;
                    }
                    char c = text.charAt(index);
                    if (c >= '\u0080') {
                        break;
                    }
                    out[target] = (byte) c;
                }
                int position;
                if (index == utf16Length) {
                    position = offset + utf16Length;
                } else {
                    position = offset + index;
                    for (; index < utf16Length; index++) {
                        char c = text.charAt(index);
                        if (c < '\u0080' && position < limit) {
                            out[position] = (byte) c;
                            position++;
                        } else if (c < '\u0800' && position <= limit - 2) {
                            int next = position + 1;
                            out[position] = (byte) (c >>> 6 | 0x3c0);
                            position += 2;
                            out[next] = (byte) (c & 0x3f | 0x80);
                        } else {
                            // Reached for surrogates, or for any char when fewer than three bytes
                            // remain. With four bytes free, a high surrogate followed by its low
                            // surrogate is written as one four-byte sequence, for example D83D
                            // DE00 becomes F0 9F 98 80; an unpaired surrogate goes to the fallback
                            // encoder.
                            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                                if (position <= limit - 4) {
                                    index++;
                                    if (index != text.length()) {
                                        char low = text.charAt(index);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            out[position] = (byte) (codePoint >>> 18 | 0xf0);
                                            out[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            int last = position + 3;
                                            out[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            position += 4;
                                            out[last] = (byte) (codePoint & 0x3f | 0x80);
                                            continue;
                                        }
                                    }
                                    return Decoder.encodeUtf8Fallback(text, out, offset, length);
                                }
                                // Without room, an unpaired surrogate still goes to the fallback,
                                // while a valid char or pair that does not fit throws
                                // ArrayIndexOutOfBoundsException.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    index++;
                                    if (index == text.length() || !Character.isSurrogatePair(c, text.charAt(index))) {
                                        return Decoder.encodeUtf8Fallback(text, out, offset, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                            }
                            // Other BMP chars take three bytes; the cast keeps 0xE0 from 0x1e0, so
                            // U+20AC becomes E2 82 AC.
                            out[position] = (byte) (c >>> 12 | 0x1e0);
                            int last = position + 2;
                            out[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            position += 3;
                            out[last] = (byte) (c & 0x3f | 0x80);
                        }
                    }
                }
                return position;
            }
            default:
                return Decoder.encodeUtf8Fallback(text, out, offset, length);
        }
    }

    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) throws bj1 {
        switch (this.mode) {
            case 0: {
                // ORing the three values is negative if any is, so one test rejects a negative
                // index or size and a range past the end; length 10, index 8, size 5 gives -3 and
                // throws.
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                            Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // size chars always suffice: each byte yields at most one char, and four-byte
                // sequences yield two chars.
                char[] chars = new char[size];
                int count = 0;
                while (index < limit) {
                    byte single = bytes[index];
                    if (single < 0) {
                        break;
                    }
                    index++;
                    chars[count] = (char) single;
                    count++;
                }
                while (index < limit) {
                    int next = index + 1;
                    byte first = bytes[index];
                    if (first >= 0) {
                        chars[count] = (char) first;
                        count++;
                        index = next;
                        while (index < limit) {
                            byte single = bytes[index];
                            if (single < 0) {
                                break;
                            }
                            index++;
                            chars[count] = (char) single;
                            count++;
                        }
                        continue;
                    }
                    // Bytes are signed: below -32 means a lead of 0x80 to 0xDF; below -62 (0xC2)
                    // covers stray continuation bytes and overlong C0/C1 leads, which are
                    // rejected, as is a missing second byte.
                    if (first < -32) {
                        if (next >= limit) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        index += 2;
                        byte second = bytes[next];
                        int nextCount = count + 1;
                        if (first < -62 || Decoder.isNotTrailingByte(second)) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        chars[count] = (char) (second & 0x3f | (first & 0x1f) << 6);
                        count = nextCount;
                        continue;
                    }
                    // Leads 0xE0 to 0xEF need two trailing bytes; E0 followed by less than 0xA0 is
                    // overlong and ED followed by 0xA0 or more would encode a surrogate, so both
                    // are rejected.
                    if (first < -16) {
                        if (next >= limit - 1) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        int thirdIndex = index + 2;
                        byte second = bytes[next];
                        index += 3;
                        byte third = bytes[thirdIndex];
                        int nextCount = count + 1;
                        if (Decoder.isNotTrailingByte(second) || first == -32 && second < -96
                                || first == -19 && second >= -96 || Decoder.isNotTrailingByte(third)) {
                            throw new bj1("Protocol message had invalid UTF-8.");
                        }
                        chars[count] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                        count = nextCount;
                        continue;
                    }
                    // Remaining leads, 0xF0 and up, need three trailing bytes.
                    if (next >= limit - 2) {
                        throw new bj1("Protocol message had invalid UTF-8.");
                    }
                    byte second = bytes[next];
                    int fourthIndex = index + 3;
                    byte third = bytes[index + 2];
                    index += 4;
                    byte fourth = bytes[fourthIndex];
                    int lowIndex = count + 1;
                    // The shift test rejects F0 followed by less than 0x90, F4 followed by 0x90 or
                    // more, and leads above F4, so only code points 0x10000 to 0x10FFFF pass.
                    if (Decoder.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0
                            || Decoder.isNotTrailingByte(third) || Decoder.isNotTrailingByte(fourth)) {
                        throw new bj1("Protocol message had invalid UTF-8.");
                    }
                    int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                    // Splits the code point into a surrogate pair: 55232 is 0xD800 minus 0x40,
                    // absorbing the 0x10000 offset, and 56320 is 0xDC00, so U+1F600 gives D83D
                    // then DE00.
                    chars[count] = (char) ((codePoint >>> 10) + 55232);
                    chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                    count += 2;
                }
                return new String(chars, 0, count);
            }
            default: {
                Charset charset;
                String decoded = new String(bytes, index, size, charset = StandardCharsets.UTF_8);
                // The JDK decoder replaces bad input with U+FFFD, so a replacement char is
                // accepted only if re-encoding gives back exactly the input bytes, as for a
                // genuine EF BF BD.
                if (decoded.indexOf(65533) >= 0
                        && !Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    throw new bj1("Protocol message had invalid UTF-8.");
                }
                return decoded;
            }
        }
    }

    public Utf8Codec(int mode) {
        super();
        this.mode = mode;
    }
}
