package name.sydalia.template;

final class PathBuilder {
    /**
     * The constants are unused here; buildPath tests the raw values 1–5, and 6–8 add nothing to
     * the path.
     */
    static final int KIND_INDEX_A = 1;
    static final int KIND_INDEX_B = 2;
    static final int KIND_NAME_A = 3;
    static final int KIND_NAME_B = 4;
    static final int KIND_NAME_C = 5;
    static final int KIND_OTHER_A = 6;
    static final int KIND_OTHER_B = 7;
    static final int KIND_OTHER_C = 8;

    private PathBuilder() {
    }

    /**
     * Builds a JSONPath-like string from the first length entries; for example, tokens [3,1] with
     * name "a" and index 2 give "$.a[2]".
     */
    static String buildPath(int length, int[] pathToken, String[] pathName, int[] pathIndex) {
        StringBuilder result = new StringBuilder();
        result.append('$');
        for (int i = 0; i < length; i++) {
            int token = pathToken[i];
            if (token == 1 || token == 2) {
                result.append('[');
                result.append(pathIndex[i]);
                result.append(']');
            } else if (token == 3 || token == 4 || token == 5) {
                result.append('.');
                String name = pathName[i];
                // A null name still writes the dot, so the result is "$." with nothing after it.
                if (name != null) {
                    result.append(name);
                }
            }
        }
        return result.toString();
    }
}
