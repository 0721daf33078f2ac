/*
 * Exposes a public char array as a CharSequence: charAt and length read the array directly, while
 * subSequence and toString copy characters into new Strings.
 */
package app.alloc;

public final class CharArraySequence implements CharSequence {
    
    public char[] chars;
    
    // Built lazily on the first toString() call and reused afterwards
    public String cachedString;
    
    @Override
    public final char charAt(int index) {
        return chars[index];
    }
    
    @Override
    public final int length() {
        return chars.length;
    }
    
    @Override
    public final CharSequence subSequence(int start, int end) {
        // The count is end - start; for example, start 2 and end 5 copies chars 2, 3 and 4.
        return new String(chars, start, end - start);
    }
    
    @Override
    public final String toString() {
        // Once cached, later writes to chars do not show up in toString().
        if (cachedString == null)
            cachedString = new String(chars);
        return cachedString;
    }
}
