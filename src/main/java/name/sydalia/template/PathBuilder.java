/*
 * Turns a stack of path entries into a JSONPath-style string that starts with '$'. Array entries
 * add their index in brackets, and object entries add a dot and their name.
 */
package name.sydalia.template;

final class PathBuilder {
    /**
     * The scope of each path entry, as in Gson's JsonScope; the document scopes (6–8) add nothing
     * to the path.
     */
    static final int EMPTY_ARRAY = 1;
    static final int NONEMPTY_ARRAY = 2;
    static final int EMPTY_OBJECT = 3;
    static final int DANGLING_NAME = 4;
    static final int NONEMPTY_OBJECT = 5;
    static final int EMPTY_DOCUMENT = 6;
    static final int NONEMPTY_DOCUMENT = 7;
    static final int CLOSED = 8;

    private PathBuilder() {
    }

    /**
     * Reads only the first length entries of the three parallel arrays. For example, tokens
     * {NONEMPTY_OBJECT, NONEMPTY_ARRAY}, names {"items", null} and indexes {0, 3} give
     * "$.items[3]".
     */
    static String buildPath(int length, int[] pathToken, String[] pathName, int[] pathIndex) {
        StringBuilder result = new StringBuilder();
        result.append('$');
        for (int i = 0; i < length; i++) {
            int token = pathToken[i];
            // For array entries the name slot is ignored and the index is printed, so an empty
            // array at index 0 shows as "[0]".
            if (token == EMPTY_ARRAY || token == NONEMPTY_ARRAY) {
                result.append('[');
                result.append(pathIndex[i]);
                result.append(']');
            } else if (token == EMPTY_OBJECT || token == DANGLING_NAME || token == NONEMPTY_OBJECT) {
                result.append('.');
                String name = pathName[i];
                // An object entry with no name yet, such as EMPTY_OBJECT, still adds the dot and
                // gives something like "$.".
                if (name != null) {
                    result.append(name);
                }
            }
        }
        return result.toString();
    }
}
