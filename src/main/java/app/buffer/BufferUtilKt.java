/*
 * Reads text lines that end at a known newline index, and matches the start of a buffer against a
 * precompiled table of byte options. Both work on an e_2 buffer whose p_2 segments are linked in a
 * ring through f, starting at the buffer's a field. Coming back round to that head segment means
 * the data has run out. selectFromOptions only reads bytes and never consumes them. It returns a
 * matched option index, -1 for no match, or -2 when a truncated input ran out partway through a
 * match.
 */
package app.buffer;

import b7.e_2;
import b7.m_2;
import b7.p_2;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

public abstract class BufferUtilKt {
    /**
     * The 16 encoded bytes of 0-9 then a-f, so hexDigits[10] holds the encoded 'a'.
     */
    public static final byte[] hexDigits;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(B6.a_2.a);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        hexDigits = bytes;
    }

    // Reads the line ending at the given newline index, dropping a preceding '\r' too
    public static final String readCrLfLine(e_2 buffer, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // At index 0 there is no earlier byte to inspect, so the '\r' check needs newline > 0.
        if (newline > 0) {
            long lastIndex = newline - 1;
            // 13 is '\r'. The text then stops before it and B receives 2, one per byte of the
            // pair, against 1 in the plain case below.
            if (buffer.b(lastIndex) == 13) {
                String line = buffer.z(lastIndex, B6.a_2.a);
                buffer.B(2L);
                return line;
            }
        }
        String line = buffer.z(newline, B6.a_2.a);
        buffer.B(1L);
        return line;
    }

    // Walks the options trie over the buffer's segments; returns the matched option index,
    // or -2 when more data is needed and truncated is set
    public static final int selectFromOptions(e_2 buffer, m_2 options, boolean truncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        p_2 head = buffer.a;
        if (head == null) {
            // With no head segment there are no bytes at all, so the result is -2 only when
            // truncated and -1 otherwise.
            return truncated ? -2 : -1;
        }
        int pos = head.b;
        int limit = head.c;
        byte[] data = head.a;
        p_2 segment = head;
        // Holds the latest option that fully matched along the path, so a longer match that later
        // fails still falls back to it; -1 if none did.
        int prefixIndex = -1;
        int triePos = 0;
        navigateTrie: while (true) {
            int[] trie = options.b;
            // Each trie node opens with two ints: scanOrSelect, then the option ending at this
            // node or -1.
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // Null once the buffer's last byte has been used; the node's prefix index above is
            // still recorded before stopping.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // A run of bytes that must all match
                int scanEnd = -scanOrSelect + triePos;
                // Scan node: with scanOrSelect = -3 the next three ints are bytes that must match
                // in order, and the int after them is nextStep.
                while (true) {
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (currentByte != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == scanEnd;
                    // Past a segment's limit, reading moves to the next segment in the ring.
                    // Landing on head means the data is exhausted, which ends the walk when the
                    // scan is incomplete.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.f;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.b;
                        limit = segment.c;
                        data = segment.a;
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigateTrie;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // One of several possible bytes
                nextPos = pos + 1;
                // Select node: with scanOrSelect = 2 the next two ints are candidate bytes and the
                // two after them their steps, so a match on the second candidate reads
                // trie[triePos + 2].
                int currentByte = data[pos] & 0xff;
                int selectEnd = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectEnd) {
                        return prefixIndex;
                    }
                    if (currentByte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.f;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.b;
                            limit = segment.c;
                            data = segment.a;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index; a negative one is the negated position
            // of the next node, so -14 continues at trie[14].
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // The data ended before a final answer, so a truncated caller is told to supply more
        // rather than accept a shorter prefix.
        if (truncated) {
            return -2;
        }
        return prefixIndex;
    }
}
